/*
 * Wires a debug panel whose buttons each build a small JSON payload and pass it, with a protocol
 * action name, through handleProtocol to the HalfScreenGameManager, so manager-side handling of
 * those actions can be triggered by hand. initDebug must run first, because it stores the root
 * view that every findView lookup searches. A button whose id is absent from that layout gets no
 * listener. Nearly every payload carries a jsCallback name and is followed by a short toast. The
 * loadGame button instead calls SceneBridge directly to swap the native scene.
 */
package com.ixdevex.uplive.live.game.live

import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.ixdevex.game.utils.GameUtils
import com.ixdevex.uplive.game.GameSharkConstant
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.CrashReport
import com.solrilix.upavatarnativebridge.SceneBridge
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import unnamed.Logger
import unnamed.ToastHelper

/**
 * manager supplies both the toast context and the protocol handler. roomId is copied into the
 * payloads of the room-type and matching buttons.
 */
class HalfScreenGameDebug(var manager: HalfScreenGameManager, var roomId: Long) {
    /**
     * Root of the debug layout. It stays null until initDebug, and while it is null every findView
     * returns null, so no listener can be attached.
     */
    var view: View? = null

    /**
     * Attaches one click listener per debug button. Each listener looks views up again through
     * findView at click time rather than holding references, so the lookups always use whatever
     * root view holds then.
     */
    fun initDebug(view: View) {
        this.view = view
        findView(R.id.openDebug)?.setOnClickListener {
            // Toggles the panel: VISIBLE becomes GONE, while GONE or INVISIBLE becomes VISIBLE. If
            // the panel view is absent, the comparison is false and the assignment through ?. does
            // nothing.
            if (findView(R.id.flDebugView)?.visibility == View.VISIBLE) {
                findView(R.id.flDebugView)?.visibility = View.GONE
            } else {
                findView(R.id.flDebugView)?.visibility = View.VISIBLE
            }
        }
        findView(R.id.btnGetGameInfo)?.setOnClickListener {
            ToastHelper.makeText(manager.context, "获取游戏信息", Toast.LENGTH_SHORT).show()

            val parmas = JsonObject()
            parmas.addProperty("jsCallback", "debug_jsCallback_getGameInfo")
            // The payload here is only the jsCallback entry; the manager receives the action name
            // separately as the second argument.
            handleProtocol(parmas.toString(), GameSharkConstant.GET_GAME_AUDIO_ROOM_INFO)
        }

        findView(R.id.btnShowChange)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_showChange")
            // could is a JSON boolean, true here and false in the hide button below, and both go
            // under the same COULD_CHANGE_ROOM_TYPE action.
            params.addProperty("could", true)
            handleProtocol(params.toString(), GameSharkConstant.COULD_CHANGE_ROOM_TYPE)
            ToastHelper.makeText(manager.context, "显示切换房间", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.btnHideChange)?.setOnClickListener {
            val parmas = JsonObject()
            parmas.addProperty("jsCallback", "debug_jsCallback_hideChange")
            parmas.addProperty("could", false)
            handleProtocol(parmas.toString(), GameSharkConstant.COULD_CHANGE_ROOM_TYPE)
            ToastHelper.makeText(manager.context, "隐藏切换房间", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.btnUp)?.setOnClickListener {
            val parmas = JsonObject()
            parmas.addProperty("jsCallback", "debug_jsCallback_up_seat")
            // The three seat buttons all send SET_SEAT with type 1, 2 and 3. btnDown and btnDown2
            // share one jsCallback name and differ only in type.
            parmas.addProperty("type", 1)
            handleProtocol(parmas.toString(), GameSharkConstant.SET_SEAT)
            ToastHelper.makeText(manager.context, "上麦", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.btnDown)?.setOnClickListener {
            val parmas = JsonObject()
            parmas.addProperty("jsCallback", "debug_jsCallback_down_seat")
            parmas.addProperty("type", 2)
            handleProtocol(parmas.toString(), GameSharkConstant.SET_SEAT)
            ToastHelper.makeText(manager.context, "提示下麦", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.btnDown2)?.setOnClickListener {
            val parmas = JsonObject()
            parmas.addProperty("jsCallback", "debug_jsCallback_down_seat")
            parmas.addProperty("type", 3)
            handleProtocol(parmas.toString(), GameSharkConstant.SET_SEAT)
            ToastHelper.makeText(manager.context, "下麦", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.isGameRoom)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_isGameRoom")
            // roomId is the constructor value, written as a JSON number.
            params.addProperty("roomId", roomId)
            handleProtocol(params.toString(), GameSharkConstant.GET_GAME_ROOM_TYPE)
            ToastHelper.makeText(manager.context, "是否为游戏", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.goMatch)?.setOnClickListener {
            val parmas = JsonObject()
            parmas.addProperty("jsCallback", "debug_jsCallback_goMatch")
            parmas.addProperty("roomId", roomId)
            // goMatch and isTheAnchor both send CHANGE_GAME_ROOM with the constructor roomId,
            // differing in the pairs type 1 with gameType 1 and type 3 with gameType 4.
            parmas.addProperty("type", 1)
            parmas.addProperty("gameType", 1)
            handleProtocol(parmas.toString(), GameSharkConstant.CHANGE_GAME_ROOM)
            ToastHelper.makeText(manager.context, "去匹配", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.isTheAnchor)?.setOnClickListener {
            val parmas = JsonObject()
            parmas.addProperty("jsCallback", "debug_jsCallback_isTheAnchor")
            parmas.addProperty("roomId", roomId)
            parmas.addProperty("type", 3)
            parmas.addProperty("gameType", 4)
            handleProtocol(parmas.toString(), GameSharkConstant.CHANGE_GAME_ROOM)
            ToastHelper.makeText(manager.context, "之前是主播", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.backGame)?.setOnClickListener {
            val parmas = JsonObject()
            parmas.addProperty("jsCallback", "debug_jsCallback_backGame")
            // Unlike the buttons above, backGame and backGameLive ignore the constructor roomId
            // and send fixed room and openId values. They use type 2, with gameType 0 here and 4
            // in backGameLive.
            val cRoomId : Int = 65619674
            parmas.addProperty("roomId", cRoomId)
            parmas.addProperty("openId", "zow24BYkLon9e")
            parmas.addProperty("type", 2)
            parmas.addProperty("gameType", 0)
            handleProtocol(parmas.toString(), GameSharkConstant.CHANGE_GAME_ROOM)
            ToastHelper.makeText(manager.context, "回到游戏", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.backGameLive)?.setOnClickListener {
            val parmas = JsonObject()
            parmas.addProperty("jsCallback", "debug_jsCallback_backGameLive")
            val cRoomId : Int = 65619687
            parmas.addProperty("roomId", cRoomId)
            parmas.addProperty("openId", "yNFp4BYkLon9e")
            parmas.addProperty("type", 2)
            parmas.addProperty("gameType", 4)
            handleProtocol(parmas.toString(), GameSharkConstant.CHANGE_GAME_ROOM)
            ToastHelper.makeText(manager.context, "回到游戏直播间", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.changeGameStage)?.setOnClickListener {
            val gameState = findView(R.id.etGameState)
            // Any view that is not a TextView becomes null, so the apply block is skipped and
            // neither a protocol call nor a toast happens.
            val etGameState =  if(gameState is TextView) gameState else null
            etGameState?.text?.apply {
                try {
                    val params = JsonObject()
                    params.addProperty("jsCallback", "debug_jsCallback_changeGameStage")
                    params.addProperty("openId", GameUtils.getOpenId())
                    // Integer.parseInt on the field text: "3" sends state 3, while "", "abc" or a
                    // value beyond Int range throws NumberFormatException. The catch absorbs it
                    // before handleProtocol or the toast run, so nothing visible happens.
                    params.addProperty("state", Integer.parseInt(this.toString()))
                    handleProtocol(params.toString(), GameSharkConstant.GAME_ROOM_STATE)
                    ToastHelper.makeText(manager.context, "改变游戏状态 ： " + this, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                }

            }

        }

        findView(R.id.changeMyGameStage)?.setOnClickListener {
            // Reads the same etGameState field with the same parsing as changeGameStage. Only the
            // action differs, MY_GAME_ROOM_STATE instead of GAME_ROOM_STATE, and the jsCallback
            // name is shared.
            val gameState = findView(R.id.etGameState)
            val etGameState =  if(gameState is TextView) gameState else null
            etGameState?.text?.apply {
                try {
                    val params = JsonObject()
                    params.addProperty("jsCallback", "debug_jsCallback_changeGameStage")
                    params.addProperty("openId", GameUtils.getOpenId())
                    params.addProperty("state", Integer.parseInt(this.toString()))
                    handleProtocol(params.toString(), GameSharkConstant.MY_GAME_ROOM_STATE)
                    ToastHelper.makeText(manager.context, "改变游戏状态 ： " + this, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                }

            }

        }

        findView(R.id.mandatoryUpdate)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_mandatoryUpdate")
            handleProtocol(params.toString(), GameSharkConstant.GAME_ACTION_ON_GAME_NEED_UPDATE)
            ToastHelper.makeText(manager.context, "强制更新", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.sendLiveMessage)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_sendLiveMessage")
            params.addProperty("type", 0)
            // openId comes from GameUtils at click time, so each click reflects the current user.
            params.addProperty("openId", GameUtils.getOpenId())
            params.addProperty("content", "debug 发送一条测试消息 test")
            handleProtocol(params.toString(), GameSharkConstant.SEND_LIVE_MESSAGE)
            ToastHelper.makeText(manager.context, "发送直播间测试消息", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.closeMyAudio0)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_closeMyAudio0")
            // switch is sent as a JSON string, "0" here and "1" in closeMyAudio1; both buttons
            // show the same toast.
            params.addProperty("switch", "0")
            handleProtocol(params.toString(), GameSharkConstant.CLOSE_MY_AUDIO)
            ToastHelper.makeText(manager.context, "语音开关", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.closeMyAudio1)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_closeMyAudio1")
            params.addProperty("switch", "1")
            handleProtocol(params.toString(), GameSharkConstant.CLOSE_MY_AUDIO)
            ToastHelper.makeText(manager.context, "语音开关", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.sensitiveText)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_sensitiveText")
            val jsonArray = JsonArray()
            jsonArray.add("敏感词")
            jsonArray.add("今天")
            jsonArray.add("明天")
            // texts becomes a JSON array of three strings placed under a single key.
            params.add("texts", jsonArray)
            handleProtocol(params.toString(), GameSharkConstant.SENSITIVE_TEXT)
            ToastHelper.makeText(manager.context, "敏感词过滤", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.kickOutUser)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_sensitiveText")
            val jsonArray = JsonArray()
            // users is an array of objects, each holding one openId. Only the current user's
            // openId from GameUtils is added, giving one element.
            val openId = JsonObject()
            openId.addProperty("openId", GameUtils.getOpenId())
            jsonArray.add(openId)
            params.add("users", jsonArray)
            handleProtocol(params.toString(), GameSharkConstant.KEEP_USERS)
            ToastHelper.makeText(manager.context, "踢人下麦", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.openUrl)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_sensitiveText")
            params.addProperty("url", "https://www.baidu.com/?screenHeight=60")
            // type is a JSON string here, not a number.
            params.addProperty("type", "1")
            handleProtocol(params.toString(), GameSharkConstant.OPEN_URL)
            ToastHelper.makeText(manager.context, "打开链接", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.loadGame)?.setOnClickListener {
            try {
                // The unload always runs first, even if the view lookups or the load below then
                // throw.
                SceneBridge.nativeUnloadScene()
                val loadGameName = findView(R.id.loadGameName)
                val gameName = if (loadGameName is TextView) loadGameName else null
                // With a missing or non-TextView field, gameName?.text is null, and Kotlin's
                // toString on a null receiver gives the string "null", which is what gets passed
                // on; the same holds for the two fields below.
                val strGameName = gameName?.text.toString()
                val loadGameResourceUrl = findView(R.id.loadGameResourceUrl)
                val resourceUrl = if (loadGameResourceUrl is TextView) loadGameResourceUrl else null
                val strResourceUrl = resourceUrl?.text.toString()
                val loadGameScenesName = findView(R.id.loadGameScenesName)
                val scenesName = if (loadGameScenesName is TextView) loadGameScenesName else null
                val strScenes: String? = scenesName?.text.toString()
                Logger.log("findView(R.id.loadGame gameName = $strGameName , resourceUrl = $strResourceUrl , scenesName = $strScenes")
                // All three strings go to the native bridge in the order name, resource URL,
                // scenes. strScenes is typed nullable but is never null, since toString always
                // returns a String.
                SceneBridge.nativeLoadGameScene(strGameName, strResourceUrl, strScenes)
            } catch (e: Exception) {
                Logger.log("debugHalfScreenGameBinding.initDebug , ${e.message}")
                // Any exception is logged and reported through CrashReport instead of escaping the
                // click handler.
                CrashReport.report(e)
            }
            // The toast sits outside the try, so it shows whether loading succeeded or threw.
            ToastHelper.makeText(manager.context, "加载游戏", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.clearScreen)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_CLEAR_SCREEN")
            handleProtocol(params.toString(), GameSharkConstant.CLEAR_SCREEN)
            ToastHelper.makeText(manager.context, "清屏", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.scrollEnable1)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_CLEAR_SCREEN")
            // Both scroll buttons reuse the clear-screen jsCallback name and differ only in
            // enable, sent as the string "1" or "0".
            params.addProperty("enable", "1")
            handleProtocol(params.toString(), GameSharkConstant.ROOM_SCROLL_ENABLE)
            ToastHelper.makeText(manager.context, "可以滑动", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.scrollEnable0)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_CLEAR_SCREEN")
            params.addProperty("enable", "0")
            handleProtocol(params.toString(), GameSharkConstant.ROOM_SCROLL_ENABLE)
            ToastHelper.makeText(manager.context, "不可以滑动", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.getConfigsNew)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_getConfigsNew")
            handleProtocol(params.toString(), GameSharkConstant.GET_CONFIGS)
            ToastHelper.makeText(manager.context, "获取配置", Toast.LENGTH_SHORT).show()
        }

        findView(R.id.rechargeU)?.setOnClickListener {
            val params = JsonObject()
            params.addProperty("jsCallback", "debug_jsCallback_rechargeU")
            // type is sent as the string "1" with the open-wallet action.
            params.addProperty("type", "1")
            handleProtocol(params.toString(), GameSharkConstant.GAME_ACTION_OPEN_WALLET)
            ToastHelper.makeText(manager.context, "充值U钻", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Searches only under the stored root, returning null before initDebug or when the id is not
     * in that layout; callers rely on ?. to skip missing views.
     */
    private fun findView(id: Int): View? {
        return view?.findViewById<View>(id)
    }

    /**
     * Forwards the serialized JSON and the action name unchanged to the manager, keeping its
     * argument order of json first and action second.
     */
    private fun handleProtocol(json: String, action: String) {
        manager.handleProtocol(json, action)
    }
}
