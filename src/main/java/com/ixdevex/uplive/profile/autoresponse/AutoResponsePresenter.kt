package com.ixdevex.uplive.profile.autoresponse

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.FollowReplayInfo
import com.ixdevex.uplive.proto.FollowReplayUpdate
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.LiveManager

/**
 * Loads and saves the reply sent to new followers (its text and pictures). Results go to the page
 * manager as the message codes below: success carries the reply, failure is a refused request,
 * error a network failure.
 */
class AutoResponsePresenter(private val manager: LiveManager) {

    fun loadAutoResponse() {
        ApiRequests.request(manager.context, FollowReplayInfo.Request.getDefaultInstance(), APIConfigs.followReplayInfoUrl(),
            NetCallbacks.ResultCallback<ResultResponse.Result> { result ->
                if (result?.code != ResultResponse.Code.SC_SUCCESS) null
                else if (result.hasData() && result.data.`is`(FollowReplayInfo.Response::class.java)) result.data.unpack(FollowReplayInfo.Response::class.java)
                else FollowReplayInfo.Response.getDefaultInstance()
            },
            NetCallbacks.ResponseListener<FollowReplayInfo.Response> { response ->
                if (response != null) send(whatInfoSuccess(), response) else send(whatInfoFailure(), null)
            },
            NetCallbacks.ErrorCallback { send(whatInfoError(), null) })
    }

    fun updateAutoResponse(request: FollowReplayUpdate.Request) {
        ApiRequests.request(manager.context, request, APIConfigs.followReplayUpdateUrl(),
            NetCallbacks.ResultCallback<ResultResponse.Result> { result -> result?.code },
            NetCallbacks.ResponseListener<ResultResponse.Code> { code ->
                send(if (code == ResultResponse.Code.SC_SUCCESS) whatUpdateSuccess() else whatUpdateFailure(), code)
            },
            NetCallbacks.ErrorCallback { send(whatUpdateError(), null) })
    }

    private fun send(what: Int, obj: Any?) {
        manager.sendMessage(manager.obtainMessage(what, obj))
    }

    companion object {
        @JvmStatic fun whatReload() = 31001
        @JvmStatic fun whatInfoSuccess() = 31002
        @JvmStatic fun whatInfoFailure() = 31003
        @JvmStatic fun whatInfoError() = 31004
        /** The page's save without new pictures: obj is the FollowReplayUpdate.Request. */
        @JvmStatic fun whatUpdate() = 31005
        @JvmStatic fun whatUpdateSuccess() = 31006
        @JvmStatic fun whatUpdateFailure() = 31007
        @JvmStatic fun whatUpdateError() = 31008
        /** The page's save with new pictures: obj maps 1 to the urls kept, 0 to the local pictures to upload. */
        @JvmStatic fun whatUploadImages() = 31009
        /** obj is the upload's percent (Long). */
        @JvmStatic fun whatUploadProgress() = 31010
    }
}
