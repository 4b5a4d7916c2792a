/*
 * A base for bottom dialogs that fill the width, take 70% of the screen height, dim what is behind
 * them and close on an outside touch. onStart applies this window setup each time the dialog
 * starts. show does nothing when the dialog is already showing or the host activity is finishing.
 */
package com.ixdevex.uplive.live.asyncpk.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.ListUtils

import unnamed.Logger
import unnamed.PageManager

/**
 * 异步pk对话框
 */
open class AsyncPkBaseDialog(val manager: PageManager) : Dialog(manager.context) {

    /**
     * Window setup errors are logged and swallowed, so the dialog still appears with default
     * styling.
     */
    override fun onStart() {
        super.onStart()
        try {
            setCanceledOnTouchOutside(true)
            val window = window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(0))
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, getDialogHeight())
                val attrs = window.attributes
                attrs.gravity = Gravity.BOTTOM
                attrs.dimAmount = 0.5f
                window.attributes = attrs
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setWindowAnimations(R.style.DialogWithRightToLeftAnim)
            }
        } catch (ex: Exception) {
            Logger.log(ex)
        }
    }

    /**
     * For example, a 2000px screen gives 1400px. The product is truncated toward zero.
     */
    private fun getDialogHeight(): Int = (0.7 * ListUtils.getScreenHeight(manager.context)).toInt()

    override fun show() {
        if (isShowing || manager.context.isFinishing) {
            return
        } else {
            super.show()
        }
    }

}
