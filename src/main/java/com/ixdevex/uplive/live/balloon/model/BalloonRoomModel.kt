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

    /** The sky ranking row's names for the same fields: live status 1 = live, the host's nickname, the prize badge and its count. */
    val liveStatus: Int
        get() = if (living) 1 else 0
    val nickname: String?
        get() = roomName
    val badgeUrl: String?
        get() = giftUrl
    val count: Int
        get() = gitCount
}
