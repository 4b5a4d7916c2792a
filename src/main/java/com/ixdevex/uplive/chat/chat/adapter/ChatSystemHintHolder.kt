/*
 * Fills a centred system row, whose root view must be a TextView, with the text of the message
 * kinds it knows.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import android.widget.TextView
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.ActivityToaster

/** A centred system line: group notices, the became-friends message and system hints. */
class ChatSystemHintHolder(manager: ActivityToaster?, itemView: View) : RecyclerHolder<BaseChatModel>(manager, itemView) {

    /**
     * Group notices, plain text and link text show their content; any other message falls back to
     * str2, or to an empty string when str2 is null.
     */
    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        (itemView as TextView).text = when (val m = data.message) {
            is IMMsgContent.GroupNotice -> m.content
            is IMMsgContent.MsgText -> m.content
            is IMMsgContent.MsgGotoText -> m.content
            else -> data.str2 ?: ""
        }
    }
}
