package com.ixdevex.uplive.live.model

/** An edit of a permanent room's profile: what is edited (0 title, 1 notice), its text and limit, or the new profile. */
class LiveRoomProfileEditModel {
    var roomId = 0L
    var title: String? = null
    var notice: String? = null
    var pendPic: String? = null
    var editType = 0
    var editContent: String? = null
    var wordLimitNum = 0
}
