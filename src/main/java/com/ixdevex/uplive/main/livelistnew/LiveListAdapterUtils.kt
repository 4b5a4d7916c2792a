package com.ixdevex.uplive.main.livelistnew

import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.main.hot.LiveListHolder
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.LiveManager

/** Row holders shared by the live list adapters. */
object LiveListAdapterUtils {

    /** The common live room card (cover, viewers, host, title); a tap opens the room. */
    @JvmStatic
    fun getCommonRecyclerHolder(manager: LiveManager?, inflate: LayoutInflater?, parent: ViewGroup?): RecyclerHolder<LiveListModel> {
        val inflater = inflate ?: LayoutInflater.from(parent?.context ?: manager?.context)
        return LiveListHolder(manager, inflater.inflate(R.layout.item_main_live_list, parent, false), "e_explore_follow_click", null)
    }
}
