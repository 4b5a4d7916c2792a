/*
 * Makes a LiveRoomListDC the main DC and runs a repeating watch-time report on this toaster's
 * message queue. init creates the DC, starts the timer and registers for events. LiveStateEvent
 * then starts or stops the timer. destroy releases the DC, cancels the timer and unregisters.
 */
package com.ixdevex.uplive.live.manager

import android.os.Bundle
import android.os.Message
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.family.model.FamilyTaskModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.live.liveshow.LiveRoomListDC

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityToaster
import unnamed.EventBusUtils
import unnamed.FamilyRepository
import unnamed.LiveStateEvent
import unnamed.Logger
import unnamed.TaskReportManager
import unnamed.TimeUtil
import unnamed.UserPreferences

class LiveRoomListManager(parentView: ViewGroup, activity: BaseActivity, var savedInstanceState: Bundle?)
    : ActivityToaster(activity) {
    var liveRoomListDC: LiveRoomListDC
    private var taskRequest: FamilyRepository? = FamilyRepository(activity)
    val TAG = "LiveRoomListMangaer"
    /**
     * Built once and reused across stops and starts, so removeCallbacks with this same instance
     * clears any pending run.
     */
    private var watchTimeTask: Runnable? = null
    init {
        mContext = activity

        liveRoomListDC = LiveRoomListDC(parentView, this, LayoutInflater.from(activity), null, savedInstanceState)
        mainDC = liveRoomListDC
        startWatchTimer()
        EventBusUtils.registerIfAbsent(this)
    }


    private fun cancelWatchTimer() {
        Logger.d(TAG, "destroyTimerTask.family.task")
        watchTimeTask?.let {
            removeCallbacks(it)
        }
        watchTimeTask = null
        // Later runs skip the reward submission because it is made through a safe call on this
        // field.
        taskRequest = null
    }

    private fun startWatchTimer() {
        Logger.d(TAG, "reportLiveWatchTime.family.task")
        var delayMillis = DateUtils.MINUTE_IN_MILLIS
        if (watchTimeTask == null) {
            watchTimeTask = Runnable {
                reportWatchTime(this)
            }
        }


        // Removing before posting leaves at most one pending run, so repeated start events do not
        // stack timers. The first run comes one minute after each start.
        watchTimeTask?.let {
            removeCallbacks(it)
            postDelayed(it, delayMillis)
        }
        Logger.d(TAG, "reportLiveWatchTime.family.task start report ")
    }

    private fun stopWatchTimer() {
        // Only the pending run is cancelled; the Runnable stays so a later start reuses it.
        watchTimeTask?.let {
            removeCallbacks(it)
        }
        Logger.d(TAG, "stopLiveWatch ")
    }

    fun getLiveListModel(): LiveListModel? {
       return liveRoomListDC.getLiveListModel()
    }

    override fun getDC() = liveRoomListDC

    fun destroy() {
        liveRoomListDC.release()
        cancelWatchTimer()
        EventBusUtils.unregister(this)
    }

    fun saveState(outState: Bundle) {
        liveRoomListDC.saveState(outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveStateEvent) {
        if (event.isStart) startWatchTimer() else stopWatchTimer()
    }

    override fun handleMessage(msg: Message) {

    }

    companion object {
        private fun reportWatchTime(manager: LiveRoomListManager) {
            // When both flags are set, they are cleared and nothing is reported. The next run is
            // then posted for the time TimeUtil.getNextHourTime(300) returns instead of a minute
            // later.
            if (UserPreferences.gameEntryMask && TaskReportManager.watchLiveCompleted) {
                UserPreferences.gameEntryMask = false
                TaskReportManager.watchLiveCompleted = false
                manager.watchTimeTask?.let {
                    manager.postAtTime(it, TimeUtil.getNextHourTime(300))
                }
                Logger.d(manager.TAG, "reportLiveWatchTime getNextHourTime ")
            } else {
                TaskReportManager.getInstance().reportWatchLive(manager.context)
                val model = FamilyTaskModel()
                model.taskId = model.taskId
                // The reward result only reaches handleReportResult, which can set gameEntryMask
                // so the next run takes the other branch.
                manager.taskRequest?.submitTaskReward(model, false, null) { model -> handleReportResult(model) }

                manager.watchTimeTask?.let {
                    // Reposting here is what repeats the report every minute.
                    manager.postDelayed(it, DateUtils.MINUTE_IN_MILLIS)
                }
                Logger.d(manager.TAG, "reportLiveWatchTime report  ")
            }
        }

        private fun handleReportResult(model: ResponseBaseModel?) {
            // Sets gameEntryMask on either of the two codes. Any other code or a null model leaves
            // it as it is, and it is never cleared here.
            if (model?.code == ResultResponse.Code.FAMILY_TASK_REPORT_FINISH_TODAY || model?.code == ResultResponse.Code.FAMILY_ADD_LOST) {
                UserPreferences.gameEntryMask = true
            }
        }
    }

}
