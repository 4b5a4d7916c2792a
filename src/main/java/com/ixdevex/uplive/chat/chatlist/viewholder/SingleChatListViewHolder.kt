/*
 * One-to-one conversation row; bind only assigns data, the same step the adapter performs.
 */
package com.ixdevex.uplive.chat.chatlist.viewholder

import android.view.View
import unnamed.ItemModel
import unnamed.LiveManager

/** A one-to-one conversation row (message_list_item_singlechat). */
class SingleChatListViewHolder(itemView: View, manager: LiveManager) : ChatViewHolder(itemView, manager) {

    fun bind(item: ItemModel) {
        data = item
    }
}
