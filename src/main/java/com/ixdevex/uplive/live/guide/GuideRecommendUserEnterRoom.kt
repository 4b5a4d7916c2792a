/*
 * Supplies a guide overlay with fixed anchor and zero offsets, where fitPosition switches between
 * two constants by layout direction and the image is mirrored for right-to-left layouts.
 */
package com.ixdevex.uplive.live.guide

import android.view.LayoutInflater
import android.view.View
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideView
import unnamed.DeviceUtils

class GuideRecommendUserEnterRoom : GuideView {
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

    override fun getView(inflater: LayoutInflater?): View= View.inflate(inflater?.context, R.layout.view_guide_recommend_user_enter_room, null).apply {
        // A 180-degree Y rotation flips the image under RTL, and LTR resets it to 0, so a reused
        // view is always set explicitly.
        findViewById<View>(R.id.ivGuide).rotationY= if (DeviceUtils.isRtl()) 180f else 0f
    }
}
