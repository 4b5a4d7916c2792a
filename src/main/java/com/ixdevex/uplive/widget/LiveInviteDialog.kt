/*
 * Shows a centered dialog with no title bar and a transparent background that invites the user
 * into a live room described by the data field. From it the user can join that room or open the
 * host's profile. The caller sets data before showing, and onCreateView reads it once when the
 * view is built. onActivityCreated sizes the window to 300dp wide with wrap-content height and no
 * dim. show adds the fragment through its own transaction and logs any failure instead of throwing
 * it.
 */
package com.ixdevex.uplive.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.aig.ludoup.R
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.utils.ClipBoardHandler
import com.facebook.drawee.view.SimpleDraweeView

import java.lang.reflect.Field

import unnamed.DensityUtil
import unnamed.IntentUtil
import unnamed.Logger

class LiveInviteDialog : DialogFragment() {
    /**
     * Must be assigned before the view is created; if it is null, the dialog shows the bare layout
     * and only the close control responds.
     */
    var data: ClipBoardHandler.ClipboardLiveRoomModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs before super so that the feature request happens before the base class puts the
        // fragment view into the dialog window.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setDimAmount(0.0f)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(DensityUtil.dip2px(context, 300f), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_live_invite, container, false)
        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        if (data != null) {
            view.findViewById<TextView>(R.id.content).text = String.format(context!!.getString(R.string.room_invite), data!!.username)
            view.findViewById<TextView>(R.id.userName).text = data!!.username
            view.findViewById<View>(R.id.button).setOnClickListener {
                IntentUtil.startLiveRoom(context, LiveListModel().apply {
                    uid = data!!.uid
                    roomId = data!!.roomid
                })
                dismiss()
            }
            val avatar = view.findViewById<SimpleDraweeView>(R.id.avatar)
            avatar.setImageURI(data!!.avatar)
            // Profile navigation is wired only for a positive uid, so a zero or negative uid
            // leaves the avatar with no click action.
            if (data!!.uid > 0) {
                avatar.setOnClickListener { IntentUtil.startUserProfile(avatar.context, data!!.uid) }
            }
        }
        return view
    }

    fun show(fm: FragmentManager) {
        try {
            // Mark the dialog as shown through reflection so the add can be committed allowing state loss
            val dismissField: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissField.isAccessible = true
            dismissField.set(this, false)
            val shownByMeField: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField.set(this, true)
            // Allowing state loss lets this commit go through even after the host has saved its
            // state, where a plain commit would throw.
            fm.beginTransaction().let {
                it.add(this@LiveInviteDialog, "LiveInviteDialog")
                it.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
