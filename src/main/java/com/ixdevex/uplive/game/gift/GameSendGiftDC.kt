/*
 * Drives the game gift panel: it inflates the panel layout, hands the view to a gift holder and a
 * user-info holder, and reacts to gift list, pack list and purchase responses. Lists go first into
 * the shared GameLiveGiftCache and then to the gift holder. A successful purchase may update the
 * diamond balance, then posts the gift either as a one-to-one chat message or as a locally shown
 * room message, depending on typeLiveRoom. updateView must run before a purchase response so that
 * the receiver's uid and name are set; otherwise uid stays 0 and the name is empty.
 */
package com.ixdevex.uplive.game.gift

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.chat.model.ChatModel
import com.ixdevex.garuda.chatroom.proto.ConnectorUser
import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.chat.im.ChatSender
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.databinding.DialogGameSendGiftBinding
import unnamed.GiftListData as GiftListResponse
import unnamed.PanelGift as GiftModel
import unnamed.GiftInfo as LiveGiftRequest
import com.ixdevex.uplive.live.model.LiveMsgModel
import unnamed.PackResponse as PackListResponse
import com.ixdevex.uplive.live.model.event.DiamondDialogEvent
import com.ixdevex.uplive.model.db.GuardianResourceConfigs
import com.ixdevex.uplive.model.db.ProfileModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.google.protobuf.Message

import unnamed.AccountUtils
import unnamed.GameSendGiftTopHolder
import unnamed.BackgroundExecutor
import unnamed.EventBus
import unnamed.GameRoomHandler
import unnamed.LinkOpener
import unnamed.Logger
import unnamed.PageManager
import unnamed.StringUtils
import unnamed.UserInfoUtils

/**
 * 游戏送礼面板
 */
class GameSendGiftDC(var manager: PageManager, var inflater: LayoutInflater, var typeLiveRoom: Int) : BaseDC(manager, inflater, null) {
    private val TAG = "GameSendGift"
    private var dialogGameSendGiftBinding: DialogGameSendGiftBinding
    var gameSendGiftHolder: GameSendGiftHolder
    var gameUserInfoHolder: GameSendGiftTopHolder
    private var context: Context = manager.context

    /**
     * Receiver profile; its username labels room gift messages, with an empty name when it is
     * null.
     */
    private var data: ProfileModel? = null
    /**
     * Receiver uid, 0 until updateView runs; it is used as the chat partner and as the receiver in
     * room gift messages.
     */
    private var uid: Long = 0
    private var popupWindow: PopupWindow?=null

    init {
        this.context = manager.context
        dialogGameSendGiftBinding = DialogGameSendGiftBinding.inflate(inflater)
        // Assigned before the holders are built and before initViews runs, because initViews
        // passes view to both holders.
        view = dialogGameSendGiftBinding.root
        gameSendGiftHolder = GameSendGiftHolder(manager,typeLiveRoom)
        gameUserInfoHolder = GameSendGiftTopHolder(manager)
        initViews()
    }

    /**
     * 构造server发送消息数据
     */
    private fun buildGiftRequestMsg(giftRequest: LiveGiftRequest, giftName: String?, sendGiftId: Long, giftId: Long, numContinuous: Int, giftAmount: Int, sendGiftAmount: Int, extJson: String?, userName: String?, uid:Long): Message {
        // Builds a chatroom UserGiftToUser protobuf. Null or empty strings are replaced with ""
        // because protobuf builder setters reject null.
        return ConnectorUser.UserGiftToUser.newBuilder()
                .setGiftId(giftId)
                .setSendGiftId(sendGiftId)
                .setGiftName(if (TextUtils.isEmpty(giftName)) "" else giftName)
                .setRUserInfo(Constant.UserInfo.newBuilder()
                        .setUId(uid)
                        .setUserName((if (TextUtils.isEmpty(userName)) "" else userName))
                        .build())
                .setMoney(giftRequest.money)
                .setNumContinuous(numContinuous)
                .setGiftAmount(giftAmount)
                .setSendGiftAmount(sendGiftAmount)
                .setBiggerRatio(giftRequest.response.biggerRatio)// 礼物放大倍数
                .setIsContinuous(giftRequest.giftModel.isContinuous)
                .setGiftType(if (giftRequest.giftModel.isGifto) 1 else 0)//是否为gifto礼物(0:钻石 1:gifto)
                .setExtJson(if (TextUtils.isEmpty(extJson)) "" else extJson)
                .build()
    }

    override fun initViews() {
        // The gift panel inside the bottom bar is made visible whenever the views are initialized.
        dialogGameSendGiftBinding.bottomBar.giftPanel.visibility = View.VISIBLE
        gameSendGiftHolder.initViews(view)
        gameUserInfoHolder.initViews(view)
        // Gives the gift holder the cache's map, so it can resolve gift ids filled in by list
        // responses.
        gameSendGiftHolder.giftPublicHolder.setAllGiftModels(GameLiveGiftCache.allGiftModelsMap)
    }

    /**
     * 赠送礼物
     */
    fun onGiftBuyResponse(giftRequest: LiveGiftRequest) {
        // Every failure inside is logged and swallowed, so a bad response never reaches the
        // caller.
        try {
            Logger.d(TAG, "send gift response  : $giftRequest")
            // A missing response is ignored and the user is not told.
            if (giftRequest.response == null) {
                return
            }
            // Either success code counts as a completed purchase. Any code not handled below is
            // dropped without a message.
            if (ResultResponse.Code.SC_SUCCESS == giftRequest.response.code || ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS == giftRequest.response.code) {
                // Only requestType 0 updates the locally stored diamond balance from the response.
                if (giftRequest.buyType == 0) {
                    UserInfoUtils.setDiamond(giftRequest.response.diamond, "GameSendGiftDC_onGiftBuyResponse")
                }
                gameSendGiftHolder.onGiftBuyResponse(giftRequest)
                //构造消息在聊天框显示
                if(typeLiveRoom == 1){
                    // When typeLiveRoom is 1, the gift goes out as a one-to-one chat message to
                    // uid instead of as a room message.
                    ClientStatisticsReporter.saveEvent("game_end_sendgift")
                    // Continuous count and amount both use the sent count, so picking 10 gives 10 for
                    // each.
                    val msgGIft: IMMsgContent.MsgGift = IMMsgContent.MsgGift.newBuilder()
                            .setGiftId(giftRequest.getGiftId())
                            .setNumContinuous(giftRequest.count)
                            .setGiftAmount(giftRequest.count)
                            .setIsContinuous(giftRequest.giftModel.isContinuous)
                            .setGiftName(giftRequest.giftModel.name)
                            .build()
                    val chatModel: ChatModel = BaseChatModel.Builder(manager.context)
                            .setMsgType(0)
                            .setChatWithUid(uid)
                            .setFormat(8)
                            .setMessage(msgGIft).build() as ChatModel
                    // sendResult is set to 1 and the gift model is attached as tag before the
                    // model is handed to ChatSender.
                    chatModel.sendResult = 1
                    chatModel.tag = giftRequest.giftModel
                    // Sending runs on a background thread, so this method returns before the chat
                    // message goes out.
                    BackgroundExecutor.getInstance().executeOnBackgroundThread(Runnable {
                        Logger.d(TAG, "build local chat msg : " + msgGIft.giftName)
                        ChatSender.sendChatModel(manager.context, chatModel)
                    })
                }else{
                    //发送房间消息
                    ClientStatisticsReporter.saveEvent("game_send_gift")
                    // The display name comes from the holder's gift lookup. If the id is unknown,
                    // the name stays empty.
                    var giftModel:GiftModel? =  gameSendGiftHolder.giftPublicHolder.getGiftById(giftRequest.getGiftId().toLong())
                    var giftName:String = ""
                    if(giftModel !=null){
                        giftName = giftModel.name
                    }
                    // The requested gift id is passed as sendGiftId and the model's giftId as giftId.
                    // The sent count fills all three count fields; for example, 5 gives numContinuous,
                    // giftAmount and sendGiftAmount of 5.
                    val message = buildGiftRequestMsg(giftRequest, giftName, giftRequest.getGiftId().toLong(),
                            giftRequest.giftModel.giftId, giftRequest.count,
                            giftRequest.count, giftRequest.count, "",data?.username?:"",this.uid)
                    val liveUserInfo = AppSettings.getUserInfo()
                    val liveMsgModel = LiveMsgModel(1)
                    liveMsgModel.type = 44
                    // The sender info is the current user from AppSettings, wrapped in a GMessage.
                    liveMsgModel.gMessage = com.ixdevex.garuda.chatroom.proto.Message.GMessage.newBuilder().setUserInfo(liveUserInfo).build()
                    liveMsgModel.message = message
                    liveMsgModel.setServerMsg(false) //本地显示
                    // Handed to the manager's handler as message 1017, carrying the type 44 model
                    // built above.
                    manager.sendMessage(manager.obtainMessage(1017, liveMsgModel))
                }
                // Only the game gift handler (GameRoomHandler) is told of the balance change; other managers get no
                // refresh.
                if(manager is GameRoomHandler){
                    (manager as GameRoomHandler).notifyGameManager()
                }
            } else if (ResultResponse.Code.GIFTO_MALL_GIFT_SEND_VIP_LIMIT == giftRequest.response.code) {
                // VIP limit: the toast fills in the gift's required vipGrade.
                manager.showToastSys(StringUtils.format(manager.getString(R.string.gift_for_vip_x), giftRequest.giftModel.vipGrade))
            } else if (ResultResponse.Code.GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH == giftRequest.response.code) {
                // When the gifto balance is too low, the recharge page opens instead of a message
                // being shown.
                LinkOpener.openUrl(manager.context, APIConfigs.getGiftoRechargeUrl())
            } else if (ResultResponse.Code.SC_MALL_GIFT_GUARD_TOO_LOW == giftRequest.response.code) {
                // Guard level too low: the toast names the required guard level, or uses an empty
                // name when no config is found.
                val configs: GuardianResourceConfigs? = AccountUtils.getGuardianConfig(giftRequest.giftModel.guardLevel)
                var guardName = ""
                if (configs != null) {
                    guardName = configs.guardName
                }
                manager.showToastSys(StringUtils.format(manager.getString(R.string.guardian_gift_tips), guardName))
            } else if (ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == giftRequest.response.code){
                // When diamonds are too few, a DiamondDialogEvent is posted with the gift price
                // and the current user info, for another component to handle.
                EventBus.post(DiamondDialogEvent(true, giftRequest.money,UserInfoUtils.getUid()))
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun onGiftListResponse(giftListResponse: GiftListResponse) {
        // The list is cached before the holder sees the response, so the shared map already holds
        // the new gifts.
        GameLiveGiftCache.putGiftListModels(giftListResponse.giftModels)
        gameSendGiftHolder.onGiftListResponse(giftListResponse)
    }

    fun onPackListResponse(packListResponse: PackListResponse) {
        // Pack gifts go into the same cache and can replace list gifts that have the same id.
        GameLiveGiftCache.putPackListModels(packListResponse.giftModels)
        gameSendGiftHolder.onPackListResponse(packListResponse)
    }


    /**
     * Sets the receiver used by later purchase responses, passes uid to the gift holder and gives
     * the profile to the info holder.
     */
    fun updateView(data: ProfileModel, uid: Long) {
        this.uid = uid
        this.data = data
        gameSendGiftHolder.giftPublicHolder.updateUid(uid)
        gameUserInfoHolder.bindProfile(data)
    }

    /**
     * 礼物面板弹框
     */
    fun dismissDialog() {
        // Does nothing until setPopupWindow has been called.
        popupWindow?.dismiss()
    }
    /**
     * 礼物面板弹框
     */
    fun setPopupWindow(popupWindow: PopupWindow){
        // Keeps a reference so that dismissDialog can close this panel's popup.
        this.popupWindow = popupWindow
    }
}
