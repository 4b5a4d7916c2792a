/*
 * Hosts a game web page inside a web-view manager and passes traffic between the page, native
 * handler messages and instant-message events. During construction it builds a
 * SharedDataInitializer from the game context, ties the shared model's room id to the game web
 * view, sets face-room and jump-type values from the launching intent, and hands the result to the
 * ProtocolManager. Calls from the page enter through handleProtocol and are routed by protocol
 * name. Native events enter through handleMessage and the EventBus onEvent subscriber, and many of
 * them become GameRoomMessage dispatches through callbackWebView. A poll message reschedules
 * itself until a match result says polling is no longer needed or onDestroy removes it.
 */
package com.ixdevex.uplive.game

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.garuda.im.proto.IMMessage
import com.ixdevex.uplive.init.login.ui.LoginChecker
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.webview.H5WebViewHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AllScreenHandleProtocol
import com.ixdevex.uplive.live.model.LiveMsgModel
import unnamed.ComWebViewManager
import unnamed.ConfigManager
import unnamed.BaseItemHolder
import unnamed.EventBusUtils
import unnamed.FollowRequestHolder
import unnamed.FollowRequestParams
import unnamed.GameActivityBridge
import unnamed.GameDebugPanel
import unnamed.GameMatchResult
import unnamed.GameMatchUser
import unnamed.GameRoomMessage
import unnamed.GameRoomProcessor
import unnamed.GameSharkEngine
import unnamed.GameStateProcessor
import unnamed.Logger
import unnamed.MessageHolder
import unnamed.MessageType
import unnamed.ProtocolManager
import unnamed.StartTimeLogger
import unnamed.SwitchProcessor
import unnamed.UserSession

class GameSharkManager(fragment: BaseFragment?, inflater: LayoutInflater, group: ViewGroup?) : ComWebViewManager(fragment, inflater, group) {
    /**
     * 协议处理
     */
    private val protocolManager: ProtocolManager
    private val TAG = "GameSharkManager"
    /**
     * Nullable: when createCallback yields null, the whole shared-data setup block in init is
     * skipped.
     */
    private var ppGameManager: GameBaseContext?
    private var sharedDataModel: MessageType
    init {
        ppGameManager = GameActivityBridge.createCallback(this)
        protocolManager = ProtocolManager()
        ppGameManager?.let {
            val setting = SharedDataInitializer(it)
            val model = setting.sharedDataModel
            Logger.d("AllScreenHandleProtocol", "init sharedDataModel")
            // Seeds the room id from the web view, or 0 when there is no web view. The setter
            // callback then pushes later room ids back to the web view, and the getter reads the
            // web view's current value on each call.
            setting.sharedDataModel.setRoomId(getGameWebView()?.roomId ?: 0L)
            setting.sharedDataModel.setOnRoomIdSet {
                Logger.d("AllScreenHandleProtocol", "sharedDataModel set roomId $it")
                getGameWebView()?.roomId = it
            }
            setting.sharedDataModel.setRoomIdGetter {
                Logger.d("AllScreenHandleProtocol", "sharedDataModel get roomId ${getGameWebView()?.roomId}")
                return@setRoomIdGetter getGameWebView()?.roomId ?: 0L
            }
            // A missing intent extra counts as false, so the face-room value becomes 0.
            model.setFaceRoom(if (context.intent.getBooleanExtra(LiveBaseUtil.INTENT_FLAG_KEY, false)) 1 else 0)
            setting.sharedDataModel.setGameType(context.intent.getStringExtra("gameType"))
            // vip-room jump type gives 1. Face jump type gives 2 only when game state is 1 or the
            // intent carries a gameRoomId; every other case, null included, gives 0. Example: face
            // jump type, game state 0 and no gameRoomId give 0.
            setting.sharedDataModel.setJumpType(
                    if (model.getJumpType() == "jump_type_vip_room") 1 else if (model.getJumpType() == "jump_type_face" &&
                            (model.getGameState() == 1 || context.intent.getStringExtra("gameRoomId") != null)) 2 else 0
            )
            // Forwards a JS function name and its JSON to the page; nothing happens while there is
            // no game web view.
            setting.callbackWebView = { function, jsonObject ->
                getGameWebView()?.callJs(function, jsonObject.toString())
            }
            setting.callReceive = {
                handleReceiveMessage(it)
            }
            // Register time and callbacks are set before the setup is handed to the protocol
            // manager.
            setting.onRegisterTime(BaseHandleProtocol.REGISTER_TIME.DEFAULT)
            protocolManager.setSharedData(setting)
        }
        // Paired with unregister in onDestroy; this registration is what lets onEvent receive
        // MessageHolder events.
        EventBusUtils.registerIfAbsent(this)
        val engine = GameSharkEngine(this)
        sharedDataModel = protocolManager.getSharedDataModel()
        // The engine is stored in the model's dao under its class and also added as an observer.
        sharedDataModel.dao().getOrCreate(GameSharkEngine::class.java, engine)
        addObserver(engine)

        // First room request: game mode above 0 sends code 1002 on "gvp_room", otherwise code 1004
        // on the configured key. This is the same choice the poll branch of handleMessage makes.
        sharedDataModel.run {
            if (getGameMode() > 0) {
                callbackWebView("gvp_room", 1002, "")
            } else {
                callbackWebView(ConfigManager.gvpRoomKey(), 1004, "")
            }
        }
        // A null jump type becomes "" before the room-type check.
        val jumpType = sharedDataModel.getJumpType() ?: ""
        if (ConfigManager.isGameRoomType(jumpType)) {
            LiveBaseUtil.setMode(this, 1)
        }

        // Logs every intent extra; the safe calls skip this when the context, intent or extras are
        // missing.
        context?.let {
            val extras = it.intent?.extras
            extras?.run {
                if (keySet()?.isNotEmpty() == true) {
                    keySet().forEach { key ->
                        Logger.d(TAG, "init.intent.$key=${get(key)}")
                    }
                }
            }
        }
        Logger.d(TAG, "init.gameState=${sharedDataModel.getGameState()}, gameMode=${sharedDataModel.getGameMode()}")

        //关注uid
        callbackWebView("follow", 1005, "")
    }

    fun getPpGameManager(): GameBaseContext? {
        return ppGameManager
    }

    /**
     * Null when mainDC is not a GameWebFragment. Every page-bound call here uses a safe call, so
     * such calls are skipped silently.
     */
    private fun getGameWebView(): GameWebFragment? {
        return mainDC as? GameWebFragment;
    }

    /**
     * Null data means nothing is dispatched. The default "" is non-null, so calls that omit data
     * always dispatch. Example: a 3002 message whose obj is null is dropped.
     */
    fun callbackWebView(protocol: String, code: Int, data: Any? = "") {
        if (data != null) {
            val gameRoomMessage = GameRoomMessage(code, data)
            protocolManager.dispatchStationMessages(protocol, gameRoomMessage)
        }
    }

    /**
     * 邀请
     */
    private fun onGameInvite(message: IMMessage.GMessage) {
        Logger.d(TAG, "onGameInvite msgId = ${message.msgid} ,ext = ${message.ext},mType = ${message.mType}")
        if (TextUtils.isEmpty(message.ext)) {
            return
        }
        try {
            // Acts only when ext has both vipRoomId and roomType and the room type passes
            // isVipRoomType. uidOpenId is optional and defaults to "". Bad JSON or wrong field
            // types are caught and logged below.
            val ext = JsonParser.parseString(message.ext).asJsonObject
            if (ext.has("vipRoomId") && ext.has("roomType")) {
                val roomType = ext.get("roomType").asInt
                if (ConfigManager.isVipRoomType(roomType)) {
                    var uidOpenId = ""
                    if (ext.has("uidOpenId")) {
                        uidOpenId = ext.get("uidOpenId").asString
                    }
                    // Skipped when the invite key is empty. roomId is sent as a string and
                    // roomType as an int.
                    if (!TextUtils.isEmpty(ConfigManager.inviteKey())) {
                        getGameWebView()?.run {
                            val params = JsonObject()
                            params.addProperty("roomId", ext.get("vipRoomId").asString)
                            params.addProperty("inviteOpenId", uidOpenId)
                            params.addProperty("roomType", roomType)
                            callJs(ConfigManager.inviteKey(), params.toString())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Builds a GameMatchResult from ext and sends it to the page with code 1006. mType 338 maps to
     * match state 3, 339 to 2, and any other value to 0.
     */
    private fun parseIMMessage(message: IMMessage.GMessage) {
        Logger.d(TAG, "parseIMMessage msgId = ${message.msgid} ,ext = ${message.ext},mType = ${message.mType}")
        if (TextUtils.isEmpty(message.ext)) {
            return
        }
        try {
            val ext = JsonParser.parseString(message.ext).asJsonObject
            val result = GameMatchResult()
            result?.setMatchState(when (message.mType) {
                338 -> 3
                339 -> 2
                else -> 0
            })
            if (ext.has("uidInfos")) {
                ArrayList<GameMatchUser>().apply {
                    val uidInfos = ext.get("uidInfos").asJsonArray
                    uidInfos.forEach {
                        // An entry that is not a JSON object throws here. The catch below then
                        // aborts the whole message, so no result is sent; missing fields stay at
                        // GameMatchUser's defaults.
                        val uidInfo = it as JsonObject
                        val userInfo = GameMatchUser()
                        if (uidInfo.has("avatar")) {
                            userInfo?.setAvatar(uidInfo.get("avatar").asString)
                        }
                        if (uidInfo.has("gender")) {
                            userInfo?.setGender(uidInfo.get("gender").asInt)
                        }
                        if (uidInfo.has("openId")) {
                            userInfo?.setOpenId(uidInfo.get("openId").asString)
                        }
                        if (uidInfo.has("uid")) {
                            userInfo?.setUid(uidInfo.get("uid").asLong)
                        }
                        if (uidInfo.has("username")) {
                            userInfo?.setUsername(uidInfo.get("username").asString)
                        }
                        if (uidInfo.has("isRobot")) {
                            userInfo?.setIsRobot(uidInfo.get("isRobot").asInt)
                        }
                        add(userInfo)
                    }
                }.let {
                    result?.setUserInfos(it)
                }
            }
            // roomId and gameMatchId are optional; when absent, the result keeps whatever it held
            // before.
            if (ext.has("roomId")) {
                result?.setRoomId(ext.get("roomId").asLong)
            }
            if (ext.has("gameMatchId")) {
                result?.setGameMatchId(ext.get("gameMatchId").asString)
            }

            Logger.d(TAG, "parseIMMessage parse result = $result")
            callbackWebView(ConfigManager.gvpRoomKey(), 1006, result)
            // Only an explicit false stops polling, by removing the pending poll message; true
            // leaves the loop running.
            if (result?.needPolling() == false) {
                removeMessages(MessageType.pollWhat())
            }
        } catch (e: Exception) {
            // Parse errors are logged only at debug level, and the page receives nothing.
            Logger.d(TAG, "parseIMMessage parse error = ${e.message}")
        }
    }

    fun getSharedDataModel(): MessageType {
        return sharedDataModel
    }

    fun setBalanceChange() {
        val coin = UserSession.getGameCoins()
        val diamond = UserSession.getDiamond()
        Logger.d("GameSendGift", "  setBalanceChange , coin = ${coin} , diamond = $diamond")
        if (!TextUtils.isEmpty(ConfigManager.balanceKey())) {
            getGameWebView()?.run {
                // The payload is built by string template with single-quoted keys and values, so
                // both numbers arrive as strings.
                callJs(ConfigManager.balanceKey(), "{'diamond':'${diamond}','coin':'${coin}'}")
            }
        }
    }

    fun setPpGameManager(manager: GameBaseContext?) {
        this.ppGameManager = manager
    }

    fun setSharedDataModel(model: MessageType) {
        this.sharedDataModel = model
    }

    fun showMessage(userIcon: String, content: String) {
        Logger.d("GameSendGift", " show message , userIcon = $userIcon , content = $content")
        if (!TextUtils.isEmpty(ConfigManager.userIconKey())) {
            getGameWebView()?.run {
                val params = JsonObject()
                // type is always 1 for this notification.
                params.addProperty("type", 1)
                params.addProperty("userAvatar", userIcon)
                params.addProperty("content", content)
                callJs(ConfigManager.userIconKey(), params.toString())
            }
        }
    }

    /**
     * Returns the shared model's room id, which is also what the finish logs print as the room id.
     */
    override fun getUid(): Long {
        return sharedDataModel.getRoomId()
    }

    override fun getBalance(): Long {
        return getGameWebView()?.getBalance() ?: 0L
    }

    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    override fun handleMessage(message: Message) {
        // Dispatches on what. After any branch, or when no branch matches, super.handleMessage
        // still runs, so the base class sees every message.
        val the = message.what

        // 3002 and 4073 both forward obj on "game_room_chat", with codes 1014 and 1015
        // respectively.
        if (the == 3002) {
            callbackWebView("game_room_chat", 1014, message.obj)
        } else if (the == 3012) {
            // 3012 and 1002 both close the host activity.
            forceDisabled()
        } else if (the == 1002) {
            Logger.d(TAG, "LIVE_CLOSE roomid ${getUid()}")
            context.finish()
        } else if (the == 4073) {
            Logger.d(TAG, "连接聊天室")
            callbackWebView("game_room_chat", 1015, message.obj)
        } else if (the == 1017) {
            getGameWebView()?.run {
                // what 1017 requires obj to be a LiveMsgModel; any other type throws
                // ClassCastException.
                handleChatMessage(message.obj as LiveMsgModel)
            }
        } else if (the == MessageType.pollWhat()) {
            // The poll branch reposts itself after pollDelay, so it repeats until removeMessages
            // in parseIMMessage or onDestroy. In game mode, obj must be a String or null and is
            // carried forward; otherwise no payload is kept.
            if (sharedDataModel.getGameMode() > 0) {
                callbackWebView("gvp_room", 1002, message.obj as String? ?: "")
                sendMessageDelayed(obtainMessage(MessageType.pollWhat(), message.obj), MessageType.pollDelay())
            } else {
                callbackWebView(ConfigManager.gvpRoomKey(), 1004, "")
                sendEmptyMessageDelayed(MessageType.pollWhat(), MessageType.pollDelay())
            }
        } else if (the == MessageType.gameOverWhat()) {
            // Game-over events go out with code 1017, which is separate from the what value 1017
            // above.
            callbackWebView("game_room_chat", 1017, message.obj)
        } else if (the == MSG_PAY_ORDER) {
            callbackWebView(ConfigManager.payOrderKey(), 1013, message.obj)
        } else if (the == MSG_RECHARGE) {
            callbackWebView(ConfigManager.rechargeKey(), 1012, message.obj)
        } else if (the == 1018) {
            // Guests are skipped. obj must be a FollowRequestParams, and its uid is wrapped with
            // null and true.
            if (!LoginChecker.isGuest(context)) message.obj?.run {
                callbackWebView(ConfigManager.followKey(), 1011, FollowRequestHolder((this as FollowRequestParams).uid, null, true))
            }
        } else if (the == 1020) {
            // A null obj is skipped here; callbackWebView would drop it anyway.
            message.obj?.run {
                callbackWebView("follow", 1008, this)
            }
        }

        super.handleMessage(message)
    }

    override fun handleProtocol(json: String?, jsonKeyStr: String?) {
        Logger.d(TAG, "handleProtocol.jsonKeyStr = $jsonKeyStr" + "json=$json" + "!!")
        try {
            val jsonObject = JsonParser.parseString(json).asJsonObject
            // The page's link key ("ludoup://name?") names the processor by its protocol name.
            jsonKeyStr?.run {
                protocolManager.handleWebViewProtocol(substringAfter("://").substringBefore("?"), jsonObject)
            }
            super.handleProtocol(json, jsonKeyStr)
        } catch (e: Exception) {
            Logger.e(e)
            super.handleProtocol(json, jsonKeyStr)
        }
    }

    override fun createWebViewDc(fragment: BaseFragment?, inflater: LayoutInflater, group: ViewGroup?): H5WebViewHelper {
        StartTimeLogger.logStep("new initComWebViewDC")
        // Returns a GameWebFragment, the type that getGameWebView expects mainDC to be.
        return GameWebFragment(this, inflater, group)
    }

    override fun onDestroy() {
        // Teardown also cancels pending poll and game-over messages, so the self-rescheduling poll
        // cannot fire after destruction.
        super.onDestroy()
        EventBusUtils.unregister(this)
        protocolManager.onDestroy()
        GameDebugPanel.detach()
        removeMessages(MessageType.pollWhat())
        removeMessages(MessageType.gameOverWhat())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(gameSharkMessage: MessageHolder) {
        Logger.d(TAG, "onEvent GameSharkMessage = $gameSharkMessage")
        when(gameSharkMessage.message.mType) {
            338 -> parseIMMessage(gameSharkMessage.message)
            339 -> parseIMMessage(gameSharkMessage.message)
            340 -> onGameInvite(gameSharkMessage.message)
            341 -> onGameInvite(gameSharkMessage.message)
        }
    }

    override fun onResume() {
        super.onResume()
        protocolManager.onResume()
    }

    fun getGameRoomData(): GameMatchResult {
        return sharedDataModel.getGameMatchResult()
    }

    fun getNicknameByUid(uid: Long): String ? {
        return protocolManager.getOpenIdByUid(uid)
    }

    private fun handleReceiveMessage(jsonObj: JsonObject) {
        // An absent or empty "receive" field is ignored. A non-string value throws from asString,
        // and nothing here catches it.
        if (jsonObj.has("receive")) {
            val messageJson = jsonObj.get("receive").asString
            if (TextUtils.isEmpty(messageJson)) {
                return
            }
            getGameWebView()?.receiveMessage(messageJson)
        }
    }

    private fun forceDisabled() {
        Logger.d(TAG, "forceDisabled roomid ${getUid()}")
        context.finish()
    }

    companion object {

        /**
         * what codes handled in handleMessage: a pay order is forwarded with code 1013 and a
         * recharge with code 1012, each on its configured key.
         */
        const val MSG_PAY_ORDER = 8082
        const val MSG_RECHARGE = 8083
    }

    class SharedDataInitializer(private val gameContext: GameBaseContext) : AllScreenHandleProtocol(gameContext) {
        /**
         * Keeps the base processors and then registers three more, each built from manager and
         * this protocol.
         */
        override fun registerExtraProcessors() {
            super.registerExtraProcessors()
            registerProcessor(
                GameStateProcessor(manager, this)
            )
            registerProcessor(
                GameRoomProcessor(manager, this)
            )
            registerProcessor(
                SwitchProcessor(manager, this)
            )
        }
    }
}
