/*
 * Detects the soft keyboard showing, hiding or changing height on every global layout pass. It
 * compares the root view's height with the bottom of the window's visible frame. attachListener
 * records the navigation bar height and registers the layout listener on the root view.
 * checkSoftInput then updates the watcher's private fields, which carry state between passes, and
 * calls the callback only on a change.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class SoftInputWatcher {

    companion object {
        private fun checkSoftInput(rootView: View, watcher: SoftInputWatcher, listener: OnSoftInputListener?) {
            val rootHeight: Int = rootView.height
            val windowFrame: Rect = Rect()
            rootView.getWindowVisibleDisplayFrame(windowFrame)
            Logger.log("rect,$windowFrame")

            val visibleBottom: Int =
                windowFrame.bottom
            val navHeight: Int =
                watcher.navigationBarHeight
            // Remember whether the gap below the visible frame is taken by the navigation bar
            if (rootHeight - visibleBottom == navHeight) {
                // Gaps that are neither the bar height nor zero leave this flag as it was, so the
                // last decision persists while the keyboard is up.
                watcher.keyboardDetected =
                    true
            } else if (rootHeight - visibleBottom == 0) {
                watcher.keyboardDetected =
                    false
            }
            val mutableHeight: Int
            if (watcher.keyboardDetected) {
                mutableHeight = navHeight
            } else {
                mutableHeight = 0
            }
            // Example: root 2000, nav 120, first pass bottom 1880 sets the flag and gives 0. A
            // later pass with bottom 1100 keeps the flag and gives 2000 - 120 - 1100 = 780.
            var softInputHeight = rootHeight - mutableHeight - visibleBottom
            val isSoftInputShow = softInputHeight > 0
            // When hidden, the stored height and the changed flag keep their previous values; only
            // the local height is clamped to 0.
            if (!isSoftInputShow) {
                softInputHeight = 0
            } else if (watcher.softInputHeight != softInputHeight) {
                    watcher.softInputHeightChanged =
                        true
                watcher.softInputHeight = softInputHeight
            } else {
                watcher.softInputHeightChanged = false
            }
            Logger.log("isSoftInputShow,$isSoftInputShow,softInputHeight=$softInputHeight,rootHeight=$rootHeight," +
                    "mutableHeight=$mutableHeight,rect.bottom=$visibleBottom,softInputHeightChanged=${watcher.softInputHeightChanged}")
            val location = IntArray(2)
            rootView.getLocationOnScreen(location)
            Logger.log("location,$location,isSoftInputShowing=${watcher.softInputShowing}")
            // && binds tighter than ||, so the callback fires when visibility flips, or while
            // shown with a new height.
            if (watcher.softInputShowing != isSoftInputShow || isSoftInputShow && watcher.softInputHeightChanged) {
                listener?.onSoftInputChanged(isSoftInputShow, softInputHeight)
                watcher.softInputShowing = isSoftInputShow
            }
        }

        /**
         * Looks up the system dimension by name. A null context gives 0, which makes any nonzero
         * gap count as keyboard height.
         */
        fun getNavigationBarHeight(context: Context?): Int {
            if (context == null) {
                return 0
            }
            val resources = context.resources
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }
    }

    private var softInputHeight = 0
    private var softInputHeightChanged = false
    private var keyboardDetected = false
    private var navigationBarHeight = 0
    private var listener: OnSoftInputListener? = null
    private var softInputShowing = false
    private var layoutView: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun attachListener(view: View?, listener: OnSoftInputListener?) {
        if (view == null || listener == null) {
            return
        } else {
            view.rootView?.run {
                navigationBarHeight = getNavigationBarHeight(view.context)
                this@SoftInputWatcher.listener = listener
                // This runs on every global layout pass of the root view. Each call replaces the
                // observer added by the previous call.
                layoutListener?.let { layoutView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
                // Captures the listener parameter and this root view, so each pass checks the view
                // that was attached.
                val globalListener = ViewTreeObserver.OnGlobalLayoutListener {
                    checkSoftInput(
                        this,
                        this@SoftInputWatcher,
                        listener
                    )
                }
                layoutView = this
                layoutListener = globalListener
                viewTreeObserver.addOnGlobalLayoutListener(globalListener)
            }
        }
    }

    interface OnSoftInputListener {
        fun onSoftInputChanged(isSoftKeyboardShow: Boolean, softKeyboardHeight: Int)
    }
}
