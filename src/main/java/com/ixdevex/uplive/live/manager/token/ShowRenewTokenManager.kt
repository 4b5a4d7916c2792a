/*
 * Keeps the anchor's push URL fresh during a show. The renew timer calls checkToken, which adds up
 * elapsed time and, after every 60 seconds of it, requests a new URL from showEngine if the
 * current one is missing or near expiry. requestToken lets callers force a request, or run the
 * same check and re-send a still-valid URL. OBS rooms are skipped, and isRequesting keeps a single
 * request in flight.
 */
package com.ixdevex.uplive.live.manager.token

import android.text.TextUtils
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.PushUrlRequest
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.utils.LiveTimerManager
import com.ixdevex.uplive.live.manager.LiveShowManager
import unnamed.Logger

class ShowRenewTokenManager(val showManager: LiveShowManager): RenewTokenBaseManager(showManager){
    private val TAG = "AnchorRenewTokenManager"
    private var checkUrlTimeCount: Long = 0
    private var lastCheckUrlTime: Long = 0
    private var isRequesting = false

    private fun checkToken() {
        val mRoomInfoModel = RoomInfoManager.currentUserRoomInfo ?: return
        if (RoomInfoManager.isOBS) {
            return
        }
        // The first tick only records a start time; if ticks come 10 s apart, 60000 ms has built
        // up by the seventh tick.
        if (lastCheckUrlTime == 0L) {
            lastCheckUrlTime = System.currentTimeMillis()
        } else {
            val now = System.currentTimeMillis()
            checkUrlTimeCount += (now - lastCheckUrlTime)
            lastCheckUrlTime = now
            if (checkUrlTimeCount >= 60000L) {
                checkUrlTimeCount = 0
                checkTokenPurl(mRoomInfoModel, true)
            }
        }
    }

    private fun checkTokenPurl(mRoomInfoModel: RoomInfoModel, onlyCheck: Boolean) {
        // Example: with keepTime 3600000, refreshing starts at lastPushUrlRequestTime + 3240000; a
        // negative keepTime leaves only the empty-URL trigger.
        val endTime = mRoomInfoModel.lastPushUrlRequestTime + mRoomInfoModel.keepTime
        val nowTime = System.currentTimeMillis()
        // Request a new push url when none is known or the current one expires within 6 minutes
        if (TextUtils.isEmpty(currentCDNUrl) || (mRoomInfoModel.keepTime >= 0 && nowTime >= endTime - 360000)) {
            mRoomInfoModel.lastPushUrlRequestTime = System.currentTimeMillis()
            requestTokenPurlNow(false)
            Logger.d(TAG,"getPushUrl getRoomId "+ RoomInfoManager.roomId)
        }else{
            if (!onlyCheck) {
                // Only requestToken passes onlyCheck false, which re-sends the valid URL to
                // updatePushUrl after 3 s.
                showManager.postDelayed({
                    showManager.showDelegate().updatePushUrl(currentCDNUrl)
                }, 3000L)
            }
            Logger.d(TAG,"getAuthorUid "+ RoomInfoManager.authorUid+" currentCDNUrl "+ currentCDNUrl+",onlyCheck="+onlyCheck)
        }
    }

    private fun requestTokenPurlNow(rePush: Boolean) {
        if (isRequesting) {
            Logger.d(TAG, "requestTokenOtherNow.isRequesting, 忽略本次请求")
            return
        }
        val request = PushUrlRequest(RoomInfoManager.roomId, PushUrlRequest.TYPE_NORMAL)
        if (rePush) {
            // Only requestToken(true) sets rePush, which marks the request with delayTime 1 and
            // calls rePush on the result.
            request.delayTime = 1
        }
        isRequesting = true
        Logger.d(TAG, "requestTokenOtherNow.showEngine.getPushUrl")
        showManager.showEngine().getPushUrl(request) { responseModel ->
            isRequesting = false
            // After the show-end popup appears the response is ignored, but isRequesting is still
            // cleared.
            if (!showManager.showDelegate().isShowEndPop()) {
                currentCDNUrl = responseModel.pushUrl
                showManager.showDelegate().onPushUrlResult(responseModel)
                if (rePush) {
                    showManager.showDelegate().rePush()
                }
            } else {
                Logger.d(TAG, "requestTokenOtherNow.showEndPop")
            }
        }
    }

    override fun requestToken( force:Boolean) {
        val mRoomInfoModel = RoomInfoManager.currentUserRoomInfo ?: return
        if (force) {
            requestTokenPurlNow(force)
        } else {
            checkTokenPurl(mRoomInfoModel, false)
        }
    }

    override fun startRenewTimer() {
        // 判断底层是否正在计时
        if (timer!=null) {
            stopRenewTimer()
        }
        timer = LiveTimerManager.LiveTimerTask(TAG, 0, 10000L
        ) {
            checkToken()
        }
        super.startRenewTimer()
    }

}
