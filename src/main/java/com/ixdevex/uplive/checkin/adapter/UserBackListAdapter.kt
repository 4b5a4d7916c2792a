/*
 * Lists return-user award entries as rows built from an award list response. The type given at
 * construction is stored and passed to every row the companion builds. This happens both when the
 * adapter is created and on later add or swap calls. Each row binds its own view and supplies its
 * own view type.
 */
package com.ixdevex.uplive.checkin.adapter

import android.content.Context
import android.view.ViewGroup
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.WrapperAdapter
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.checkin.adapter.item.UserBackItemListItem
import com.ixdevex.uplive.checkin.adapter.item.UserBackTitleListItem
import com.ixdevex.uplive.proto.activity.UserBackActivityAwardList
import unnamed.UserBackListener

class UserBackListAdapter(context: Context?, val type: Int, items: MutableList<ListViewItem<*>>, val listener: UserBackListener?) : WrapperAdapter<ListViewItem<*>>(context, items) {
    companion object {
        val ITEM_TITLE = 1
        val ITEM_CONTENT = 2

        /**
         * Null entries in awardConfigList are skipped but still count toward the index. A list of
         * a, null, b therefore yields two rows, with index 0 and 2.
         */
        fun getListItem(type: Int, item: UserBackActivityAwardList.Response?, listener: UserBackListener?): MutableList<ListViewItem<*>> {
            val mList = mutableListOf<ListViewItem<*>>()
            item?.awardConfigList?.forEachIndexed { index, item ->
                item?.let {
                    mList.add(UserBackItemListItem(ITEM_CONTENT, type, index, it, listener))
                }
            }
            return mList
        }

        fun createAdapter(context: Context?, type: Int, items: UserBackActivityAwardList.Response?, listener: UserBackListener?) =
                UserBackListAdapter(context, type, getListItem(type, items, listener), listener)
    }

    /**
     * Nothing is added or notified when the response builds no rows.
     */
    fun addListViewItem(items: UserBackActivityAwardList.Response?) {
        val list = getListItem(type, items, listener)
        if (list.isNotEmpty()) {
            addItemsNotify(list)
        }
    }

    /**
     * When no rows are built, the current rows stay in place.
     */
    fun swapListViewItem(items: UserBackActivityAwardList.Response?) {
        val list = getListItem(type, items, listener)
        if (list.isNotEmpty()) {
            swapItemsNotify(list)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val listViewItem = getItem(position)
        listViewItem?.bindView(holder.itemView.context, holder, listViewItem.item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Only ITEM_CONTENT gets an item holder. Every other type, title included, gets the title
        // holder.
        return when (viewType) {
            ITEM_CONTENT -> UserBackItemListItem.createViewHolder(parent)
            else -> UserBackTitleListItem.createViewHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type
    }
}
