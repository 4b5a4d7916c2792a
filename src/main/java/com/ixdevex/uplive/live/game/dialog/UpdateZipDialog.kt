/*
 * Shows a non-cancelable prompt, inflated from dialog_zip_resource_hint, whose button runs the
 * caller's clickUpdate callback and then closes it. The init block builds and wires the dialog and
 * showDialog displays it. The companion either posts an UpdateZipEvent on the event bus or builds
 * and shows the dialog directly on a given activity.
 */
package com.ixdevex.uplive.live.game.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.model.event.UpdateZipEvent
import unnamed.DialogFactory
import unnamed.EventBusUtils
import unnamed.PageManager

class UpdateZipDialog constructor(var activity: Activity,inflater: LayoutInflater,var manager: PageManager,clickUpdate: () -> Unit={}) {
    // Built once in init and reused by every showDialog call.
    private var dialog: Dialog

    init {
        dialog = DialogFactory.createDialog(inflater.inflate(R.layout.dialog_zip_resource_hint, null), activity)
        // The back key and outside touches do not dismiss it.
        dialog.setCancelable(false)

        //这里处理布局左右对齐
        val tvZipUpdateHint1 = dialog.findViewById<TextView>(R.id.tvZipUpdateHint1)
        // Runs on every layout pass: text wider than the view is start-aligned, otherwise centred.
        tvZipUpdateHint1.viewTreeObserver.addOnGlobalLayoutListener {
            val tvWidth=tvZipUpdateHint1.paint.measureText(tvZipUpdateHint1.text.toString())
            if(tvWidth>tvZipUpdateHint1.measuredWidth){
                tvZipUpdateHint1.gravity=(Gravity.START);
            }else{
                tvZipUpdateHint1.gravity=(Gravity.CENTER);
            }
        }

        // The callback runs before the dialog is dismissed.
        val listener: View.OnClickListener = View.OnClickListener {
            clickUpdate()
            dialog.dismiss()
        }

        dialog.let { c ->
            c.findViewById<View>(R.id.btnZipUpdateToUse).setOnClickListener(listener)
        }
    }

    companion object {
        @JvmStatic
        fun showUpdateZipDialog(){
            // Only posts the event; no dialog is built here.
            EventBusUtils.post(UpdateZipEvent())
        }
        @JvmStatic
        fun displayedOnCurrentActivity(activity: Activity, inflater: LayoutInflater,manager: PageManager,clickUpdate: () -> Unit) {
            UpdateZipDialog(activity, inflater, manager,clickUpdate).showDialog()
        }
    }

    fun showDialog() {
        // Prevents calling show on an already visible dialog.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
