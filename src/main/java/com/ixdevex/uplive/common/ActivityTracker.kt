package com.ixdevex.uplive.common

import android.app.Activity

/** The activity on top (the last opened app activity still open). */
object ActivityTracker {
    fun topActivity(): Activity = AppConfig.getTopActivity() ?: throw IllegalStateException("no activity open")
}
