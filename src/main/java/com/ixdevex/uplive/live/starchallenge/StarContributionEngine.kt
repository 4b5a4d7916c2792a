/*
 * Requests a star-challenge contribution ranking page through a DAO built from the manager's
 * context. Each response that is non-null and has a non-null data list is sent to the manager as
 * message 1000 with the requested page number in arg1, even when that list is empty.
 */
package com.ixdevex.uplive.live.starchallenge

import com.ixdevex.uplive.live.starchallenge.dao.GetStarLightChallengeContributionRankDao
import com.ixdevex.uplive.live.starchallenge.dao.GetStarLightChallengeContributionRankImp
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank
import unnamed.ActivityContextManager
import unnamed.BaseEngine
import unnamed.Logger

class StarContributionEngine(manager: ActivityContextManager?) : BaseEngine(manager) {
    private var dao: GetStarLightChallengeContributionRankDao? = null

    init {
        // Without a context, the DAO stays null and every request does nothing.
        manager?.context?.let { context ->
            dao = GetStarLightChallengeContributionRankImp(context)
        }
    }

    fun getStarLightChallengeContributionRank(request: StarlightChallengeRank.Request) {
        // The first lambda handles responses; the second, empty one receives failures, which
        // therefore send nothing to the manager.
        dao?.getStarLightChallengeContributionRank(request, {
            if (it != null && it.dataList != null) {
                try {
                    if (it.dataList.isNotEmpty()) {
                        Logger.log("getStarLightChallengeContributionRank " + it.dataList.size + " " + it.dataList[0].rank + "  " + it.dataList[0].count + " " + it.dataList[0].uid)
                    }

                    sendWhatObjArg(1000, it, request.pageNo)
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }, {

        })
    }
}
