/*
 * Shows a red count badge on the waiting-list button, counting every queue entry except the
 * current user. refreshWaitNum picks which button gets the badge from the room role.
 * setBtnArrangement then creates or rebinds the single BadgeView, and assigning either button
 * property also triggers a rebind. The count is cached in badgeNumber so a rebind can tell whether
 * it changed.
 */
package com.ixdevex.uplive.live.dc.holder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.widget.BadgeView
import unnamed.AccountUtils
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.Logger
import unnamed.MultiWaitItemModel
import unnamed.PageManager

class LiveOccBottomHolder(manager: PageManager?) : BaseLiveHolder(manager) {

    private var badgeView: BadgeView? = null
    /**
     * 连麦等待队列角标绑定的条目
     */
    private var badgeTargetView: View? = null


    /**
     * Assigning a non-null view binds the badge to it at once; assigning null leaves the badge
     * where it was.
     */
    var multiWaitListItemView: View? = null
        set(value) {
            field = value
            field?.let {
                setBtnArrangement(it)
            }
        }

    var multiWaitListItemWatchView: View? = null
        set(value) {
            field = value
            field?.let {
                setBtnArrangement(it)
            }
        }

    private var badgeNumber = 0


    /**
     * The first call creates the badge and configures it inside a post, so btnBottomItem is looked
     * up after the view's pending work. The number is still set right away at the end of the
     * method.
     */
    private fun setBtnArrangement(btnArrangement: View) {

        if (badgeView == null) {
            badgeView = BadgeView(manager.context)
            btnArrangement.post {
                badgeTargetView = btnArrangement.findViewById(R.id.btnBottomItem)
                badgeView?.bindTarget(badgeTargetView)
                badgeView?.setBadgeTextSize(6f, true)
                badgeView?.setBadgeTextColor(Color.WHITE)
                badgeView?.setBadgeBackgroundColor(manager.context.resources.getColor(R.color.badge_red))
                badgeView?.setBadgeGravity(Gravity.TOP or Gravity.END)
                badgeView?.setGravityOffset(-2f, -2f, true)
                badgeView?.setShowShadow(false)
            }

        } else {
            // Rebinds when the given button's item differs from the badge's current target, and
            // records the new target in badgeTargetView.
            val newTargetView = btnArrangement.findViewById<View>(R.id.btnBottomItem)
            if (newTargetView != badgeView?.targetView) {
                badgeTargetView = newTargetView
                Logger.log("LiveOccBottomHolder.绑定view发生了变更，bindTarget=$badgeTargetView")
                badgeView?.bindTarget(newTargetView)
            } else if (badgeView?.badgeNumber != badgeNumber) {
                btnArrangement.post {
                    Logger.log("LiveOccBottomHolder.连麦数量发生了变更，bindTarget=$badgeNumber")
                    badgeTargetView = btnArrangement.findViewById(R.id.btnBottomItem)
                    badgeView?.bindTarget(badgeTargetView)
                }
            }
        }
        badgeView?.badgeNumber = badgeNumber
    }

    //刷新等待列表数量
    fun refreshWaitNum(models: List<MultiWaitItemModel>) {
        Logger.log("refreshWaitNumOM size =  " + models.size)
        // A show or watch page and author-as-audience use the main button, and room control uses
        // the watch button. Anyone else gets no badge.
        val btnView = if (isShowOrWatch) {
            multiWaitListItemView
        } else {
            if(RoomInfoManager.isAuthorAsAudience()){
                multiWaitListItemView
            }else{
                if(RoomInfoManager.isRoomControl()){
                    multiWaitListItemWatchView
                }else{
                    null
                }
            }
        }
        // Room control in voice style overrides the choice with the main button.
        val btnView2 = if(RoomInfoManager.isRoomControl() && isVoiceStyle()){
            multiWaitListItemView
        }else{
            btnView
        }

        if (btnView2 != null) {
            badgeNumber = 0
            // Counts queue entries that do not belong to the current user. Three entries including
            // the user give 2, and an empty list gives 0.
            for (item in models) {
                if (!(item.uid == AccountUtils.currentUid())) {
                    badgeNumber = badgeNumber + 1
                }
            }
            setBtnArrangement(btnView2)
        }
        // With no button the badge is hidden, and the stored count is left as it was.
        badgeView?.visibility = if (btnView2 == null) View.GONE else View.VISIBLE
    }

    fun badgeViewVisibility(){

        badgeView?.let {
            // Only room control sees the badge. Before the first bind there is no badge, so this
            // does nothing.
            it.visibility = if (RoomInfoManager.isRoomControl()) View.VISIBLE else View.GONE
        }
    }
}
