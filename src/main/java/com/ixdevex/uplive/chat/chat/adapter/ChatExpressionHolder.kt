/*
 * Binds an expression chat message to a LiveEmojiView, playing its animation one way the first
 * time and afterwards with a trailing true flag. The view's tag remembers which message id it last
 * showed. Rebinding the same message is ignored, and switching to another message first stops any
 * running animation.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.aig.ppim.logic.message.model.wrapper.IMMsgExpressionWrapper
import com.ixdevex.uplive.R
import com.ixdevex.uplive.chat.im.ImChatManager
import com.ixdevex.uplive.live.widget.LiveEmojiView
import unnamed.PageManager

class ChatExpressionHolder(manager: PageManager, itemView: View) : ChatItemHolder(manager, itemView) {
    private var emojiView: LiveEmojiView? = null;
    private var rootView: View? = null;

    companion object {
        /**
         * These values are kept in the model's l1 field to record whether the message's animation
         * has already run.
         */
        const val MSG_NOT_PLAYED = 0L;
        const val MSG_PLAYED = 1L;
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        rootView = inflater.inflate(R.layout.chat_content_experssion, container, false)
        // setDatas reaches the view only through safe calls, so it does nothing until this method
        // has run.
        emojiView = rootView!!.findViewById(R.id.emojiView)
        return rootView!!
    }

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        val resusetPic = IMMsgExpressionWrapper.getMsgExpressionResultPic(data.message)
        val showPic = IMMsgExpressionWrapper.getMsgExpressionShowPic(data.message)
        if (emojiView?.tag != null && emojiView?.tag == data.id) {
            return
        }
        if (emojiView?.tag != null) {
            emojiView?.setPlayingAnim(false)
        }
        if (emojiView?.isPlayingAnim != true) {
            if (data.l1 == MSG_NOT_PLAYED) {
                emojiView?.play(resusetPic
                        , showPic, data.id.toLong())
                // The message is marked played both through ImChatManager and in l1, so the next
                // bind of this model takes the else branch.
                ImChatManager.getInstance(manager.context).markMessagePlayed(data.id.toLong(), data.chatWithId)
                data.l1 = MSG_PLAYED
            } else {
                emojiView?.play(resusetPic
                        , showPic, data.id.toLong(), true)
            }
        }
        emojiView?.tag = data.id;
    }
}
