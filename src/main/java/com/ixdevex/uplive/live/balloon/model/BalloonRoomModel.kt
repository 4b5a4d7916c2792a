package com.ixdevex.uplive.live.balloon.model

/** A room of the balloon sky ranking: its host, whether it is live and the top prize won there. */
class BalloonRoomModel {
    var uid = 0L
    var roomId = 0L
    var roomName: String? = null
    var avatar: String? = null
    var living = false
    var giftUrl: String? = null
    var gitCount = 0
}
