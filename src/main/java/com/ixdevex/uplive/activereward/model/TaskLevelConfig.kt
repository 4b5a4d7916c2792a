package com.ixdevex.uplive.activereward.model

/**
 * One bean-activity level (ActivityBeanLevelConfig.TaskLevelConfigList, or the JSON the H5 page
 * sends) with the user's own level and exp beside it; receiveGoods is 1 once its goods are claimed.
 */
class TaskLevelConfig {
    var userLevel: Int = 0
    var userExp: Long = 0
    var level: Int = 0
    var exp: Long = 0
    var discount: Int = 0
    var goodsName: String? = null
    var goodsUrl: String? = null
    var privilegeGoodsOriDiamond: Long = 0
    var privilegeGoodsDiamond: Long = 0
    var privilegeGoodsBean: Long = 0
    var privilegeConfig: MutableList<PrivilegeConfigModel>? = null
    var receiveGoods: Int = 0
}
