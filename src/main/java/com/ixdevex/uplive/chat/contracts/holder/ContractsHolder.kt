/*
 * Fills a RecyclerView with the user's groups and opens a group's chat on tap. bindView attaches
 * the adapter and then calls load, which sends two GroupApi requests. The permission answer goes
 * to manager.post as a GroupInfoUpdateEvent with no group, and the group list goes to manager.post
 * and into setGroups. The adapter reads the shared groups list, so each change to that list is
 * followed by notifyDataSetChanged.
 */
package com.ixdevex.uplive.chat.contracts.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.chat.dao.GroupApi
import com.ixdevex.uplive.chat.group.list.groupavatar.GroupAvatarAdapter
import com.ixdevex.uplive.chat.group.list.groupavatar.GroupAvatarLayoutManager
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent
import unnamed.EventBusUtils
import unnamed.LiveManager
import unnamed.Navigator

/**
 * The contacts page's list: the groups the user is in (loaded from the server; a failed load
 * leaves the list as it was). A tap opens the group chat. The group permission is loaded with it
 * and stored; the page re-reads it on GroupInfoUpdateEvent.
 */
class ContractsHolder(private val manager: LiveManager) {

    private val groups = ArrayList<GroupInfo>()
    private val adapter = GroupsAdapter()

    fun bindView(root: View) {
        root.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(manager.context)
            it.adapter = adapter
        }
        // Loading starts after the adapter is attached. If the layout has no recyclerView, the
        // groups still load but are shown nowhere.
        load()
    }

    fun load() {
        GroupApi(manager.context).loadGroupPermission({ manager.post { EventBusUtils.post(GroupInfoUpdateEvent(null)) } }, null)
        GroupApi(manager.context).loadGroupList({ list ->
            manager.post { setGroups(list) }
        }, null)
    }

    fun setGroups(list: List<GroupInfo>?) {
        groups.clear()
        // A null list empties the page; otherwise only status 0 is kept, so three groups with one
        // at status 1 give two rows.
        list?.filter { it.status == 0 }?.let { groups.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    private inner class GroupsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.message_list_item_groupchat, parent, false)
            // Each row's avatar list is set up once here, which lets onBindViewHolder cast its
            // adapter and only swap the avatars.
            view.findViewById<RecyclerView>(R.id.avatarRecycler).apply {
                layoutManager = GroupAvatarLayoutManager()
                adapter = GroupAvatarAdapter()
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val group = groups[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.title).text = group.name
            // Shows members against capacity: total 12 and limit 500 read 12/500.
            view.findViewById<TextView>(R.id.content)?.text = "${group.total}/${group.limit}"
            (view.findViewById<RecyclerView>(R.id.avatarRecycler).adapter as GroupAvatarAdapter).setAvatars(group.avatars)
            view.setOnClickListener { Navigator.openGroupChat(manager.context, group) }
        }
    }
}
