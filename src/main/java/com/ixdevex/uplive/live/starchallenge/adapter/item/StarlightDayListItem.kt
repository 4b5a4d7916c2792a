/*
 * Shows a row holding a horizontal RecyclerView of days, built by StarlightDayAdapter from items,
 * currentPosition and selectePosition. A click on a day is not applied here: it posts a
 * SelectItemEvent with this row's type and the position, so the highlight only moves when the row
 * is rebuilt with a new selectePosition. Once the adapter is attached, a posted task scrolls the
 * selected day into view after layout.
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
import com.ixdevex.uplive.live.starchallenge.adapter.StarlightDayAdapter
import com.ixdevex.uplive.live.starchallenge.event.SelectItemEvent
import com.ixdevex.uplive.proto.activity.StarlightChallenge
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.EventBus

/**
 * 星光挑战区间 每日任务
 */
class StarlightDayListItem(val taskType: Int,type: Int, item: StarlightChallenge.Response,val currentPosition:Int,val selectePosition:Int,val items:MutableList<StarlightChallenge.Response>?) : ListViewItem<StarlightDayListItem.ViewHolder>(type, item) {

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_starlight_day_list_view, parent, false))
        }
    }
    /**
     * Beyond the visible range scrollToPosition brings the item on screen; inside it, index -
     * firstItem turns the adapter position into an index among the attached children, e.g. first
     * visible 2 and index 4 give child 2.
     */
    fun scrollToPosition(recyclerView: RecyclerView, index: Int) {
        // The cast throws unless a LinearLayoutManager is set, which bindView does before it calls
        // this.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstItem = linearLayoutManager.findFirstVisibleItemPosition()
        val lastItem = linearLayoutManager.findLastVisibleItemPosition()
        if (index <= firstItem) {
            recyclerView.scrollToPosition(index)
        } else if (index <= lastItem) {
            val top = recyclerView.getChildAt(index - firstItem).top
            recyclerView.scrollBy(0, top)
        } else {
            recyclerView.scrollToPosition(index)
        }
    }
    override fun bindView(context: Context, holder: ViewHolder, item: Any) {

        if (item !is StarlightChallenge.Response) return
        // The view is hidden again on every bind, whatever state a reused holder had.
        holder.layoutView.visibility=View.GONE
        holder.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A new adapter is made on each bind, so the day list always reflects this item's
        // positions and items.
        var adapter= StarlightDayAdapter(context,taskType, currentPosition, selectePosition, items)
        adapter.setOnItemClickListener {
            view:View,position:Int->
            /*只能选择不超过currentPosition的位置，重复选择当前选中项时不处理*/
            if(position<=currentPosition&&position!=selectePosition){
                // The event carries the type given to the constructor along with the clicked
                // position.
                EventBus.post(SelectItemEvent(this.type,position))
            }
        }
        // Holders are reused, so without this guard each bind would add one more 10dp gap between
        // the days.
        if (holder.recyclerView.itemDecorationCount<=0) {
            val divider = RecycleViewItemDecoration()
            divider.setColorDrawable(ContextCompat.getColor(context, R.color.transparent))
            divider.setDivideMode(1)
            divider.setStrokeWidth(PixelUtils.dip2px(context, 10f))
            holder.recyclerView.addItemDecoration(divider)

        }
        holder.recyclerView.adapter = adapter
        // The check is deferred until after layout, because before any children are laid out the
        // visible positions come back as RecyclerView.NO_POSITION.
        holder.recyclerView.post {
            var myLayoutManager = holder.recyclerView.layoutManager as (LinearLayoutManager)
            var firstItemPosition = myLayoutManager.findFirstVisibleItemPosition()
            var lastItemPosition = myLayoutManager.findLastVisibleItemPosition()
            // Only scrolls when the selected day is off screen, e.g. visible 0 to 3 with
            // selectePosition 6 calls scrollToPosition(6).
            if (selectePosition < firstItemPosition || selectePosition > lastItemPosition)
                scrollToPosition(holder.recyclerView, selectePosition)
        }

    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val layoutView=itemView.findViewById<View>(R.id.layoutView)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
    }

}
