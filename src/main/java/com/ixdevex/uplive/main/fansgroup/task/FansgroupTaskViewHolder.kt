/*
 * Binds one fans-group task record to a list row: assigning data fills the icon, the task
 * description, the point value and the completion marker together. getTaskIconRes picks the icon
 * from the task type and reads the same data property the setter has just stored.
 */
package com.ixdevex.uplive.main.fansgroup.task

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo.GroupTaskInfo
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo.GroupTaskInfo.Type
import unnamed.GroupTaskTextFormatter

class FansgroupTaskViewHolder(itemView: View) : BaseFansGroupTaskViewHolder(itemView) {

    /**
     * A non-null value redraws every view of the row, while null only clears the stored field and
     * leaves the previous contents on screen.
     */
    var data: GroupTaskInfo? = null
        set(value) {
            field = value
            value?.let {
                taskImage.setImageResource(getTaskIconRes())
                taskName.text = GroupTaskTextFormatter.formatTaskText(it.type, it.target)
                taskValue.text = String.format(context.getString(R.string.task_value), it.point)
                taskComplete.visibility = if (data!!.isFinish) View.VISIBLE else View.GONE
            }
        }

    private val taskImage = itemView.findViewById<ImageView>(R.id.taskImage)

    private val taskName = itemView.findViewById<TextView>(R.id.taskName)

    private val taskValue = itemView.findViewById<TextView>(R.id.taskValue)

    private val taskComplete = itemView.findViewById<View>(R.id.taskComplete)

    /**
     * Returns 0 when no data is set or when the type is not one of the six listed; for example,
     * Type.CHAT gives fans_icon_chat.
     */
    fun getTaskIconRes(): Int {
        if (data == null) {
            return 0
        }
        return when (data!!.type) {
            Type.JOIN_LIVE_ROOM -> R.mipmap.fans_icon_enter
            Type.WATCH_LIVE -> R.mipmap.fans_icon_watch
            Type.CHAT -> R.mipmap.fans_icon_chat
            Type.SEND_EXCLUSIVE_GIFT -> R.mipmap.fans_icon_love
            Type.SEND_FIRST_GIFT -> R.mipmap.fans_icon_diamond
            Type.SEND_GIFT -> R.mipmap.fans_icon_send
            else -> 0
        }
    }
}
