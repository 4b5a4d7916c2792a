/*
 * Shows the anti-addiction password page, choosing its child view from hintType and handing the
 * entered password to the manager with message code 2. Leaving the page resets YouthModeHelper for
 * the same hintType and finishes the activity.
 */
package com.ixdevex.uplive.youth.dc

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ViewFlipper
import com.ixdevex.uplive.R
import unnamed.PageManager
import unnamed.YouthModeHelper

/**
 * 青少年模式 - 防沉迷
 */
class YouthAntiAddictionDC(private val hintType: Int, manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : YouthPasswordBaseDC(manager, inflater, container) {

    override fun getTitleId(): Int = R.string.youth_mode_anti_addiction

    override fun getPageType(): Int = 5

    override fun initViews() {
        super.initViews()
        // A hintType of 0 adds child view 7; any other value adds 6.
        if (hintType == 0) addChildView(7) else addChildView(6)
        val mViewFlipper = view.findViewById<ViewFlipper>(R.id.mViewFlipper)
        requestFocus(mViewFlipper.displayedChild)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the helper to this page's manager on every resume.
        YouthModeHelper.get().bind(manager)
    }

    override fun pwdInputComplete(password: String) {
        sendMsgToManager(2, password)
    }

    /**
     * Always returns true, whatever the page state.
     */
    fun onBackPressed(): Boolean = true

    /**
     * 退出防沉迷
     */
    fun exitAntiAddiction() {
        YouthModeHelper.get().reset(hintType)
        manager.context.finish()
    }

}
