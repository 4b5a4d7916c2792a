/*
 * Shows a fixed "no more" row from its own layout, and binding changes nothing.
 */
package com.ixdevex.uplive.live.starchallenge.adapter.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.live.R

/**
 * 没有更多
 */
class StarlightEmptyListItem(val taskType: Int,type: Int, item: Any) : ListViewItem<BaseViewHolder>(type, item) {

    companion object {
        fun createViewHolder(parent: ViewGroup): BaseViewHolder {
            // With a null root, the layout_ attributes on the inflated root are dropped and the
            // RecyclerView gives the row default layout params.
            return BaseViewHolder( View.inflate(parent.context, R.layout.item_starlight_empty_view, null))
         }
    }

    /**
     * Nothing to bind, since the row shows only the static content of its layout.
     */
    override fun bindView(context: Context, holder: BaseViewHolder, item: Any) {
    }
}
