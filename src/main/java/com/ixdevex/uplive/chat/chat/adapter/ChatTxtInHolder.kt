package com.ixdevex.uplive.chat.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import unnamed.ActivityToaster

/** A text message from the partner; ChatItemHolder puts MsgText.content in the text view. */
open class ChatTxtInHolder(manager: ActivityToaster?, itemView: View?) : ChatItemHolder(manager, itemView) {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.chat_content_text_in, container, false)
}
