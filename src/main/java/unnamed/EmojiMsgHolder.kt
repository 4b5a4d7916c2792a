/*
 * Chat list holder that shows expression messages through a LiveEmojiView, which it finds in its
 * own inflated layout. bindData uses the view's tag to remember which message id it last showed,
 * so binding the same message again leaves a running animation alone. onRecycle stops any
 * animation when the holder is reused.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.garuda.chatroom.proto.ConnectorUser
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder
import com.ixdevex.uplive.live.widget.LiveEmojiView

/**
 * 表情消息
 */
class EmojiMsgHolder: LiveMsgChatBaseHolder {
    private var emojiView: LiveEmojiView? = null

    constructor(manager: LiveManager?) : super(manager) {
    }

    override fun getMsgContent(): CharSequence {
        return ""
    }

    override fun bindData(model: ChatMessage?, position: Int) {
        super.bindData(model, position)
        if (model != null && model.protoMessage() is ConnectorUser.ExpressionMsg) {
            val msg = (model.protoMessage() as ConnectorUser.ExpressionMsg)
            // Only a different message id, or an untagged view, gets redrawn; a tag from another
            // message means the view still belongs to an earlier message, so its animation is
            // stopped first.
            if (getEmojiView()?.tag == null || getEmojiView()?.tag != model.msgId) {
                if (getEmojiView()?.tag != null) {
                    getEmojiView()?.setPlayingAnim(false)
                }

                if (getEmojiView() == null || !getEmojiView()!!.isPlaying) {
                    // A message not yet marked played is shown with showEmoji and then flagged, so
                    // later binds of the same message take the play(msg, true) branch instead.
                    if (model.isAnimPlayed()) {
                        getEmojiView()?.play(msg, true)
                    } else {
                        getEmojiView()?.showEmoji(msg)
                        model.setAnimPlayed(true)
                    }
                }

                getEmojiView()?.setTag(model.msgId)
            }
        }
    }

    override fun initContentView(parent: ViewGroup): View? {
        var contentView: View? = null
        try {
            // If inflating fails, the error is logged and the method returns null without calling
            // initViews.
            contentView = LayoutInflater.from(manager.context)
                .inflate(R.layout.live_msg_item_emoji, parent, false)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(e)
        }
        if (null != contentView) {
            contentView.setTag(this)
            initViews(contentView)
        } else {
            Logger.debug("msgChatBase", "init view null " + manager.context)
        }
        return contentView
    }

    override fun initViews(contentView: View) {
        super.initViews(contentView)
        emojiView = contentView.findViewById(R.id.emojiView)
    }

    fun getEmojiView(): LiveEmojiView? {
        return emojiView
    }

    fun setEmojiView(emojiView: LiveEmojiView?) {
        this.emojiView = emojiView
    }

    override fun onRecycle() {
        super.onRecycle()
        getEmojiView()?.setPlayingAnim(false)
    }
}
