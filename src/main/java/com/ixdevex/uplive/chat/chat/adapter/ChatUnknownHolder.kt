package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import com.aig.ludoup.R
import com.ixdevex.uplive.chat.model.BaseChatModel
import unnamed.ActivityToaster

/** A message of a kind this version can't show (unknown gotoType or format). */
class ChatUnknownHolder(manager: ActivityToaster?, itemView: View?) : ChatTxtInHolder(manager, itemView) {

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        contentTextView?.setText(R.string.chat_msg_unsupported)
    }
}
