/*
 * Shows a fans group's chat entry, an avatar strip and a group name, filled from either a full
 * task page response or a bare IM group record. Both setters write to the same adapter and label,
 * so whichever is assigned last is what the row shows. Only `data` feeds the click handler, so a
 * row filled through `groupInfo` alone does nothing when tapped.
 */
package com.ixdevex.uplive.main.fansgroup.task

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.chat.chat.ChatActivity
import com.ixdevex.uplive.chat.group.list.groupavatar.GroupAvatarAdapter
import com.ixdevex.uplive.chat.group.list.groupavatar.GroupAvatarLayoutManager
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage
import com.ixdevex.uplive.proto.fans.FansGroupInfo
import unnamed.LinkOpener

class FansGroupTaskFooterNewViewHolder(itemView: View, isAnchor: Boolean? = false) : BaseFansGroupTaskViewHolder(itemView) {

    /**
     * Assigning a response replaces the avatar list and the name. Assigning null keeps the
     * previous content on screen.
     */
    var data: FansApiGroupTaskPage.Response? = null
        set(value) {
            field = value
            value?.let {
                groupAvatarAdapter.setData(it.imGroupInfo.avatarsList)
                groupName.text = it.imGroupInfo.name
            }
        }
    /**
     * Duplicates the `data` binding for callers that hold only the IM group record. It never sets
     * `data`, so tapping the row afterwards opens nothing.
     */
    var groupInfo : FansGroupInfo.IMGroupInfo ?= null
        set(value) {
            field = value
            value?.let {
                groupAvatarAdapter.setData(it.avatarsList)
                groupName.text = it.name
            }
        }

    private val groupName = itemView.findViewById<TextView>(R.id.groupName)
    private val groupAvatarAdapter = GroupAvatarAdapter()
    private val chatViewGroup: ViewGroup = itemView.findViewById(R.id.chatViewGroup)

    init {
        val avatarRecycler = itemView.findViewById<RecyclerView>(R.id.avatarRecycler)
        avatarRecycler.adapter = groupAvatarAdapter
        avatarRecycler.layoutManager = GroupAvatarLayoutManager()
        // Both null and false count as not an anchor here, so only an explicit true leaves the
        // chat entry without a click handler.
        if (isAnchor != true) {
            chatViewGroup.setOnClickListener {
                val d = data ?: return@setOnClickListener
                // The chat screen receives a new GroupInfo built from just the gid, name and guid
                // of the current response. The response is read when the tap happens, not when
                // this is set up.
                d.imGroupInfo?.let { imGroupInfo ->
                    LinkOpener.openActivity(itemView.context, ChatActivity::class.java, "KEY_GROUP_INFO", GroupInfo().apply {
                        gid = imGroupInfo.gid
                        name = imGroupInfo.name
                        guid = imGroupInfo.guid
                    })
                }
            }
        }
    }
}
