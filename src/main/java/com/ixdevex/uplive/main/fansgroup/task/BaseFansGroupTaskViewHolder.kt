package com.ixdevex.uplive.main.fansgroup.task

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the fans group task page; the rows read their strings and sizes through [context]. */
open class BaseFansGroupTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context
}
