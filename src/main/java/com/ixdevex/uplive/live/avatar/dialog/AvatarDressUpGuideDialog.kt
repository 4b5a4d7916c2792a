/*
 * Centered dialog offering to open avatar dress-up. The go button dismisses the dialog and then
 * launches the customize screen; the cancel button only dismisses.
 */
package com.ixdevex.uplive.live.avatar.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ixdevex.uplive.live.R
import unnamed.AvatarCustomizeLauncher
import unnamed.PageManager
import unnamed.SafeClickListener

class AvatarDressUpGuideDialog(private val manager: PageManager) : Dialog(manager.context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_avatar_dress_up_guide)
        val goToDressUpBtn = findViewById<TextView>(R.id.goToDressUpBtn)
        goToDressUpBtn.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                dismiss()
                // The dialog is dismissed before the launch, and 4 is passed to the launcher
                // unchanged.
                AvatarCustomizeLauncher.launch(context, 4)
            }
        })
        val cancelDressUpBtn = findViewById<TextView>(R.id.cancelDressUpBtn)
        cancelDressUpBtn.setOnClickListener {
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // Clears the window background to transparent, dims what is behind to half and centers the
        // window.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(0))
            val lp = it.attributes
            lp.dimAmount = 0.5f
            lp.gravity = Gravity.CENTER
            it.attributes = lp
            window?.setWindowAnimations(R.style.Dialog_FullScreen)
        }
    }

    override fun show() {
        // Skips showing if the dialog is already visible or the owning activity is finishing or
        // destroyed.
        if (!isShowing && !manager.context.isFinishing && !manager.context.isDestroyed) {
            super.show()
        }
    }
}
