/*
 * The co-hosts of an avatar room watched as a plain video stream (LiveAvatarHolder's video render
 * mode, where no avatar scene shows who is seated): a column of the seated guests over the stream,
 * each row the guest's name, dimmed while his mic is off. LiveAvatarHolder hands it the seats on
 * every seat-list change and each voice state change.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel
import unnamed.Logger
import unnamed.PageManager

class LiveAvatarLinkHolder(manager: PageManager) : BaseLiveHolder(manager) {
    private val TAG = "LiveAvatarLinkHolder"
    private var linkUsersLayout: LinearLayout? = null

    override fun initViews(view: View) {
        super.initViews(view)
        val parent = view.findViewById<ViewGroup>(R.id.flLiveRoot) ?: view as? ViewGroup ?: return
        linkUsersLayout = LinearLayout(manager.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
        }
        parent.addView(linkUsersLayout, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.CENTER_VERTICAL
        ))
    }

    /** One row per seated guest (seat 1 and up), in seat order. */
    fun updateLianMaiUsers(lianMaiModels: List<LiveLianMaiModel>) {
        val layout = linkUsersLayout ?: return
        layout.removeAllViews()
        lianMaiModels.filter { it.index > 0 && it.uid > 0 }.forEach { model ->
            val row = TextView(manager.context).apply {
                tag = model.uid
                setTextColor(manager.getColor(R.color.white))
            }
            bindRow(row, model)
            layout.addView(row)
        }
        Logger.d(TAG, "updateLianMaiUsers--> rows = ${layout.childCount}")
    }

    fun onUserVoiceStateChanged(lianMaiModel: LiveLianMaiModel) {
        val row = linkUsersLayout?.findViewWithTag<TextView>(lianMaiModel.uid) ?: return
        bindRow(row, lianMaiModel)
    }

    private fun bindRow(row: TextView, model: LiveLianMaiModel) {
        row.text = model.userName ?: model.uid.toString()
        row.alpha = if (model.isVoiceFlag) 1f else 0.5f
    }

    override fun release() {
        super.release()
        linkUsersLayout?.let { (it.parent as? ViewGroup)?.removeView(it) }
        linkUsersLayout = null
    }
}
