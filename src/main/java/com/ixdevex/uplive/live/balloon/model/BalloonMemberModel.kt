package com.ixdevex.uplive.live.balloon.model

/** A player of the balloon ranking: who, their rank and what they won. */
class BalloonMemberModel {
    var uid = 0L
    var rankNo = 0
    var avatar: String? = null
    var nickName: String? = null
    var gender = 0
    var grade = 0
    var vipLevel = 0
    var giftUrl: String? = null
    var gitCount = 0
    var living = false
    var roomId = 0L
}
