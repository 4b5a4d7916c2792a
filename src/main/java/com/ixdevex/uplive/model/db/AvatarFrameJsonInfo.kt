/*
 * Parses a JSON string into AvatarFrameJsonInfo with Gson, logging parse errors and returning
 * null.
 */
package com.ixdevex.uplive.model.db

import com.google.gson.Gson
import unnamed.Logger

inline fun String.toAvatarFrameJsonInfo(): AvatarFrameJsonInfo? {
    try {
        return Gson().fromJson(this, AvatarFrameJsonInfo::class.java)
    } catch (e: Exception) {
        Logger.e(e)
    }
    return null
}
