package com.ixdevex.uplive.live.game.live.model

/** The game room the server matched (SharkGameLiveRoom): no roomId means no room was found. */
class GameLiveRoomMatchModel {
    var roomId: Long? = null
    var roomUid: Long? = null
    var gameMatchId = 0L

    override fun toString() = "GameLiveRoomMatchModel(roomId=$roomId, roomUid=$roomUid, gameMatchId=$gameMatchId)"
}
