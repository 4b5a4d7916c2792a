/*
 * Centered confirm dialog for leaving the avatar dress-up page: cancel only dismisses, while
 * confirm dismisses and finishes the host activity held by manager.
 */
package com.ixdevex.uplive.live.avatar.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ixdevex.uplive.live.R

import unnamed.PageManager
import unnamed.SafeClickListener

class GiveUpDressUpAvatarDialog(private val manager: PageManager) : Dialog(manager.context) {

    private var cancle: TextView? = null
    private var confirm: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_give_up_dress_up_avatar_layout)
        cancle = findViewById(R.id.cancle)
        cancle?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                dismiss()
            }
        })

        confirm = findViewById(R.id.confirm)
        confirm?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                dismiss()
                // Confirm finishes the host activity directly; the safe call skips finish() when
                // context is null.
                manager.context?.finish()
            }
        })

    }

    /**
     * Runs on every start, giving a transparent background, 0.5 dim and centered gravity.
     */
    override fun onStart() {
        super.onStart()
        val window = window
        if (window!=null){
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.dimAmount = 0.5f
            params.gravity = Gravity.CENTER
            window.attributes = params
            window.setWindowAnimations(R.style.Dialog_FullScreen)
        }
    }

    override fun show() {
        // Ignored while already showing or when the host activity is finishing or destroyed, so
        // the dialog never attaches to a dead window.
        if (!isShowing && !manager.context.isFinishing && !manager.context.isDestroyed) {
            super.show()
        }
    }
}
