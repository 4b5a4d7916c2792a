/*
 * Gets an InputMethodManager from a context to hide the keyboard of a window or show it for one
 * view; hideSoftInput and hide both forward to hideKeyboard.
 */
package com.ixdevex.uplive.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardUtils {
    private fun imm(context: Context?) = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Hides the keyboard of the activity's focused view (or of the given view). */
    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(context: Context?, view: View? = null) {
        // Falls back from the given view to the activity's focused view, then to its decor view,
        // so a non-activity context with no view hides nothing.
        val target = view ?: (context as? Activity)?.currentFocus ?: (context as? Activity)?.window?.decorView
        target?.let { imm(context)?.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    @JvmStatic
    fun hideSoftInput(context: Context?) = hideKeyboard(context)

    @JvmStatic
    fun hide(activity: Activity?) = hideKeyboard(activity)

    @JvmStatic
    fun showSoftInput(view: View?) {
        view ?: return
        // Focus is requested first so the keyboard can attach to this view.
        view.requestFocus()
        imm(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
