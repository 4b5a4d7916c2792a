package com.ixdevex.uplive.live.starchallenge.dao

import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank

/** Fetches the users who gave an anchor the most star value. */
interface GetStarLightChallengeContributionRankDao {
    fun getStarLightChallengeContributionRank(request: StarlightChallengeRank.Request, listener: NetCallbacks.ResponseListener<StarlightChallengeRank.Response?>, errorListener: NetCallbacks.ErrorCallback)
}
