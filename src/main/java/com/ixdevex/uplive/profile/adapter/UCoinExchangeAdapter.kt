/*
 * Feeds UCoinModel items into a RecyclerAdapter with row kinds chosen by each item's getItemType:
 * 1 builds a balance header holder, 0 builds a list holder. setData replaces the whole list, and
 * updateBalance pushes a new silver amount into the first type-1 item. Both refresh through
 * notifyList, which logs exceptions instead of throwing them.
 */
package com.ixdevex.uplive.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.profile.adapter.holder.UCoinExchangeBalanceHolder
import com.ixdevex.uplive.profile.adapter.holder.UCoinExchangeListHolder
import com.ixdevex.uplive.profile.model.UCoinModel
import com.ixdevex.uplive.utils.ListUtils
import unnamed.Logger
import unnamed.PageManager

class UCoinExchangeAdapter<out T>(var dataList: MutableList<UCoinModel>, manager: PageManager?) : RecyclerAdapter<UCoinModel>(dataList, manager) {
    override fun getItemViewType(position: Int): Int {
        // A position past the end, an empty list or a null item all fall back to type 0.
        return if (ListUtils.isNotEmpty(dataList) && dataList.size > position) this.datas?.get(position)?.getItemType() ?: 0 else 0
    }

    override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerHolder<UCoinModel> {
        val layoutinflater = LayoutInflater.from(manager?.context)
        return when (viewType) {
            0 -> UCoinExchangeListHolder(manager, layoutinflater.inflate(R.layout.item_list_exchange_coin_u, parent, false))
            1 -> {
                UCoinExchangeBalanceHolder(manager, layoutinflater.inflate(R.layout.item_list_exchange_title_coin_u, parent, false))
            }
            else -> UCoinExchangeBalanceHolder(manager, layoutinflater.inflate(R.layout.item_list_exchange_coin_u, parent, false))
        }
    }

    fun notifyList() {
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun setData(data: List<UCoinModel>?) {
        // The list is cleared even when data is null or empty, so such input leaves the adapter
        // empty.
        dataList.clear()
        if (ListUtils.isNotEmpty(data)) {
            data?.let { dataList.addAll(it) }
        }
        notifyList()
    }

    fun updateBalance(silver: Long) {
        if (ListUtils.isNotEmpty(dataList)) {
            // The labelled run lets the return leave forEach after the first type-1 item, so later
            // items are left untouched and only one refresh happens.
            run breaking@{
                dataList.forEach {
                    if (it.getItemType() == 1) {
                        it.setSilver(silver)
                        notifyList()
                        return@breaking
                    }
                }
            }
        }
    }

}
