package com.ixdevex.game.download

import android.content.Context

/**
 * Where game packages live: each unpacked build is kept under the app's files
 * (files/game/<gameId>/<version>); the game page loads its copy under the cache directory, at the
 * relative path getGamePath gives (the page's localPath).
 */
object GamePaths {
    @JvmStatic
    fun getGamePath(gameKey: String, version: Int): String = "/game/${gameKey}_$version"

    @JvmStatic
    fun getLocalGamePath(context: Context, gameId: Int, version: Int): String = "${context.filesDir}/game/$gameId/$version"

    /** Where a package zip is put before it is unpacked. */
    @JvmStatic
    fun getZipPath(context: Context, fileName: String): String = "${context.filesDir}/game/zip/$fileName"
}
