package com.ixdevex.uplive.chat.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.im.ImMessageJumper
import com.ixdevex.uplive.chat.model.BaseChatModel
import unnamed.ActivityToaster

/**
 * A text with a link (MsgGotoText): the content and, below it, the button text (or "View"). A
 * tap follows the message's gotoType through ImMessageJumper.
 */
open class ChatLinkHolder(manager: ActivityToaster?, itemView: View?, val out: Boolean) : ChatItemHolder(manager, itemView) {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.chat_content_text_in, container, false)

    override fun init() {
        super.init()
        contentView?.setOnClickListener { data?.let { ImMessageJumper.handleMessageJump(manager, it) } }
    }

    /** The text above the link; empty when the message has none. */
    open fun getText(data: BaseChatModel): String = (data.message as? IMMsgContent.MsgGotoText)?.content ?: ""

    open fun getLinkText(data: BaseChatModel): String =
        (data.message as? IMMsgContent.MsgGotoText)?.buttonText?.takeIf { it.isNotEmpty() } ?: manager.getString(R.string.chat_item_link_view)

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        val text = getText(data)
        contentTextView?.text = if (text.isEmpty()) getLinkText(data) else text + "\n" + getLinkText(data)
    }
}
