/*
 * Turns ActivityMedalInfo lists into MedalListItem wrappers and shows them in a RecyclerView-style
 * WrapperAdapter. Each wrapper carries the view type it was built with and binds its own holder.
 * The companion builders and the add and swap methods all use the same wrapping, so a whole list
 * shares one type.
 */
package com.ixdevex.uplive.medal.adapter

import android.content.Context
import android.view.ViewGroup

import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.WrapperAdapter
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.medal.MedalMainActivity
import com.ixdevex.uplive.medal.adapter.item.MedalListItem
import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass.ActivityMedalInfo

class MedalListAdapter(context: Context?, items: List<ListViewItem<*>>) :
    WrapperAdapter<ListViewItem<*>>(context, items) {


    /**
     * Both branches create the same MedalListItem holder, so the view type does not change the
     * layout here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        //区分勋章类型
        return if (viewType == MedalMainActivity.MEDAL_TYPE[0]) {
            MedalListItem.createViewHolder(parent)
        } else {
            MedalListItem.createViewHolder(parent)
        }
    }

    /**
     * The view type comes from the item itself, so it is the type passed in when the item was
     * wrapped.
     */
    override fun getItemViewType(position: Int): Int {
        val item: ListViewItem<*> = getItem(position) as ListViewItem<*>
        return item.type
    }

    /**
     * Binding is left to the item, which receives its own payload and the holder's context.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position) as ListViewItem<*>?
        if (item != null) {
            val context = holder.itemView.context
            item.bindView(context, holder, item.item)
        }
    }

    /**
     * Appends the wrapped medals. A null or empty list does nothing and sends no notify.
     */
    fun addListViewItem(mactivityMedalInfo: List<ActivityMedalInfo>?, type: Int) {
        val listItem = getListItem(mactivityMedalInfo, type)
        if (listItem.isNotEmpty()) {
            this.addItemsNotify(listItem)
        }
    }

    /**
     * Replaces the contents. A null or empty input leaves the old items showing instead of
     * clearing them.
     */
    fun swapListViewItem(mactivityMedalInfo: List<ActivityMedalInfo>?, type: Int) {
        val listItem = getListItem(mactivityMedalInfo, type)
        if (listItem.isNotEmpty()) {
            this.swapItemsNotify(listItem)
        }
    }

    companion object {

        /**
         * 转换item数据
         */
        fun getListItem(
            mactivityMedalInfo: List<ActivityMedalInfo>?, type: Int
        ): List<ListViewItem<*>> {
            // Every medal gets the same type, and order is kept. For example, three medals with
            // type 1 give three MedalListItem(1, …) entries.
            val mergeItems: MutableList<ListViewItem<*>> = ArrayList()
            mactivityMedalInfo?.forEach { medal ->
                mergeItems.add(MedalListItem(type, medal))
            }
            return mergeItems
        }

        /**
         * Builds the same list as getListItem, so a null input gives an adapter with no items.
         */
        fun createAdapter(
            context: Context?,
            mactivityMedalInfo: List<ActivityMedalInfo>?,
            type: Int
        ): MedalListAdapter {
            val mergeItems: MutableList<ListViewItem<*>> = ArrayList()
            mactivityMedalInfo?.forEach { medal ->
                mergeItems.add(MedalListItem(type, medal))
            }
            return MedalListAdapter(context, mergeItems)
        }
    }
}
