/*
 * Retries a failed props-label request. Level "first" re-requests the label list for the current
 * dress-up type. Level "second" looks up the label model of the visible pager page and sends it to
 * the manager with message code 105 after showing loading.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ixdevex.uplive.live.R
import unnamed.SafeClickListener

/**
 * Retry the failed props label request of the given level
 *
 */
class LabelLevelRetryListener(
    private val labelLevel: String,
    private val owner: AvatarDressUpDC
) : SafeClickListener() {
    override fun onClicked(v: View?) {
        super.onClicked(v)
        if (labelLevel == "first") {
            owner.requestAvatarPropsLabels(owner.currentDressUpType)
        } else if (labelLevel == "second") {
            val viewPager2 = owner.view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
            // If the pager is not found, page 0 is used; any other labelLevel value does nothing.
            val propsLabelModel = owner.getPropsLabelModel(viewPager2?.currentItem ?: 0)
            owner.manager?.showloading()
            owner.sendMsgToManager(105, propsLabelModel)
        }
    }
}
