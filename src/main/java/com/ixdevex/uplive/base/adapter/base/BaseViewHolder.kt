package com.ixdevex.uplive.base.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder of the WrapperAdapter lists. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
