/*
 * Makes the two check-in requests. Each one builds an empty protobuf request and hands it to
 * ApiRequests with its URL and three callbacks: a converter (toInfo or toResult) that turns the
 * server Result into a model, a listener that passes the converted model to the caller's data
 * callback, and an error callback that forwards network failures. getSignInInfo and doSignIn are
 * lambda-taking wrappers around the CheckinCallback methods.
 */
package com.ixdevex.uplive.checkin.data

import android.content.Context
import com.ixdevex.uplive.checkin.model.CheckinConfigModel
import com.ixdevex.uplive.checkin.model.CheckinStatusModel
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.checkin.CheckinInfoResponse
import com.ixdevex.uplive.model.checkin.CheckinResultModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.CheckinInfo
import com.ixdevex.uplive.proto.CheckinSubmit
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.CheckinCallback

/**
 * The check-in requests: the page (the user's streak and each day's reward) and checking in
 * today. A reply the server refused, or that carried no page, reaches the callback as null.
 */
class SignInDataEngine(private val context: Context) : CheckinCallback {

    /**
     * Adapts the success and error lambdas to the callback interfaces that requestCheckinInfo
     * takes.
     */
    fun getSignInInfo(success: (CheckinInfoResponse?) -> Unit, error: (Any?) -> Unit) {
        requestCheckinInfo({ success(it) }, { error(it) })
    }

    fun doSignIn(success: (CheckinResultModel?) -> Unit, error: (Any?) -> Unit) {
        requestCheckin({ success(it) }, { error(it) })
    }

    override fun requestCheckinInfo(callback: ResponseCallbacks.DataCallback<CheckinInfoResponse>, errorCallback: ResponseCallbacks.ErrorCallback) {
        ApiRequests.request(context, CheckinInfo.Request.newBuilder().build(), APIConfigs.checkinInfoUrl(),
            NetCallbacks.ResultCallback<ResultResponse.Result> { result -> toInfo(result) },
            NetCallbacks.ResponseListener<CheckinInfoResponse> { callback.onData(it) },
            NetCallbacks.ErrorCallback { errorCallback.onError(it) })
    }

    override fun requestCheckin(callback: ResponseCallbacks.DataCallback<CheckinResultModel>, errorCallback: ResponseCallbacks.ErrorCallback) {
        // The time is taken before sending, so toResult can store it as requestTime and use it as
        // the fallback serverTime when the reply is unusable.
        val requestTime = System.currentTimeMillis()
        ApiRequests.request(context, CheckinSubmit.Request.newBuilder().build(), APIConfigs.checkinSubmitUrl(),
            NetCallbacks.ResultCallback<ResultResponse.Result> { result -> toResult(result, requestTime) },
            NetCallbacks.ResponseListener<CheckinResultModel> { callback.onData(it) },
            NetCallbacks.ErrorCallback { errorCallback.onError(it) })
    }

    private fun toInfo(result: ResultResponse.Result?): CheckinInfoResponse? {
        // This gives null unless the code is SC_SUCCESS, data is present and it is packed as
        // CheckinInfo.Response. The is check runs first because protobuf's unpack throws on a
        // different message type.
        if (result?.code != ResultResponse.Code.SC_SUCCESS || !result.hasData() || !result.data.`is`(CheckinInfo.Response::class.java)) return null
        val reply = result.data.unpack(CheckinInfo.Response::class.java)
        val info = CheckinInfoResponse()
        info.code = result.code
        info.type = reply.type
        info.status = CheckinStatusModel().apply {
            continuousDays = reply.status.continuousDays
            isRewardReady = reply.status.rewardReady
        }
        // Configs keep the server's order. CheckinDc numbers them by this order, so the first
        // entry is shown as day 1.
        info.configList = reply.configsList.map {
            CheckinConfigModel().apply {
                rewardType = it.rewardType
                url = it.url
                signedUrl = it.signedUrl
                giftName = it.giftName
                rewardName = it.rewardName
                rewardAmount = it.rewardAmount
            }
        }
        return info
    }

    /** Result codes: 0 checked in, 1 already today, 2 bind a phone first, 3 pack full, 4 too often, -1 failed. */
    private fun toResult(result: ResultResponse.Result?, requestTime: Long): CheckinResultModel {
        // Unlike toInfo, this never returns null: even a refused reply gives a model that carries
        // the server code and the request time.
        val model = CheckinResultModel()
        model.code = result?.code
        model.requestTime = requestTime
        if (result?.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(CheckinSubmit.Response::class.java)) {
            val reply = result.data.unpack(CheckinSubmit.Response::class.java)
            model.resultCode = reply.resultCode
            model.checkinTimes = reply.checkinTimes
            model.serverTime = reply.serverTime
        } else {
            // For example, a non-success code leaves checkinTimes at its default and sets
            // resultCode -1, which CheckinDc treats like any unknown code and shows the generic
            // error toast.
            model.resultCode = -1
            model.serverTime = requestTime
        }
        return model
    }
}
