/*
 * Posted by PeriodicUiTimerTask; calls holder.onUiPoll() on whatever thread runs it.
 */
package com.ixdevex.uplive.live.dc.holder

internal class UiPollRunnable(private val holder: LiveTreasureHolder) : Runnable {
    override fun run() {
        holder.onUiPoll()
    }
}
