package com.ixdevex.uplive.chat.chatlist.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemModel
import unnamed.LiveManager

/**
 * A row of the message list. Setting data binds the row; the subclasses override data to show
 * their item and send their taps to the list's manager.
 */
open class MessageListViewHolder(itemView: View, private val manager: LiveManager) : RecyclerView.ViewHolder(itemView) {

    open var data: ItemModel? = null

    fun getContext(): Context = itemView.context

    fun getManager(): LiveManager = manager

    /** The white ring around the unread badges: 1.5 dp. */
    fun getStrokeWidth(): Float = 1.5f * itemView.resources.displayMetrics.density
}
