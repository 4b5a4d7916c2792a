/*
 * Renders a live-room chat message whose click and refresh behaviour is chosen by its type and,
 * for type 45, by the system notice's snType. Both the type 53 span and onRefresh go through
 * jumpToCrowedUrl, which posts message 4075 to the manager with the URL held in extra 9.
 * hasClickLink carries a span tap over to the next onRefresh.
 */
package com.ixdevex.uplive.live.adapter.holder

import com.aig.ludoup.R
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem

import unnamed.ChatMessage
import unnamed.LiveManager
import unnamed.Logger

class ClickableJoinMsgHolder(manager: LiveManager?) : LiveMsgChatBaseHolder(manager) {

    /**
     * Set by a span tap and cleared by the next onRefresh, which then skips its type 53/58 jump
     * once.
     */
    var hasClickLink = false

    override fun bind(model: ChatMessage?) {
        super.bind(model)
        if (model?.type == 53) {
            setClickableContent(object : LiveMsgChatBaseHolder.ClickSpan.ClickCallback {
                override fun onClick(text: String?) {
                    jumpToCrowedUrl()
                    hasClickLink = true
                }
            }, true, manager.getString(R.string.click_to_join))
        }
    }

    override fun onRefresh() {
        if (model.type == 45 && (model.protoMessage as ConnectorSystem.SystemNotice).snType == 22) {
            manager.sendEmptyMessage(4100)
        }
        // Type 1004 returns here only when extra 9 held a URL; with no URL it falls through to the
        // checks below.
        if (model.type == 1004 && jumpToCrowedUrl()) {
            return
        }
        if (hasClickLink) {
            hasClickLink = false
        } else {
            when (model?.type) {
                53, //入会
                58 -> jumpToCrowedUrl()
            }
        }
    }

    override fun onItemClick() {
        when (model?.type) {
            45 -> {
                if ((model.protoMessage as ConnectorSystem.SystemNotice).snType == 32) {
                    showClickableText(model.msgContent.toString())
                    return
                }
            }
            53, 1003 -> {
                showClickableText(model.msgContent.toString())
                return
            }
        }
        if (model?.isShowContentOnClick == true) {
            showClickableText(model.msgContent.toString())
            return
        }
        super.onItemClick()
    }

    override fun isClickable(): Boolean = when (model?.type) {
        null -> super.isClickable()
        // A type 45 notice with snType 32 stays clickable even when isClickDisabled is set,
        // matching onItemClick showing its text.
        45 -> (model.protoMessage as ConnectorSystem.SystemNotice).snType == 32 || !model.isClickDisabled
        53, 1003 -> true
        else -> !model.isClickDisabled
    }

    override fun isAvailable(): Boolean = when (model?.type) {
        null -> super.isAvailable()
        45 -> (model.protoMessage as ConnectorSystem.SystemNotice).snType != 32 && model.isAvailable
        // 53 and 1003 are never available; onItemClick shows their text instead of calling super.
        53, 1003 -> false
        else -> model.isAvailable
    }

    override fun getCustomizeText(): String = when {
        model?.type == 45 && (model.protoMessage as ConnectorSystem.SystemNotice).snType == 23 -> whiteNoColonText
        // The elvis binds tighter than >, so a null model or textId gives 0 and falls through to
        // super.
        model?.textId ?: 0 > 0 -> manager.getString(model?.textId ?: 0)
        else -> super.getCustomizeText()
    }

    override fun getText(type: Int): String = super.getText(type)

    override fun getMsgContent(): CharSequence = model.msgContent

    private fun jumpToCrowedUrl(): Boolean {
        Logger.debug("jumpToCrowedUrl ")
        // Returns false without posting when extra 9 is null; otherwise posts 4075 with the URL
        // and returns true, which onRefresh uses for type 1004.
        return model.getExtra(9)?.let { it ->
            val url = it as String
            Logger.debug("jumpToCrowedUrl url $url")
            manager.sendMessage(manager.obtainMessage(4075, url))
                    true
        } ?: false
    }

}
