package com.ixdevex.uplive.main.hot

import android.view.View
import com.ixdevex.uplive.common.UIStyle
import com.ixdevex.uplive.main.banner.BannerMainHolder
import unnamed.LiveManager

/**
 * The banner row of the hot and follow lists: BannerMainHolder with the row's divider shown when
 * showDivider is set; the occident style has no divider.
 */
class HotBannerMainHolder(
    manager: LiveManager?,
    itemView: View,
    showDivider: Boolean,
    clickEvent: String?,
    val style: UIStyle
) : BannerMainHolder(manager, itemView, clickEvent) {

    init {
        divider?.visibility = if (showDivider && style != UIStyle.OCCIDENT) View.VISIBLE else View.GONE
    }
}
