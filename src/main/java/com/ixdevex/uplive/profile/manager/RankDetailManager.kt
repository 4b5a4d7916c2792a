package com.ixdevex.uplive.profile.manager

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.main.fansgroup.rank.RankFansGroupContributionDC
import com.ixdevex.uplive.main.fansgroup.rank.RankFansGroupPopularDC
import com.ixdevex.uplive.main.model.FansRankResponse
import com.ixdevex.uplive.model.mall.RankTypeModel
import com.ixdevex.uplive.profile.engine.RankEngine
import unnamed.BaseItemHolder
import unnamed.LiveManager
import unnamed.RankDataController

/**
 * The page of one rank (RankDetailFragment): the fan groups' popularity ranking for
 * RankType.FAN_POPULAR (RankFansGroupPopularDC), a fan group's contribution ranking for any other
 * type (RankFansGroupContributionDC), as RankFansGroupAdapter tells its rows apart. Page 1 loads at
 * once and again on 102 (refresh, retry, another group); 103 loads the page in arg1. The rank
 * engine answers 13011 with a page (FansRankResponse, arg1 the page) or 13012 when it failed. On
 * the popularity page 13014 comes a while after its guide text: the period's countdown may show.
 */
class RankDetailManager(
    fragment: BaseFragment,
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val model: RankTypeModel,
    private val periodTypeValue: String?
) : LiveManager(fragment, inflater, container) {

    private val rankDC: RankDataController<*, *>
    private val rankEngine = RankEngine(this)

    init {
        rankDC = if (model.rankType == RankListManager.RankType.FAN_POPULAR.toString()) {
            RankFansGroupPopularDC(this, inflater, container, model, periodTypeValue)
        } else {
            RankFansGroupContributionDC(this, inflater, container, model, periodTypeValue)
        }
        rankEngine.setPageSize(PAGE_SIZE)
        rankDC.createView()
        setMainDC(rankDC)
        load(1)
    }

    override fun getDC(): BaseItemHolder = rankDC

    private fun load(page: Int) {
        rankDC.setRefresh(true)
        if (rankDC is RankFansGroupPopularDC) {
            rankEngine.loadFansPopularRank(page, model, if (periodTypeValue.isNullOrEmpty()) model.periodTypeValue else periodTypeValue)
        } else {
            rankEngine.loadFansContributionRank(page, model)
        }
    }

    /** Another group's rank: the list loads again from page 1. */
    fun setGroupId(groupId: Long) {
        model.groupId = groupId
        sendEmptyMessage(102)
    }

    /** The page closes a page it opened over itself on back (the popularity page does). */
    fun canBack(): Boolean = (rankDC as? RankFansGroupPopularDC)?.canBack() ?: false

    @Suppress("UNCHECKED_CAST")
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            102 -> load(1)
            103 -> if (!rankDC.isPageLoading) load(msg.arg1)
            13011 -> {
                val page = msg.obj as FansRankResponse<Any>
                rankDC.setRefresh(false)
                rankDC.setHasMore((page.datas?.size ?: 0) >= PAGE_SIZE)
                (rankDC as RankDataController<Any, FansRankResponse<Any>>).setData(page, msg.arg1)
            }
            13012 -> rankDC.showLoadError()
            13014 -> (rankDC as? RankFansGroupPopularDC)?.let {
                it.updateShowTime()
                it.showRankDesc(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        rankDC.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeCallbacksAndMessages(null)
        rankDC.onDestroy()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
