package com.ixdevex.uplive.base.listeners

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores clicks coming faster than one per INTERVAL ms (double taps) and
 * hands the others to onClicked (by default the wrapped listener).
 */
open class BlockViewClickListener @JvmOverloads constructor(private val listener: View.OnClickListener? = null) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < INTERVAL) return
        lastClick = now
        onClicked(v)
    }

    open fun onClicked(v: View?) {
        listener?.onClick(v)
    }

    companion object {
        const val INTERVAL = 500L
    }
}
