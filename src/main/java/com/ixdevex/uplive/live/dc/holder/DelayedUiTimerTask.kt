/*
 * From a Timer thread, posts UiRefreshRunnable so holder.onUiRefresh() runs via runOnUiThread.
 */
package com.ixdevex.uplive.live.dc.holder

import java.util.TimerTask

class DelayedUiTimerTask(private val holder: LiveTreasureHolder) : TimerTask() {
    override fun run() {
        holder.manager.context.runOnUiThread(UiRefreshRunnable(holder))
    }
}
