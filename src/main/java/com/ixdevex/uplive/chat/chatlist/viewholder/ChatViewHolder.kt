package com.ixdevex.uplive.chat.chatlist.viewholder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.model.ChatListModel
import com.ixdevex.uplive.widget.BadgeView
import unnamed.BaseChatListItem
import unnamed.ItemModel
import unnamed.LiveManager
import unnamed.MessageEventType
import unnamed.Navigator
import java.text.SimpleDateFormat

/**
 * A conversation row: the partner's avatar and name, a one-line summary of the last message, its
 * time and the unread badge. A tap opens the chat; a long press asks the list's manager to
 * delete it (MessageEventType.DELETE with the item), as the interaction list's presenter reads.
 */
open class ChatViewHolder(itemView: View, manager: LiveManager) : MessageListViewHolder(itemView, manager) {

    private val avatar: SimpleDraweeView? = itemView.findViewById(R.id.avatar)
    private val name: TextView = itemView.findViewById(R.id.title)
    private val content: TextView? = itemView.findViewById(R.id.content)
    private val date: TextView? = itemView.findViewById(R.id.date)
    private val badgeView = BadgeView(getContext())

    init {
        badgeView.apply {
            bindTarget(itemView.findViewById(R.id.vBadgePlaceHolder))
            setBadgeTextSize(10f, true)
            badgeTextColor = Color.WHITE
            badgeBackgroundColor = getContext().resources.getColor(R.color.badge_red)
            badgeGravity = Gravity.CENTER_VERTICAL or Gravity.END
        }
    }

    fun getNameView(): TextView = name

    override var data: ItemModel? = null
        set(value) {
            field = value
            val model = (value as? BaseChatListItem)?.chatListModel ?: return
            val user = model.userInfoShow
            name.text = user?.userName ?: model.chatWithId.toString()
            user?.avatar?.takeIf { it.isNotEmpty() }?.let { avatar?.setImageURI(it) }
            content?.text = if (model.str3.isNullOrEmpty()) getMessageContent(getContext(), model) else model.str3
            date?.text = if (model.receiveTime > 0) SimpleDateFormat("MM/dd HH:mm").format(model.receiveTime) else ""
            badgeView.badgeNumber = model.badge
            itemView.setOnClickListener {
                if (user != null) Navigator.openChatUser(getContext(), user) else Navigator.openUserProfile2Chat(getContext(), model.chatWithId)
            }
            itemView.setOnLongClickListener {
                getManager().sendMessage(getManager().obtainMessage(MessageEventType.DELETE.code(), value))
                true
            }
        }

    /** The one-line summary of a conversation's last message. */
    class SummaryBuilder {
        /** withSender: group messages start with the sender's name when it is known. */
        fun build(context: Context, model: ChatListModel, withSender: Boolean): CharSequence {
            val text: String = when (val m = model.message) {
                is IMMsgContent.MsgText -> m.content
                is IMMsgContent.MsgGotoText -> m.content
                is IMMsgContent.MsgGotoPic -> m.content.ifEmpty { context.getString(R.string.chat_summary_photo) }
                is IMMsgContent.MsgBubble -> m.title.ifEmpty { m.content }
                is IMMsgContent.GroupNotice -> m.content
                is IMMsgContent.MsgPic -> context.getString(R.string.chat_summary_photo)
                is IMMsgContent.MsgAudio -> context.getString(R.string.chat_summary_voice)
                is IMMsgContent.MsgExpression -> context.getString(R.string.chat_summary_sticker)
                is IMMsgContent.MsgGift -> context.getString(R.string.chat_summary_gift, m.giftName)
                is IMMsgContent.MsgGiftReward -> context.getString(R.string.chat_summary_gift, m.giftName)
                is IMMsgContent.MsgFeedVideo -> context.getString(R.string.chat_summary_video)
                is IMMsgContent.MsgFeedTopic -> context.getString(R.string.chat_summary_topic)
                is IMMsgContent.MsgFeedContent -> m.content
                else -> ""
            }
            val sender = model.userInfo?.userName
            return if (withSender && model.gid > 0 && !sender.isNullOrEmpty() && model.message !is IMMsgContent.GroupNotice) "$sender: $text" else text
        }
    }

    companion object {
        @JvmField
        val summaryBuilder = SummaryBuilder()

        @JvmStatic
        fun getMessageContent(context: Context, model: ChatListModel): CharSequence = summaryBuilder.build(context, model, true)
    }
}
