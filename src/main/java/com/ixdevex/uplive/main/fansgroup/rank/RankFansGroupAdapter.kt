/*
 * A ranking-list adapter that picks its holder by rank type. For FAN_POPULAR, positions 0 to 2 use
 * the top-three layout and later positions use the popular layout; both get the model, timeZoneTip
 * and groupId. Any other rank type uses the contribution holder with the group name and pop-rank
 * level. Those two values are pushed again on every bind, so later changes to the fields reach
 * contribution holders already created.
 */
package com.ixdevex.uplive.main.fansgroup.rank

import android.view.View
import android.view.ViewGroup

import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.profile.adapter.RankBaseAdapter
import com.ixdevex.uplive.profile.adapter.holder.RankDefaultBaseHolder
import com.ixdevex.uplive.profile.manager.RankListManager

import unnamed.PageManager

//带粉丝团信息的排行榜适配器
class RankFansGroupAdapter<T>(manager: PageManager?) : RankBaseAdapter<T>(mutableListOf(), manager) {

    var groupName : String? = null
    /**
     * Read only when a popular holder is created, so it must be set before the list builds its
     * views to reach those holders.
     */
    var groupId : Long? = 0L
    var popRankLevel : Int? = -1

    override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerHolder<*> {
        val holder: RankDefaultBaseHolder<*>
        if (model.rankType == RankListManager.RankType.FAN_POPULAR.toString()) {
            // viewType 6 comes from getItemViewType for positions below 3. For example, position 2
            // gets item_rank_top_three_list and position 3 gets item_rank_popular.
            val layoutId = if (viewType == 6) R.layout.item_rank_top_three_list else R.layout.item_rank_popular
            holder = RankFansGroupPopularHolder(manager, View.inflate(parent?.context, layoutId!!, null), model, timeZoneTip, groupId)
        } else {
            holder = RankFansGroupContributionHolder(manager, View.inflate(parent?.context, R.layout.item_rank_fans_popular, null), groupName, popRankLevel)
        }

        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerHolder<*>, position: Int) {
        // Group name and level are refreshed before the base bind runs, so the holder binds with
        // the current values.
        if(viewHolder is RankFansGroupContributionHolder){
            viewHolder.groupName = groupName
            viewHolder.popRankLevel = popRankLevel
        }
        super.onBindViewHolder(viewHolder, position)
    }

    // the first three positions use the top-three layout type
    override fun getItemViewType(position: Int): Int {
        return if (position < 3) 6 else 5
    }
}
