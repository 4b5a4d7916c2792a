/*
 * A dialog with no title bar, a close icon, a detail link and a claim button, kept at 80% of the
 * screen width with the height wrapping its content.
 */
package com.ixdevex.uplive.profile.diamond

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.ixdevex.uplive.R
import com.ixdevex.uplive.common.APIConfigs

import unnamed.LinkOpener
import unnamed.NetworkUtils2

/**
 * Only the first detail listener passed in is ever used, and any further ones are ignored.
 */
class FirstRechargeDialog(context: Activity, onClickListener: View.OnClickListener?, vararg onDetailClickListener: View.OnClickListener?) : Dialog(context, R.style.dialog_trans) {

    override fun onStart() {
        super.onStart()
        // The width is applied again when the dialog starts. For example, a 1080 px wide screen
        // gives 1080 × 0.8 = 864 px, and the height still wraps the content.
        window?.setLayout((NetworkUtils2.getScreenWidth(ownerActivity) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_diamond_package)
        window?.setLayout((NetworkUtils2.getScreenWidth(context) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.txtDetail).setOnClickListener {
            LinkOpener.openUrl(context, APIConfigs.getFirstRechargeUrl())
            // Passing no detail listener is allowed: the URL still opens and the dialog still
            // closes.
            if (onDetailClickListener.isNotEmpty()) {
                onDetailClickListener[0]?.onClick(it)
            }
            dismiss()
        }

        findViewById<View>(R.id.btnGet).setOnClickListener {
            // The dialog is dismissed before the caller's listener runs, so that listener sees it
            // already closing.
            dismiss()
            onClickListener?.onClick(it)
        }
    }
}
