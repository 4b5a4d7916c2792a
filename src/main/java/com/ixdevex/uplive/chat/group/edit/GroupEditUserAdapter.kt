package com.ixdevex.uplive.chat.group.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.chat.model.UserInfo
import unnamed.LiveManager

/**
 * Group members as a pick list: one row each with the name. In pick mode (item mode 2) a tap
 * marks the row and sends the manager MSG_ITEM_CLICK with the user; the list type tells the page
 * (TYPE_ADMIN_EDIT: the admin picker).
 */
class GroupEditUserAdapter(datas: MutableList<UserInfo>, manager: LiveManager, val type: Int) :
    RecyclerAdapter<UserInfo>(datas, manager) {

    companion object {
        const val TYPE_ADMIN_EDIT = 2
        const val MSG_ITEM_CLICK = 128
    }

    private var itemMode = 0
    private val picked = HashSet<Long>()

    fun setItemMode(mode: Int) {
        itemMode = mode
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<*> =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_invite_friend_layout, parent, false))

    inner class Holder(itemView: View) : RecyclerHolder<UserInfo>(manager, itemView) {
        private val name: TextView? = itemView.findViewById(R.id.item_invite_friend_name_tv)
        private val button: TextView? = itemView.findViewById(R.id.item_invite_friend_btn)

        override fun setDatas(data: UserInfo, position: Int) {
            name?.text = data.userName
            val uid = data.uid
            button?.visibility = if (itemMode == 2) View.VISIBLE else View.GONE
            button?.text = if (picked.contains(uid)) "✓" else "+"
            button?.setOnClickListener {
                if (uid != null && !picked.remove(uid)) picked.add(uid)
                notifyItemChanged(position)
                manager.sendMessage(manager.obtainMessage(MSG_ITEM_CLICK, data))
            }
        }
    }
}
