/*
 * Adds a name and price to the shared pack row binding. When the pack is expired, the base init
 * greys the expire labels first, then this init greys the price and name and hides the expire
 * caption. A price is shown only for a GiftPack; a GiftPropItem gets an empty price.
 */
package com.ixdevex.uplive.profile.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aig.ludoup.R
import unnamed.GiftPack
import unnamed.GiftPropItem
import unnamed.LiveManager
import unnamed.LiveUpdateInfo
import unnamed.PackShowParams
import unnamed.SafeStringFormatter

class PackItemGiftHolder(manager: LiveManager?, view: View?, showParams: PackShowParams) : PackBaseHolder<LiveUpdateInfo>(manager, view, showParams) {
    private val priceValue: TextView = itemView.findViewById(R.id.priceValue);
    private val tvName: TextView = itemView.findViewById(R.id.tvName)

    init {
        if (showParams.isExpired) {
            val color = ContextCompat.getColor(manager!!.getContext(), R.color.gray)
            priceValue.setTextColor(color)
            tvName.setTextColor(color)
            // Only the caption is hidden; the base setDatas still fills expireValue.
            getExpire().visibility = View.GONE;
        }
    }


    override fun setDatas(data: LiveUpdateInfo, position: Int) {
        // Calling super first means the base views and currentData are bound before the name and
        // price.
        super.setDatas(data, position)
        tvName.text = data.name

        // Items that are neither type are given no price, so a recycled holder keeps its previous
        // price text.
        if (data is GiftPack) {
            priceValue.text = SafeStringFormatter.format(manager.getString(R.string.pack_price), data.gift?.price)
        } else if (data is GiftPropItem) {
            priceValue.text = ""
        }
    }
}
