package com.ixdevex.uplive.live.dc.holder.pop

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import unnamed.PageManager

/**
 * A popup over the room. Its content is inflated from getResId() and bound by initViews when the
 * pop is built, so chained setters fill it before show(); show() centres it over [view] (else
 * the activity's window), and onDismiss runs when it closes.
 */
abstract class BasePop(val manager: PageManager, private val view: View?) {
    private val popupWindow: PopupWindow

    init {
        val content = LayoutInflater.from(manager.context).inflate(getResId(), null)
        initViews(content)
        popupWindow = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setOnDismissListener { onDismiss() }
    }

    abstract fun getResId(): Int

    abstract fun initViews(view: View?)

    abstract fun onDismiss()

    fun show() {
        if (!popupWindow.isShowing) {
            popupWindow.showAtLocation(view ?: manager.context.window.decorView, Gravity.CENTER, 0, 0)
        }
    }

    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }

    fun isShowing() = popupWindow.isShowing

    /** A cancelable pop closes on a tap outside it or on back; otherwise only through its own buttons. */
    protected fun setPopCancelable(cancelable: Boolean) {
        popupWindow.isOutsideTouchable = cancelable
        popupWindow.isFocusable = cancelable
    }
}
