/*
 * Drives the star contribution page. On construction it creates the view delegate and the engine,
 * then requests page 1 of the contribution ranking for the anchor. Results and further page
 * requests arrive as messages in handleMessage. That handler either passes a response to the
 * delegate or sends a request for the page number carried in the message.
 */
package com.ixdevex.uplive.live.starchallenge

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank

import unnamed.GameDelegate
import unnamed.Logger
import unnamed.PageManager

class StarContributionManager(
        val f: BaseFragment,
        inflater: LayoutInflater,
        container: ViewGroup?,
        private var isShowOrWatch: Boolean,
        private var anchorUid: Long
) : PageManager(f, inflater, container) {

    /**
     * Each request asks for up to 10 entries per page.
     */
    private var pageSize: Int = 10
    private var dc: StarContributionDc? = null
    private var engine: StarContributionEngine? = null

    init {
        dc = StarContributionDc(this, inflater, container,isShowOrWatch)
        // mainDC has to be set here, before getDC is called, because getDC asserts it is non-null.
        mainDC = dc
        engine = StarContributionEngine(this)
        getStarLightContributionRankList(1)
        Logger.debug("StarContributionManager ", "anchorUid== $anchorUid")
    }

    private fun getStarLightContributionRankList(pageNum:Int) {
        val request = StarlightChallengeRank.Request.newBuilder().setAnchorUid(anchorUid).setSize(pageSize).setPageNo(pageNum).build()
        engine?.getStarLightChallengeContributionRank(request)
    }


    override fun handleMessage(msg: Message) {
        when (msg.what) {
            GET_STAR_LIAGHT_CONTRIBUTION_RANK_LIST -> {
                // A message whose object is not a Response is ignored.
                if (msg.obj is StarlightChallengeRank.Response) {
                    val response = msg.obj as StarlightChallengeRank.Response
                    dc?.setData(response, msg.arg1)
                }
            }
            // msg.obj must be an Int page number; any other value throws on the cast.
            GET_STAR_LIGHT_CHALLENGE_RANK_LIST_REQUEST -> getStarLightContributionRankList(msg.obj as Int)
        }
    }


    override fun getDC(): GameDelegate {
        return mainDC as GameDelegate
    }

    companion object {
        const val GET_STAR_LIAGHT_CONTRIBUTION_RANK_LIST = 1000
        const val GET_STAR_LIGHT_CHALLENGE_RANK_LIST_REQUEST = 1001

    }

}
