/*
 * Declares the one call that fetches a page of the star challenge ranking; the reply may be null.
 */
package com.ixdevex.uplive.live.starchallenge.dao

import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank

/** Fetches the anchors of the star challenge ranking. */
interface GetStarLightChallengeRankDao {
    fun getStarLightChallengeRank(request: StarlightChallengeRank.Request, listener: NetCallbacks.ResponseListener<StarlightChallengeRank.Response?>, errorListener: NetCallbacks.ErrorCallback)
}
