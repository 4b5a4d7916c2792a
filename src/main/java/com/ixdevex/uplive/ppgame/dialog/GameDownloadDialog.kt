package com.ixdevex.uplive.ppgame.dialog

import android.app.AlertDialog
import android.app.Dialog
import com.aig.ludoup.R
import com.ixdevex.uplive.common.AppConfig

/** Shown while a mandatory game update downloads: the game can't be entered until it is done. */
object GameDownloadDialog {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show() {
        val activity = AppConfig.getTopActivity() ?: return
        if (activity.isFinishing || dialog?.isShowing == true) return
        dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.game_loading)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
