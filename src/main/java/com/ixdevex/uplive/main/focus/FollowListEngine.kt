/*
 * Loads the first page of rooms from one of two feed endpoints and reports the outcome to the
 * manager as a handler message. Each public call runs load with its own URL and message codes. The
 * result callback turns the reply into a room list, or null when it is rejected or cannot be
 * parsed. The response listener then sends null as the failure code, an empty list as the empty
 * code, and any other list as the success code with the rooms attached.
 */
package com.ixdevex.uplive.main.focus

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.main.livelist.LiveListEngine
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.FeedMergeList
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.LiveListModels
import unnamed.LiveManager
import unnamed.Logger
import unnamed.UserSession

/**
 * Loads the follow page's room lists and answers its manager by message: 15001 the followed
 * hosts' rooms (obj LiveListModels), 15002 none, 15003 a failed request; 15005 the recommended
 * rooms, 15006 a failed and 15007 an empty recommendation.
 */
class FollowListEngine(private val manager: LiveManager) {

    fun getFollowRoomList() {
        // The argument order is ok, empty, fail.
        load(APIConfigs.feedFollowListUrl(), 15001, 15002, 15003)
    }

    fun getFollowRecommendRoomList() {
        // The codes are not in numeric order: 15007 is the empty code and 15006 is the failure
        // code.
        load(APIConfigs.feedFollowRecommendUrl(), 15005, 15007, 15006)
    }

    private fun load(url: String, okWhat: Int, emptyWhat: Int, failWhat: Int) {
        // A null country code is sent as an empty string. The page is always 1, so at most
        // PAGE_SIZE rooms are ever loaded.
        val request = FeedMergeList.Request.newBuilder()
            .setCountryCode(UserSession.getCountryCode() ?: "").setPage(1).setPageSize(PAGE_SIZE).build()
        ApiRequests.request(manager.context, request, url,
            NetCallbacks.ResultCallback<ResultResponse.Result> { result ->
                if (result == null || result.code != ResultResponse.Code.SC_SUCCESS || !result.hasData()) {
                    // Null here reaches the listener as a failure, so a non-success code sends
                    // failWhat, not emptyWhat.
                    return@ResultCallback null
                }
                try {
                    // Protobuf's unpack throws when the payload holds another message type; that
                    // case is caught below and also counts as a failure.
                    LiveListEngine.toLiveListModels(result.data.unpack(FeedMergeList.Response::class.java).infosList)
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }
            },
            NetCallbacks.ResponseListener<List<LiveListModel>?> { rooms ->
                when {
                    // Null comes from a rejected reply or a parse exception in the result
                    // callback.
                    rooms == null -> manager.sendEmptyMessage(failWhat)
                    // An empty list only comes from a successful reply that listed no rooms.
                    rooms.isEmpty() -> manager.sendEmptyMessage(emptyWhat)
                    else -> manager.sendMessage(manager.obtainMessage(okWhat, LiveListModels(rooms)))
                }
            },
            NetCallbacks.ErrorCallback { manager.sendEmptyMessage(failWhat) })
    }

    companion object {
        /**
         * There is one request per load, so no more than 50 rooms are shown.
         */
        private const val PAGE_SIZE = 50
    }
}
