package com.ixdevex.uplive.live.game.model

import com.ixdevex.game.mode.LiveRoomGameMode

/** The game mode a room runs (RoomTypeQuery); unknown until the server says. */
class GameRoomTypeModel {
    private var roomGameMode: LiveRoomGameMode = LiveRoomGameMode.UnknownGameMode

    fun getRoomGameMode(): LiveRoomGameMode = roomGameMode

    fun setRoomGameMode(roomGameMode: LiveRoomGameMode) {
        this.roomGameMode = roomGameMode
    }
}
