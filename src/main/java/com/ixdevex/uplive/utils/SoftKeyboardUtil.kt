package com.ixdevex.uplive.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches a view's window for the soft keyboard: shown or hidden, and its height (the part of
 * the screen the visible frame lost).
 */
class SoftKeyboardUtil {
    interface SoftKeyboardChangedListener {
        fun onChanged(isSoftInputShow: Boolean, softInputHeight: Int)
    }

    private var shown = false

    fun attachSoftInput(view: View?, listener: SoftKeyboardChangedListener) {
        val root = view?.rootView ?: return
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val height = root.height - frame.bottom
            val nowShown = height > root.height / 5
            if (nowShown != shown) {
                shown = nowShown
                listener.onChanged(nowShown, if (nowShown) height else 0)
            }
        })
    }
}
