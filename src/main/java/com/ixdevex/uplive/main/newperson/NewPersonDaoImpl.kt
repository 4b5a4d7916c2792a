/*
 * Both feed calls take one path: ApiRequests.request sends the proto request to its own URL and
 * runs the given lambda on the ResultResponse. The lambda's return value is what reaches the
 * listener. toResponse turns the unpacked host infos into rows and keeps the request alongside
 * them.
 */
package com.ixdevex.uplive.main.newperson

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.feed.FeedPlainList
import com.ixdevex.uplive.proto.feed.FeedRookieList
import unnamed.FeedListResponse

/**
 * The new and potential hosts lists from the server: each reply's hosts become live list rows
 * (FeedListResponse.liveListModels, a MutableList<LiveListModel>); a reply that is no success
 * reaches the listener as null, a network failure the error callback.
 */
class NewPersonDaoImpl(private val context: Context) : NewPersonDao {

    override fun getFeedRookieList(request: FeedRookieList.Request, listener: NetCallbacks.ResponseListener<FeedListResponse?>, errorListener: NetCallbacks.ErrorCallback) {
        // The lambda returns null unless all three checks pass: a success code, a data field that
        // is present, and data that packs a FeedRookieList.Response. Only then is the data
        // unpacked, so unpack never meets another message type.
        ApiRequests.request<FeedListResponse?>(context, request, APIConfigs.feedRookieListUrl(), { result ->
            if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(FeedRookieList.Response::class.java)) {
                toResponse(request, result.data.unpack(FeedRookieList.Response::class.java).infosList)
            } else null
        }, listener, errorListener)
    }

    /**
     * Takes the same path as getFeedRookieList, with the plain-list URL and response type.
     */
    override fun getFeedPlainList(request: FeedPlainList.Request, listener: NetCallbacks.ResponseListener<FeedListResponse?>, errorListener: NetCallbacks.ErrorCallback) {
        ApiRequests.request<FeedListResponse?>(context, request, APIConfigs.feedPlainListUrl(), { result ->
            if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(FeedPlainList.Response::class.java)) {
                toResponse(request, result.data.unpack(FeedPlainList.Response::class.java).infosList)
            } else null
        }, listener, errorListener)
    }

    /**
     * Keeps the order of infos. An empty infos list gives an empty, non-null row list, so
     * NewPersonManager takes it as a loaded list rather than as a failure.
     */
    private fun toResponse(request: Any, infos: List<LiveDetailInfoOuterClass.LiveDetailInfo>): FeedListResponse {
        val models = ArrayList<LiveListModel>()
        for (info in infos) {
            val model = LiveListModel()
            model.parseLiveListModel(info, true, false)
            models.add(model)
        }
        return FeedListResponse().apply {
            this.request = request
            liveListModels = models
        }
    }
}
