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

/** Sets a click handler on the view that ignores double taps. */
infix fun View.onBlockClick(block: (View) -> Unit) = setOnClickListener(BlockViewClickListener(View.OnClickListener { block(it) }))

infix fun View.onBlockClick(listener: View.OnClickListener) = setOnClickListener(BlockViewClickListener(listener))

@JvmName("onBlockClickOf")
fun onBlockClick(view: View?, block: (View) -> Unit) {
    view?.onBlockClick(block)
}
