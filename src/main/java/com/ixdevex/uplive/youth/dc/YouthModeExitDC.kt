/*
 * Shows a single password entry view without a toolbar title and sends the completed password to
 * the manager with message code 1.
 */
package com.ixdevex.uplive.youth.dc

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ViewFlipper
import com.ixdevex.uplive.R
import unnamed.PageManager

/**
 * 退出时候密码
 */
class YouthModeExitDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : YouthPasswordBaseDC(manager, inflater, container) {

    /**
     * Returning 0 makes the base class skip setting a toolbar title.
     */
    override fun getTitleId(): Int = 0

    override fun getPageType(): Int = 2

    override fun initViews() {
        super.initViews()
        addChildView(5)
        val mViewFlipper = view.findViewById<ViewFlipper>(R.id.mViewFlipper)
        requestFocus(mViewFlipper.displayedChild)
    }

    override fun pwdInputComplete(password: String) {
        sendMsgToManager(1, password)
    }
}
