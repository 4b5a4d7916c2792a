/*
 * Shows a bubble card message inside the ChatItemHolder row. createContentView inflates the card
 * and keeps its picture, title and content views. setDatas fills them from the MsgBubble, hiding
 * the title and picture when they are empty. A tap on the card hands the bound message to
 * ImMessageJumper.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.im.ImMessageJumper
import com.ixdevex.uplive.chat.model.BaseChatModel
import unnamed.ActivityToaster

/** A bubble card (MsgBubble): picture, title and content; a tap follows its gotoType. */
open class ChatBubbleHolder(manager: ActivityToaster?, itemView: View?) : ChatItemHolder(manager, itemView) {

    private var pic: SimpleDraweeView? = null
    private var title: TextView? = null
    private var text: TextView? = null

    /**
     * The card is created into the row's content frame. Its text view is returned by
     * getContentTextView for the base class.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.chat_content_bubble, container, false)
        pic = view.findViewById(R.id.cover)
        title = view.findViewById(R.id.tvTitle)
        text = view.findViewById(R.id.contentText)
        return view
    }

    override fun getContentTextView(): TextView? = text

    override fun init() {
        super.init()
        // The tap reads data when it happens, so it follows the message bound at that moment. With
        // no message bound it does nothing.
        contentView?.setOnClickListener { data?.let { ImMessageJumper.handleMessageJump(manager, it) } }
    }

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        // A row whose message is not a MsgBubble stops after the base binding.
        val bubble = data.message as? IMMsgContent.MsgBubble ?: return
        title?.text = bubble.title
        title?.visibility = if (bubble.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        text?.text = bubble.content
        pic?.visibility = if (bubble.picUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The picture is requested only for a non-empty URL; otherwise the view stays hidden.
        if (!bubble.picUrl.isNullOrEmpty()) pic?.setImageURI(bubble.picUrl)
    }
}
