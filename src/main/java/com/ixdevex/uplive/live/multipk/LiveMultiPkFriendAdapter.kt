package com.ixdevex.uplive.live.multipk

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.MultiPkAnchorModel
import unnamed.LiveManager

/**
 * Rows of the multi-PK anchor lists (invite, search, prepare), one LiveMultiPkFriendHolder per
 * anchor of the list the page fills; showGender false hides the gender and grade block.
 */
class LiveMultiPkFriendAdapter(datas: List<MultiPkAnchorModel>, manager: LiveManager, private val showGender: Boolean = true) :
    RecyclerAdapter<MultiPkAnchorModel>(datas, manager) {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<*> =
        LiveMultiPkFriendHolder(manager, LayoutInflater.from(manager.context).inflate(R.layout.live_multi_pk_friend_item, parent, false), showGender)
}
