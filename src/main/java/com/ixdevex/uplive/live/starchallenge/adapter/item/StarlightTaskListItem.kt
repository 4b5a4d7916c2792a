/*
 * Binds the task card of the selected star. The title shows selecteStarIndex plus one, so index 2
 * reads as star 3. The tasks come from items through a vertical StarlightTaskAdapter rather than
 * from the bound Response, which only has to be of the right type.
 */
package com.ixdevex.uplive.live.starchallenge.adapter.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.adapter.StarlightTaskAdapter
import com.ixdevex.uplive.proto.activity.StarlightChallenge

class StarlightTaskListItem(val taskType: Int, val selecteStarIndex: Int, type: Int, `object`: StarlightChallenge.Response, val items: List<StarlightChallenge.Response>?) : ListViewItem<StarlightTaskListItem.ViewHolder>(type, `object`) {

    override fun bindView(context: Context, holder: ViewHolder, `object`: Any) {
        if (`object` !is StarlightChallenge.Response) {
            return
        }
        holder.textName.text = context.getString(R.string.star_task_expression, (selecteStarIndex + 1).toString())
        // The layout is shared with the reward card, whose claim button has no use here, so it is
        // hidden on every bind.
        holder.textReceive.visibility = View.GONE
        holder.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        holder.recyclerView.adapter = StarlightTaskAdapter(context, items)
    }

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_starlight_task_list_view, parent, false)
            return ViewHolder(view)
        }
    }

    /**
     * Same view ids as StarlightRewardListItem.ViewHolder, since both inflate
     * item_starlight_task_list_view.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val textName = itemView.findViewById<TextView>(R.id.textName)
        val textReceive = itemView.findViewById<TextView>(R.id.textReceive)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
    }
}
