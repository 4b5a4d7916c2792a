/*
 * Shows one cell per day node, highlighting days up to currentPosition, enlarging the selected
 * day, and labelling each day with its earned star count and weekday. The three positions are
 * fixed at construction, so a new selection needs a new adapter. getTaskStarCount re-walks each
 * day's subtree on every bind, using the same search and completion test as the list adapter.
 */
package com.ixdevex.uplive.live.starchallenge.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixdevex.uplive.base.adapter.WrapperAdapter
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.data.enums.WeekEnum
import com.ixdevex.uplive.proto.activity.StarlightChallenge

/**
 * 星级挑战Day列表
 */
class StarlightDayAdapter(context: Context?,  val taskType:Int, val currentPosition:Int,
                            val selectePosition:Int, items: List<StarlightChallenge.Response>?
                            ) : WrapperAdapter<StarlightChallenge.Response>(context, items) {


    /**
     * Counts leading completed stars, i.e. stars whose tasks all have completeValue >=
     * targetValue. Stars without tasks are skipped, and counting stops at the first incomplete
     * star once at least one was counted. Example: [done, done, open, done] gives 2, while [open,
     * done] gives 1.
     */
    private fun getTaskStarCount(itemDay: StarlightChallenge.Response) : Int{
        val items = StarlightChallengeListAdapter.getBroadFirstSearchByType(itemDay, StarlightChallengeListAdapter.ITEM_STAR)
        if(items != null && !items.isEmpty()) {
            var starCount = 0
            for(item in items) {
                val tasks = StarlightChallengeListAdapter.getBroadFirstSearchByType(item, StarlightChallengeListAdapter.ITEM_TASK)
                if(tasks != null && !tasks.isEmpty()) {
                    val filterItems = tasks.filter {
                        it.completeValue >= it.targetValue
                    }
                    if(filterItems.size >= tasks.size) {
                        starCount++
                    } else {
                        if(starCount > 0) {
                            break
                        }
                    }
                }
            }
            return starCount
        }
        return 0;
    }


    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Holders of another class, or a missing item, leave the cell untouched.
        val viewHolder = holder as? ViewHolder ?: return
        val item = getItem(position) ?: return
        // Past days and the current day get the selected icon. The selected day's icon is set
        // afterwards so that it overrides this one.
        if (position <= currentPosition) {
            viewHolder.imageView.setBackgroundResource(R.mipmap.icon_star_day_selected)
        } else {
            viewHolder.imageView.setBackgroundResource(R.mipmap.icon_star_day_default)
        }

        // 当前选中天
        if (position == selectePosition) {
            viewHolder.imageView.setBackgroundResource(R.mipmap.icon_star_day_current_selected)
        }

        // Both branches set the scale, because recycled holders keep the scale of the cell they
        // last showed.
        if(position == selectePosition) {
            viewHolder.imageView.scaleX = 1.5f
            viewHolder.imageView.scaleY = 1.5f
        } else {
            viewHolder.imageView.scaleX = 1.0f
            viewHolder.imageView.scaleY = 1.0f
        }

        // 获取得到星数量
        val starCount = getTaskStarCount(item)

        // The value and day texts share the past-or-current selected state, so their selectors
        // match the icon.
        viewHolder.textValue.isSelected = position <= currentPosition
        viewHolder.textValue.text = "x$starCount"
        viewHolder.textDay.isSelected = position <= currentPosition
        // The current day always reads as today. Other days map their index against the WeekEnum
        // weekdays.
        if (position == currentPosition) {
            viewHolder.textDay.text = context?.getString(R.string.today)
        } else {
            val indexWeek = item.index


            if (indexWeek == WeekEnum.MON.weekday) {
                viewHolder.textDay.text = context?.getString(R.string.day_1)

            } else if (indexWeek == WeekEnum.TUE.weekday) {
                viewHolder.textDay.text = context?.getString(R.string.day_2)

            } else if (indexWeek == WeekEnum.WED.weekday) {
                viewHolder.textDay.text = context?.getString(R.string.day_3)

            } else if (indexWeek == WeekEnum.THU.weekday) {
                viewHolder.textDay.text = context?.getString(R.string.day_4)

            } else if (indexWeek == WeekEnum.FRI.weekday) {
                viewHolder.textDay.text = context?.getString(R.string.day_5)

            } else if (indexWeek == WeekEnum.SAT.weekday) {
                viewHolder.textDay.text = context?.getString(R.string.day_6)

            } else {
                viewHolder.textDay.text = context?.getString(R.string.day_7)

            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = inflateView(R.layout.item_starlight_day_view, null)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Views are looked up once when the holder is created and reused on every bind.
         */
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        val textValue = itemView.findViewById<TextView>(R.id.textValue)
        val textDay = itemView.findViewById<TextView>(R.id.textDay)

    }
}
