package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import com.aig.ludoup.R
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.im.ImMessageJumper
import com.ixdevex.uplive.chat.model.BaseChatModel
import unnamed.ActivityToaster

/**
 * A gift reward card (MsgGiftReward, formats 9, 10, 13, 14, 15): the reward picture and
 * "name x amount"; a tap follows its gotoType when it has one.
 */
open class ChatUGBaseHolder(manager: ActivityToaster?, itemView: View?, val out: Boolean) : ChatGiftInHolder(manager, itemView) {

    override fun getLayoutId() = R.layout.chat_content_gift_common

    override fun canJump(data: BaseChatModel) = ImMessageJumper.getGotoType(data.message) > 0

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        val reward = data.message as? IMMsgContent.MsgGiftReward ?: return
        name?.text = reward.giftName + " x" + reward.giftAmount
        if (!reward.rewardResourceUrl.isNullOrEmpty()) icon?.setImageURI(reward.rewardResourceUrl)
    }
}
