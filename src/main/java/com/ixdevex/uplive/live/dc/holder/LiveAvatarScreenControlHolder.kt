/*
 * Builds a floating clear-screen button from its own layout and hands it to the room's float-icon
 * sort manager at priority 10000. showOrHideScreenControlButtons reads whether the other views are
 * shown. It then registers the button again as a hideable or non-hideable float icon, picks the
 * clear or restore icon from that state and the style flag, and wires a click that flips the state
 * and refreshes by calling itself. release hides the button and detaches it from whatever parent
 * holds it. initViews must run first, because the other methods use the views it stores.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.View
import android.view.ViewGroup

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import unnamed.FeatureFlags
import unnamed.PageManager
import unnamed.Logger
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder

/**
 * 清屏控制按钮
 */
class LiveAvatarScreenControlHolder(manager: PageManager) : BaseLiveHolder(manager) {
    private var screenControlBtn: PPImageView? = null
    private var contentView:View? = null
    private var avatarClearSereenUi: View? = null
    private var llLiveGestureDetector:View? = null

    override fun initViews(view: View) {
        contentView = view
        // Inflated with no parent; the view is attached only through the float-icon manager, never
        // directly to the content view.
        avatarClearSereenUi = View.inflate(manager.context, R.layout.live_avatar_clear_sereen_ui, null)
        screenControlBtn = avatarClearSereenUi?.findViewById(R.id.liveBottomScreenControlBtn)

        // 这里添加浮层icon
        RoomInfoManager.roomConfig?.baseLiveDC?.getFloatIconManagerHolder()?.floatIconSortManager?.addFloatIconToParent(avatarClearSereenUi, 10000)
    }

    override fun release() {
        super.release()
        screenControlBtn?.visibility = View.GONE
        // The parent is whatever ViewGroup the float-icon manager put the view into; if it was
        // never attached, nothing is removed.
        val parent = avatarClearSereenUi?.parent
        if (parent is ViewGroup) {
            parent.removeView(avatarClearSereenUi)
        }
    }

    /** 显示或隐藏清屏按钮 */
    fun showOrHideScreenControlButtons() {
        try {
            // 是否显示其他控件
            val showLiveChatView = roomConfig.baseLiveDC.isShowOtherViews()
            // Registration is redone on every refresh, so while other views are hidden the button
            // goes through addNoHideFloatIconToParent and stays on screen.
            showScreenControlView(showLiveChatView)

            // 清屏控制按钮
            screenControlBtn?.apply {
                if (showLiveChatView) {
                    setImageResource(
                        if (FeatureFlags.isNewStyle) {
                            R.mipmap.live_bottom_icon_clear_screen_new
                        } else {
                            R.mipmap.live_bottom_icon_clear_screen
                        }
                    )
                } else {
                    setImageResource(
                        if (FeatureFlags.isNewStyle) {
                            R.mipmap.live_bottom_icon_restore_screen_new
                        } else {
                            R.mipmap.live_bottom_icon_restore_screen
                        }
                    )
                }
                visibility = View.VISIBLE
                // The listener captures this call's showLiveChatView; because the click calls
                // showOrHideScreenControlButtons again, a new listener with the flipped value
                // replaces this one.
                setOnClickListener {
                    // 隐藏显示所有控件
                    roomConfig.baseLiveDC.showOrHide(!showLiveChatView)
                    showOrHideScreenControlButtons()

                    // 开播或观看状态下将手势层背景设为透明
                    if (isShowOrWatch) {
                        // The gesture layer is looked up in the content view only once and then
                        // reused from the field.
                        if(llLiveGestureDetector==null) {
                            llLiveGestureDetector = contentView?.findViewById(R.id.ll_live_gesture_detector)
                        }
                        llLiveGestureDetector?.setBackgroundColor(manager.getColor(R.color.transparent))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during the refresh is logged and swallowed, so the button can keep its
            // previous icon and listener.
            Logger.printStackTrace(e)
        }
    }

    private fun showScreenControlView(isShow: Boolean) {
        // Posted to the button's queue, so the registration runs after the current call returns
        // rather than inside it.
        avatarClearSereenUi?.post {
            if (isShow) {
                RoomInfoManager.roomConfig?.baseLiveDC?.getFloatIconManagerHolder()?.floatIconSortManager?.addFloatIconToParent(avatarClearSereenUi, 10000)
            } else {
                RoomInfoManager.roomConfig?.baseLiveDC?.getFloatIconManagerHolder()?.floatIconSortManager?.addNoHideFloatIconToParent(avatarClearSereenUi, 10000)
            }
        }
    }
}
