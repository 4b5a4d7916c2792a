/*
 * Manages the chat room connection for a game room by reacting to station messages: it connects,
 * disconnects, refreshes room status, rejoins with a fresh m1, or falls back to rematching.
 * startChatRoom builds the user and room models, stores a ChatRoomListener in sharedDataModel and
 * passes everything to NetworkStatusManager.connect. The listener forwards room messages to
 * manager and routes errors to a toast, an m1 request or a room exit. State is shared through
 * sharedDataModel: the current room info, room id, listener and a released flag, which makes
 * releaseChatRoom a no-op until startChatRoom clears the flag again.
 */
package com.ixdevex.uplive.ppgame.processor

import android.os.Build
import android.text.TextUtils

import com.ixdevex.game.base.PPGameManager
import com.ixdevex.uplive.game.model.GamesharkInfoModel
import com.ixdevex.game.base.model.StationMessages
import com.ixdevex.game.base.processor.BaseGameProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.garuda.chatroom.proto.Message
import com.ixdevex.garuda.chatroom.proto.PresenceRegister
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.game.GameSharkConstant
import com.ixdevex.ppnio.UserType
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.RoomM1Response
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.ListUtils
import com.google.gson.JsonObject
import com.google.protobuf.ByteString

import java.util.ArrayList

import unnamed.ChatMessageModel
import unnamed.ChatRoomConnectParams
import unnamed.ChatRoomInfoModel
import unnamed.ChatRoomListener
import unnamed.ChatRoomStatus
import unnamed.DebugConfig
import unnamed.Logger
import unnamed.NetworkStatusManager
import unnamed.NetworkUtils
import unnamed.ToastUtils
import unnamed.UserInfoModel
import unnamed.UserInfoUtils

/**
 * 房间 聊天 相关业务
 * @param manager  PPGameManager
 * @param handleProtocol BaseHandleProtocol
 */
class RoomChatProcessor(manager: PPGameManager, handleProtocol: BaseHandleProtocol) : BaseGameProcessor(manager, handleProtocol) {

    /**
     * Set to true once connectStatus reports a disconnect and never cleared here, so every later
     * connect sends it in both ChatRoomConnectParams and the RegisterRequest built by
     * getLoginMessage.
     */
    var isReconnect = false //是否重连


    override fun processorStationMessages(message: StationMessages) {
        // The base class handles every message first; codes not listed below are ignored.
        super.processorStationMessages(message)
        when (message.code) {
            1000 -> {     // 开始连接聊天室
                val data = message.getData()
                // 连接聊天室
                if (data != null && data is GamesharkInfoModel) {
                    // Only a GamesharkInfoModel payload starts a connection; a null or other
                    // payload is dropped without notice.
                    startChatRoom(roomInfoModel = data)
                }
            }
            1001 -> {   // 断开聊天室
                releaseChatRoom()
            }
            1014 -> {  // 更新聊天室状态
                // Skipped when ppGameDao is null.
                ppGameDao?.getRoomStatus(manager, sharedDataModel.getRoomId())
            }
            1015 -> {  // 从服务器端获取到m1
                Logger.d(TAG, "连接聊天室")
                // The payload must be a RoomM1Response, or this cast throws.
                val m1Response = message.getData() as RoomM1Response
                onChatRoomM1Response(m1Response)
            }
            1017 -> {  // 连接聊天室失败
                retryRoom()
            }
        }
    }

    /**
     * Runs only while the game is waiting to start or playing. It rematches only when no room info
     * was ever received; if room info exists, a connection failure triggers nothing here.
     */
    private fun retryRoom() {
        val gameStateModel = sharedDataModel.getCurrentGameStateModel()
        if (gameStateModel.isWaitingStart() || gameStateModel.isPlaying()) {
            val currentRoomInfoModel = sharedDataModel.getCurrentRoomInfoModel()
            // 未获得聊天室连接信息时重新匹配
            if (currentRoomInfoModel == null) {
                sendStationMessages(GameSharkConstant.GAME_ACTION_MATCH, StationMessages(1003, gameStateModel))
            }
        }
    }

    /**
     * 获取M1 重新加入聊天室
     */
    private fun onChatRoomM1Response(m1Response: RoomM1Response) {
        // Requires both a success code and a non-null m1; otherwise the response is ignored.
        if (m1Response.code == ResultResponse.Code.SC_SUCCESS && m1Response.roomM1Response.m1 != null) {
            val currentRoomInfoModel = sharedDataModel.getCurrentRoomInfoModel()
            //返回的房间号与当前房间不一致时舍弃
            if (currentRoomInfoModel != null && m1Response.roomId == sharedDataModel.getRoomId()) {
                Logger.d(TAG, "onChatRoomM1Response success get m1 reconnect ")
                sharedDataModel.getCurrentRoomInfoModel()?.let {
                    // Writes the new m1 into the shared room model so this and later connects use
                    // it, then reconnects with the same ip and port.
                    it.m1 = m1Response.roomM1Response.m1
                    startChatRoom(it)
                }
            }
        }
    }


    private fun releaseChatRoom() {
        // Repeated disconnect requests return here until startChatRoom resets the flag.
        if (sharedDataModel.getHasReleaseChatRoom()) return
        Logger.d("relogin", "断开聊天室")
        sharedDataModel.setHasReleaseChatRoom(true)
        val listener: ChatRoomListener? = null
        // Clearing the shared listener also keeps startChatRoom's later non-null check from
        // passing a stale listener.
        sharedDataModel.setCrListener(listener)
        NetworkStatusManager.getInstance().disconnect()
        Logger.d("room_modify", "releaseChatRoom  roomId " + sharedDataModel.getRoomId())
    }

    /**
     * 创建自己登录信息
     *
     * @return UserInfoModel
     */
    fun buildUserInfoModel(): UserInfoModel {
        // Two separate try blocks mean a failure while reading the profile or version fields does
        // not stop the identity fields below from being filled; the model is returned even if both
        // blocks fail.
        val userInfoModel = UserInfoModel()
        try {
            val profileModel = UserInfoUtils.getProfile()
            if (profileModel != null) {
                userInfoModel.setGrade(profileModel.grade)
                userInfoModel.setOfficialAuth(profileModel.officialAuth)
                userInfoModel.setQualityAuth(profileModel.qualityAuth)
            }
            userInfoModel.setCountryCode(UserInfoUtils.getCountryCode())
            //版本号
            userInfoModel.setAppVersion("9.8.1")
            userInfoModel.setAppBuildId("39470")
        } catch (e: Exception) {
            Logger.error(e)
        }

        try {
            userInfoModel.setUserIcon(UserInfoUtils.getUserIcon())
            userInfoModel.setUserSex(UserInfoUtils.getUserSex())
            userInfoModel.setAppId(UserInfoUtils.getAppId())
            userInfoModel.setUid(UserInfoUtils.getUid())
            userInfoModel.setUserName(UserInfoUtils.getUserName())
            userInfoModel.setSessionId(UserInfoUtils.getSessionId())
            userInfoModel.setLanguage(UserInfoUtils.getLanguage())
            userInfoModel.setUserToken(UserInfoUtils.getUserToken())
            userInfoModel.setAcceptLanguage(AppConfig.acceptLanguage)

            // 标签
            if (UserInfoUtils.getProfile() != null && ListUtils.isNotEmpty(UserInfoUtils.getProfile().labelList)) {
                userInfoModel.setUserLabels(UserInfoUtils.getProfile().labelList)
            } else {
                userInfoModel.setUserLabels(ArrayList())
            }

            if (UserInfoUtils.getProfile() != null && UserInfoUtils.getProfile().profileSettingsModel != null) {
                // The high-level-text flag is true only when the settings value is exactly 1.
                userInfoModel.setHighLevelText(UserInfoUtils.getProfile().profileSettingsModel.getHighLevelText() == 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return userInfoModel
    }

    /**
     * 构建房间信息
     *
     * @param roomInfoModel
     * @return
     */
    private fun buildChatroomInfoModel(roomInfoModel: GamesharkInfoModel): ChatRoomInfoModel {
        val crModel = ChatRoomInfoModel()
        try {
            // m1 must be a ByteString; if this cast fails, the remaining fields stay unset and a
            // partly filled model is returned.
            val m1 = roomInfoModel.m1 as ByteString
            crModel.setM1(m1)
            crModel.setIp(roomInfoModel.ip)
            crModel.setPort(roomInfoModel.port)
            crModel.setUid(0L)
            crModel.setUserType(UserType.NORMAL)
            crModel.setRoomId(roomInfoModel.roomId)
            crModel.setLiveType(0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return crModel
    }

    /**
     * 开始连接聊天室
     *
     * @param roomInfoModel
     */
    private fun startChatRoom(roomInfoModel: GamesharkInfoModel) {
        try {
            sharedDataModel.setHasReleaseChatRoom(false)
            val userInfoModel = buildUserInfoModel()
            // A null or empty abCode becomes "", because getLoginMessage passes this value to a
            // protobuf setter, and protobuf setters reject null.
            userInfoModel.setAb(if (TextUtils.isEmpty(AppConfig.abCode)) "" else AppConfig.abCode)
            // 构造 房间 信息
            val chatroomInfoModel = buildChatroomInfoModel(roomInfoModel)
            // The listener is stored before connecting. The same object is read back further down
            // and handed to connect.
            sharedDataModel.setCrListener(object : ChatRoomListener {
                override fun isLegalMessage(cmd: Short, ext: String?, message: Message.GMessage?): Boolean {
                    // Every incoming message is accepted without filtering.
                    return true
                }

                // 接收房间消息
                override fun receiveSuccess(roomInfoModel: ChatRoomInfoModel, message: ChatMessageModel) {
                    // Each room message is wrapped in a LiveMsgModel and passed to manager.
                    val liveMsgModel = LiveMsgModel()
                    liveMsgModel.msgModel = message
                    // 接收到房间消息
                    (manager as PPGameManager).onReceiveMsg(liveMsgModel)
                }

                override fun receiveError(roomInfoModel: ChatRoomInfoModel, message: ChatMessageModel) {
                    Logger.d(TAG, "receiveError type ${message.getType()} message ${message.getMessage()}")
                    // Types 24 and 26 leave the room through roomOrAuthorNotExist, and 21 shows a
                    // toast with that key. Type 22 asks the server for a fresh m1 for the current
                    // room; the 1015 branch is where an m1 response is consumed.
                    when (message.getType()) {
                        24, 26 -> roomOrAuthorNotExist()
                        21 -> {
                            ToastUtils.show(manager.getActivity(), "LIVE_MSG_FAIL_TOKEN_INVALID")
                        }
                        22 -> ppGameDao?.chatRoomM1Request(manager, sharedDataModel.getRoomId())
                    }
                }

                override fun receiveStatus(crimStatus: ChatRoomStatus) {
                    Logger.d(TAG, "startChatRoom receiveStatus ip=" + crimStatus.getIp() + " ,chatroomStatus = " + crimStatus.getStatus())
                }

                // 连接游戏房 状态回调
                override fun connectStatus(isOnline: Int) {
                    // Only a disconnect changes the flag; a later successful connect leaves it
                    // true.
                    if (NetworkStatusManager.getInstance().isDisconnected(isOnline)) {
                        isReconnect = true
                    }
                    Logger.d(TAG, "startChatRoom connect status: $isOnline 状态 = ${if (isOnline == 1) "断开" else "连接"}")
                }
            })
            Logger.d(TAG, "startChatRoom start connect uid = ${UserInfoUtils.getUid()} shark model = $roomInfoModel")
            val chatRoomConnectParams = ChatRoomConnectParams()
            chatRoomConnectParams.setUid(UserInfoUtils.getUid())
            chatRoomConnectParams.setUserName(UserInfoUtils.getUserName())
            chatRoomConnectParams.setContext(manager.getActivity().applicationContext)
            chatRoomConnectParams.setCountryCode(UserInfoUtils.getCountryCode())
            chatRoomConnectParams.setDebug(DebugConfig.isDebug())
            chatRoomConnectParams.setOsVersion(Build.VERSION.RELEASE)
            chatRoomConnectParams.setModel(Build.MODEL)
            chatRoomConnectParams.setBrand(Build.BRAND)
            chatRoomConnectParams.setNetworkType(NetworkUtils.getNetworkType(manager.getActivity()))
            chatRoomConnectParams.setReconnect(isReconnect)
            chatRoomConnectParams.setChannel(AppConfig.channel)
            // The m1 sent with the connect params comes from the chat room model combined with the
            // current uid.
            chatRoomConnectParams.setM1(chatroomInfoModel.buildM1(UserInfoUtils.getUid()))
            chatRoomConnectParams.setAppId(1000.toShort())
            chatRoomConnectParams.setProtocolVersion(100.toShort())
            chatRoomConnectParams.setTermType(2)
            chatRoomConnectParams.setUserToken(UserInfoUtils.getUserToken())
            chatRoomConnectParams.setAppBuildId("39470")
            val loginMessage = getLoginMessage(userInfoModel, chatroomInfoModel)
            // The login message is sent as serialized bytes; a null message gives null login data.
            chatRoomConnectParams.setLoginData(loginMessage?.toByteArray())
            chatRoomConnectParams.setIp(roomInfoModel.ip)
            chatRoomConnectParams.setPort(roomInfoModel.port)

            // 备份ip
            if (ListUtils.isNotEmpty(roomInfoModel.backUpIps)) {
                chatRoomConnectParams.setBackUpIps(roomInfoModel.backUpIps as ArrayList<String>)
            }
            if(ListUtils.isNotEmpty(roomInfoModel.addrs)){
                chatRoomConnectParams.setAddrs(roomInfoModel.addrs as ArrayList<String>)
            }

            Logger.d(TAG, "startConnectChatRoom isReconnect = $isReconnect chatroomInfoModel = $chatroomInfoModel")
            // Connects only while a listener is stored, so a release that cleared it in between
            // prevents the connect.
            if (sharedDataModel.getCrListener() != null && sharedDataModel.getCrListener() is ChatRoomListener) {
                NetworkStatusManager.getInstance().connect(roomInfoModel.newProtoSwitch, chatroomInfoModel, userInfoModel, chatRoomConnectParams, sharedDataModel.getCrListener() as ChatRoomListener)
            }
        } catch (e: Exception) {
            // Any failure during setup is reported and logged, with no retry from this method.
            CrashReport.report(e)
            Logger.d(TAG, "startChatRoom error $e")
        }

    }

    fun getLoginMessage(userInfoModel: UserInfoModel, roomInfo: ChatRoomInfoModel): com.google.protobuf.Message? {
        // Java protobuf builders reject null, so a null string in userInfoModel makes this chain
        // throw; inside startChatRoom that is caught and reported.
        val userInfo = Constant.UserInfo.newBuilder().setUId(userInfoModel.getUid())
                .setUType(Constant.UserType.NORMAL)
                .setUserName(userInfoModel.getUserName())
                .setUserGrade(userInfoModel.getGrade())
                .setOfficialAuth(userInfoModel.getOfficialAuth())
                .setQualityAuth(userInfoModel.getQualityAuth())
                .setUserIcon(userInfoModel.getUserIcon())
                .setAcceptLanguage(userInfoModel.getAcceptLanguage())
                .setUserSex(userInfoModel.getUserSex())
                .setLabelHighest(userInfoModel.getLabelHighest())
                .addAllUserLabels(userInfoModel.getUserLabels())
                .setRegisterType(userInfoModel.getRegisterType())
                .build()
        // The register request carries the token, reconnect flag, version data and the room m1,
        // and travels serialized inside the GMessage's extenseBody.
        val registerBuilder = PresenceRegister.RegisterRequest.newBuilder().setUserToken(userInfoModel.getUserToken())
                .setIsReconn(isReconnect)
                .setCountryCode(userInfoModel.getCountryCode())
                .setAppVersion(userInfoModel.getAppVersion())
                .setAppBuildId(userInfoModel.getAppBuildId())
                .setIsShowHighText(userInfoModel.isShowHighText())
                .setTermType(Constant.TermType.ANDROID)

        // roomInfo's m1 is the ByteString copied from GamesharkInfoModel in
        // buildChatroomInfoModel.
        registerBuilder.setM1(roomInfo.getM1())
        val register = registerBuilder.build()
        // The message is stamped with the current time and the user's uid as the sender, and is
        // sent with type 1.
        return Message.GMessage.newBuilder().setType(1)
                .setSendTime(System.currentTimeMillis())
                .setSId(userInfoModel.getUid())
                .setRoomId(roomInfo.getRoomId())
                .setUserInfo(userInfo)
                .setExtenseBody(register.toByteString())
                .setLiveType(roomInfo.getLiveType())
                .setAb(userInfoModel.getAb())
                .build()
    }


    /**
     * 房间或者主播不存在了退出房间
     */
    private fun roomOrAuthorNotExist() {
        // Only posts empty message 3002 to the manager's handler; what happens next is decided by
        // that handler.
        this.manager.handler.sendEmptyMessage(3002)
    }

    /**
     * The name under which this processor is registered for protocol routing.
     */
    override fun getProtocolName(): String {
        return "game_room_chat"
    }

    /**
     * Web view messages are accepted and ignored.
     */
    override fun processorWebViewMessage(jsonObj: JsonObject?) {

    }
}
