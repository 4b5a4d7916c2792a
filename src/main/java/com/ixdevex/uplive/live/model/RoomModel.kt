package com.ixdevex.uplive.live.model

/** The host of the room a viewer is leaving: shown in the follow hint. */
class RoomModel {
    var uid = 0L
    var avatar: String? = null
    var userName: String? = null
}
