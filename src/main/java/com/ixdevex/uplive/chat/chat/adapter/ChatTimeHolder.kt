/*
 * Shows a time divider row whose root view must be a TextView.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import android.widget.TextView
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.ActivityToaster
import unnamed.TimeUtil

/** The time divider (msgFromType 1) that ChatManager.createTimeTip puts between messages. */
class ChatTimeHolder(manager: ActivityToaster?, itemView: View) : RecyclerHolder<BaseChatModel>(manager, itemView) {

    /**
     * The text is the message's receiveTime run through TimeUtil.formatDate with the row's
     * context.
     */
    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        (itemView as TextView).text = TimeUtil.formatDate(itemView.context, data.receiveTime)
    }
}
