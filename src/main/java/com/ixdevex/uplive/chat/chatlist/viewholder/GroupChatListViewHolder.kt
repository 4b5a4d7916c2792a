/*
 * Binds a group conversation row on top of the shared chat-row binding. The setter lets the base
 * class bind first, then fills the avatar list and may replace the displayed name with the group's
 * own name. A click goes to onGroupItemClicked, which sends message 1001 carrying the bound item.
 * Rows with no group info get an empty avatar list and no click listener.
 */
package com.ixdevex.uplive.chat.chatlist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.chat.group.list.groupavatar.GroupAvatarAdapter
import com.ixdevex.uplive.chat.group.list.groupavatar.GroupAvatarLayoutManager
import com.ixdevex.uplive.chat.model.ChatListModel
import unnamed.BaseChatListItem
import unnamed.ImageUrlUtil
import unnamed.ItemModel
import unnamed.LiveManager

class GroupChatListViewHolder(itemView: View, manager: LiveManager) : ChatViewHolder(itemView, manager) {
    private var adapter: GroupAvatarAdapter? = null

    init {
        val avatarRecycler = itemView.findViewById<RecyclerView>(R.id.avatarRecycler)
        // The custom layout manager is attached before the adapter is set.
        avatarRecycler.layoutManager=GroupAvatarLayoutManager()
        adapter = GroupAvatarAdapter().also { avatarRecycler.adapter = it }
    }

    override var data: ItemModel?
        get() = super.data
        set(model) {
            // Items of other types return early, so neither the base binding nor the click
            // listener changes.
            if (model !is BaseChatListItem) {
                return
            }
            val chatListModel = model.chatListModel
            // The base binding runs first so that the group name set below replaces the base name,
            // not the other way round.
            super.data = model
            // Without group info, avatars and the click listener are cleared; the name keeps the
            // base binding.
            if (chatListModel.groupInfo == null) {
                adapter!!.setAvatars(null)
                itemView.setOnClickListener(null)
                return
            }
            // Each avatar URL gets the "_80_80" size suffix. A null avatar list is passed to the
            // adapter as null.
            adapter!!.setAvatars(chatListModel.groupInfo.avatars?.map { ImageUrlUtil.withSizeSuffix(it, "_80_80") })

            // A null group name leaves the name from the base binding.
            chatListModel.groupInfo.name?.let {
                getNameView().text = it
            }

            itemView.setOnClickListener {
                onGroupItemClicked(chatListModel, this, model)
            }
        }

    private fun onGroupItemClicked(
        model: ChatListModel,
        holder: GroupChatListViewHolder,
        item: ItemModel?
    ) {
        // The group info is checked again at click time, and nothing is sent if it is null.
        model.groupInfo ?: return
        holder.getManager().sendMessage(holder.getManager().obtainMessage(1001, item))
    }
}
