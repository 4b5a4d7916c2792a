package com.ixdevex.uplive.activereward.model

/** One privilege good of a bean level (ActivityBeanLevelConfig.PrivilegeConfig); type picks the mall page (1 gift .. 5 live background). */
class PrivilegeConfigModel {
    var goodsName: String? = null
    var goodsUrl: String? = null
    var goodsAmount: Long = 0
    var goodsPrice: Long = 0
    var type: Int = 0
    var time: Long = 0
}
