/*
 * Supplies a text guide overlay with the same anchor, zero offsets and direction-dependent
 * fitPosition as GuideRecommendUserEnterRoom, inflating its own layout without a parent and
 * without mirroring.
 */
package com.ixdevex.uplive.live.guide

import android.view.LayoutInflater
import android.view.View
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideView
import unnamed.DeviceUtils

class GuideRecommendUserEnterRoomText : GuideView {
    override val anchor: Int
        get() = 4
    override val fitPosition: Int
        get() = if (DeviceUtils.isRtl()) {
            16
        } else {
            48
        }
    override val xOffset: Int
        get() = 0
    override val yOffset: Int
        get() = 0

    override fun getView(inflater: LayoutInflater?): View {
        // The context comes from the inflater, so a null inflater passes a null context here.
        return View.inflate(
            inflater?.context,
            R.layout.view_guide_recommend_user_enter_room_text,
            null
        )
    }
}
