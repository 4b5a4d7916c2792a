/*
 * Builds Player implementations; createPlayer always returns the ExoPlayer-backed one, and only
 * that builder uses its context, passing on the application context.
 */
package com.ixdevex.uplive.live.player

import android.content.Context

object PlayerFactory {
    fun createAndroidPlayer(context: Context): Player {
        return AndroidPlayer()
    }

    fun createExoPlayer(context: Context): Player {
        return EXOPlayer(context.applicationContext)
    }

    fun createPlayer(context: Context): Player {
        return createExoPlayer(context)
    }

    fun createLivePlayer(context: Context): Player {
        return LivePlayer()
    }
}
