package com.ixdevex.game.download

import unnamed.GameMode

/** The game (package) a live room's game mode loads. */
object GameDownloadConfig {
    /** A mode's game id is its room type (see GameResourceInfo). */
    @JvmStatic
    fun getGameId(mode: GameMode): Int = mode.modeType()
}
