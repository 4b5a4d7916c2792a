/*
 * Shows a premium notice as text, with the title on its own line when there is one.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.model.BaseChatModel
import unnamed.ActivityToaster

/** The premium boost notice: its text, or the bubble's title and content. */
class ChatPremiumNoticeHolder(manager: ActivityToaster?, itemView: View?) : ChatTxtInHolder(manager, itemView) {

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        val bubble = data.message as? IMMsgContent.MsgBubble ?: return
        // Example: title Boost and content Ends soon show Boost, a line break, then Ends soon; an
        // empty title shows only Ends soon.
        contentTextView?.text = if (bubble.title.isNullOrEmpty()) bubble.content else bubble.title + "\n" + bubble.content
    }
}
