package com.ixdevex.uplive.base.adapter

import android.content.Context
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder

/**
 * One row of a mixed list: its view type, its data, and how it binds that data into the view
 * holder its adapter made for the type.
 */
abstract class ListViewItem<out VH : BaseViewHolder>(val type: Int, val item: Any) {
    abstract fun bindView(context: Context, holder: @UnsafeVariance VH, item: Any)
}
