/*
 * Wires the debug panel. One button shows or hides the panel. Each other button shows a toast,
 * builds a JSON parameter string holding a jsCallback name and passes it, with a GameSharkConstant
 * key, to the page manager's handleProtocol.
 */
package com.ixdevex.uplive.live.game.ui

import android.view.View

import com.ixdevex.uplive.game.GameSharkConstant
import com.ixdevex.uplive.live.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import unnamed.ToastHelper

class UnityGamePageDebug {
    /**
     * Receives every debug protocol call and supplies the context for toasts.
     */
    var manager : UnityGamePageManager

    constructor(manager: UnityGamePageManager){
        this.manager = manager
    }

    /**
     * Takes the view inflated from the debug stub; every button is found inside it by id.
     */
    fun initDebug(debugAllScreenGameBinding: View) {
        debugAllScreenGameBinding.findViewById<View>(R.id.openDebug).setOnClickListener {
            // Toggles between VISIBLE and GONE; INVISIBLE counts as not visible, so it becomes
            // VISIBLE.
            if (debugAllScreenGameBinding.findViewById<View>(R.id.flDebugView).visibility == View.VISIBLE) {
                debugAllScreenGameBinding.findViewById<View>(R.id.flDebugView).visibility = View.GONE
            } else {
                debugAllScreenGameBinding.findViewById<View>(R.id.flDebugView).visibility = View.VISIBLE
            }
        }
        debugAllScreenGameBinding.findViewById<View>(R.id.getConfigs).setOnClickListener {
            ToastHelper.makeText(manager.getContext(), "getConfigs", 0).show()
            val params = JsonObject()
            params.addProperty("invalid", 0)
            params.addProperty("jsCallback", "debug_jsCallback_getConfigs")
            val paramsStr = params.toString()
            handleProtocol( paramsStr, GameSharkConstant.GET_CONFIGS)
        }

        debugAllScreenGameBinding.findViewById<View>(R.id.closeWindow).setOnClickListener {
            ToastHelper.makeText(manager.getContext(), "关闭页面", 0).show()
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_getConfigs")
            val paramsStr = params.toString()
            handleProtocol( paramsStr, GameSharkConstant.CLOSE_WINDOW)
        }

        debugAllScreenGameBinding.findViewById<View>(R.id.goWindowPay).setOnClickListener {
            ToastHelper.makeText(manager.getContext(), "去支付", 0).show()
            val params = JsonObject()
            params.addProperty("key", "pay")
            params.addProperty("jsCallback", "debug_jsCallback_GoWindowPay")
            val paramsStr = params.toString()
            handleProtocol( paramsStr, GameSharkConstant.GO_WINDOW)
        }

        debugAllScreenGameBinding.findViewById<View>(R.id.openFriendList).setOnClickListener {
            ToastHelper.makeText(manager.getContext(), "打开好友列表", 0).show()
            val s = "{\"disable\":[\"fan\",\"followed\"],\"multiple\":true,\"receive\":\"openFriendList_2_receive\",\"jsCallback\":\"openFriendList_2_complete\"}"
            // Parsing the literal throws if it is not a JSON object, so a bad literal never
            // reaches the manager; the result is compact JSON like the other buttons send.
            val paramsStr = JsonParser.parseString(s).asJsonObject.toString()
            handleProtocol(  paramsStr, GameSharkConstant.OPEN_FRIEND_LIST)
        }
    }

    /**
     * Keeps the argument order of manager.handleProtocol: params first, then key.
     */
    private fun handleProtocol( params: String,  key: String) {
        manager.handleProtocol(params, key)
    }
}
