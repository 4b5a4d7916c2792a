/*
 * Drives a paged star-ranking screen for one anchor. Construction builds the view delegate,
 * registers it as the main one, creates the engine and requests page 1. Replies come back as
 * messages to handleMessage. A Response is handed to the delegate together with anchorUid. A
 * request message fetches the page number carried in msg.obj.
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

/**
 * desc  : 明星榜
 *
 */
class StarListManager(val f: BaseFragment, inflater: LayoutInflater, container: ViewGroup?, private var anchorUid: Long) : PageManager(f, inflater, container) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {

            // Any payload that is not a Response is dropped without touching the delegate.
            GET_STAR_LIGHT_CHALLENGE_RANK_LIST_CUCCESS ->
                if (msg.obj is StarlightChallengeRank.Response) {
                    dc?.setData(msg.obj as StarlightChallengeRank.Response, anchorUid)
                }

            // msg.obj must be a boxed Int page number, or the cast throws.
            GET_STAR_LIGHT_CHALLENGE_RANK_LIST_REQUEST ->
                getStarLightRankList(msg.obj as Int)
        }
    }



    private var dc: StatListDc? = null
    private var pageSize = 10
    private var engine: StarListEngine? = null

    /**
     * dc and engine must be assigned before the page-1 request, because a null engine would make
     * getStarLightRankList skip it.
     */
    init {
        dc = StatListDc(this, inflater, container)
        setMainDC(dc)
        engine = StarListEngine(this)
        getStarLightRankList(1)
        Logger.d("StarListManager ", "anchorUid== $anchorUid")
    }


    override fun getDC(): GameDelegate {
        return mainDC as GameDelegate
    }



    private fun getStarLightRankList(page: Int) {
        // Every request carries the same pageSize of 10 and the anchorUid given at construction.
        val req: StarlightChallengeRank.Request = StarlightChallengeRank.Request.newBuilder().setPageNo(page).setSize(pageSize).setAnchorUid(anchorUid).build()
        engine?.getStarLightChallengeRank(req)
    }


    companion object {
        const val GET_STAR_LIGHT_CHALLENGE_RANK_LIST_CUCCESS = 1000
        const val GET_STAR_LIGHT_CHALLENGE_RANK_LIST_REQUEST = 1001
    }
}
