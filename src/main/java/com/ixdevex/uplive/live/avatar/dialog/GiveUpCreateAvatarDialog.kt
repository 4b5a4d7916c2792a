/*
 * Centered confirm dialog for giving up avatar creation: cancel only dismisses, while confirm
 * dismisses and then notifies the optional callback, so the caller decides what giving up does.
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

class GiveUpCreateAvatarDialog(private val manager: PageManager) : Dialog(manager.context) {

    private var cancle: TextView? = null
    private var confirm: TextView? = null

    /**
     * Must be set before confirm is clicked; if it is null, confirm only dismisses.
     */
    private var giveUpCreateAvatarCallBack : GiveUpCreateAvatarCallBack? = null

    fun setGiveUpCreateAvatarCallBack(callBack: GiveUpCreateAvatarCallBack?) {
        giveUpCreateAvatarCallBack = callBack
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_give_up_create_avatar_layout)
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
                // The callback runs after dismiss(), so the dialog is already closing when the
                // caller reacts.
                giveUpCreateAvatarCallBack?.giveUpCreateAvatar()
            }
        })

    }

    /**
     * Runs on every start: a transparent background lets the layout draw its own shape, with the
     * window dimmed 0.5 and centered.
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
        // repeated calls never stack dialogs or attach to a dead window.
        if (!isShowing && !manager.context.isFinishing && !manager.context.isDestroyed) {
            super.show()
        }
    }

    interface GiveUpCreateAvatarCallBack{
        fun giveUpCreateAvatar()
    }
}
