/*
 * Maps each ItemModel in items to one of seven view types by its class, then creates and binds a
 * matching holder. For most rows, binding means assigning data, and the row's own setter draws it
 * and wires its taps to the manager. The official-entry header is the exception: it is a plain
 * horizontal LinearLayout that HeaderHolder.bind fills. The caller owns the list. setItems swaps
 * the reference, getItems hands out that same list, and neither one notifies the RecyclerView.
 */
package com.ixdevex.uplive.chat.chatlist

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.chat.chatlist.viewholder.ChatViewHolder
import com.ixdevex.uplive.chat.chatlist.viewholder.FeedMessageViewHolder
import com.ixdevex.uplive.chat.chatlist.viewholder.FriendRequestViewHolder
import com.ixdevex.uplive.chat.chatlist.viewholder.GreetingListViewHolder
import com.ixdevex.uplive.chat.chatlist.viewholder.GroupChatListViewHolder
import com.ixdevex.uplive.chat.chatlist.viewholder.MessageListViewHolder
import com.ixdevex.uplive.chat.chatlist.viewholder.SingleChatListViewHolder
import unnamed.ChatHeaderItem
import unnamed.FeedBadgeItem
import unnamed.FriendBadgeItem
import unnamed.GreetingItem
import unnamed.GroupChatItem
import unnamed.InteractionItem
import unnamed.ItemModel
import unnamed.LiveManager
import unnamed.TopIconItem

/**
 * The message home list as ChatListEngine builds it: the header of official entries, the friend
 * request, feed, greeting and interaction entries, and the conversations (single and group). Each
 * row sends its taps to the manager (1001 group, 1002 greetings, 1003 interactions, 1004 an
 * official entry, 1006 friend requests, 1007 feed messages, MessageEventType.DELETE delete); a
 * conversation row opens its chat itself.
 */
class MessageListAdapter(private val manager: LiveManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<ItemModel> = ArrayList()

    fun getItems(): MutableList<ItemModel> = items

    /**
     * Does not call notify; the caller must refresh the view after swapping.
     */
    fun setItems(items: MutableList<ItemModel>) {
        this.items = items
    }

    override fun getItemCount() = items.size

    /**
     * The first matching class wins, and every unmatched item is drawn as a single chat.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ChatHeaderItem -> TYPE_HEADER
        is GroupChatItem -> TYPE_GROUP
        is FriendBadgeItem -> TYPE_FRIEND_REQUEST
        is FeedBadgeItem -> TYPE_FEED
        is GreetingItem -> TYPE_GREETING
        is InteractionItem -> TYPE_INTERACTION
        else -> TYPE_SINGLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The header row needs no layout file: a full-width horizontal LinearLayout that bind
            // fills with equal-width entries.
            TYPE_HEADER -> HeaderHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            TYPE_GROUP -> GroupChatListViewHolder(inflater.inflate(R.layout.message_list_item_groupchat, parent, false), manager)
            // Friend request, feed and greeting rows share one entry layout; the holder class
            // decides what each one shows.
            TYPE_FRIEND_REQUEST -> FriendRequestViewHolder(inflater.inflate(R.layout.message_list_item_entry, parent, false), manager)
            TYPE_FEED -> FeedMessageViewHolder(inflater.inflate(R.layout.message_list_item_entry, parent, false), manager)
            TYPE_GREETING -> GreetingListViewHolder(inflater.inflate(R.layout.message_list_item_entry, parent, false), manager)
            // The interaction entry reuses the single chat layout.
            TYPE_INTERACTION -> InteractionHolder(inflater.inflate(R.layout.message_list_item_singlechat, parent, false), manager)
            else -> SingleChatListViewHolder(inflater.inflate(R.layout.message_list_item_singlechat, parent, false), manager)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A row is bound only when its holder is a HeaderHolder or a MessageListViewHolder; for
        // the latter, assigning data is what draws the row.
        when (holder) {
            is HeaderHolder -> holder.bind(item as ChatHeaderItem)
            is MessageListViewHolder -> holder.data = item
        }
    }

    /** The interaction entry: the latest interaction and the unread count; a tap opens the list. */
    private class InteractionHolder(itemView: android.view.View, manager: LiveManager) : ChatViewHolder(itemView, manager) {
        override var data: ItemModel?
            get() = super.data
            set(value) {
                // Any other item type returns early and leaves the row as it was.
                val item = value as? InteractionItem ?: return
                getNameView().setText(R.string.im_interaction)
                // Empty text when there is no model or its str3 is null.
                itemView.findViewById<TextView>(R.id.content)?.text = item.model?.str3 ?: ""
                // The date slot shows the unread count only when it is above zero: a badgeCount of
                // 5 shows "5", and 0 shows nothing.
                itemView.findViewById<TextView>(R.id.date)?.text = item.badgeCount.takeIf { it > 0 }?.toString() ?: ""
                itemView.setOnClickListener { getManager().sendEmptyMessage(1003) }
            }
    }

    /** The row of official entries (customer service, assistant, gift assistant, greetings). */
    private inner class HeaderHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        fun bind(header: ChatHeaderItem) {
            // Recycled rows still hold their old entries, so they are cleared before rebuilding.
            row.removeAllViews()
            for (icon in header.tiiconTopList) {
                val entry = TextView(row.context).apply {
                    gravity = Gravity.CENTER
                    setCompoundDrawablesWithIntrinsicBounds(0, icon.icon, 0, 0)
                    // A badge above zero is appended to the title, so badge 3 gives the title
                    // followed by " (3)"; otherwise the title stands alone.
                    text = if (icon.badge > 0) "${row.context.getString(icon.title)} (${icon.badge})" else row.context.getString(icon.title)
                    // Taps send the whole icon to the manager as message 1004.
                    setOnClickListener { manager.sendMessage(manager.obtainMessage(1004, icon)) }
                }
                // Width 0 with weight 1 splits the row equally, so four icons each get a quarter.
                row.addView(entry, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
    }

    /**
     * View type ids; getItemViewType and onCreateViewHolder must use the same values.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_SINGLE = 1
        const val TYPE_GROUP = 2
        const val TYPE_FRIEND_REQUEST = 3
        const val TYPE_FEED = 4
        const val TYPE_GREETING = 5
        const val TYPE_INTERACTION = 6
    }
}
