package com.ixdevex.uplive.live.game.ui

import android.view.LayoutInflater
import com.google.gson.JsonParser
import com.ixdevex.uplive.game.GameSharkConstant
import com.ixdevex.uplive.utils.LudoAppJumpUtils
import com.unity3d.model.UnityScenesType
import unnamed.Logger
import unnamed.PageManager

/**
 * Page manager of the full-screen Unity game page: builds its DC with the game scene and handles the
 * protocol calls the game (or the debug panel) makes: close the page, open the pay page, open the friend list.
 */
class UnityGamePageManager(fragment: UnityGamePageFragment, inflater: LayoutInflater) : PageManager(fragment, inflater, null) {

    private val pageDC = UnityGamePageDC(this, inflater)

    init {
        mainDC = pageDC
        // The DC finds its views (and loads this scene type) once its page is shown.
        pageDC.loadGameScenesType = UnityScenesType.TYPE_GAME
    }

    override fun getDC(): UnityGamePageDC = pageDC

    /** params is the call's JSON, key the protocol name. */
    fun handleProtocol(params: String, key: String) {
        Logger.d("UnityGamePageManager", "handleProtocol key=$key params=$params")
        try {
            val json = JsonParser.parseString(params).asJsonObject
            when (key) {
                GameSharkConstant.CLOSE_WINDOW -> context?.finish()
                GameSharkConstant.GO_WINDOW -> if (json.get("key")?.asString == "pay") LudoAppJumpUtils.jumpCoinsListActivity(context)
                GameSharkConstant.OPEN_FRIEND_LIST -> pageDC.openFriendList(json)
                else -> Logger.d("UnityGamePageManager", "handleProtocol not handled on this page: $key")
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
