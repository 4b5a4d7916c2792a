package com.ixdevex.game.download

import android.content.Context

/**
 * A game package shipped in the app's assets (fileName), which the app copies and unpacks when no
 * downloaded build of the game is present.
 */
class BuiltInGame(
    val gameId: Int,
    val gameKey: String,
    val version: Int,
    val appVersion: Int,
    val md5: String,
    val fileName: String,
) {
    val buildVersion: Int get() = version

    /** The package is in the app's assets. */
    val hasBuiltIn: Boolean
        get() = isDownloaded()

    fun isDownloaded(): Boolean = GameResourceManager.hasAsset(fileName)

    enum class Type(val gameId: Int) {
        /** Ludo, the game the game page opens. */
        DEFAULT(2)
    }

    object Registry {
        @JvmStatic
        val games = listOf(BuiltInGame(Type.DEFAULT.gameId, "ludo_game", 22000284, 1, "ee5069b6c76c5d98e857dc9ce536e0c8", "ludo_game.zip"))

        @JvmStatic
        fun find(gameKey: String?): BuiltInGame? = games.firstOrNull { it.gameKey == gameKey }

        @JvmStatic
        fun findById(gameId: Int): BuiltInGame? = games.firstOrNull { it.gameId == gameId }
    }

    companion object {
        /** The built-in packages, as the resource sync lists them. */
        @JvmStatic
        fun getItems(): List<BuiltInGame> = Registry.games
    }
}
