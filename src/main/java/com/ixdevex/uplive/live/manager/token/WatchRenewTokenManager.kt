/*
 * Keeps a viewer's playback authorization fresh in one of two modes chosen by isAudienceOnly. In
 * audience mode, the default, missing or expiring watch URLs are refreshed through
 * getRoomWatchUrl, and only while watchDelegate reports isNeedReAuth. In conference mode
 * getConferenceReauth is called when the keep time nears its end. The renew timer drives
 * checkToken, which runs one of these checks after each 60 seconds of accumulated time, and
 * requestToken lets callers trigger them directly. Both request kinds share isRequesting, so at
 * most one is in flight.
 */
package com.ixdevex.uplive.live.manager.token

import android.text.TextUtils
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.utils.LiveTimerManager
import com.ixdevex.uplive.proto.RoomNormalPurlGet
import unnamed.Logger
import unnamed.SdkParamsUtil
import unnamed.WatchManager

class WatchRenewTokenManager(val watchManager: WatchManager): RenewTokenBaseManager(watchManager) {
    private val TAG = "WatchRenewTokenManager"
    private var checkUrlTimeCount: Long = 0
    private var isAudienceOnly: Boolean = true
    private var lastCheckUrlTime: Long = 0

    private fun checkToken() {
        val mRoomInfoModel: RoomInfoModel = RoomInfoManager.currentUserRoomInfo ?: return
        if (RoomInfoManager.isOBS) {
            return
        }

        if (lastCheckUrlTime == 0L) {
            lastCheckUrlTime = System.currentTimeMillis()
        } else {
            val now = System.currentTimeMillis()
            checkUrlTimeCount += (now - lastCheckUrlTime)
            lastCheckUrlTime = now
            // The first tick only stamps lastCheckUrlTime, later ticks add the gap, and a check
            // runs once 60000 ms have built up.
            if (checkUrlTimeCount >= 60000L) {
                checkUrlTimeCount = 0
                Logger.d(TAG,"checkToken isAudienceOnly = $isAudienceOnly , isNeedReAuth = ${watchManager.watchDelegate.isNeedReAuth()} ");

                if (isAudienceOnly) {
                    if ( watchManager.watchDelegate.isNeedReAuth() )  {
                        checkTokenPurl(mRoomInfoModel)
                    }
                } else {
                    checkTokenAuthGet(mRoomInfoModel)
                }
            }
        }
    }

    private fun checkTokenAuthGet(mRoomInfoModel: RoomInfoModel) {
        val endTime = mRoomInfoModel.lastPushUrlRequestTime + mRoomInfoModel.keepTime
        val nowTime = System.currentTimeMillis()
        // Example: keepTime 1800000 asks for reauth from 24 minutes after lastPushUrlRequestTime;
        // a negative keepTime never triggers. The timestamp advances only in the response
        // callback, so while a request is pending the isRequesting guard absorbs further ticks.
        if (mRoomInfoModel.keepTime >= 0 && nowTime >= endTime - 360000) {
            requestTokenAuthGetNow(mRoomInfoModel)
            Logger.d(TAG,"LIVE_NEED_RECONNECT requestTokenAuthGetNow "+ "getRoomId=${RoomInfoManager.roomId},keepTime=${mRoomInfoModel.keepTime},availableTime=$endTime,isAudienceOnly=$isAudienceOnly" )

        } else {
            Logger.d(TAG,"LIVE_NEED_RECONNECT checkTokenAuthGet "+ "getRoomId=${RoomInfoManager.roomId},keepTime=${mRoomInfoModel.keepTime},availableTime=$endTime,isAudienceOnly=$isAudienceOnly" )
        }
    }

    private fun checkTokenPurl(mRoomInfoModel: RoomInfoModel) {
        val endTime = mRoomInfoModel.lastPushUrlRequestTime + mRoomInfoModel.keepTime
        val nowTime = System.currentTimeMillis()
        // A missing currentCDNUrl triggers a request whatever keepTime is; the timestamp is set
        // before sending, so the next window starts now.
        if (TextUtils.isEmpty(currentCDNUrl) || (mRoomInfoModel.keepTime >= 0 && nowTime >= endTime - 360000)) {
            mRoomInfoModel.lastPushUrlRequestTime = System.currentTimeMillis()
            requestTokenPurlNow(false)
            Logger.d(TAG,"checkTokenPurlNow "+ "getRoomId=${RoomInfoManager.roomId},keepTime=${mRoomInfoModel.keepTime},availableTime=$endTime,isAudienceOnly=$isAudienceOnly" )
        }else{
            Logger.d(TAG,"checkTokenPurl "+ "getRoomId=${RoomInfoManager.roomId},keepTime=${mRoomInfoModel.keepTime},availableTime=$endTime,isAudienceOnly=$isAudienceOnly" )
        }
    }

    /**
     * Shared by both request paths, so a pending watch URL request also blocks a conference
     * reauth, and the reverse.
     */
    private var isRequesting: Boolean = false

    private fun requestTokenAuthGetNow(mRoomInfoModel: RoomInfoModel) {
        if (isRequesting) {
            Logger.d(TAG, "requestTokenAuthGetNow.isRequesting, 忽略本次请求")
            return
        }
        isRequesting = true
        Logger.d(TAG, "requestTokenAuthGetNow.liveWatchEngine.getConferenceReauth")
        watchManager.conferenceEngine().getConferenceReauth(mRoomInfoModel.roomId, mRoomInfoModel.awakenLiveType){ response->
            isRequesting = false
            // The timestamp advances on every response, even one that is then ignored, restarting
            // the expiry window.
            mRoomInfoModel.lastPushUrlRequestTime = System.currentTimeMillis()
            val sdkParams = response.sdkParams
            // The roomId comparison drops answers for a room the viewer has since left.
            if (sdkParams != null && response.roomId == RoomInfoManager.currentUserRoomInfo?.roomId) {
                watchManager.watchDelegate.reAuth(sdkParams)
            } else {
                Logger.d(TAG, "CONFERENCE_JOIN_RESULT  sdkParams = NULL or same room=" + (response.roomId == RoomInfoManager.currentUserRoomInfo?.roomId))

            }
        }
    }

    private fun requestTokenPurlNow(force: Boolean) {
        if (isRequesting) {
            Logger.d(TAG, "requestTokenPurlNow.isRequesting, 忽略本次请求")
            return
        }

        // Without a successful enter and room info nothing is requested, and isRequesting stays
        // false.
        if (!watchManager.watchDelegate.isEnterSuccess || RoomInfoManager.currentUserRoomInfo == null) {
            Logger.d(TAG, "requestTokenPurlNow into未成功,不处理")
            return
        }

        val currentRoomInfo = RoomInfoManager.currentUserRoomInfo

        // When needResetUrl is true the cached URL and sdkParams are cleared first, and the same
        // flag is passed on to getRoomWatchUrl.
        if (watchManager.needResetUrl()) {
            watchManager.liveWatchEngine().watchUrlModel.url = null
            watchManager.liveWatchEngine().watchUrlModel.sdkParams = null
        }

        val m1 = currentRoomInfo?.m1

        val roomId = RoomInfoManager.roomId
        // A room id of 0 aborts before isRequesting is set, so later calls are not blocked.
        if (roomId == 0L) {
            return
        }
        val builder = RoomNormalPurlGet.Request.newBuilder()
        builder.roomId = roomId
        // m1 is sent only when the room info has one.
        if (m1 != null) {
            builder.setM1(m1)
        }
        isRequesting = true
        Logger.d(TAG, "requestTokenPurlNow liveWatchEngine.getRoomWatchUrl")
        watchManager.liveWatchEngine().getRoomWatchUrl(builder.build(), watchManager.needResetUrl(), if (force) 1 else 0) { responseModel ->
            isRequesting = false
            // A null response only clears isRequesting and leaves currentCDNUrl unchanged.
            if (responseModel == null) {
                Logger.d(TAG, "requestTokenOtherNow liveWatchEngine.getRoomWatchUrl.response.null")
                return@getRoomWatchUrl
            }
            // While a multi-PK or connection is active, the response is applied too and the multi-PK branch
            // below re-authorizes.
            if (RoomInfoManager.isMultiPkOrConnecting){
                Logger.d(TAG, "requestTokenOtherNow 多人PK中的鉴权")
            }
            if (RoomInfoManager.currentUserRoomInfo != null) {
                // The new sdkParams take the live type from the current room's awakenLiveType, an
                // sdk type derived from that live type, and the uid and userSig of the previously
                // stored params, then replace the stored params; a null sdkParams clears them.
                val sdkParams = responseModel.sdkParams
                if (sdkParams != null) {
                    val roomInfo = RoomInfoManager.currentUserRoomInfo
                    if (roomInfo != null) {
                        sdkParams.setLiveType(roomInfo.awakenLiveType)
                    } else {
                        sdkParams.setLiveType(sdkParams.getLiveType())
                    }
                    sdkParams.setSdkType(SdkParamsUtil.getSdkType(sdkParams.getLiveType()))
                    val lastSdkParams = RoomInfoManager.currentUserRoomInfo?.sdkParams
                    if (lastSdkParams != null) {
                        sdkParams.setUid(lastSdkParams.getUid())
                        sdkParams.setUserSig(lastSdkParams.getUserSig())
                    }
                }
                RoomInfoManager.currentUserRoomInfo?.sdkParams = sdkParams
            }
            this.currentCDNUrl = responseModel.url
            // 多人连线中刷新PURL以后底层不会拉流，只执行reAuth操作
            watchManager.watchDelegate.url = responseModel.url
            if (RoomInfoManager.isMultiPkOrConnecting){
                watchManager.watchDelegate.multiPkReAuth(responseModel.sdkParams)
                RoomInfoManager.run {
                    multiPk.reAuth(responseModel.multiPkChannelName,responseModel.multiPkUserSig,null)
                }
            }else{
                // A forced request applies the params and pulls again; otherwise reAuth runs only
                // if the delegate still needs it.
                if (force) {
                    watchManager.watchDelegate.updateSdkParams(responseModel.sdkParams)
                    watchManager.watchDelegate.rePull()
                } else {
                    if ( watchManager.watchDelegate.isNeedReAuth()) {
                        watchManager.watchDelegate.reAuth(responseModel.sdkParams)
                    }
                }
            }
        }
    }

    override fun requestToken( force:Boolean) {
        val mRoomInfoModel: RoomInfoModel = RoomInfoManager.currentUserRoomInfo ?: return
        Logger.d(TAG, "requestToken  force = $force , isAudienceOnly = $isAudienceOnly , isNeedReAuth = ${watchManager.watchDelegate.isNeedReAuth() }");

        if (isAudienceOnly) {
            // A forced audience request skips both the expiry check and the isNeedReAuth
            // condition; conference mode always asks for reauth, ignoring force and keepTime.
            if (force) {
                requestTokenPurlNow(force)
            } else {
                if (watchManager.watchDelegate.isNeedReAuth())
                checkTokenPurl(mRoomInfoModel)
            }
        } else {
            requestTokenAuthGetNow(mRoomInfoModel)
        }
    }


    /**
     * Only switches the mode read by checkToken and requestToken; no timer is started here.
     */
    override fun startAudienceRenewTimer() {
        Logger.d(TAG, "startAudienceRenewTimer")
        isAudienceOnly = true
    }

    override fun startConferenceRenewTimer() {
        Logger.d(TAG, "startConferenceRenewTimer")
        isAudienceOnly = false
        // Restamping lastPushUrlRequestTime makes the conference keep time count from the switch.
        RoomInfoManager.currentUserRoomInfo?.lastPushUrlRequestTime = System.currentTimeMillis()
    }


    override fun startRenewTimer() {
        // 判断底层是否正在计时
        if (timer != null) {
            // The old task is unregistered before timer is replaced, so it cannot keep firing
            // unreferenced.
            stopRenewTimer()
        }
        timer = LiveTimerManager.LiveTimerTask(TAG, 0, 10000L
        ) {
            checkToken()
        }
        super.startRenewTimer()
        // The expiry window restarts from the moment the timer starts.
        RoomInfoManager.currentUserRoomInfo?.lastPushUrlRequestTime = System.currentTimeMillis()
        Logger.d(TAG, "startRenewTimer")

    }

}
