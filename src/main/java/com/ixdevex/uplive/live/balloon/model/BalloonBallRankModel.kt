package com.ixdevex.uplive.live.balloon.model

/** The balloon ranking: the players in order and the current user's own entry. */
class BalloonBallRankModel {
    var curMemberModel: BalloonMemberModel? = null
    val memberModels: MutableList<BalloonMemberModel> = ArrayList()
}
