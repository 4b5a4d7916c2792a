package com.ixdevex.uplive.custom

import android.app.Activity

/** The screen that plays the web game. */
interface GameCustomInterface {
    fun getGameActivityClass(): Class<out Activity>
}
