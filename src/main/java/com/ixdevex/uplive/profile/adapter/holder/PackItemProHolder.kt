package com.ixdevex.uplive.profile.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aig.ludoup.R
import unnamed.LiveManager
import unnamed.LiveUpdateInfo
import unnamed.PackShowParams

/**
 * A prop row of the pack: icon, count and expiry from the base, and the prop's name. Tapping a
 * prop that has not expired asks the page to use it (19003 with the item, see MyPackFragment).
 */
class PackItemProHolder(manager: LiveManager?, view: View?, showParams: PackShowParams) : PackBaseHolder<LiveUpdateInfo>(manager, view, showParams) {
    private val tvName: TextView = itemView.findViewById(R.id.tvName)

    init {
        if (showParams.isExpired) {
            tvName.setTextColor(ContextCompat.getColor(manager!!.getContext(), R.color.gray))
        }
    }

    override fun setDatas(data: LiveUpdateInfo, position: Int) {
        super.setDatas(data, position)
        tvName.text = data.name?.toString()
        itemView.setOnClickListener {
            if (!getShowParams().isExpired) manager.sendMessage(manager.obtainMessage(19003, data))
        }
    }
}
