package com.ixdevex.uplive.live.starchallenge.adapter.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.adapter.StarlightChallengeListAdapter
import com.ixdevex.uplive.live.starchallenge.adapter.StarlightTaskAdapter
import com.ixdevex.uplive.proto.activity.StarlightChallenge
import com.ixdevex.uplive.base.adapter.ListViewItem

/**
 * The week card of the star challenge: the week's star value against its target and the tasks
 * under the week node, in the task card's layout and holder with its claim button hidden.
 */
class StarlightWeekListItem(val taskType: Int, type: Int, `object`: StarlightChallenge.Response) : ListViewItem<StarlightTaskListItem.ViewHolder>(type, `object`) {

    override fun bindView(context: Context, holder: StarlightTaskListItem.ViewHolder, `object`: Any) {
        val week = `object` as? StarlightChallenge.Response ?: return
        holder.textName.text = "${context.getString(R.string.rank_week)} ${week.completeValue}/${week.targetValue}"
        holder.textReceive.visibility = View.GONE
        holder.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        holder.recyclerView.adapter = StarlightTaskAdapter(context, StarlightChallengeListAdapter.getBroadFirstSearchByType(week, StarlightChallengeListAdapter.ITEM_TASK))
    }

    companion object {
        fun createViewHolder(parent: ViewGroup) = StarlightTaskListItem.createViewHolder(parent)
    }
}
