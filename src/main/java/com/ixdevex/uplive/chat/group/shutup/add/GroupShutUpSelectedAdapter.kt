/*
 * Adapter for the strip of selected members: every row, whatever its view type, is a
 * GroupShutUpSelectedItemHolder inflated from group_shutup_add_selected_item.
 */
package com.ixdevex.uplive.chat.group.shutup.add

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.chat.model.UserInfo

import unnamed.PageManager

class GroupShutUpSelectedAdapter(datas: MutableList<UserInfo>?, manager: PageManager?)
    : RecyclerAdapter<UserInfo>(datas, manager) {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<*> {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        return GroupShutUpSelectedItemHolder(manager, LayoutInflater.from(manager.context).inflate(R.layout.group_shutup_add_selected_item, parent, false))
    }
}
