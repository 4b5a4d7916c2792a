package com.ixdevex.uplive.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder

/**
 * A RecyclerView adapter over a list it keeps (the caller's list when it is an ArrayList), with
 * add and swap helpers that notify the view.
 */
abstract class WrapperAdapter<T>(val context: Context?, items: List<T>?) : RecyclerView.Adapter<BaseViewHolder>() {
    @Suppress("UNCHECKED_CAST")
    val items: MutableList<T> = (items as? ArrayList<T>) ?: ArrayList(items ?: emptyList())

    open fun getItem(position: Int): T = items[position]

    fun inflateView(layoutId: Int, parent: ViewGroup?): View = LayoutInflater.from(context).inflate(layoutId, parent, false)

    override fun getItemCount(): Int = items.size

    /** A ListViewItem row has the view type it carries. */
    override fun getItemViewType(position: Int): Int = (items.getOrNull(position) as? ListViewItem<*>)?.type ?: 0

    private var itemClickListener: unnamed.ItemClickListener? = null

    /** A tap on a bound row's view goes to the listener with the row's position. */
    fun setOnItemClickListener(listener: unnamed.ItemClickListener?) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val listener = itemClickListener ?: return
        holder.itemView.setOnClickListener { listener.onItemClick(it, holder.adapterPosition) }
    }

    fun addItemsNotify(list: List<T>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun swapItemsNotify(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
