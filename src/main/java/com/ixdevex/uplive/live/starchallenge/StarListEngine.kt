/*
 * Fetches the star light challenge ranking through a dao built from the manager's context, and
 * forwards a result with entries to the manager as message 1000. When the manager or its context
 * is null, no dao is created and requests do nothing.
 */
package com.ixdevex.uplive.live.starchallenge

import com.ixdevex.uplive.live.starchallenge.dao.GetStarLightChallengeRankDao
import com.ixdevex.uplive.live.starchallenge.dao.GetStarLightChallengeRankImp
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank

import unnamed.ActivityContextManager
import unnamed.BaseEngine
import unnamed.Logger

class StarListEngine(manager: ActivityContextManager?) : BaseEngine(manager) {

    private var dao: GetStarLightChallengeRankDao? = null

    init {
        val activity = manager?.context
        activity?.let {
            dao = GetStarLightChallengeRankImp(it)
        }
    }

    fun getStarLightChallengeRank(request: StarlightChallengeRank.Request) {
        dao?.let {
            it.getStarLightChallengeRank(request, { response ->
                response?.let {
                    // The log lines read the first entry, so the message is sent only when the
                    // list holds at least one item; any exception here is logged and swallowed.
                    try {
                        if (response?.dataList != null) {

                            Logger.info(
                                "getStarLightChallengeRank " + response.dataList.size + " " + response.dataList[0].rank
                                        + "  " + response.dataList[0].count + " " + response.dataList[0].uid)
                            Logger.info("getStarLightChallengeRank-- ${response.dataList[0].toString()}")
                            // 1000 equals
                            // StarContributionManager.GET_STAR_LIAGHT_CONTRIBUTION_RANK_LIST, the
                            // code whose handler there passes a Response on to its delegate.
                            sendMsgToManager(1000,response)
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }

                }
            }) { error ->

            }
        }
    }
}
