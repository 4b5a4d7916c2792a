package com.ixdevex.uplive.ppgame.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.LayoutInflater
import unnamed.LiveManager

/** Tells the player the game has an update; "OK" runs the update the game asked for. */
object GameUpdateDialog {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity, inflater: LayoutInflater, manager: LiveManager, clickUpdate: () -> Unit) {
        if (activity.isFinishing) return
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setMessage("Update the game to continue")
            .setPositiveButton(android.R.string.ok) { _, _ -> clickUpdate() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    @JvmStatic
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
