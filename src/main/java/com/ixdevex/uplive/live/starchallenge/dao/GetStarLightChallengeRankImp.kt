package com.ixdevex.uplive.live.starchallenge.dao

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank
import unnamed.Logger

/** Sends the ranking request and unpacks the page of entries from the reply. */
class GetStarLightChallengeRankImp(private val context: Context) : GetStarLightChallengeRankDao {

    override fun getStarLightChallengeRank(request: StarlightChallengeRank.Request, listener: NetCallbacks.ResponseListener<StarlightChallengeRank.Response?>, errorListener: NetCallbacks.ErrorCallback) {
        sendStarlightRankRequest(context, request, "/activity/activity/starlight/rank", listener, errorListener)
    }
}

/** Sends a star ranking request to path and unpacks the page of entries from the reply (null when it failed). */
internal fun sendStarlightRankRequest(context: Context, request: StarlightChallengeRank.Request, path: String, listener: NetCallbacks.ResponseListener<StarlightChallengeRank.Response?>, errorListener: NetCallbacks.ErrorCallback) {
    ApiRequests.sendRequest(context, request, APIConfigs.apiBaseUrl + path,
        NetCallbacks.ResultCallback<ResultResponse.Result> { result ->
            try {
                if (result.code == ResultResponse.Code.SC_SUCCESS && result.data.`is`(StarlightChallengeRank.Response::class.java)) {
                    return@ResultCallback result.data.unpack(StarlightChallengeRank.Response::class.java)
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
            null
        }, listener, errorListener)
}
