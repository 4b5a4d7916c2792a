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

/**
 * A gift reward card (MsgGiftReward, formats 9, 10, 13, 14, 15): the reward picture and
 * "name x amount"; a tap follows its gotoType when it has one.
 */
open class ChatUGBaseHolder(manager: ActivityToaster?, itemView: View?, val out: Boolean) : ChatItemHolder(manager, itemView) {

    private var icon: SimpleDraweeView? = null
    private var name: TextView? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.chat_content_gift_common, container, false)
        icon = view.findViewById(R.id.giftIcon)
        name = view.findViewById(R.id.giftName)
        return view
    }

    override fun getContentTextView(): TextView? = name

    override fun init() {
        super.init()
        contentView?.setOnClickListener {
            data?.let { if (ImMessageJumper.getGotoType(it.message) > 0) ImMessageJumper.handleMessageJump(manager, it) }
        }
    }

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        val reward = data.message as? IMMsgContent.MsgGiftReward ?: return
        name?.text = reward.giftName + " x" + reward.giftAmount
        if (!reward.rewardResourceUrl.isNullOrEmpty()) icon?.setImageURI(reward.rewardResourceUrl)
    }
}
