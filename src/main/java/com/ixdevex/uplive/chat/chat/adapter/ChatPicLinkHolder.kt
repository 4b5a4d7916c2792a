/*
 * Shows a picture link as a cover above its text and link text, using ChatLinkHolder's tap and
 * text joining; the getText and getLinkText overrides make that joining read MsgGotoPic instead.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.model.BaseChatModel
import unnamed.ActivityToaster

/** A picture with a link (MsgGotoPic): picture, text and link; a tap follows the link. */
class ChatPicLinkHolder(manager: ActivityToaster?, itemView: View?, out: Boolean) : ChatLinkHolder(manager, itemView, out) {

    private var cover: SimpleDraweeView? = null
    private var text: TextView? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.chat_content_link_cover, container, false)
        cover = view.findViewById(R.id.cover)
        text = view.findViewById(R.id.contentText)
        return view
    }

    override fun getContentTextView(): TextView? = text

    /**
     * A message of another kind gives empty text, so ChatLinkHolder.setDatas shows only the link
     * text.
     */
    override fun getText(data: BaseChatModel): String = (data.message as? IMMsgContent.MsgGotoPic)?.content ?: ""

    /**
     * Example: button text Open shows Open; an empty or missing one shows the chat_item_link_view
     * string.
     */
    override fun getLinkText(data: BaseChatModel): String =
        (data.message as? IMMsgContent.MsgGotoPic)?.buttonText?.takeIf { it.isNotEmpty() } ?: manager.getString(R.string.chat_item_link_view)

    override fun setDatas(data: BaseChatModel) {
        // super fills the text first; the cover changes only for a non-empty url.
        super.setDatas(data)
        (data.message as? IMMsgContent.MsgGotoPic)?.url?.takeIf { it.isNotEmpty() }?.let { cover?.setImageURI(it) }
    }
}
