package com.ixdevex.game.utils

import unnamed.FeatureFlags
import unnamed.UrlHasher
import unnamed.UserSession

/** The signed-in player and stream settings, as the game protocols read them. */
object GameUtils {
    @JvmStatic
    val isHardEncoder: Boolean
        get() = FeatureFlags.hardwareEncode()

    @JvmStatic
    fun getUserId(): Long = UserSession.getUserId()

    @JvmStatic
    fun getOpenId(): String = UserSession.getOpenId() ?: ""

    @JvmStatic
    fun http2https(url: String): String = UrlHasher.http2https(url)
}
