package com.ixdevex.uplive.live.balloon.model

/** A room's balloon game: its prize pools, whether a high pool exists and the recent win lines. */
class BalloonConfigModel {
    var isHaveHighPrizePool = false
    var msgList: List<String>? = null
    var prizePoolList: List<BalloonPrizePoolModel>? = null
}
