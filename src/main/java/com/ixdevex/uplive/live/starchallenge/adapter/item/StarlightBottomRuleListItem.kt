/*
 * Shows a list row with two entry points, the weekly task and the rules, whose taps are only
 * posted to EventBus as a StarlightItemEvent, 1 for the weekly task and 0 for the rules, so the
 * subscriber decides what opens. The weekly task entry is hidden when taskType is 1.
 */
package com.ixdevex.uplive.live.starchallenge.adapter.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.data.event.StarlightItemEvent
import unnamed.EventBus

/**
 * 星光挑战 下半部分 周任务/规则 两个入口
 */
class StarlightBottomRuleListItem(val taskType: Int,type: Int, item: Any) : ListViewItem<StarlightBottomRuleListItem.ViewHolder>(type, item) {

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_starlight_rules_description_view, parent, false))
        }
    }

    override fun bindView(context: Context, holder: ViewHolder, item: Any) {
        // Both branches are set on every bind, so a reused holder never keeps the visibility left
        // by an earlier bind.
        holder.layoutWeekTask.visibility=if(taskType==1) View.GONE else View.VISIBLE
        // The click handlers are attached again on each bind and replace the ones from any earlier
        // bind.
        onBlockClick(holder.layoutWeekTask){
            EventBus.post(StarlightItemEvent(1))
        }
        onBlockClick(holder.layoutRules){
            EventBus.post(StarlightItemEvent(0))
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val layoutWeekTask = itemView.findViewById<View>(R.id.layoutWeekTask)
        val layoutRules = itemView.findViewById<View>(R.id.layoutRules)
    }

}
