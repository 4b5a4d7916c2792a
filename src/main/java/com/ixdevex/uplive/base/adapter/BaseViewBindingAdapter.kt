/*
 * Backs a RecyclerView with a private item list, binding each position through its
 * BaseViewBindingHolder and routing item clicks to that holder's onItemClick. Every mutation
 * refreshes the whole list with notifyDataSetChanged. Exceptions from callbacks, binding and
 * mutations are logged instead of thrown. Subclasses supply holder creation.
 */
package com.ixdevex.uplive.base.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import unnamed.Logger

abstract class BaseViewBindingAdapter<E : BaseViewBindingItem>(
    var context: Context,
) :
    RecyclerView.Adapter<BaseViewBindingHolder<E>>() {

    var inflater = LayoutInflater.from(context)
    private val mItems: MutableList<E> = ArrayList()

    /**
     * Returns null for any index outside 0 until size, e.g. 3 or -1 with three items, so callers
     * skip the item instead of throwing.
     */
    private fun getItem(index: Int): E? {
        return if (mItems.size > index && index >= 0) {
            mItems[index]
        } else {
            null
        }
    }

    /**
     * Iteration follows list order, and a failing callback is logged without stopping the
     * remaining items.
     */
    fun forEachItem(forEach: (Int, E) -> Unit) {
        mItems.forEachIndexed { index, eItem ->
            try {
                forEach.invoke(index, eItem)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * The click listener is reset on every bind and captures this bind's position. At click time
     * the item is looked up again, so a click does nothing if the list has since shrunk below that
     * position.
     */
    override fun onBindViewHolder(holder: BaseViewBindingHolder<E>, position: Int) {
        try {
            holder.itemView.setOnClickListener {
                try {
                    getItem(position)?.let { eItem ->
                        holder.onItemClick(eItem, position)
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
            getItem(position)?.let { eItem ->
                holder.bind(eItem, position)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun addItems(items: List<E>) {
        try {
            mItems.addAll(items)
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * The index must be within 0..size, otherwise the exception is logged and nothing is inserted
     * or refreshed.
     */
    fun addItem(index: Int, item: E) {
        try {
            mItems.add(index, item)
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }


    fun clear() {
        try {
            mItems.clear()
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * An index outside the list is logged and leaves the list and view unchanged.
     */
    fun removeItem(index: Int) {
        try {
            mItems.removeAt(index)
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }


}
