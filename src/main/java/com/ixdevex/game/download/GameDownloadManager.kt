package com.ixdevex.game.download

import unnamed.GameMode

/** Whose download progress a live room shows: the game of its current mode. */
class GameDownloadManager {
    companion object {
        /** 0 (no game) when the room has no game mode. */
        @JvmStatic
        fun getGameId(mode: GameMode?): Int = mode?.let { GameDownloadConfig.getGameId(it) } ?: 0
    }
}
