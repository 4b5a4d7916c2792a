package com.ixdevex.uplive.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row of a BaseViewBindingAdapter over its view binding: bind shows an item (bindReward),
 * clearReward undoes it, and onItemClick handles a tap on the row.
 */
abstract class BaseViewBindingHolder<E : BaseViewBindingItem>(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: E, position: Int) {
        clearReward(item, position)
        bindReward(item, position)
    }

    abstract fun bindReward(item: E, position: Int)

    open fun clearReward(item: E, position: Int) {}

    open fun onItemClick(item: E, position: Int) {}
}
