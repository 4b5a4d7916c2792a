/*
 * Bundles a live-room game mode with game type, room type, room owner and room id, the numeric
 * fields defaulting to zero.
 */
package com.ixdevex.uplive.sharkhome.dialog.model

import com.ixdevex.game.mode.LiveRoomGameMode

data class GameRestoreModel(
    var liveRoomGameMode: LiveRoomGameMode,
    var gameType: Int = 0,
    var roomType: Int = 0,
    var roomOwner: Long = 0,
    var roomId: Long = 0,
)
