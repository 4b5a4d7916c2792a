package com.ixdevex.uplive.common

import android.content.Context

/** The application context for code without one at hand. */
object AppGlobals {
    val appContext: Context get() = AppConfig.appContext
}
