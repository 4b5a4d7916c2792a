package com.ixdevex.uplive.chat.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.live.model.GiftAnimationResource
import com.ixdevex.uplive.chat.im.ImMessageJumper
import com.ixdevex.uplive.chat.model.BaseChatModel
import unnamed.ActivityToaster

/**
 * A gift sent in the chat (MsgGift): the gift's picture and "name x amount". A tap replays the
 * gift's animation (ImMessageJumper tells when it is still loading).
 */
open class ChatGiftInHolder(manager: ActivityToaster?, itemView: View?) : ChatItemHolder(manager, itemView) {

    protected var icon: SimpleDraweeView? = null
    protected var name: TextView? = null

    open fun getLayoutId() = R.layout.chat_content_gift_in

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        icon = view.findViewById(R.id.giftIcon)
        name = view.findViewById(R.id.giftName)
        return view
    }

    override fun getContentTextView(): TextView? = name

    override fun init() {
        super.init()
        contentView?.setOnClickListener { data?.let { if (canJump(it)) ImMessageJumper.handleMessageJump(manager, it) } }
    }

    /** Whether a tap follows the message (a gift always replays). */
    open fun canJump(data: BaseChatModel) = true

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        val gift = data.message as? IMMsgContent.MsgGift ?: return
        name?.text = gift.giftName + " x" + gift.giftAmount
        // The chat page tags gift messages with their resources once the gift list is loaded.
        icon?.setImageURI((data.tag as? GiftAnimationResource)?.iconUrl)
    }
}
