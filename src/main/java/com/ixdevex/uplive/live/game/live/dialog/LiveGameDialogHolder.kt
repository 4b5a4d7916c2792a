/*
 * Builds centred, content-sized dialogs on the dialog_trans style for live game rooms: hint
 * dialogs with a title, tips and up to two buttons, and a room-change loading dialog with a close
 * control. The two-button resource overload turns each id into text and passes it to the
 * CharSequence overload, which hides any view whose text is empty. Each builder returns the dialog
 * unshown, and no click here dismisses it, so the caller must show it and close it.
 */
package com.ixdevex.uplive.live.game.live.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.utils.LiveRemoteResourceUtils

@Suppress("NAME_SHADOWING")
object LiveGameDialogHolder {


    @JvmStatic
    fun createHintDialog(
        activity: Activity, @StringRes titleText: Int, @StringRes tipsText: Int,
        @StringRes highlightBtn: Int, @StringRes normalBtn: Int, highlightClick: (() -> Unit)? = null,
        normalClick: (() -> Unit)? = null
    ): Dialog {
        // An id of 0 becomes an empty string instead of a resource lookup. For example, titleText
        // = 0 reaches the CharSequence overload as "", and the title view is set to GONE there.
        return createHintDialog(
            activity,
            { if (titleText == 0) "" else activity.resources.getText(titleText) }.invoke(),
            { if (tipsText == 0) "" else activity.resources.getText(tipsText) }.invoke(),
            { if (highlightBtn == 0) "" else activity.resources.getText(highlightBtn) }.invoke(),
            { if (normalBtn == 0) "" else activity.resources.getText(normalBtn) }.invoke(),
            highlightClick, normalClick
        )
    }

    /**
     * Shows titleText in hintTitle, runs closeCallBack when loadingClose is tapped, and gives
     * loadingIcon the address held in LiveRemoteResourceUtils.
     */
    fun createGameRoomChangeLoading(
        activity: Activity,
        @StringRes titleText: Int,
        closeCallBack: () -> Unit,
    ) = Dialog(activity, R.style.dialog_trans).apply {
        this.setContentView(R.layout.dialog_room_change_loading)


        this.findViewById<TextView>(R.id.hintTitle)!!.run {
            setText(titleText)
        }


        this.findViewById<View>(R.id.loadingClose)!!.setOnClickListener {
            closeCallBack.invoke()
        }

        this.findViewById<PPImageView>(R.id.loadingIcon)!!.setAutoPlayUrl(LiveRemoteResourceUtils.ICON_GAME_ROOM_CHANGE_LOADING)

        // Centres the window and sizes it to its content instead of the style's size. This step is
        // skipped if the dialog has no window.
        val win = window
        if (win != null) {
            win.setGravity(Gravity.CENTER)
            win.attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            win.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Tapping outside cancels the dialog without running closeCallBack.
        setCanceledOnTouchOutside(true)
    }

    fun createHintDialog(
        activity: Activity, titleText: CharSequence, tipsText: CharSequence,
        highlightBtn: CharSequence, normalBtn: CharSequence, highlightClick: (() -> Unit)?,
        normalClick: (() -> Unit)?,
    ) = Dialog(activity, R.style.dialog_trans).apply {
        this.setContentView(R.layout.dialog_live_hint)
        this.findViewById<TextView>(R.id.hintTitle)?.run {
            // Empty text sets the view to GONE, so it takes no space in the layout. The tips view
            // and both buttons below follow the same rule.
            visibility = if (titleText.isNotEmpty()) View.VISIBLE else View.GONE
            text = titleText
        }
        this.findViewById<TextView>(R.id.hintTips)?.run {
            visibility = if (tipsText.isNotEmpty()) View.VISIBLE else View.GONE
            text = tipsText
        }
        this.findViewById<TextView>(R.id.highlightBtn)!!.run {
            visibility = if (highlightBtn.isNotEmpty()) View.VISIBLE else View.GONE
            text = highlightBtn

            // The click only calls the callback. A null callback leaves the button doing nothing
            // and the dialog open.
            setOnClickListener {
                highlightClick?.invoke()

            }
        }
        this.findViewById<TextView>(R.id.normalBtn)!!.run {
            visibility = if (normalBtn.isNotEmpty()) View.VISIBLE else View.GONE
            text = normalBtn
            setOnClickListener {
                normalClick?.invoke()

            }
        }
        val win = window
        if (win != null) {
            win.setGravity(Gravity.CENTER)
            win.attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            win.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setCanceledOnTouchOutside(true)
    }


    @JvmStatic
    fun createHintDialog(
        activity: Activity, @StringRes titleText: Int, @StringRes tipsText: Int,
        @StringRes normalBtn: Int, confirmClick: (() -> Unit)? = null,
    ) = Dialog(activity, R.style.dialog_trans).apply {
        this.setContentView(R.layout.dialog_live_hint)
        // This overload sets title and tips from resources without the empty check, so both views
        // stay visible.
        this.findViewById<TextView>(R.id.hintTitle)!!.run {
            setText(titleText)
        }
        this.findViewById<TextView>(R.id.hintTips)!!.apply {
            setText(tipsText)
        }
        this.findViewById<TextView>(R.id.highlightBtn)!!.apply {
            // Only one button is shown here: the highlight button is always hidden, and normalBtn
            // carries confirmClick.
            visibility = View.GONE
        }
        this.findViewById<TextView>(R.id.normalBtn)!!.apply {
            setText(normalBtn)
            setOnClickListener {
                confirmClick?.invoke()
            }
        }


        val win = window
        if (win != null) {
            win.setGravity(Gravity.CENTER)
            win.attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            win.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setCanceledOnTouchOutside(true)
    }

}
