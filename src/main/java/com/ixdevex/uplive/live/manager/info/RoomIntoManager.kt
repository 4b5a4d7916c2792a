/*
 * Sends the room into request before entering or jumping to a room, and caches the reply as a
 * RoomInfoModel plus a WatchUrlModel built from it, read through roomInfoResponse and
 * watchUrlModel. requestInto first calls cancel to wipe the previous cache and records
 * requestRoomId. On reply it only caches results if requestRoomId still names that room, so a late
 * reply for an earlier room cannot overwrite newer state. onJumpRoom forwards the reply to
 * jumpListener, which setListener installs only while that room's request is pending;
 * onPrepareRoom hands the reply to its own listener instead. prepareSdk separately initialises the
 * Trtc or Agora SDK for a live type when none exists yet.
 */
package com.ixdevex.uplive.live.manager.info

import android.text.TextUtils
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.model.WatchUrlModel
import com.ixdevex.uplive.live.utils.LiveAPIConfigs
import com.ixdevex.uplive.live.utils.LiveWatchTimeUtils
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.RoomNormalInto
import com.google.gson.JsonParser
import java.util.UUID
import unnamed.AgoraSdkHelper
import unnamed.ConferenceClient
import unnamed.ContextProvider
import unnamed.Logger
import unnamed.RequestData as NetRequest
import unnamed.UrlConfig as RequestConfig
import unnamed.SdkManager
import unnamed.SdkParamsUtil
import unnamed.TrtcSdkHelper

object RoomIntoManager {
    private val TAG = "IntoManager"
    /**
     * Volatile because the response callback and cancel both write these, while callers read them
     * through the getters.
     */
    @Volatile
    private var mRoomInfoModel: RoomInfoModel? = null
    @Volatile
    private var mWatchUrlModel: WatchUrlModel? = null

    val roomInfoResponse: RoomInfoModel?
        get() = mRoomInfoModel

    val watchUrlModel: WatchUrlModel?
        get() = mWatchUrlModel

    /**
     * cancel sets it to 0, so a reply that arrives afterwards fails the guard before caching,
     * unless its room id is also 0.
     */
    @Volatile
    private var requestRoomId: Long = 0//防止多人间切换的时候，响应错乱，记录当前请求的房间id
    /**
     * Set when a request goes out and reset to 0 by cancel; only this object can write it.
     */
    @Volatile
    var lastRequestTime: Long = 0//上次请求时间
        private set

    /**
     * Installed by setListener, used at most once by the onJumpRoom reply and then cleared;
     * onPrepareRoom also clears it.
     */
    @Volatile
    private var jumpListener: NetCallbacks.ResponseListener<RoomInfoModel>? = null

    //请求into接口,jumpListener仅用于跳转房间
    private fun requestInto(mRoomInfo: LiveListModel, listener: NetCallbacks.ResponseListener<RoomInfoModel>?) {
        // Clearing first means the getters return null until this request's reply is cached.
        cancel()
        lastRequestTime = System.currentTimeMillis()
        // mRoomInfo.roomId must be non-null: the !! on it throws before anything is sent, after
        // cancel has already cleared the cache.
        val request = RoomNormalInto.Request.newBuilder()
            .setCheckLifted(true)
            .setRoomId(mRoomInfo.roomId!!.toLong())
            .setAgreePayFlag(mRoomInfo.isHasAgreePay)
            .setUserRoomHisId(mRoomInfo.userRoomHisId)
            .build()
        Logger.d(TAG, "intoRequest request " + request)

        // A fresh UUID per call, so every request carries a distinct id.
        val requestType = UUID.randomUUID().toString()
        val netRequest = NetRequest.Builder<RoomNormalInto.Request>()
            .setId(requestType)
            .setConfig(
                RequestConfig.Builder()
                    .url(LiveAPIConfigs.roomNormallIntoEnv1Url)
                    .tcpUrl(LiveAPIConfigs.roomNormallIntoEnv1TCPUrl)
                    .module(LiveAPIConfigs.moduleLiveRoom)
                    .flag(true)
                    .build()
            )
            .setBody(request)
            .build()

        LiveWatchTimeUtils.onSdkDataRequest()

        requestRoomId = mRoomInfo.roomId!!.toLong()
        // The local keeps the room this request asked for, while the field may be changed by a
        // newer request or cancel before the reply arrives.
        val roomId = requestRoomId
        ConferenceClient(ContextProvider.getContext()).request(netRequest, { infoModel ->
            Logger.d(TAG, "into response = " + infoModel)
            if (infoModel != null && mRoomInfo.roomId != null && roomId == mRoomInfo.roomId!!.toLong()) {
                // A server value of 0 is replaced by the client's history id when that is
                // positive.
                if (infoModel.userRoomHisId == 0L && mRoomInfo.userRoomHisId > 0) {
                    infoModel.setUserRoomHisId(mRoomInfo.userRoomHisId)
                }
                // Example: requesting 100 with anchorRoomId 200 gives roomId 200 and
                // liveHouseRoomId 100; onJumpRoom accepts a reply matching either one.
                if (infoModel.isLiveHouse) {//liveHouseRoomId保持客户端请求的房间号
                    if (infoModel.anchorRoomId > 0) {
                        infoModel.roomId = infoModel.anchorRoomId
                    } else {
                        infoModel.roomId = roomId
                    }
                    infoModel.liveHouseRoomId = roomId
                } else {
                    infoModel.roomId = roomId
                }
                var url: String? = null
                if (!TextUtils.isEmpty(infoModel.liveMsg)) {
                    try {
                        // The URL is the string under key "0" of the liveMsg JSON object; bad JSON
                        // or a missing key throws, is caught here, and leaves url null.
                        val obj = JsonParser.parseString(infoModel.liveMsg).asJsonObject
                        url = obj.get("0").asString
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // Only a reply to the latest request is cached; without the requestRoomId check, a
                // stale reply could replace the newer room's data.
                if (mRoomInfo.roomId != null && roomId == mRoomInfo.roomId!!.toLong() && requestRoomId == roomId) {
                    // A new WatchUrlModel is built for each reply, with endLive reset to false.
                    mWatchUrlModel = WatchUrlModel()
                    mWatchUrlModel?.endLive = false //结束状态清除
                    mWatchUrlModel?.setCode(infoModel.code)
                    mWatchUrlModel?.setUrl(url)
                    mWatchUrlModel?.keepTime = infoModel.keepTime

                    infoModel.copySdkParamsToWatchUrlModel(mWatchUrlModel)

                    mRoomInfoModel = infoModel
                }
            }
            // The listener is called even when the reply was not cached, and with null when
            // infoModel is null.
            listener?.onResponse(infoModel)
        }, { error ->
            Logger.d(TAG, "into request error = " + error)
            if (listener != null) {
                // Errors reach the listener as a null response.
                listener.onResponse(null)
            }
        })

    }

    //主要用于即将进房时，取消之前的请求，以免混淆当前房间
    fun cancel() {
        mRoomInfoModel = null
        mWatchUrlModel = null
        requestRoomId = 0
        lastRequestTime = 0
    }

    //跳转房间的时候，提前请求into接口,拿不到参数的时候不跳转
    fun onJumpRoom(mRoomInfo: LiveListModel?) {
        if (mRoomInfo == null) {
            Logger.d(TAG, "onJumpRoom.mRoomInfo=null")
            return
        }
        Logger.d(TAG, "onJumpRoom.提前请求into接口mRoomInfo=" + mRoomInfo)

        // A null reply or a reply for another room never reaches jumpListener, but the listener is
        // still cleared, so it fires at most once. A reply to a request that is no longer the
        // latest leaves jumpListener untouched.
        requestInto(mRoomInfo) { response ->
            Logger.d(
                TAG,
                "onJumpRoom.response" + ".jumpListener=" + jumpListener + ",responseRoomId=" + response?.roomId + ",isLiveHouse=" + response?.isLiveHouse + ",liveHouseRoomId=" + response?.liveHouseRoomId + ",mRoomInfo=" + mRoomInfo
            )
            if (mRoomInfo.roomId != null && requestRoomId == mRoomInfo.roomId!!.toLong()) {
                if (response?.roomId == mRoomInfo.roomId || response?.liveHouseRoomId == mRoomInfo.roomId) {
                    jumpListener?.onResponse(response)
                }
                jumpListener = null
            }

        }
    }

    //进入房间的时候，提前请求into接口,并且监听响应
    fun onPrepareRoom(
        mRoomInfo: LiveListModel?,
        listener: NetCallbacks.ResponseListener<RoomInfoModel>?
    ) {
        if (mRoomInfo == null) {
            Logger.d(TAG, "onPrepareRoom.mRoomInfo=null")
            return
        }
        Logger.d(TAG, "onPrepareRoom.提前请求into接口mRoomInfo=" + mRoomInfo)
        // Clearing it stops an earlier jump's pending reply from being forwarded to a listener
        // installed for that jump.
        jumpListener = null
        requestInto(mRoomInfo, listener)
    }

    fun setListener(roomId: Long, listener: NetCallbacks.ResponseListener<RoomInfoModel>): Boolean {
        // Accepted only while the request for roomId is pending and nothing is cached yet; false
        // tells the caller the listener was not stored.
        if (requestRoomId == roomId && mRoomInfoModel == null) {
            jumpListener = listener
            return true
        }
        return false
    }

    /**
     * Zego does nothing; Trtc and Agora are initialised only when SdkManager holds none, and
     * sdkName and the elapsed milliseconds serve only the log.
     */
    fun prepareSdk(liveType: Int) {
        val startTimeStamp = System.currentTimeMillis()
        val sdkName: String
        if (SdkParamsUtil.isZego(liveType)) {
            sdkName = "zegoNotSupport" //zego暂时不需要处理。
        } else if (SdkParamsUtil.isTrtc(liveType)) {
            if (SdkManager.getInstance().trtcSdk() != null) {
                sdkName = "trtcAlready"//sdk已经准备好了
            } else {
                sdkName = "trtc"
                TrtcSdkHelper.init(ContextProvider.getContext())
            }
        } else if (SdkParamsUtil.isAgora(liveType)) {
            if (SdkManager.getInstance().agoraSdk() != null) {
                sdkName = "agoraAlready"//sdk已经准备好了
            } else {
                sdkName = "agora"
                AgoraSdkHelper.init(ContextProvider.getContext())
            }
        } else {
            sdkName = "unknown" //不知道什么情况
        }

        Logger.d(TAG, "prepareSdk $sdkName liveType=$liveType 耗时=${System.currentTimeMillis() - startTimeStamp}")
    }

}
