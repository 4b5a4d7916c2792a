/*
 * Hosts a game web page inside a web view screen and bridges it to native chat, invites, matching,
 * voice and gift events. The init block reads the game type, room, invite and local folder from
 * the launching intent. It checks that the local page sits under the cache directory and builds
 * the page URL. Later, initViews creates the chat and invite holders and loads that URL. Native
 * events reach the page as JSON strings through callJsMethodInMain, which posts every call through
 * the manager instead of running it at once.
 */
package com.ixdevex.uplive.game

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.ixdevex.game.base.model.PPGameUserModel
import com.ixdevex.garuda.chatroom.proto.ConnectorUser
import com.ixdevex.garuda.chatroom.proto.ConnectorUser1V1
import com.ixdevex.uplive.R
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.game.gift.GameLiveGiftCache
import com.ixdevex.uplive.game.holder.InviteFriendListHolder
import com.ixdevex.uplive.game.holder.MessageListHolder
import com.ixdevex.uplive.live.game.live.shark.GameSharkInterface
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.proto.FollowMutualConcernList
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.webview.ComWebViewDC
import com.ixdevex.uplive.webview.WebViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import unnamed.DebugConfig
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.MessageFilter
import unnamed.PageManager
import unnamed.StringUtils
import unnamed.ToastHelper
import unnamed.UserInfoUtils

/**
 * The page is loaded only after initViews runs, because canAutoLoadUrl returns false, so url must
 * already be set by the init block by then.
 */
class GameSharkDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : ComWebViewDC(manager, inflater, container), GameSharkInterface {
    /**
     * Values read once from the launching intent in the init block. A missing extra becomes an
     * empty string, which later checks treat as absent.
     */
    private val gameType: String
    private val gameRoomId: String
    private val gameInviteOpenId: String
    val TAG = "GameSharkDC"
    private val localHtmlPath: String
    private var messageListHolder: MessageListHolder? = null
    /**
     * Read-only view of the chat holder, null until initViews has run.
     */
    val messageHolder: MessageListHolder?
        get() = messageListHolder
    /**
     * Subfolder of the cache directory taken from the "localPath" extra. It is kept nullable
     * because the extra may be absent.
     */
    private var gameFile: String?
    private var inviteListHolder: InviteFriendListHolder? = null

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the check. For
     * example, with base /c and path /c/../x/index.html the target becomes /x/index.html and the
     * result is false. Appending File.separator keeps a sibling such as /c2 from matching /c. Any
     * IOException while resolving counts as outside.
     */
    private fun isInsideDir(dir: File, path: String): Boolean {
        return try {
            val base = dir.canonicalPath
            val target = File(path).canonicalPath
            target == base || target.startsWith(base + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Same as loadHtml, but any exception is logged and swallowed instead of reaching initViews.
     */
    private fun enterGame() {
        try {
            loadHtml()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Builds a fresh WebViewModel from the url chosen in init, with the full-screen flag decided
     * by gameType, and stores it as the current model before loading. Nothing is loaded when the
     * built url is null.
     */
    private fun loadHtml() {
        val model = WebViewModel().apply {
            url = ListUtils.buildWebUrl(manager.context, this@GameSharkDC.url)
            fullScreen = GameSharkConstant.isNativeFullScreen(gameType)
        }
        webViewModel = model
        model.url?.let{
            loadUrl(it)
        }
    }

    /**
     * Sends {"result":true|false} to the named JS callback.
     */
    fun apiResult(method: String, result: Boolean) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("result", result)
        callJsMethodInMain(method, jsonObject.toString())
    }

    /**
     * Sends {"code":"…"} to the named JS callback, with the code passed through as a string.
     */
    fun codeResult(method: String, result: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("code", result)
        callJsMethodInMain(method, jsonObject.toString())
    }

    override fun initViews() {
        WebViewStartTimeUtil.progressPoint("initViews pre")
        super.initViews()
        WebViewStartTimeUtil.progressPoint("initViews ")
        // Keeps the screen on for as long as the window shows the game.
        manager.context.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The callback gets the unread count and pushes it to the page as {'num':n}, with a null
        // count sent as 0. It is skipped when the badge method name is empty.
        messageListHolder = MessageListHolder(manager) {
            Logger.i("未读消息数量,$it")
            if (!TextUtils.isEmpty(GameSharkConstant.JS_METHOD_UNREAD_BADGE_VALUE)) {
                callJsMethodInMain(GameSharkConstant.JS_METHOD_UNREAD_BADGE_VALUE, "{'num':${it ?: 0}}")
            }
        }
        inviteListHolder = InviteFriendListHolder(manager)
        // Native H5 types go through enterGame, so load errors are only logged. Other types call
        // loadHtml directly and let errors propagate.
        if(GameSharkConstant.isNativeH5(gameType)){
            WebViewStartTimeUtil.progressPoint("start load url 3")
            enterGame()
        }else{
            loadHtml()
        }
    }

    override fun canAutoLoadUrl(): Boolean {
        return false
    }

    /**
     * Value handed to the base class for delaying web view teardown.
     */
    override fun destroyWebViewDelayTime(): Long {
        return 1000
    }

    private fun showInitLoading() {
        manager.showloading(manager.getString(R.string.game_loading), null)
    }

    /**
     * Every native-to-page call goes through here. Wrapping it in manager.post makes the JS call
     * run later from the manager's queue rather than on the caller's stack, so calls keep their
     * posting order.
     */
    fun callJsMethodInMain(method: String, jsonParam: String) {
        manager.post {
            callJSMethond(method, jsonParam)
        }
    }

    /**
     * The base web view gets the first chance to handle back. The chat holder is asked only if the
     * base did not consume it, and a missing holder means back is not handled.
     */
    override fun onBackPressed(): Boolean {
        return if (!super.onBackPressed()) {
            messageListHolder?.onBackPressed() ?: false
        } else {
            true
        }
    }

    override fun showChatRecord() {
        this.messageListHolder?.showMessage()
    }

    override fun clearChatRecord() {
        this.messageListHolder?.clearMessage()
    }

    /**
     * An absent response or a zero info count only shows a toast for 1000 and opens no dialog.
     */
    override fun onInviteList(roomId: String, roomType: Int, roomPrice: Int, response: FollowMutualConcernList.Response?) {
        if (response == null || response.infosCount <= 0) {
            ToastHelper.makeText(manager.context, context.getString(R.string.contact_list_is_empty), 1000).show()
            return
        }
        response.infosList?.let {
            inviteListHolder?.getInviteDialog(roomId, roomType, roomPrice, it)
        }
    }

    /**
     * Routes by msg.type. Type 0 with a UserResponse and type 29 with a User1v1 are chat text,
     * type 1 is only logged, and type 44 is a gift broadcast. Other types are ignored.
     */
    override fun onReceiveMsg(msg: LiveMsgModel) {
        Logger.d("game chatroom", "onReceiveMsg " + msg.gMessage.msgId)
        Logger.d("game chatroom", "onReceiveMsg from service " + msg.isServerMsg)
        Logger.d("game chatroom", "onReceiveMsg from service " + msg.type)
        if (msg.type == 0 && msg.message != null && msg.message is ConnectorUser.UserResponse) {
            val mRet = msg.message as ConnectorUser.UserResponse
            if (ListUtils.isNotEmpty(mRet.uReqList)) {
                for (userRequest in mRet.uReqList) {
                    if (DebugConfig.isDebug()) {
                        Logger.d(TAG, "handleMsgText userRequest = " + userRequest.content  + " ,getUserInfo = " + userRequest.userInfo)
                    }

                    //过滤自己的消息
                    if (msg.isServerMsg) {
                        if(userRequest.userInfo != null
                                && UserInfoUtils.currentUid() == userRequest.userInfo.uId) {
                            continue
                        }
                        if (!FeatureFlags.isShowable(userRequest.userInfo)) {
                            Logger.d(TAG, "handleMsgText can not show text userRequest = " + userRequest  + " ,getUserInfo = " + userRequest.userInfo)
                            continue
                        }
                    }

                    // Text is filtered only when the message asks for it. The type 29 branch below
                    // filters unconditionally.
                    val showText = if (msg.isFilterMessageContent) {
                        MessageFilter.filter(userRequest.content)
                    } else {
                        userRequest.content
                    }
                    Logger.d(TAG, "onReceiveMsg livetxt_msg = " + userRequest.content + " user info = " + msg.userInfo +
                            " ,isFilterMessageContent = " + msg.isFilterMessageContent + " ,showText = " + showText)
                    // Builds a new model holding just this one request with the final text, so
                    // each request in a batch becomes its own chat entry. msgContent and tag2 both
                    // carry the shown text.
                    msg.buildMsgModelWithoutMsg(userRequest.userInfo).apply {
                        this.message = ConnectorUser.UserResponse.newBuilder().addUReq(
                            ConnectorUser.UserRequest.newBuilder()
                                .setUserInfo(userRequest.userInfo)
                                .setContent(showText)
                                .build()
                        ).build()
                        this.msgContent = showText
                        this.tag2 = showText
                    }?.let { msgModel ->
                        manager.post {
                            // The page hears about the message only when the manager is a
                            // GameSharkManager that can map the sender uid to an openId. The chat
                            // holder receives it either way.
                            if (manager is GameSharkManager) {
                                (manager as GameSharkManager).getOpenidByUid(userRequest.userInfo.uId)?.let {
                                    showChatMsg(it, msgModel.msgContent.toString())
                                }
                            }
                            messageListHolder?.onReceiveMsg(msgModel)
                        }
                    }
                }
            }
        } else if(msg.type == 29 && msg.message != null && msg.message is ConnectorUser1V1.User1v1) {
            val mRet = msg.message as ConnectorUser1V1.User1v1
            if (!FeatureFlags.isShowable(msg.userInfo)) {
                Logger.d(TAG, "handleMsgText user1v1 can not show text userRequest = " + mRet + " ,getUserInfo = " + msg.userInfo)
                return
            }
            // The filtered content is written into the incoming model itself, which is then handed
            // to the holder.
            msg.tag2 = MessageFilter.filter(mRet.content)
            msg.msgContent = MessageFilter.filter(mRet.content)
            manager.post {
                if (manager is GameSharkManager) {
                    (manager as GameSharkManager).getOpenidByUid(msg.userInfo.uId)?.let {
                        showChatMsg(it, msg.msgContent.toString())
                    }
                }
                messageListHolder?.onReceiveMsg(msg)
            }
        } else if (msg.type == 1) {
            Logger.d("GameSendGift", "LIVE_MSG_GIFT")
        }  else if (msg.type == 44) {//用户送礼消息
            // Drops the server echo of a gift the current user sent.
            if(msg.isServerMsg && msg.uid == UserInfoUtils.currentUid()) {
                return
            }
            // 游戏内广播礼物
            val userGiftToUser: ConnectorUser.UserGiftToUser = msg.message as ConnectorUser.UserGiftToUser
            val giftId = userGiftToUser.giftId
            // Prefers the name from the local gift cache. When it is missing or empty, it logs
            // every cached gift id for diagnosis and falls back to the name carried in the
            // message.
            var giftName: String? = GameLiveGiftCache.allGiftModelsMap.get(giftId)?.name
            if (giftName.isNullOrEmpty()) {
                val count = GameLiveGiftCache.allGiftModelsMap.size()
                Logger.d("GameSendGift", "local no gift id $giftId , cache size : $count")
                val builder = StringBuilder()
                for(i in 0 until count) {
                    val model = GameLiveGiftCache.allGiftModelsMap.valueAt(i)
                    builder.append("${model.giftId} , ")
                }
                Logger.d("GameSendGift", "local all gift ids : $builder")
                giftName = userGiftToUser.giftName
            }
            val rUserInfo = userGiftToUser.rUserInfo
            val giftAmount = userGiftToUser.giftAmount
            // A single space stays as the avatar when the sender chain cannot be read.
            var avatar = " "
            try {
                avatar = msg.msgModel.sender.userInfo.userIcon
            }catch (e: Exception) {
                // 取不到头像时使用默认值
            }
            Logger.d("GameSendGift", "giftId $giftId  sendUserId ${msg.uid}, rUserInfoId : ${rUserInfo.uId} , giftName : ${giftName}")
            // The localized template receives the sender name, receiver name, gift name and
            // amount, in that order.
            val message = StringUtils.format(manager.getString(R.string.game_send_gift_text),
                        msg.userName, rUserInfo.userName, giftName, giftAmount)
            if (manager is GameSharkManager) {
                (manager as GameSharkManager).showSendGiftMessage(avatar, message)
            }
        }
    }

    /**
     * Pushes one chat line as {"openId","content"} to the page's chat method.
     */
    fun showChatMsg(openId: String, content: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("openId", openId)
        jsonObject.addProperty("content", content)
        Logger.i("showChatMsg : " + jsonObject)
        callJsMethodInMain(GameSharkConstant.JS_METHOD_CHAT_VALUE, jsonObject.toString())
    }

    /**
     * Sends the match state. A null user list becomes an empty array, and userType carries the
     * isRobot() boolean for each user.
     */
    fun showMatching(userGameType: Int, gameMatchId: String?, userDetailInfos: MutableList<PPGameUserModel>?) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("userGameType", userGameType)
        jsonObject.addProperty("gameMatchId", gameMatchId)
        val array = JsonArray()
        userDetailInfos?.forEach {
            val json = JsonObject()
            json.addProperty("openId", it.openId)
            json.addProperty("username", it.username)
            json.addProperty("avatar", it.avatar)
            json.addProperty("gender", it.gender)
            json.addProperty("grade", it.grade)
            json.addProperty("userType", it.isRobot())
            array.add(json)
        }
        jsonObject.add("userDetailInfos", array)
        callJsMethodInMain(GameSharkConstant.JS_METHOD_MATCH_VALUE, jsonObject.toString())

    }

    fun showVoice(openId: String, volume: Float) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("openId", openId)
        jsonObject.addProperty("volume", volume)
        callJsMethodInMain(GameSharkConstant.JS_METHOD_VOLUME_VALUE, jsonObject.toString())
    }

    /**
     * Sends an already built match object to the same JS method as showMatching, without changing
     * it.
     */
    override fun showMatchingJsonObj(obj: JsonObject) {
        callJsMethodInMain(GameSharkConstant.JS_METHOD_MATCH_VALUE, obj.toString())
    }

    /**
     * Runs after the fields above it have been initialized, so TAG and the null holders are ready
     * here.
     */
    init {
        GameSharkConstant.GAME_UPLIVE_LUDO = "ludoup://"
        gameType = manager.context.intent.getStringExtra("gameType") ?: ""
        gameRoomId = manager.context.intent.getStringExtra("gameRoomId") ?: ""
        gameInviteOpenId =
            manager.context.intent.getStringExtra("gameInviteOpenId") ?: ""
        gameFile = manager.context.intent.getStringExtra("localPath")
        // The same cache-dir-plus-gameFile path is built twice, once as a file URL to load and
        // once as a plain path to check with isInsideDir.
        localHtmlPath = "file://" + manager.context.getCacheDir() + gameFile +  "/index.html"
        val localPathInCache = isInsideDir(manager.context.getCacheDir(),
            "" + manager.context.getCacheDir() + gameFile + "/index.html")
        Logger.d(TAG, "init.gameType=$gameType,localHtmlPath=$localHtmlPath");
        Logger.d("GameConstantDownload", "The local path to load the game : " + localHtmlPath)
        val feature = if (!TextUtils.isEmpty(AppConfig.CURRENT_FEATURE)) {
            AppConfig.CURRENT_FEATURE.toInt()
        } else 0
        // Query suffix shared by every mode: env is 1 in the test environment and 2 otherwise, and
        // feature is CURRENT_FEATURE as an int, or 0 when it is empty.
        val urlCommonParams = "&appv=9.8.1&os=1&env=${
            if (DebugConfig.isTestEnv()) {
                1
            } else {
                2
            }
        }&feature=${feature}"
        // Finishing the activity does not stop this block, so setView still runs afterwards. Local
        // modes load from localHtmlPath, while act, battle pass and shop load remote pages under
        // sharkActUrl.
        if (TextUtils.isEmpty(gameType) || !localPathInCache) {
            manager.context.finish()
        } else if (gameType == "jump_type_match") {
            url = "$localHtmlPath?gameMode=1$urlCommonParams"
        } else if (gameType == "jump_type_face") {
            // Room and invite parameters are appended only when present. For example, roomId "r1"
            // with no invite in the production environment and feature 0 gives
            // localHtmlPath?gameMode=0&roomId=r1&appv=9.8.1&os=1&env=2&feature=0.
            url = "$localHtmlPath?gameMode=0" +
                    (if (!TextUtils.isEmpty(gameRoomId)) "&roomId=" + gameRoomId else "") +
                            (if (!TextUtils.isEmpty(gameInviteOpenId)) "&inviteOpenId=" + gameInviteOpenId else "") +
                                    urlCommonParams
        } else if (gameType == "jump_type_rank") {
            url = "$localHtmlPath?gameMode=4" + urlCommonParams
        } else if (gameType == "jump_type_act") {
            val sharkActUrl = APIConfigs.ludoActivityUrl
            url = "$sharkActUrl/game/ludolink/activity/index.html?gameMode=3" + urlCommonParams
        } else if (gameType == "jump_type_battle_pass") {
            val sharkActUrl = APIConfigs.ludoActivityUrl
            url = "$sharkActUrl/game/ludolink/battle/index.html?gameMode=5" + urlCommonParams
        } else if (gameType == "jump_type_shop") {
            val sharkActUrl = APIConfigs.ludoActivityUrl
            url = "$sharkActUrl/game/ludolink/shop/index.html?gameMode=2" + urlCommonParams
        } else if (gameType == "jump_type_vip_room") {
            url = "$localHtmlPath?gameMode=6" +
                    (if (TextUtils.isEmpty(gameRoomId)) "" else "&roomId=$gameRoomId") +
                            (if (TextUtils.isEmpty(gameInviteOpenId)) "" else "&inviteOpenId=$gameInviteOpenId") +
                                    urlCommonParams
        } else if (gameType == "jump_type_rice") {
            url = "$localHtmlPath?gameMode=7$urlCommonParams"
        } else {
            // Any other game type closes the screen, the same as an empty type or a page outside
            // the cache.
            manager.context.finish()
        }
        Logger.d(TAG, "init.url=$url");

        setView(R.layout.activity_game, inflater, container)
    }


}
