/*
 * Shows avatar item entries in a recycler list by inflating the cover item layout for every row
 * and wrapping it in an AvatarCoverListHolder that shares the page manager.
 */
package com.ixdevex.uplive.live.avatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.holder.AvatarCoverListHolder
import com.ixdevex.uplive.proto.avatar.AvatarItemInfo
import unnamed.PageManager

class AvatarCoverListAdapter(datas: List<AvatarItemInfo.ItemInfo>, manager: PageManager) : RecyclerAdapter<AvatarItemInfo.ItemInfo>(datas, manager) {
    /**
     * Every view type gets the same holder. Inflating with attachToRoot false lets the
     * RecyclerView attach the row.
     */
    override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerHolder<out Any> {
        return AvatarCoverListHolder(manager, LayoutInflater.from(manager.context).inflate(R.layout.item_avatar_cover_layout, parent, false))
    }
}
