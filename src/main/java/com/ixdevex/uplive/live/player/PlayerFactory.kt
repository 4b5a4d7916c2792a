/*
 * Builds Player implementations; createPlayer always returns the ExoPlayer-backed one, and only
 * that builder uses its context, passing on the application context.
 */
package com.ixdevex.uplive.live.player

import android.content.Context
import com.ixdevex.uplive.player.MediaPlayerWrapper

object PlayerFactory {
    fun createAndroidPlayer(context: Context): Player {
        return AndroidPlayer()
    }

    fun createExoPlayer(context: Context): Player {
        return MediaPlayerWrapper(context.applicationContext)
    }

    fun createPlayer(context: Context): Player {
        return createExoPlayer(context)
    }

    fun getPlayer(context: Context): Player = createPlayer(context)

    fun createLivePlayer(context: Context): Player {
        return LivePlayer()
    }
}
