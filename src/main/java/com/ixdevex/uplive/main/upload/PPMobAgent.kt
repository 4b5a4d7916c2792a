/*
 * Turns page lifecycle calls and live-room watching into client statistics records, and schedules
 * a periodic online report. Lifecycle calls from activities and fragments become ClientReportModel
 * entries keyed "lifecycle_Activity_..." or "lifecycle_Fragment_...", saved locally through
 * ClientStatisticsReporter. Live-room reports run on one shared HandlerThread: reportSmall posts a
 * single delayed save, while reportNormalLiveRoom reposts itself every liveRoomDuration until
 * stopNormalReportLiveRoom removes it. Each watch report advances a counter that calls Analytics
 * once the total reaches five minutes, and stopping schedules a reset of that counter.
 * fixedTimeReport reposts itself on its own thread and limits writes and uploads with timestamps
 * kept in shared preferences.
 */
package com.ixdevex.uplive.main.upload

import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.view.View
import android.view.ViewParent

import androidx.viewpager.widget.ViewPager

import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.model.db.ClientReportModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.proto.ReportAppEvent
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.ByteStringUtils
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.SPUtils

import java.util.concurrent.locks.ReentrantLock

import unnamed.Analytics
import unnamed.BackgroundExecutor
import unnamed.Logger
import unnamed.TimeConstants

object PPMobAgent {

    const val onResume = "onResume"

    const val onStop = "onStop"

    const val onCreate = "onCreate"

    const val onDestroy = "onDestroy"

    const val LiveRoom = "LiveRoom_new"

    val ON_LINE = "online_new"

    /**
     * A fair lock that lets only one thread at a time run buildReportDataWithSelfKey, which is
     * reached from the background executor, both handler threads and the callers' own threads.
     */
    private val lock = ReentrantLock(true)

    /**
     * Looper thread shared by the small and normal live-room runnables; initHandler creates it on
     * first use, and nothing here quits it.
     */
    var handlerThread: HandlerThread? = null

    var handler: Handler? = null

    /**
     * Separate looper for fixedTimeReport; the five-minute reset runnable is also posted here, so
     * that reset can only be scheduled after fixedTimeReport has run once.
     */
    private var timerHandlerThread: HandlerThread? = null

    private var fixTimeHandler: Handler? = null

    /**
     * Non-null exactly while normal-room reporting is active; the reset runnable and the
     * self-repost both test this.
     */
    var normalRunnable: Runnable? = null

    var smallRunnable: Runnable? = null

    private var isBackGround = false

    var TAG = "PPMobAgent"

    /**
     * The normal runnable saves and counts nothing while this is empty, though it keeps
     * rescheduling itself.
     */
    private var hostFlag: String = ""

    var normalModel: LiveListModel? = null
    /**
     * Called on handlerThread instead of saving to the database while hostFlag is "1".
     */
    var reportNormalLiveRoomListner: ReportNormalLiveRoomListner? = null

    var childFragment: MutableList<BaseUpFragment> = arrayListOf()

    //默认一个直播间进入时长
    var liveRoomDuration = 20 * 1000L
    /**
     * Number of watch reports counted since the last reset; small and normal reports share it.
     */
    private var timeSpendCount = 0
    /**
     * Cleared once the five-minute event has fired, so the event fires at most once per reset.
     */
    private var shouldAdjustStatics = true
    var fiveMinuteRunnable: Runnable? = null

    interface ReportNormalLiveRoomListner {
        fun reportNormalLiveRoom()
    }

    /**
     * Only onCreate is moved to a background thread; the other lifecycle hooks build and save the
     * record on the caller's thread.
     */
    fun onCreate(actOrFragment: Any) {
        BackgroundExecutor.getInstance().executeOnBackgroundThread {
            kotlin.run {
                commonLogic(actOrFragment, onCreate)
            }
        }
    }

    fun onDestroy(actOrFragment: Any) {
        commonLogic(actOrFragment, onDestroy)
    }

    fun onResume(actOrFragment: Any) {
        commonLogic(actOrFragment, onResume)
    }

    /**
     * A pause is recorded with the state "onStop", not "onPause".
     */
    fun onPause(actOrFragment: Any) {
        commonLogic(actOrFragment, onStop)
    }

    private fun commonLogic(actOrFragment: Any, state: String) {
        // Failures are logged and swallowed; objects that are neither BaseUpActivity nor
        // BaseUpFragment yield null, so nothing is saved.
        try {
            val reportModel = buildKey(actOrFragment, state)
            if (reportModel != null)
                ClientStatisticsReporter.saveToLocal(reportModel)
        } catch (e: Exception) {
            Logger.printException(e)
        }
    }

    /**
     * Builds the key from the runtime class name plus an optional mobTag suffix, e.g. an activity
     * class MainActivity with tag "home" gives "lifecycle_Activity_MainActivity_home"; an empty
     * tag, or a getter that throws, leaves the suffix off.
     */
    private fun buildKey(actOrFragment: Any, state: String): ClientReportModel? {
        var dataModel: ClientReportModel? = null
        if (actOrFragment is BaseUpActivity) {
            var suffix = ""
            try {
                if (!TextUtils.isEmpty(actOrFragment.mobTag)) {
                    suffix = "_${actOrFragment.mobTag}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d(TAG, "activity tag message error=$e")
                CrashReport.report(e)
            }
            //统计编号 = 统计前缀 + 实例类名
            dataModel = buildReportData("Activity_${actOrFragment.javaClass.simpleName}$suffix", state)
        } else if (actOrFragment is BaseUpFragment) {
            var suffix = ""
            try {
                if (!TextUtils.isEmpty(actOrFragment.mobTag))
                    suffix = "_${actOrFragment.mobTag}"
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d(TAG, "fragment tag message error=$e")
                CrashReport.report(e)
            }
            //统计编号 = 统计前缀 + 实例类名
            dataModel = buildReportData("Fragment_${actOrFragment.javaClass.simpleName}$suffix", state)
        }
        return dataModel
    }

    /**
     * Only updates hostFlag; the normal runnable reads the new value on its next run.
     */
    fun changeRoomType(isHost: String) {
        this.hostFlag = isHost
    }

    /**
     * Idempotent: creates the thread and the handler only once, so every report call can invoke it
     * before posting.
     */
    private fun initHandler() {
        if (handlerThread == null) {
            handlerThread = HandlerThread("handlerThread")
            handlerThread!!.start()
        }
        if (handler == null) {
            if (handlerThread != null) {
                handler = Handler(handlerThread!!.looper)
            }
        }
    }

    fun updateNormalLiveRoom(liveListModel: LiveListModel) {
        this.normalModel = liveListModel
    }

    /**
     * The runnable is created once and captures the model from the first call; later calls made
     * before stopSmallReportLiveRoom repost that same runnable with the original model. It runs
     * once per post and does not repeat itself.
     */
    fun reportSmall(liveListModel: LiveListModel?) {
        initHandler()
        if (smallRunnable == null) {
            smallRunnable = Runnable {
                kotlin.run {
                    saveDb(liveListModel, "small", "0")
                    adjustLiveWatchTimeSpend()
                }
            }
        }
        if (smallRunnable != null && handler != null) {
            handler!!.postDelayed(smallRunnable, liveRoomDuration)
        }
    }

    /**
     * The runnable is created on the first call and reads hostFlag, which is overwritten on every
     * call; a repeated call restarts the delay of the one existing chain.
     */
    fun reportNormalLiveRoom(isHost: String) {
        try {
            initHandler()
            this.hostFlag = isHost
            if (normalRunnable == null) {
                normalRunnable = Runnable {
                    run {
                        if (!TextUtils.isEmpty(hostFlag)) {
                            //保存到数据库
                            if (hostFlag == "1") {
                                if (reportNormalLiveRoomListner != null) {
                                    reportNormalLiveRoomListner!!.reportNormalLiveRoom()
                                }
                            } else if (normalModel != null) {
                                saveDb(normalModel, "normal", hostFlag)
                            }
                            adjustLiveWatchTimeSpend()
                        }
                        //循环上报
                        if (normalRunnable != null && handler != null)
                            handler!!.postDelayed(normalRunnable, liveRoomDuration)
                    }
                }
            }
            if (normalRunnable != null && handler != null) {
                handler!!.removeCallbacks(normalRunnable)
                handler!!.postDelayed(normalRunnable, liveRoomDuration)
            }
        } catch (e: Exception) {
            Logger.printException(e)
            CrashReport.report(e)
        }
    }

    /**
     * 停止普通模式上报
     */
    fun stopNormalReportLiveRoom() {
        // Clearing normalModel means a restart without a new updateNormalLiveRoom saves nothing
        // for non-host rooms.
        if (normalRunnable != null) {
            if (handler != null)
                handler!!.removeCallbacks(normalRunnable)
            // Nulling the runnable lets the next reportNormalLiveRoom build a fresh one.
            normalRunnable = null
            normalModel = null
            //直播间直播时长调整逻辑
            resetAdjustLiveWatchCondition()
        }
    }

    /**
     * 停止小窗模式上报
     */
    fun stopSmallReportLiveRoom() {
        if (smallRunnable != null) {
            if (handler != null)
                handler!!.removeCallbacks(smallRunnable)
            smallRunnable = null
            //直播间直播时长调整逻辑
            resetAdjustLiveWatchCondition()
        }
    }

    /**
     * Walks up from the view itself until it meets a ViewPager or a parent that is not a View; it
     * returns that ViewPager, or null, including for a null start.
     */
    private fun parentHasViewPager(view: View?): ViewPager? {
        var view = view
        var flag = true
        var parent: ViewParent? = null
        while (flag) {
            parent = if ((view == null || view is ViewPager).not()) {
                view?.parent
            } else {
                null
            }
            if (parent != null && parent is View) {
                view = parent
            } else {
                flag = false
            }
        }
        if (view is ViewPager) {
            return view
        }
        return null
    }

    /**
     * 获取最小的fragemnt的方法
     */
    private fun getSmallestFragment(context: BaseActivity) {
        // Only logs class names. Fragments inside a ViewPager are kept apart from the others; the
        // pager index comes from the pager found for the last BaseUpFragment examined, or 0 if
        // that one had none.
        try {
            val baseUpFragments = arrayListOf<BaseUpFragment>()
            val normalFragment = arrayListOf<BaseUpFragment>()
            var viewPager: ViewPager? = null
            if (ListUtils.isNotEmpty(context.supportFragmentManager.fragments)) {
                context.supportFragmentManager.fragments.forEach label@{
                    if (it is BaseUpFragment) {
                        viewPager = parentHasViewPager(it.view)
                        if (viewPager != null) {
                            baseUpFragments.add(it)
                            return@label
                        }
                        normalFragment.add(it)
                    }
                }
                var currentFragment: BaseUpFragment
                var homeCurrentFragment: BaseUpFragment
                if (baseUpFragments.size > 1) {
                    currentFragment = baseUpFragments[if (viewPager != null) viewPager!!.currentItem else 0]
                    Logger.log("currentFragment,最小=" + getSmallFragment(currentFragment).javaClass.simpleName)
                    homeCurrentFragment = currentFragment
                    Logger.log("currentFragment,首页=" + homeCurrentFragment.javaClass.simpleName)
                } else {
                    // Runs when at most one fragment sits in a pager; an empty list throws here
                    // and falls into the catch below.
                    currentFragment = normalFragment[0]
                    Logger.log("currentFragment,最小=" + getSmallFragment(currentFragment).javaClass.simpleName)
                    homeCurrentFragment = currentFragment
                    Logger.log("currentFragment,首页=" + homeCurrentFragment.javaClass.simpleName)
                }
            }
        } catch (e: Exception) {
            Logger.printException(e)
        }
    }

    /**
     * Descends recursively: among more than one BaseUpFragment child, it picks the one at the
     * current item of the pager above the first child, then repeats on that child, stopping at a
     * fragment with zero or one such children or no pager.
     */
    private fun getSmallFragment(baseUpFragment: BaseUpFragment): BaseUpFragment {
        // childFragment is shared and is cleared at every level, so it is read fully before
        // recursing.
        childFragment.clear()
        var smallFragment: BaseUpFragment = baseUpFragment
        baseUpFragment.childFragmentManager.fragments.forEach {
            if (it is BaseUpFragment) {
                childFragment.add(it)
            }
        }
        if (childFragment.size > 1) {
            var viewPager = parentHasViewPager(childFragment[0].view)
            if (viewPager != null) {
                smallFragment = childFragment[viewPager!!.currentItem]
                Logger.log("currentFragment,level=" + smallFragment.javaClass.simpleName + ",position=" + viewPager!!.currentItem)
                smallFragment = getSmallFragment(smallFragment)
            }
        }
        return smallFragment
    }

    /**
     * The platform comes from comma-delimited label ids, tested in order: ",8," or ",9," give "1",
     * ",10," gives "2", ",11," gives "4", and anything else gives "0". For example ",8,10," gives
     * "1", because 8 is tested first. The commas keep ",1," from matching inside ",10,".
     */
    private fun saveDb(liveListModel: LiveListModel?, state: String, isHost: String) {
        val labels = liveListModel?.labels?.joinToString(",", ",", ",")
        var platform = "0"
        platform = if (labels != null && labels.contains(",8,")) {
            "1"
        } else if (labels != null && labels.contains(",9,")) {
            "1"
        } else if (labels != null && labels.contains(",10,")) {
            "2"
        } else if (labels != null && labels.contains(",11,")) {
            "4"
        } else {
            "0"
        }
        var model = ClientStatisticsModel()
        model.eventid = LiveRoom
        model.key1 = state
        // A missing model or roomId is stored as the text "null".
        model.key2 = (liveListModel?.roomId?:null).toString()
        model.key3 = isHost
        model.key4 = if (isVoiceFlag(liveListModel)) "1" else "0"
        model.key5 = platform
        ClientStatisticsReporter.saveStatistics(model)
    }

    private fun isVoiceFlag(liveListModel: LiveListModel?): Boolean {
        // True only when the model is a voice room.
        return liveListModel != null && liveListModel.isVoiceFlag
    }

    /**
     * A null model is ignored.
     */
    fun saveMobData(model: ClientReportModel?) {
        model?.let { ClientStatisticsReporter.saveToLocal(it) }
    }

    /**
     * Uses the key as given, without the "lifecycle_" prefix that buildReportData adds.
     */
    fun addReportDataWithSelfKey(key: String, state: String) {
        val buildReportData = buildReportDataWithSelfKey(key, state)
        buildReportData?.let { ClientStatisticsReporter.saveToLocal(it) }
    }

    private fun addItemValue(key: String, value: String): ReportAppEvent.EventValue {
        val builder = ReportAppEvent.EventValue.newBuilder()
        builder.key = key
        builder.value = value
        return builder.build()
    }

    /**
     * Runs at most one write per FIXED_REPORT_INTERVAL, measured against lastWriteTime in
     * preferences, so the limit holds across restarts; the default of 0 lets the first call
     * through unless the app is in the background. An upload happens only inside a write, and only
     * when MIN_REPORT_DURATION_TIME has also passed since lastReportTime.
     */
    fun fixedTimeReport() {
        val currentTime = System.currentTimeMillis()
        //距上次记录超过定时上报间隔且应用不在后台时，记录当前时间、记录统计点
        if (currentTime - SPUtils.getSharedPreferences().getLong("lastWriteTime", 0) > TimeConstants.FIXED_REPORT_INTERVAL
                && !isBackGround()) {
            // The timestamp is stored before the record is built, so a failure below still counts
            // as a write for throttling.
            SPUtils.getSharedPreferences().edit().putLong("lastWriteTime", currentTime).apply()
            try {
                if (ListUtils.isNotEmpty(AppConfig.activityStack)) {
                    // Only the top of activityStack is recorded, and only when it is a
                    // BaseUpActivity; its event uses the state "online_new".
                    AppConfig.activityStack[AppConfig.activityStack.size - 1]?.let {activity->
                        if (activity is BaseUpActivity) {
                            var suffix = ""
                            try {
                                if (!TextUtils.isEmpty(activity.mobTag)) {
                                    suffix = "_${activity.mobTag}"
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.d(TAG, "fix activity tag message error=$e")
                                CrashReport.report(e)
                            }
                            val buildReportData = buildReportDataWithSelfKey("lifecycle_Activity_${activity.javaClass.simpleName}$suffix", ON_LINE)
                            buildReportData?.let { reportModel -> ClientStatisticsReporter.saveToLocal(reportModel) }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.d(TAG, "fixedTimeReport error  =$e")
            }
            if (currentTime
                    - SPUtils.getSharedPreferences().getLong("lastReportTime", 0) > ClientStatisticsReporter.MIN_REPORT_DURATION_TIME) {
                Logger.info("事件上报所在线程=" + Thread.currentThread().name)
                ClientStatisticsReporter.report(null, null)
                SPUtils.getSharedPreferences().edit().putLong("lastReportTime", currentTime).apply()
            }
        }
        // Each run reschedules itself whether or not it wrote, so the first external call starts
        // an endless chain on fixTimeReportThread.
        if (timerHandlerThread == null) {
            timerHandlerThread = HandlerThread("fixTimeReportThread")
            timerHandlerThread!!.start()
        }
        if (fixTimeHandler == null) {
            if (timerHandlerThread != null) {
                fixTimeHandler = Handler(timerHandlerThread!!.looper)
            }
        }
        fixTimeHandler?.postDelayed({ fixedTimeReport() }, TimeConstants.FIXED_REPORT_INTERVAL)
    }

    private fun buildReportData(key: String, state: String): ClientReportModel? {
        return buildReportDataWithSelfKey("lifecycle_$key", state)
    }

    /**
     * Packs the state and the current time into an EventInfo whose serialized bytes become
     * reportData; eventTime and the "time" value come from separate clock reads. Returns null if
     * building throws.
     */
    private fun buildReportDataWithSelfKey(key: String, state: String): ClientReportModel? {
        lock.lock()
        try {
            val builder = ReportAppEvent.EventInfo.newBuilder()
            builder.eventId = key
            val items = arrayListOf<ReportAppEvent.EventValue>()
            items.add(addItemValue("state", state))
            items.add(addItemValue("time", System.currentTimeMillis().toString()))
            builder.addAllValues(items)
            val model = ClientReportModel()
            model.eventTime = System.currentTimeMillis()
            model.eventId = key
            model.reportData = ByteStringUtils.byteStringToString(builder.build().toByteString())
            return model
        } catch (e: Exception) {
            Logger.printException(e)
        } finally {
            lock.unlock()
        }
        return null
    }

    /**
     * Set from outside; while it is true fixedTimeReport neither writes nor uploads but still
     * reschedules.
     */
    fun isBackGround(): Boolean {
        return isBackGround
    }

    fun setBackGround(backGround: Boolean) {
        isBackGround = backGround
    }

    /**
     * 直播间观看时长调整逻辑，累计上报时长达到5分钟时统计一次，之后不再统计，直到条件被重置；
     * 同时取消待执行的重置任务
     */
    private fun adjustLiveWatchTimeSpend() {
        // Counts one liveRoomDuration per report: at 20000 ms the 15th report reaches 300000 ms,
        // fires the event and stops counting until a reset.
        synchronized(PPMobAgent) {
            if (shouldAdjustStatics) {
                timeSpendCount++
                if (liveRoomDuration * timeSpendCount >= 5 * 60 * 1000) {
                    shouldAdjustStatics = false
                    Analytics.onLiveWatchTimeReached()
                }
            }
        }
        // A new report cancels any pending reset, so a room restarted within the 2000 ms delay
        // keeps its count.
        fiveMinuteRunnable?.let { fiveMinuteRunnable->
            fixTimeHandler?.let { handler->
                handler.removeCallbacks(fiveMinuteRunnable)
            }
            this.fiveMinuteRunnable=null
        }
    }

    /**
     * 直播间观看时长调整逻辑，停止上报后延迟检查，若小窗和普通直播间都已停止上报，则恢复初始状态 即 timeSpendCount = 0
     */
    private fun resetAdjustLiveWatchCondition() {
        // The single reset runnable is reused; 2000 ms later it zeroes the count only if both
        // small and normal reporting are still stopped. Without fixTimeHandler it is never posted.
        if (fiveMinuteRunnable == null) {
            fiveMinuteRunnable = Runnable {
                synchronized(PPMobAgent) {
                    if (smallRunnable == null && normalRunnable == null) {
                        timeSpendCount = 0
                        shouldAdjustStatics = true
                    }
                }
            }
        }
        fiveMinuteRunnable?.let {
            fixTimeHandler?.postDelayed(it, 2000L)
        }
    }
}
