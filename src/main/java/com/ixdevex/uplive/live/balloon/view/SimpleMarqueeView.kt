/*
 * setMsgList copies the list, resets the position and shows the first message at once. After that,
 * showNext posts itself again through the one shared Runnable every SWITCH_INTERVAL, but only
 * while the view is attached and holds more than one message. Attaching starts the cycle again and
 * detaching cancels it.
 */
package com.ixdevex.uplive.live.balloon.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import java.util.LinkedList

/**
 * A one-line ticker of the balloon game's broadcast messages: it shows each message in turn,
 * switching every few seconds while it is attached; a single message just stays.
 */
class SimpleMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val messages = LinkedList<String>()
    private var index = 0
    private val next = Runnable { showNext() }

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setMsgList(list: LinkedList<String>) {
        messages.clear()
        messages.addAll(list)
        index = 0
        // Cancels a switch that is already waiting, so a new list does not run a second chain of
        // callbacks next to the old one.
        removeCallbacks(next)
        showNext()
    }

    private fun showNext() {
        if (messages.isEmpty()) {
            text = ""
            return
        }
        // Example with three messages: index runs 0, 1, 2, 0, and each call shows the message at
        // index and then moves on by one.
        text = messages[index % messages.size]
        index = (index + 1) % messages.size
        if (messages.size > 1 && isAttachedToWindow) {
            postDelayed(next, SWITCH_INTERVAL)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // index keeps its value while the view is detached, so switching picks up where it
        // stopped. Removing the callback first leaves only one switch waiting.
        if (messages.size > 1) {
            removeCallbacks(next)
            postDelayed(next, SWITCH_INTERVAL)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SWITCH_INTERVAL = 3000L
    }
}
