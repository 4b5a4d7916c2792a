package com.ixdevex.uplive.live.model

/** The room's info changed: the user it concerns, the game data and whether the room is connected. */
class LiveInfoEvent(private val uid: Long = 0L, private val gameData: String? = null) {
    @JvmField
    var isConnected = false

    fun getUid() = uid
    fun getGameData() = gameData
}
