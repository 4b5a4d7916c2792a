/*
 * Binds the header row of the return-user activity list: the Response item's start and end times
 * are formatted as month.day into the active_time_region string, and an icon is picked by task
 * type.
 */
package com.ixdevex.uplive.checkin.adapter.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.checkin.SignInMainActivity
import com.ixdevex.uplive.proto.activity.UserBackActivityAwardList
import unnamed.TimeFormatUtils

class UserBackTitleListItem(type: Int, val taskType : Int,item: UserBackActivityAwardList.Response) : ListViewItem<UserBackTitleListItem.ViewHolder>(type, item) {

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_signin_title_view, parent, false)
            return ViewHolder(view)
        }
    }

    override fun bindView(context: Context, holder: ViewHolder, item: Any) {
        // Leaves the row unchanged when item is not a Response.
        val response = item as? UserBackActivityAwardList.Response?:return
        // startTime and endTime are multiplied by 1000 to turn seconds into the milliseconds the
        // formatter takes; the 1000L makes the product a Long.
        val startTimeStr = TimeFormatUtils.getFormatDayTime(response.startTime*1000L, "MM.dd")
        val endTimeStr = TimeFormatUtils.getFormatDayTime(response.endTime*1000L, "MM.dd")
        val result = context.getString(R.string.active_time_region,startTimeStr,endTimeStr)

        // A TASK_TYPE[1] list gets the discount icon, any other task type the gift icon.
        if(taskType == SignInMainActivity.TASK_TYPE[1]){
            holder.signInActiveIcon.setImageResource(R.mipmap.signin_discount_icon)
        }else{
            holder.signInActiveIcon.setImageResource(R.mipmap.signin_gift_icon)
        }

        holder.textTitle.text = result
    }



    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val signInActiveIcon = itemView.findViewById<ImageView>(R.id.signInActiveIcon)
        val textTitle = itemView.findViewById<TextView>(com.aig.ludoup.R.id.textTitle)

    }


}
