/*
 * Handles touches on a TextView's spannable text so that a ClickableSpan under the finger is
 * highlighted on press and clicked on release, but only when the release comes within 500 ms of
 * the press. Touches that miss every span clear the selection and go to LinkMovementMethod. The
 * companion hands out one shared, lazily created instance.
 */
package com.ixdevex.uplive.feed.common

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class CommentLinkMovementMethod : LinkMovementMethod() {
    /**
     * Time of the last ACTION_DOWN that hit a span; the ACTION_UP branch measures the press length
     * against it.
     */
    private var lastClickTime: Long = 0
    private val CLICK_DELAY = 500L
    override fun onTouchEvent(
        widget: TextView?,
        buffer: Spannable?,
        event: MotionEvent?
    ): Boolean {
        val action: Int = event!!.getAction()
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x: Int = event.getX().toInt()
            var y: Int = event.getY().toInt()
            // Moves the touch point from view coordinates into layout coordinates by removing
            // padding and adding scroll, e.g. x=120 with left padding 20 and scrollX 0 becomes
            // 100.
            x -= widget!!.getTotalPaddingLeft()
            y -= widget.getTotalPaddingTop()
            x += widget.getScrollX()
            y += widget.getScrollY()
            val layout: Layout = widget.getLayout()
            val line: Int = layout.getLineForVertical(y)
            val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())
            // The lookup covers a single character offset, so only spans that cover that offset
            // match, and only the first one found is used.
            val links: Array<ClickableSpan> = buffer!!.getSpans(
                off,
                off,
                ClickableSpan::class.java
            )
            // A hit consumes both DOWN and UP by returning true, so the superclass never sees
            // them.
            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        buffer, buffer.getSpanStart(links[0]),
                        buffer.getSpanEnd(links[0])
                    )
                    lastClickTime = System.currentTimeMillis()
                } else if (action == MotionEvent.ACTION_UP) {
                    // Example: down at 1000 ms and up at 1400 ms gives 400 < 500, so the span is
                    // clicked; an up at 1600 ms clicks nothing.
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        links[0].onClick(widget)
                    }
                }
                return true
            } else {
                // A miss drops any highlight and lets the superclass handle the event.
                Selection.removeSelection(buffer)
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private var sInstance: CommentLinkMovementMethod? = null

        /**
         * 单例模式!
         * @return 单例对象
         */
        val instance: CommentLinkMovementMethod
            get() {
                // Created on first access; later reads return the same object.
                if (sInstance == null) {
                    sInstance = CommentLinkMovementMethod()
                }
                return sInstance as CommentLinkMovementMethod
            }
    }
}
