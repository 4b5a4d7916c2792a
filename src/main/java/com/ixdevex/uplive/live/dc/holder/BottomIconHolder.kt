package com.ixdevex.uplive.live.dc.holder

import android.view.View
import com.aig.ludoup.R

/**
 * One icon of the live room's bottom bar: the item view and its image (btnBottomItem), which a menu
 * entry (PopItemModel) or the PK popup redraws.
 */
class BottomIconHolder(val itemView: View) {
    val btnBottomItem: View? = itemView.findViewById(R.id.btnBottomItem)
}
