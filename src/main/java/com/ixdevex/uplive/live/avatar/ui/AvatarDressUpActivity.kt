/*
 * Hosts the avatar dress-up screen. onCreate builds an AvatarDressUpManager and uses its DC's view
 * as the content. Every lifecycle, configuration, focus and activity-result callback is forwarded
 * to that DC. The activity registers on the event bus in onCreate and unregisters in onDestroy,
 * and in between it relays prop purchase and preset-face reset events to the DC on the main
 * thread.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.manager.AvatarDressUpManager
import com.ixdevex.uplive.live.avatar.model.AvatarPropsBuySuccessEvent
import com.ixdevex.uplive.live.avatar.model.ResetPresetFaceEvent

import org.greenrobot.eventbus.ThreadMode

import unnamed.EventBusHelper
import unnamed.Subscribe

/**
 * 形象 装扮页面
 */
class AvatarDressUpActivity : BaseUpActivity() {
    companion object {
        /**
         * Activity results carrying this request code make the DC reset its edit phase.
         */
        const val AVATAR_PREVIEW_REQUEST_CODE = 8000
    }

    /**
     * Assigned first thing after super.onCreate; every other callback reaches the DC through it.
     */
    private lateinit var dressUpManager: AvatarDressUpManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dressUpManager = AvatarDressUpManager(this)
        setContentView(dressUpManager.getDC().view)
        EventBusHelper.register(this)
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.transparent)
    }

    override fun useStatusBar() = true

    override fun getPaddingView(): View? {
        return null
    }

    /**
     * The DC's onFinish runs after the activity has already been told to finish.
     */
    override fun finish() {
        super.finish()
        dressUpManager.getDC().onFinish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AVATAR_PREVIEW_REQUEST_CODE) {
            // Only this request code triggers the reset; other result and data values are ignored.
            dressUpManager.getDC().resetEditPhase()
        }
    }

    /**
     * The DC gets the back press first; the activity finishes only when the DC reports that it did
     * not handle it.
     */
    override fun onBackPressed() {
        if (!dressUpManager.getDC().onBackPressed()) {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dressUpManager.getDC().onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        dressUpManager.getDC().onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        dressUpManager.getDC().onPause()
    }

    override fun onResume() {
        super.onResume()
        dressUpManager.getDC().onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        dressUpManager.getDC().onWindowFocusChanged(hasFocus)
    }

    /**
     * Balances are refreshed before the bought items are applied, so both reflect the same
     * purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AvatarPropsBuySuccessEvent) {
        dressUpManager.getDC().updateDiamondAndCoins()
        dressUpManager.getDC().onPropsItemBuyResponse(event.propsItems, event.isBuy)
    }

    /**
     * 重置预设脸的选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResetPresetFaceEvent) {
        // Clears the selected state of the preset faces in the DC.
        dressUpManager.getDC().resetPreFaceSelectedStatus()
    }
}
