package com.ixdevex.uplive.live.starchallenge.dao

import android.content.Context
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank

/** Sends the contribution ranking request and unpacks the page of entries from the reply. */
class GetStarLightChallengeContributionRankImp(private val context: Context) : GetStarLightChallengeContributionRankDao {

    override fun getStarLightChallengeContributionRank(request: StarlightChallengeRank.Request, listener: NetCallbacks.ResponseListener<StarlightChallengeRank.Response?>, errorListener: NetCallbacks.ErrorCallback) {
        sendStarlightRankRequest(context, request, "/activity/activity/starlight/contribution/rank", listener, errorListener)
    }
}
