package com.ixdevex.uplive.activereward.model

/** The user's bean-activity level page (ActivityBeanLevelConfig.Response): level, exp, levels and the levels already claimed. */
class ActivityBeanConfigModel {
    var level: Int = 0
    var exp: Long = 0
    var totalExp: Long = 0
    var limitTime: Long = 0
    var currentBean: Long = 0
    var list: MutableList<TaskLevelConfig>? = null
    var receivePrivilege: IntArray? = null
    var receiveGoods: IntArray? = null
}
