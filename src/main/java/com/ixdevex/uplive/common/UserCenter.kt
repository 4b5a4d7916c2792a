package com.ixdevex.uplive.common

import android.content.Context

/** AppInitializer under its older name, as the settings page calls it. */
object UserCenter {
    fun logout(context: Context) = AppInitializer.getInstance().logout(context)
    fun clearCache(context: Context) = AppInitializer.getInstance().clearAppCaches(context)
}
