/*
 * From a Timer thread, posts UiPollRunnable so holder.onUiPoll() runs via runOnUiThread.
 */
package com.ixdevex.uplive.live.dc.holder

import java.util.TimerTask

class PeriodicUiTimerTask(private val holder: LiveTreasureHolder) : TimerTask() {
    override fun run() {
        holder.manager.context.runOnUiThread(UiPollRunnable(holder))
    }
}
