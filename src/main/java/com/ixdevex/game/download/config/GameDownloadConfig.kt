package com.ixdevex.game.download.config

import com.ixdevex.game.download.BuiltInGame

/** The game the half-screen game page loads: the default (Ludo). */
class GameDownloadConfig {
    fun gameId(): Int = BuiltInGame.Type.DEFAULT.gameId

    companion object {
        @JvmStatic
        val instance = GameDownloadConfig()
    }
}
