/*
 * Hosts a game web page in an H5 web view and bridges it to the native chat, gift and invite
 * features. The launching intent picks the game mode and the page URL. initViews then either
 * checks the unpacked local package in the cache directory or loads the URL straight away.
 * Incoming chat, one-to-one and gift messages pass through handleChatMessage, are filtered and
 * posted back, and are then handed to the page as JSON through callJs, which queues every call
 * with manager.post. The message and invite holders are created only in initViews, so calls made
 * before it find them null and do nothing.
 */
package com.ixdevex.uplive.game

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.aig.ludoup.R
import com.ixdevex.garuda.chatroom.proto.ConnectorUser
import com.ixdevex.garuda.chatroom.proto.ConnectorUser1V1
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.game.gift.GiftCache
import com.ixdevex.uplive.game.holder.InviteFriendListHolder
import com.ixdevex.uplive.game.holder.MessageListHolder
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.proto.FollowMutualConcernList
import com.ixdevex.uplive.utils.FileSizeUtil
import com.ixdevex.uplive.utils.SensitiveWordChecker
import com.ixdevex.uplive.webview.H5WebViewHelper
import com.ixdevex.uplive.webview.WebViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import kotlin.jvm.internal.Ref
import unnamed.ActivityToaster
import unnamed.ChatTypeUtils
import unnamed.GameDebugPanel
import unnamed.GameMatchUser
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.live.model.LiveMsgModel
import unnamed.LudoGameManager
import unnamed.Logger
import unnamed.StartTimeLogger
import unnamed.StringFormat
import unnamed.ToastUtils
import unnamed.UserSession

class GameWebFragment(manager: ActivityToaster, inflater: LayoutInflater, group: ViewGroup?) : H5WebViewHelper(manager, inflater, group) {

    private val tag = "GameSharkDC"
    private var messageListHolder: MessageListHolder? = null
    private var inviteListHolder: InviteFriendListHolder? = null

    /**
     * The game room the page is in (GameSharkManager keeps the protocols' room id here). Its JVM
     * accessors are named apart from H5WebViewHelper.getRoomId(), the live room of the page model.
     */
    @get:JvmName("getGameRoomId")
    @set:JvmName("setGameRoomId")
    var roomId: Long = 0L

    /**
     * A missing extra becomes "", which the init block treats as an empty type and closes the
     * activity.
     */
    private val gameType = manager.context.intent.getStringExtra("gameType") ?: ""

    private val gameRoomId = manager.context.intent.getStringExtra("gameRoomId") ?: ""
    private val gameInviteOpenId = manager.context.intent.getStringExtra("gameInviteOpenId") ?: ""
    /**
     * The extra is kept only if it stays inside the cache directory; otherwise the default folder
     * is used.
     */
    private var localPath = resolveLocalPath(manager.context.cacheDir, manager.context.intent.getStringExtra("localPath"))
            ?: "/game/ludo_webgame"
    private val localHtmlPath = "file://" +
            manager.context.cacheDir +
            localPath +
            "/index.html"

    /**
     * Property initializers run first in declaration order, so gameType, the room extras and
     * localHtmlPath are already set when this block reads them.
     */
    init {
        Logger.d(tag, "init.gameType=" + gameType + ",localHtmlPath=" + localHtmlPath)
        Logger.d("GameConstantDownload", "The local path to load the game : $localHtmlPath")
        // The suffix is appended after the mode parameter. In a test build it ends "&os=1&env=1";
        // otherwise it ends "&env=2".
        val urlSuffix = "&appv=1.7.1" +
                "&os=1" +
                "&env=" + if (BuildVariant.isTestEnvironment()) 1 else 2
        // Each known type maps to one gameMode number. An empty or unknown type closes the
        // activity, but setView below still runs.
        when {
            TextUtils.isEmpty(gameType) -> {
                manager.context.finish()
            }
            "jump_type_match" == gameType -> {
                loadLocalGame("$localHtmlPath?gameMode=1${urlSuffix}")
            }
            "jump_type_face" == gameType -> {
                // roomId and inviteOpenId are added only when non-empty. For gameRoomId "123" and
                // no invite id, the query becomes "?gameMode=0&roomId=123" followed by the suffix.
                loadLocalGame("$localHtmlPath?gameMode=0${if (!TextUtils.isEmpty(gameRoomId)) "&roomId=$gameRoomId" else ""}${if (!TextUtils.isEmpty(gameInviteOpenId)) "&inviteOpenId=$gameInviteOpenId" else ""}${urlSuffix}")
            }
            "jump_type_shop" == gameType -> {
                loadLocalGame("$localHtmlPath?gameMode=2${urlSuffix}")
            }
            "jump_type_act" == gameType -> {
                // This is the only mode that loads a URL from APIConfigs instead of the local
                // index.html.
                loadLocalGame(APIConfigs.ludoActivityUrl + "?gameMode=3${urlSuffix}")
            }
            "jump_type_rank" == gameType -> {
                loadLocalGame("$localHtmlPath?gameMode=4${urlSuffix}")
            }
            "jump_type_battle_pass" == gameType -> {
                loadLocalGame("$localHtmlPath?gameMode=5${urlSuffix}")
            }
            "jump_type_vip_room" == gameType -> {
                loadLocalGame("$localHtmlPath?gameMode=6${if (!TextUtils.isEmpty(gameRoomId)) "&roomId=$gameRoomId" else ""}${if (!TextUtils.isEmpty(gameInviteOpenId)) "&inviteOpenId=$gameInviteOpenId" else ""}${urlSuffix}")
            }
            "jump_type_rice" == gameType -> {
                val ricePath = localHtmlPath + "?gameMode=7${urlSuffix}"
                loadLocalGame(ricePath)
            }
            else -> {
                manager.context.finish()
            }
        }
        Logger.d(tag, "init.url=" + url)

        setView(R.layout.activity_game, inflater, group)
    }

    /**
     * Returns the path unchanged when it canonicalises to somewhere strictly below cacheDir, and
     * null otherwise or on any IO error. "/game/x" under /data/cache resolves to
     * /data/cache/game/x and is kept. "/../x" resolves to /data/x and gives null. A path without a
     * leading slash, such as "game", is appended straight onto the directory name and is rejected
     * too.
     */
    private fun resolveLocalPath(cacheDir: File, path: String?): String? {
        if (path == null) return null
        return try {
            val base = cacheDir.canonicalFile
            val target = File(cacheDir.absolutePath + path).canonicalFile
            // Adding the separator stops a sibling such as /data/cache2 from passing, and it also
            // rejects the cache directory itself.
            if (target.path.startsWith(base.path + File.separator)) path else null
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * 调用js
     */
    private fun runJsMethod(method: String, jsonParam: String) {
        callJSMethond(method, jsonParam)
    }


    /**
     * 校验本地包是否存在
     */
    private fun verifyLocalGame() {
        try {
            val localIndexFile = File(manager.context.cacheDir.absolutePath, localPath + "/index.html")
            Logger.d(tag, "enterGame.check=" + localIndexFile.absolutePath + ",result=" + localIndexFile.exists())
            if (localIndexFile.exists()) {
                // 加载本地包
                StartTimeLogger.logStep("start load url 2")
                loadGameUrl()
            } else {
                // 删除文件夹
                val cacheFile = File(manager.context.cacheDir.absolutePath + localPath)
                if (cacheFile.exists()) {
                    // Children are removed first because File.delete cannot remove a directory
                    // that still has contents.
                    FileSizeUtil.deleteChildren(cacheFile)
                    cacheFile.delete()
                }

                LudoGameManager.instance.updateSavedVersion(-1)
                manager.context.finish()
            }
        } catch (ex: Exception) {
            Logger.printError(ex)
        }
    }

    /**
     * Builds a fresh WebViewModel whose target is resolved from the current url, sets the display
     * mode for gameType, and loads the URL only when the model ends up with a non-null one.
     */
    private fun loadGameUrl() {
        val model = WebViewModel()
        model.setTargetUrl(ListUtils.resolveUrl(manager.context, url, model))
        model.setDisplayMode(ChatTypeUtils.displayModeOf(gameType))
        setWebViewModel(model)

        model.url?.let {
            loadUrl(it)
        }
    }

    /**
     * Runs after manager.post. The Ref holder was filled before posting, so element is set here.
     * The message goes to the page only when the manager is a GameSharkManager and a nickname is
     * found, but it is always added to the native list.
     */
    private fun handleUserRequestOnUi(request: ConnectorUser.UserRequest, msgModel: Ref.ObjectRef<LiveMsgModel>) {
        val currentManager = manager
        if (currentManager is GameSharkManager) {
            currentManager.getNicknameByUid(request.userInfo.uId)?.let {
                sendChatMessage(it, msgModel.element!!.getText().toString())
            }
        }
        messageListHolder?.addMessage(msgModel.element)
    }

    private fun handleUserMessageOnUi(msg: LiveMsgModel) {
        val currentManager = manager
        if (currentManager is GameSharkManager) {
            currentManager.getNicknameByUid(msg.getUserInfo().uId)?.let {
                sendChatMessage(it, msg.getText().toString())
            }
        }
        messageListHolder?.addMessage(msg)
    }

    private fun showGameLoading() {
        manager.showloading(this.manager.getString(R.string.game_loading), null, true)
    }

    /**
     * Returns true when the base helper or the message list consumes the press, or when a
     * back-press JS method is configured and the page is asked to handle it. Returns false only
     * when none of these apply.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            if (messageListHolder?.onBackPressed() == true) {
                return true
            }
            if (!TextUtils.isEmpty(ChatTypeUtils.getBackPressMethod())) {
                callJs(ChatTypeUtils.getBackPressMethod(), "{}")
            } else {
                return false
            }
        }
        return true
    }

    /**
     * 构建js bool参数内容
     */
    fun sendBooleanResult(method: String, result: Boolean) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("result", result)
        callJs(method, jsonObj.toString())
    }

    /**
     * 调用js方法
     * 接口名称  接口参数
     */
    fun callJs(method: String, jsonParam: String) {
        // The JS call is queued through the manager, not run inline, so calls keep the order in
        // which they were posted.
        manager.post { runJsMethod(method, jsonParam) }
    }

    fun resetMessageList() {
        messageListHolder?.reset()
    }

    /**
     * 构建js code参数内容
     */
    fun sendCodeResult(method: String, result: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("code", result)
        callJs(method, jsonObj.toString())
    }

    fun getMessageListHolder(): MessageListHolder? = messageListHolder

    fun getTag(): String = tag

    fun updateInviteList(roomId: String, roomType: Int, roomPrice: Int, response: FollowMutualConcernList.Response?) {
        // A null response or a zero infos count shows the empty-contacts toast and does not open
        // the list.
        if (response == null || response.infosCount <= 0) {
            ToastUtils.makeText(manager.context, context.getString(R.string.contact_list_is_empty), 1000).show()
            return
        }
        response?.infosList?.let {
            inviteListHolder?.showFriendList(roomId, roomType, roomPrice, it)
        }
    }

    /**
     * The base views must exist before the holders and the page load, which is why super runs
     * first. The screen is kept on for the whole game session.
     */
    override fun initViews() {
        StartTimeLogger.logStep("initViews pre")
        super.initViews()
        StartTimeLogger.logStep("initViews ")

        manager.context.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The unread count is pushed to the page only if an unread-count method is configured. A
        // null count is sent as num 0.
        messageListHolder = MessageListHolder(manager) {
            Logger.log("未读消息数量," + it)
            if (!TextUtils.isEmpty(ChatTypeUtils.getUnreadCountMethod())) {
                callJs(ChatTypeUtils.getUnreadCountMethod(), "{'num':${it ?: 0}}")
            }
        }
        inviteListHolder = InviteFriendListHolder(manager)

        // Local games show a loading dialog and check the package on disk before loading; other
        // types load at once.
        if (ChatTypeUtils.isLocalGame(gameType)) {
            StartTimeLogger.logStep("start load url 3")
            showGameLoading()
            verifyLocalGame()
        } else {
            loadGameUrl()
        }
        GameDebugPanel.attach(manager, this, gameType)
    }

    /**
     * Each branch tests the message type and, for proto-based types, the proto class. A type-0
     * message whose proto is not a UserResponse falls through to the empty else.
     */
    fun handleChatMessage(msg: LiveMsgModel) {
        Logger.d("game chatroom", "onReceiveMsg " + msg.getMsgInfo().msgId)
        Logger.d("game chatroom", "onReceiveMsg from service " + msg.source)
        Logger.d("game chatroom", "onReceiveMsg from service " + msg.getMsgType())
        when {
            msg.getMsgType() == 0 && msg.getProtoMessage() != null && msg.getProtoMessage() is ConnectorUser.UserResponse -> {
                val userResponse = msg.getProtoMessage() as ConnectorUser.UserResponse

                if (ListUtils.isNotEmpty(userResponse.uReqList)) {
                    for (userRequest in userResponse.uReqList) {
                        if (BuildVariant.isDebug()) {
                            Logger.d(tag, "handleMsgText userRequest = " + userRequest.content + " ,getUserInfo = " + userRequest.userInfo)
                        }
                        // Only room messages are screened: the user's own requests and those that
                        // canShowText rejects are skipped. Other messages pass unchecked.
                        if (msg.isRoomMessage()) {
                            if (userRequest.userInfo != null && UserSession.getUserId() == userRequest.userInfo.uId) {
                                continue
                            } else {
                                if (!LiveBaseUtil.canShowText(userRequest.userInfo)) {
                                    Logger.d(tag, "handleMsgText can not show text userRequest = $userRequest ,getUserInfo = ${userRequest.userInfo}")
                                    continue
                                }
                            }
                        }

                        val msgModel = Ref.ObjectRef<LiveMsgModel>()
                        //过滤敏感词
                        val showText = if (msg.isFilterMessageContent()) SensitiveWordChecker.filter(userRequest.content) else userRequest.content
                        Logger.d(tag, "onReceiveMsg livetxt_msg = " + userRequest.content + " user info = " + msg.getUserInfo() + " ,isFilterMessageContent = " + msg.isFilterMessageContent() + " ,showText = " + showText)
                        msgModel.element = msg.buildMsgModelWithoutMsg(userRequest.userInfo)
                        // The new model carries a one-request UserResponse holding the filtered
                        // text, so anything reading its proto sees the same content as its text
                        // fields.
                        msgModel.element!!.setProtoMessage(ConnectorUser.UserResponse.newBuilder().addUReq(ConnectorUser.UserRequest.newBuilder().setUserInfo(userRequest.userInfo).setContent(showText).build()).build())
                        msgModel.element!!.setText(showText)
                        msgModel.element!!.setShowText(showText)

                        manager.post { handleUserRequestOnUi(userRequest, msgModel) }
                    }
                }
            }
            // One-to-one messages are always passed through the sensitive-word filter, and the
            // original msg object is reused instead of building a new model.
            msg.getMsgType() == 29 && msg.getProtoMessage() != null && msg.getProtoMessage() is ConnectorUser1V1.User1v1 -> {
                val user1v1 = msg.getProtoMessage() as ConnectorUser1V1.User1v1

                if (!LiveBaseUtil.canShowText(msg.getUserInfo())) {
                    Logger.d(tag, "handleMsgText user1v1 can not show text userRequest = $user1v1 ,getUserInfo = ${msg.getUserInfo()}")
                } else {
                    msg.setShowText(SensitiveWordChecker.filter(user1v1.content))
                    msg.setText(SensitiveWordChecker.filter(user1v1.content))
                    manager.post { handleUserMessageOnUi(msg) }
                }
            }
            // 普通礼物消息
            msg.getMsgType() == 1 -> {
                Logger.d("GameSendGift", "LIVE_MSG_GIFT")
            }
            msg.getMsgType() == 44 -> {
                // A room gift sent by the current user is ignored. The proto is cast without a
                // type check.
                if (msg.isRoomMessage() && msg.getSenderId() == UserSession.getUserId()) {
                    return
                }
                val userGiftToUser = msg.getProtoMessage() as ConnectorUser.UserGiftToUser

                val giftId = userGiftToUser.giftId
                val giftModel = GiftCache.allGiftModelsMap[giftId]
                var giftName = giftModel?.getName()
                // When the gift id is not in GiftCache, every cached id is logged and the name
                // carried in the proto is used instead.
                if (giftName.isNullOrEmpty()) {
                    val size = GiftCache.allGiftModelsMap.size()
                    Logger.d("GameSendGift", "local no gift id $giftId , cache size : $size")
                    val sb = StringBuilder()
                    var i = 0
                    while (i < size) {
                        val giftSeasonDetail = GiftCache.allGiftModelsMap.valueAt(i)
                        val coupon = giftSeasonDetail.giftId
                        sb.append(coupon).append(" , ");
                        i++
                    }
                    Logger.d("GameSendGift", "local all gift ids : $sb")

                    giftName = userGiftToUser.giftName
                }
                val rUserInfo = userGiftToUser.rUserInfo
                val amount = userGiftToUser.giftAmount
                var sendIcon = " "
                try {
                    // If any step of this lookup throws, the icon stays " ".
                    sendIcon = msg.getOrigin().getRequest().userInfo.userIcon
                } catch (e: java.lang.Exception) {
                }
                Logger.d("GameSendGift", "giftId $giftId  sendUserId ${msg.getSenderId()}, rUserInfoId : ${rUserInfo.uId} , giftName : $giftName")
                // Formats the sender name, receiver name, gift name and amount into the gift text
                // resource. The text is shown only through a GameSharkManager; otherwise it is
                // dropped.
                val text = StringFormat.format(manager.getString(R.string.game_send_gift_text), msg.getSenderName(), rUserInfo.userName, giftName, amount)
                val currentManager = manager
                if (currentManager is GameSharkManager) {
                    currentManager.showMessage(sendIcon, text)
                }
            }
            else -> {}
        }
    }

    /**
     * 构建聊天消息参数内容，并调用
     */
    fun sendChatMessage(openId: String, content: String) {

        val job = JsonObject()
        job.addProperty("openId", openId)
        job.addProperty("content", content)
        Logger.log("showChatMsg : " + job)
        val callJs = ChatTypeUtils.getShowChatMethod()
        callJs(callJs, job.toString())
    }

    fun refreshMessageList() {
        messageListHolder?.refresh()
    }

    /** A message the game passed on ("receive"): its content joins the room messages. */
    fun receiveMessage(messageJson: String) {
        // Input {"content":"hi"} adds "hi". Input that fails to parse, is not an object, or has no
        // string content is added as the raw text.
        val content = runCatching { JsonParser.parseString(messageJson).asJsonObject.get("content").asString }.getOrNull()
        messageListHolder?.addText(content ?: messageJson)
    }

    fun showInviteGameFriend() {
        inviteListHolder?.show()
    }

    /**
     * 构建对局用户信息js参数
     */
    fun sendUserDetailInfos(userGameType: Int, gameMatchId: String?, userDetailInfos: List<GameMatchUser>?) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("userGameType", userGameType)
        jsonObj.addProperty("gameMatchId", gameMatchId)
        val collectArray = JsonArray()
        userDetailInfos?.forEach {
            val itemObj = JsonObject()
            itemObj.addProperty("openId", it.getOpenId())
            itemObj.addProperty("username", it.getUsername())
            itemObj.addProperty("avatar", it.getAvatar())
            itemObj.addProperty("gender", it.getGender())
            itemObj.addProperty("grade", it.getGrade())
            itemObj.addProperty("userType", it.getUserType())
            collectArray.add(itemObj)
        }
        jsonObj.add("userDetailInfos", collectArray)
        callJs(ChatTypeUtils.getGameUserMethod(), jsonObj.toString())
    }

    fun sendJsonObject(obj: JsonObject) {
        // This sends to the same method as sendUserDetailInfos, with whatever object the caller
        // built.
        callJs(ChatTypeUtils.getGameUserMethod(), obj.toString())
    }

    /**
     * Builds {"openId":…,"volume":…} and sends it to the configured volume method.
     */
    fun sendVolumeChange(openId: String, volume: Float) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("openId", openId)
        jsonObject.addProperty("volume", volume)
        callJs(ChatTypeUtils.getVolumeMethod(), jsonObject.toString())
    }

    /**
     * Tells the base helper that refresh is turned off for the game page.
     */
    override fun isRefreshEnabled(): Boolean = false

    /**
     * This value is used as the base helper's poll interval.
     */
    override fun getPollInterval(): Long = 1000L
}
