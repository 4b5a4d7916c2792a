package com.ixdevex.uplive.live.model

/** The first-recharge treasure box: its diamonds, status, time limit and steps. */
class MallRechargeModel {
    var diamond = 0L
    var status = 0
    var totalDiamond = 0L
    var timeLimit = 0L
    var tasks: List<FirstRechargeTask>? = null
}
