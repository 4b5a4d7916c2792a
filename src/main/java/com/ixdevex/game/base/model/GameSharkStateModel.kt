package com.ixdevex.game.base.model

import com.ixdevex.game.model.PPGameResponseState

/** A match, match check or VIP room reply: the match, its room and the matched players. */
class GameSharkStateModel {
    var state: PPGameResponseState? = null
    var gameMatchId: Long = 0
    var userGameType: Int = 0
    var roomId: Long = 0
    var roomType: Int = 0
    var roomOwner: Int = 0
    var raceId: Long = 0
    var raceLevel: Int = 0
    var multiUsers: MutableList<PPGameUserModel>? = null

    override fun toString() = "GameSharkStateModel(state=$state, gameMatchId=$gameMatchId, userGameType=$userGameType, " +
            "roomId=$roomId, roomType=$roomType, roomOwner=$roomOwner, raceId=$raceId, raceLevel=$raceLevel, users=${multiUsers?.size})"
}
