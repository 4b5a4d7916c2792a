/*
 * Posted by DelayedUiTimerTask; calls holder.onUiRefresh() on whatever thread runs it.
 */
package com.ixdevex.uplive.live.dc.holder

internal class UiRefreshRunnable(private val holder: LiveTreasureHolder) : Runnable {
    override fun run() {
        holder.onUiRefresh()
    }
}
