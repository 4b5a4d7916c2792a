package com.ixdevex.game.download

import android.content.Context

/** The local build of a game, as the resource sync looks it up. */
object GameFileResolver {
    @JvmStatic
    fun resolvePath(context: Context, gameId: Int, buildVersion: Int): String = GamePaths.getLocalGamePath(context, gameId, buildVersion)
}
