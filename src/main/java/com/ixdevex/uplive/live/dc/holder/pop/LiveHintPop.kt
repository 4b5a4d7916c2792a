/*
 * Covers the anchor's window with a full-screen hint built from the param's layout. All setup
 * happens in the constructor: the text, a background tap that closes it, an optional area whose
 * tap goes to the listener and then closes it, the dismiss listener, and onViewInit. Settings
 * changed on the param after construction therefore have no effect. show and dismiss report to the
 * listener around showing and closing.
 */
package com.ixdevex.uplive.live.dc.holder.pop

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.aig.ludoup.R
import unnamed.LiveManager

/**
 * A full-screen guide hint over the room: its layout, an optional hint text, a tap anywhere to
 * close it (when allowed) and an optional area whose tap the caller handles.
 */
class LiveHintPop(private val param: LiveHintParam) {
    private val contentView: View = LayoutInflater.from(param.getManager().context).inflate(param.layoutResId, null)
    /**
     * The three-argument constructor leaves the popup not focusable.
     */
    private val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    init {
        // A text set through setHintTextResId wins over hintContentResId; when both are 0, the
        // layout's own text stays.
        val textRes = if (param.textRes != 0) param.textRes else param.hintContentResId
        // Falls back to R.id.tvHintDes. If the found view is missing or not a TextView, the text
        // is skipped.
        val textView = contentView.findViewById<View>(if (param.textViewRes != 0) param.textViewRes else R.id.tvHintDes)
        if (textRes != 0 && textView is TextView) {
            textView.setText(textRes)
        }
        if (param.bgClickDismiss) {
            contentView.setOnClickListener { dismiss() }
        }
        if (param.selfClickRes != 0) {
            // A missing view for that id is skipped. Otherwise the listener handles the tap and
            // the hint then closes.
            contentView.findViewById<View>(param.selfClickRes)?.setOnClickListener {
                param.listener?.onSelfHandleViewClick()
                dismiss()
            }
        }
        popupWindow.setOnDismissListener(param.dismissListener)
        param.listener?.onViewInit(contentView)
    }

    fun show() {
        // A finishing activity, or an anchor with no window token, cannot host the popup, so
        // nothing shows.
        if (param.getManager().context.isFinishing || param.view.windowToken == null) return
        // With MATCH_PARENT size at 0,0 and no gravity, the hint fills the window.
        popupWindow.showAtLocation(param.view, Gravity.NO_GRAVITY, 0, 0)
        param.listener?.onShow(contentView)
    }

    fun isShowing(): Boolean = popupWindow.isShowing

    fun dismiss() {
        // onBeforeDismiss runs only while the hint is showing, so repeated dismiss calls report
        // once.
        if (popupWindow.isShowing) {
            param.listener?.onBeforeDismiss()
            popupWindow.dismiss()
        }
    }

    /** What a hint shows: the page's manager, the view it covers, its layout and its text. */
    class LiveHintParam(
        private val manager: LiveManager,
        val view: View,
        val layoutResId: Int,
        val hintContentResId: Int,
        val dismissListener: PopupWindow.OnDismissListener?
    ) {
        /**
         * Private setters, so each value changes only through its set method below.
         */
        var textRes = 0
            private set
        var textViewRes = 0
            private set
        var bgClickDismiss = true
            private set
        var selfClickRes = 0
            private set
        var listener: HintListener? = null
            private set

        fun getManager(): LiveManager = manager

        fun setHintTextResId(resId: Int) {
            textRes = resId
        }

        fun setHintTextViewResId(resId: Int) {
            textViewRes = resId
        }

        fun setBackGroudClickDismiss(dismiss: Boolean) {
            bgClickDismiss = dismiss
        }

        fun setSelfHandleClickResId(resId: Int) {
            selfClickRes = resId
        }

        fun setHintListener(hintListener: HintListener) {
            listener = hintListener
        }
    }

    interface HintListener {
        fun onViewInit(view: View)
        fun onShow(view: View)
        fun onBeforeDismiss()
        fun onSelfHandleViewClick()
    }
}
