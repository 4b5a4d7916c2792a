package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.ActivityToaster

/** The row of a view type that no holder takes (chat_item_default): a plain "unsupported" line. */
open class ChatBaseHolder(manager: ActivityToaster?, itemView: View) : RecyclerHolder<BaseChatModel>(manager, itemView) {

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        (itemView as? TextView)?.setText(R.string.chat_msg_unsupported)
    }
}
