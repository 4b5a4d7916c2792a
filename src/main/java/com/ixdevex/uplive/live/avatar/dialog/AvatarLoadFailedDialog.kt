/*
 * Centered dialog shown when the avatar fails to load, offering reload or close. Each button
 * dismisses the dialog and then forwards the choice to an optional ReloadClickListener.
 */
package com.ixdevex.uplive.live.avatar.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixdevex.uplive.live.R
import unnamed.PageManager
import unnamed.ReloadClickListener
import unnamed.SafeClickListener

class AvatarLoadFailedDialog(private val manager: PageManager) : Dialog(manager.context) {
    /**
     * Optional; when it is null, the buttons only dismiss. Closing by other means, such as the
     * back key, calls neither listener method.
     */
    private var reloadClickListener: ReloadClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_avatar_load_fail_layout)
        findViewById<TextView>(R.id.reloadBtn).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // The dialog is dismissed before the listener runs, so the listener can show a
                // dialog again without the isShowing check blocking it.
                dismiss()
                reloadClickListener?.onReloadClick()
            }
        })
        findViewById<ImageView>(R.id.closeBtn).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                dismiss()
                reloadClickListener?.onCancelClick()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            // Transparent window background, half dim, and centered.
            it.setBackgroundDrawable(ColorDrawable(0))
            val lp = it.attributes
            lp.dimAmount = 0.5f
            lp.gravity = Gravity.CENTER
            it.attributes = lp
            window?.setWindowAnimations(R.style.Dialog_FullScreen)
        }
    }

    fun setOnAvatarReloadClickListener(reloadClickListener: ReloadClickListener?) {
        this.reloadClickListener = reloadClickListener
    }

    override fun show() {
        // Ignored when the dialog is already visible or the owning activity is finishing or
        // destroyed.
        if (!isShowing && !manager.context.isFinishing && !manager.context.isDestroyed) {
            super.show()
        }
    }
}
