/*
 * Pages medal task cards in a cycling pager. getListItem wraps each task as either a completed
 * item or a progress item, and each item's type drives both the view creation and the view type
 * reported to the pager. Binding hands each item's own data back to that item to render.
 */
package com.ixdevex.uplive.medal.adapter

import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder as ItemViewHolder
import com.ixdevex.uplive.medal.adapter.item.MedalStateCompletesItem
import com.ixdevex.uplive.medal.adapter.item.MedalStateProgressItem
import com.ixdevex.uplive.proto.activity.MedalTaskInfoOuterClass
import com.ixdevex.widget.viewpager2.adapter.BaseCycleAdapter
import com.ixdevex.widget.viewpager2.adapter.BaseViewHolder

class MedalDetailsAdapter(items: MutableList<ListViewItem<*>>) : BaseCycleAdapter<ListViewItem<*>>(items) {

    override fun onCreateView(parent: ViewGroup, viewType: Int): View {
        // Every view type other than ITEM_STATE_COMPLETES gets the progress layout.
        // The item's holder rides on its view's tag, so the bind below reaches its fields.
        val itemHolder = if (viewType == ITEM_STATE_COMPLETES) {
            MedalStateCompletesItem.createViewHolder(parent)
        } else {
            MedalStateProgressItem.createViewHolder(parent)
        }
        itemHolder.itemView.tag = itemHolder
        return itemHolder.itemView
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: ListViewItem<*>?, position: Int, pageSize: Int) {
        // The unchecked cast lets bindView accept the item that wrapper holds.
        item?.let { (it as ListViewItem<ItemViewHolder>).bindView(holder.itemView.context, holder.itemView.tag as ItemViewHolder, it.item) }
    }

    override fun getViewType(position: Int): Int {
        return getItem(position).let {
            it.type
        }
    }

    companion object {
        val ITEM_STATE_COMPLETES = 0
        val ITEM_STATE_PROGRESS = 1

        /**
         * Keeps task order. For example, tasks with completeTime values [100, 0] become
         * [completes, progress], and only the progress item receives processNumber. A null list
         * yields an empty list.
         */
        fun getListItem(list: MutableList<MedalTaskInfoOuterClass.MedalTaskInfo>?, processNumber: Int): MutableList<ListViewItem<*>> {
            val items = mutableListOf<ListViewItem<*>>()
            if (list != null) {
                for (item in list) {
                    if (item.completeTime > 0) {
                        items.add(MedalStateCompletesItem(ITEM_STATE_COMPLETES, item))
                    } else {
                        items.add(MedalStateProgressItem(ITEM_STATE_PROGRESS, item, processNumber))
                    }
                }
            }
            return items
        }

        fun createAdapter(list: MutableList<MedalTaskInfoOuterClass.MedalTaskInfo>?, processNumber: Int): MedalDetailsAdapter {
            return MedalDetailsAdapter(getListItem(list, processNumber))
        }
    }
}
