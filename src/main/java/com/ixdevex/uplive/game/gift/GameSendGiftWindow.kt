/*
 * Shows a bottom popup gift panel for a game room, built around a GameRoomHandler created in init
 * with the given room type. showGiftWindow records an analytics event chosen by typeLiveRoom and
 * registers for ProfileRefresh events. It then passes the profile, uid and room id to the panel
 * and shows the popup at the bottom of the activity's decor view. dismissWindow undoes the
 * registration, notifies the panel and closes the popup. The popup's own dismiss listener also
 * calls dismissWindow, so closing from either side runs the same cleanup, and an activity
 * ON_DESTROY observer dismisses and releases the panel's gift list.
 */
package com.ixdevex.uplive.game.gift

import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixdevex.uplive.model.db.ProfileModel
import com.ixdevex.uplive.model.json.ProfileRefresh
import com.ixdevex.uplive.widget.PopupWindowUtils
import com.growingio.android.sdk.autoburry.VdsAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.EventBusUtils
import unnamed.GameRoomHandler
import unnamed.KeyboardUtil
import unnamed.LiveManager
import unnamed.Logger

class GameSendGiftWindow(var manager: LiveManager, var typeLiveRoom: Int) {

    companion object {
        const val FROM_TYPE_GAME_RESULT = 0
        const val FROM_TYPE_PROFILE_CARD = 1
    }


    private lateinit var giftPanel: GameRoomHandler

    /**
     * Built on first access; the builder reads giftPanel, so init must assign giftPanel before
     * anything touches this property.
     */
    private val popupWindow: PopupWindow by lazy {
        PopupWindowUtils
                .buildPopWithAni(giftPanel.dc.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    setOnDismissListener { dismissWindow() }
                }
    }

    init {
        manager.context.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Any failure here is logged by message only, so the destroy callback never
                // throws.
                try {
                    Logger.d("GameSendGift","onDestroy ")
                    dismissWindow()
                    giftPanel.dc.gameSendGiftHolder.giftPublicHolder.releaseGiftList()
                } catch (e: Exception) {
                    Logger.d("GameSendGift", e.message)
                }
            }
        })

        giftPanel = GameRoomHandler(manager, manager.context, manager.context.layoutInflater, typeLiveRoom)
    }


    fun dismissWindow() {
        EventBusUtils.unregister(this)
        giftPanel.dc.gameSendGiftHolder.onDismiss()
        // dismiss() fires the listener, which calls dismissWindow again; by then isShowing is
        // false, so the popup is not dismissed twice.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    fun updateFollowType(uid: Long, followType: Int) {
        // Follow changes arriving while the popup is hidden are ignored.
        if (popupWindow.isShowing) {
            giftPanel.dc.gameUserInfoHolder.updateFollowType(uid, followType)
        }
    }

    fun showGiftWindow(profileModel: ProfileModel?, uid: Long, roomId: Long) {
        // A finishing activity or a missing profile returns before any registration or display.
        if (giftPanel.context.isFinishing || profileModel == null) {
            return
        }

        // A value of 1 (FROM_TYPE_PROFILE_CARD) tracks game_end_gift; every other value, including
        // 0, tracks game_click_gift.
        if (typeLiveRoom == FROM_TYPE_PROFILE_CARD) {
            Analytics.track("game_end_gift")
        } else {
            Analytics.track("game_click_gift")
        }

        // Pairs with the unregister in dismissWindow, so balance updates reach the panel only
        // between show and dismiss.
        EventBusUtils.registerIfAbsent(this)
        giftPanel.dc.gameSendGiftHolder.onShow()
        giftPanel.dc.updateView(profileModel, uid)
        giftPanel.dc.setPopupWindow(popupWindow)
        giftPanel.dc.gameSendGiftHolder.giftPublicHolder.setRoomId(roomId)
        Logger.d("GameSendGift","roomId : $roomId")
        giftPanel.dc.gameSendGiftHolder.giftPublicHolder.updateUid(uid)
        Logger.d("GameSendGift","uid : $uid")

        val window = popupWindow
        val decorView = manager.context.window.decorView
        window.showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
        VdsAgent.showAtLocation(window, decorView, Gravity.BOTTOM, 0, 0)
        KeyboardUtil.hideKeyboard(manager.context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(profileRefresh: ProfileRefresh) {
        // Copies the refreshed diamond count into the panel's balance display.
        giftPanel.dc.gameSendGiftHolder.giftPublicHolder.setDiamondBalance(profileRefresh.diamond)
    }
}
