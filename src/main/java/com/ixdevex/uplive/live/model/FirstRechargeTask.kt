package com.ixdevex.uplive.live.model

/** A step of the first-recharge reward: recharge number, the diamonds it gives and its status. */
class FirstRechargeTask(val number: Int, val diamond: Long, val status: Int)
