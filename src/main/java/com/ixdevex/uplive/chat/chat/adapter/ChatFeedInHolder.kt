/*
 * Shows a feed-post card as a plain row, without the avatar or send state of chat rows. setDatas
 * fills the text, time and cover from the MsgFeedContent. The click listener set at construction
 * reads the bound message when tapped and opens the post by its numeric id.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.feed.model.db.FeedInfoModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.ActivityToaster
import unnamed.Navigator
import unnamed.TimeUtil

/**
 * The card of the partner's latest feed post (MsgFeedContent, chat_feed_content): cover, text and
 * time; a tap opens the post.
 */
class ChatFeedInHolder(manager: ActivityToaster?, itemView: View) : RecyclerHolder<BaseChatModel>(manager, itemView) {

    /**
     * Each view is looked up once in the item view, and stays null if the layout has no such id.
     */
    private val cover: SimpleDraweeView? = itemView.findViewById(R.id.cover)
    private val text: TextView? = itemView.findViewById(R.id.contentText)
    private val time: TextView? = itemView.findViewById(R.id.timeText)

    init {
        itemView.setOnClickListener {
            // A tap with no data, or with a message that is not a feed post, does nothing.
            val feed = data?.message as? IMMsgContent.MsgFeedContent ?: return@setOnClickListener
            val model = FeedInfoModel()
            // feedId is text. For example, "123" opens post 123, while an empty or non-numeric id
            // opens nothing.
            model.dynamicId = feed.feedId.toLongOrNull() ?: return@setOnClickListener
            Navigator.openFeedDetail(itemView.context, model, false)
        }
    }

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        val feed = data.message as? IMMsgContent.MsgFeedContent ?: return
        text?.text = feed.content
        time?.text = TimeUtil.format(itemView.context, feed.time)
        cover?.visibility = if (feed.picUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A cover with an empty URL is hidden and never requested.
        if (!feed.picUrl.isNullOrEmpty()) cover?.setImageURI(feed.picUrl)
    }
}
