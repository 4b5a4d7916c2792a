package com.ixdevex.uplive.live.dc.holder.floaticon

import android.view.View
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import unnamed.PageManager

/** The ad banner of the float icon area: it gives way to the PK videos while a PK runs. */
class LiveADBannerHolder(manager: PageManager?) : BaseLiveHolder(manager) {
    /** The banner placed in the float icon area, if any. */
    var adView: View? = null

    fun updateAdViewWhenPkStatusChange() {
        val pk = RoomInfoManager.isPking() || RoomInfoManager.isMultiPkOrConnecting
        adView?.visibility = if (pk) View.GONE else View.VISIBLE
    }
}
