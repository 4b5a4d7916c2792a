package com.ixdevex.game.download

import unnamed.GameMode

/** The game a match in a game mode needs downloaded. */
object GameDownloadHelper {
    @JvmStatic
    fun toGameType(mode: GameMode): Int = GameDownloadConfig.getGameId(mode)
}
