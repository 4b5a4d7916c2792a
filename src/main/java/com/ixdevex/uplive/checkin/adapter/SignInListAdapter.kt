/*
 * Turns a check-in info response into list rows and shows them in a recycler list. The companion's
 * getListItem builds one content row per config entry, and createAdapter, addListViewItem and
 * swapListViewItem all get their rows from it. Each row binds itself and reports its own view
 * type, and onCreateViewHolder maps that type to a holder factory.
 */
package com.ixdevex.uplive.checkin.adapter

import android.content.Context
import android.view.ViewGroup
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.WrapperAdapter
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.checkin.adapter.item.SignInFooterListItem
import com.ixdevex.uplive.checkin.adapter.item.SignInItemListItem
import com.ixdevex.uplive.checkin.adapter.item.SignInTitleListItem
import com.ixdevex.uplive.checkin.model.CheckinConfigModel
import com.ixdevex.uplive.model.checkin.CheckinInfoResponse
import unnamed.SignInListener

class SignInListAdapter(context: Context?, items: MutableList<ListViewItem<*>>, val listener: SignInListener?) : WrapperAdapter<ListViewItem<*>>(context, items) {
    companion object {
        val ITEM_TITLE = 1
        val ITEM_CONTENT = 2
        val ITEM_FOOTER = 3
        /**
         * Returns an empty list when the response, its configList or its status is null. Otherwise
         * it makes one row per config, so three configs give rows with index 0, 1 and 2, all
         * sharing the same status.
         */
        fun getListItem(item: CheckinInfoResponse?, listener: SignInListener?): MutableList<ListViewItem<*>> {
            val mList = mutableListOf<ListViewItem<*>>()
            val status = item?.status
            item?.configList?.forEachIndexed { index, item ->
                val list = mutableListOf<CheckinConfigModel>()
                list.add(item)
                status?.let {
                    mList.add(SignInItemListItem(ITEM_CONTENT, index, it, list, listener))
                }
            }
            return mList
        }

        fun createAdapter(context: Context?, items: CheckinInfoResponse?, listener: SignInListener?) =
            SignInListAdapter(context, getListItem(items, listener), listener)
    }

    /**
     * When the build is empty the adapter is left untouched, so a null response adds nothing and
     * sends no change notice.
     */
    fun addListViewItem(items: CheckinInfoResponse?) {
        val list = getListItem(items, listener)
        if (list.isNotEmpty()) {
            addItemsNotify(list)
        }
    }

    /**
     * This uses the same empty check as above: a response that builds no rows keeps the current
     * rows rather than clearing them.
     */
    fun swapListViewItem(items: CheckinInfoResponse?) {
        val list = getListItem(items, listener)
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
        // Any view type other than title or content falls through to the footer holder.
        return when (viewType) {
            ITEM_TITLE -> SignInTitleListItem.createViewHolder(parent)
            ITEM_CONTENT -> SignInItemListItem.createViewHolder(parent)
            else -> SignInFooterListItem.createViewHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type
    }
}
