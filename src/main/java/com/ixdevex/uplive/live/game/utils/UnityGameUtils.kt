package com.ixdevex.uplive.live.game.utils

import com.unity3d.model.UnityGameScenesInfo
import com.unity3d.model.UnityScenesType

/** Helpers of the full-screen Unity game page ("my manor"): its log tag and the scene it asks the player for. */
object UnityGameUtils {
    const val UNITY_GAME_TAG = "UnityGame"

    /** The scene info for a game scene type; null for a type that is no game scene. */
    @JvmStatic
    fun createUnityGameScenesInfo(scenesType: UnityScenesType?): UnityGameScenesInfo? {
        if (scenesType != UnityScenesType.TYPE_GAME) {
            return null
        }
        return UnityGameScenesInfo().also { it.scenesType = scenesType }
    }
}
