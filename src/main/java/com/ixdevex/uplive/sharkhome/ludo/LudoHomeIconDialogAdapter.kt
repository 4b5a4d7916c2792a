/*
 * Lists home icons as plain centered text cells. putAllItems appends to the backing list and
 * removeAllItems empties it, each followed by a full refresh. onBindViewHolder picks each cell's
 * label from the icon's type.
 */
package com.ixdevex.uplive.sharkhome.ludo

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.sharkhome.ludo.model.LudoHomeIcon

/** The home feature icons of the top sheet, one cell each, named by type (a gift pack by its name). */
class LudoHomeIconDialogAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val icons = mutableListOf<LudoHomeIcon>()

    fun removeAllItems() {
        icons.clear()
        notifyDataSetChanged()
    }

    /**
     * This appends without clearing; to replace the list, call removeAllItems first, or the old
     * icons stay ahead of the new ones.
     */
    fun putAllItems(items: List<LudoHomeIcon>) {
        icons.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = icons.size

    /**
     * Every view type gets the same TextView cell, created without layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply { gravity = Gravity.CENTER }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val icon = icons[position]
        (holder.itemView as TextView).text = when (icon.type) {
            LudoHomeIcon.HOME_ICON_MANOR -> context.getString(R.string.manor)
            LudoHomeIcon.HOME_ICON_SHOP -> "Shop"
            // A pass icon with passRedDot set gets a dot after its label. A gift pack with no pack
            // or a null name falls back to "Gift pack", and any other type shows "Activity".
            LudoHomeIcon.HOME_ICON_PASS -> if (icon.passRedDot) "Pass ●" else "Pass"
            LudoHomeIcon.HOME_ICON_GIFT_PACK -> icon.giftPack?.name ?: "Gift pack"
            LudoHomeIcon.HOME_ICON_FIRST_RECHARGE -> "First recharge"
            else -> "Activity"
        }
    }
}
