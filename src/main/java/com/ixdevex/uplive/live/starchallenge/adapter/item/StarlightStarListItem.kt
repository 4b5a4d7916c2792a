/*
 * Binds one row holding a horizontal strip of stars drawn by StarlightStarAdapter, using the
 * current and selected positions given by the caller. Tapping a star other than the selected one
 * posts SelectItemEvent with this row's type and the tapped position. The selection is not changed
 * here; it changes only when the handler of that event supplies new positions. After layout, the
 * strip is scrolled so the selected star is on screen.
 */
package com.ixdevex.uplive.live.starchallenge.adapter.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.base.helper.recyclerView.RecycleViewItemDecoration
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.adapter.StarlightStarAdapter
import com.ixdevex.uplive.live.starchallenge.event.SelectItemEvent
import com.ixdevex.uplive.proto.activity.StarlightChallenge
import com.ixdevex.uplive.utils.PixelUtils

import unnamed.EventDispatcher

class StarlightStarListItem(
        val taskType: Int,
        type: Int,
        val isCurrentWeekDay: Boolean,
        `object`: StarlightChallenge.Response,
        val currentPosition: Int,
        val selectePosition: Int,
        val items: MutableList<StarlightChallenge.Response>?
) : ListViewItem<StarlightStarListItem.ViewHolder>(type, `object`) {

    override fun bindView(context: Context, holder: ViewHolder, `object`: Any) {
        if (`object` !is StarlightChallenge.Response) {
            return
        }
        // layoutView is hidden when taskType is 1 or the row is not for the current week day, and
        // the star strip is bound either way.
        holder.layoutView.visibility = if (taskType == 1 || !isCurrentWeekDay) View.GONE else View.VISIBLE
        holder.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = StarlightStarAdapter(context, currentPosition, selectePosition, items)
        adapter.setOnItemClickListener { view: View, position: Int ->
            if (position != selectePosition) {
                EventDispatcher.post(SelectItemEvent(type,position))
            }
        }
        // Holders are reused and addItemDecoration adds one more decoration on each call, so the
        // 16dp transparent divider is added only when the RecyclerView has none yet.
        if (holder.recyclerView.itemDecorationCount <= 0) {
            val recycleViewItemDecoration = RecycleViewItemDecoration().apply {
                setColorDrawable(ContextCompat.getColor(context, R.color.transparent))
                setDivideMode(1)
                setStrokeWidth(PixelUtils.dip2px(context, 16f))
            }
            holder.recyclerView.addItemDecoration(recycleViewItemDecoration)
        }
        holder.recyclerView.adapter = adapter
        // Posting waits until the new adapter has been laid out, because visible positions are not
        // meaningful before that; a selected star already on screen causes no scroll.
        holder.recyclerView.post {
            val linearLayoutManager: LinearLayoutManager = holder.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
            if(selectePosition <firstVisibleItem || selectePosition>lastVisibleItem){
                scrollToPosition(holder.recyclerView,selectePosition)
            }
        }
    }

    /**
     * Indexes at or before the first visible item, or beyond the last, use scrollToPosition. An
     * index inside the visible range is turned into a child offset from the first visible item and
     * scrolled by that child's top. For example, with the first visible item at 2 and index 4,
     * child 2 is used.
     */
    fun scrollToPosition(recyclerView: RecyclerView, index: Int) {
        val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (index <= firstVisibleItem) {
            recyclerView.scrollToPosition(index)
        } else if (index <= lastVisibleItem) {
            val movePosition = index - firstVisibleItem
            recyclerView.scrollBy(0, recyclerView.getChildAt(movePosition).top)
        } else {
            recyclerView.scrollToPosition(index)
        }
    }

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_starlight_day_list_view, parent, false)
            return ViewHolder(view)
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val layoutView = itemView.findViewById<View>(R.id.layoutView)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
    }
}
