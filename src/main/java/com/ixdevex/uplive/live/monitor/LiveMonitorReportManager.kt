/*
 * Schedules and uploads the live-stream monitoring data that LiveMonitorDataFactory stores, using
 * settings the server sends as JSON. onLiveReportSettingResponse parses those settings and turns
 * the monitor on or off, and onBuildReportModel returns the sampling frequency to use for each new
 * model. The first call to onBuildReportModel starts a HandlerThread timer, and each tick loads up
 * to reportLimitCount stored models on the "live_monitor_pool" background executor. A batch is
 * aggregated and sent through LiveMonitorReportDao; the sent rows are deleted on success or marked
 * with reportStatus 1 on failure. A large backlog then triggers a quicker follow-up send.
 */
package com.ixdevex.uplive.live.monitor

import android.os.Handler
import android.os.HandlerThread

import com.ixdevex.uplive.live.LiveDebugUtils
import com.ixdevex.uplive.live.monitor.dao.LiveMonitorReportDao
import com.ixdevex.uplive.live.monitor.dao.LiveMonitorReportDaoImpl
import com.ixdevex.uplive.live.monitor.model.LiveMonitorReportSettingInfo
import com.ixdevex.uplive.live.monitor.model.db.LiveMonitorReportModel
import com.ixdevex.uplive.live.monitor.quality.SdkQualityMonitor
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.monitor.stream.MonitorStreamEventReport
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import unnamed.AccountUtils
import unnamed.BackgroundExecutor
import unnamed.ContextProvider
import unnamed.DebugConfig
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.LiveBaseDataCenter

/**
 * A single shared instance: the constructor is private, so callers must go through instance, and
 * all timer, frequency and DAO state is kept here for the whole process.
 */
class LiveMonitorReportManager private constructor() {

    /**
     * Set to true only by a setting with a positive frequency, and cleared by a non-positive
     * frequency or by onDestroy; other code can also write it, since it is public.
     */
    var isLiveMonitorEnabled = false
    /**
     * Set by startTimerTask and cleared by stopTimerTask; onBuildReportModel checks it so the
     * timer is started only once.
     */
    private var isTiming = false
    private var taskHandler: Handler? = null
    private var taskTimerThread: HandlerThread? = null
    /**
     * Timestamp in milliseconds sent with each request; 0 means no send is pending since the last
     * success.
     */
    private var reportTime = 0L
    /**
     * In seconds; startTimerTask multiplies it by 1000, so the default of 60 gives a 60000 ms
     * tick.
     */
    private var reportIntervalTime = 60
    /**
     * Maximum number of stored models loaded per send, and also the backlog size that triggers an
     * early send.
     */
    private var reportLimitCount = 50
    private var baseLiveDC: LiveBaseDataCenter? = null

    /**
     * Number of onBuildReportModel calls left that still use the before-frequency phase before
     * switching to afterFrequency.
     */
    private var beforeReportCount = 0
    private var beforeFrequency = 0
    private var afterFrequency = 0

    private var reportDao: LiveMonitorReportDao? = null
    private var dataFactory: LiveMonitorDataFactory? = null

    companion object {

        const val LOG_TAG = "LiveMonitorReport"

        //定时上报时间信号
        const val MSG_REPORT_SIGNAL = 1000

        /**
         * Created on first access under a lock, so concurrent first callers get the same object.
         */
        private val sharedInstance: LiveMonitorReportManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LiveMonitorReportManager()
        }

        @JvmStatic
        fun getInstance(): LiveMonitorReportManager = sharedInstance
    }

    fun setBaseLiveDC(baseLiveDC: LiveBaseDataCenter?) {
        this.baseLiveDC = baseLiveDC
    }

    /**
     * After onDestroy releases and clears the factory, the next call here builds a fresh one.
     */
    fun getDataFactory(): LiveMonitorDataFactory {
        if (dataFactory == null)
            dataFactory = LiveMonitorDataFactory()
        return dataFactory!!
    }

    /**
     * The return value counts down the before phase. Example: beforeReport=3, beforeFrequency=2
     * and afterFrequency=6 give 2, 2, then 6, because the third call drops the count to 0 and
     * switches. Every later call returns 6.
     */
    fun onBuildReportModel(): Int {
        val frequency = if (beforeReportCount > 0) {
            if (DebugConfig.isDebug()) {
                Logger.d(LOG_TAG, "onBuildReportModel----> beforeReportCount = $beforeReportCount")
            }
            beforeReportCount--
            if (beforeReportCount == 0) {
                SdkQualityMonitor.setQualitySpTime(afterFrequency)
                afterFrequency
            } else
                beforeFrequency
        } else
            afterFrequency

        // Uses the same interval for the first delay and for the repeat, so the first upload comes
        // one full interval after the first model is built.
        if (!isTiming)
            startTimerTask(reportIntervalTime * 1000L, reportIntervalTime * 1000L,
                "onBuildReportModel")

        return frequency
    }

    /**
     * The timer is stopped before the factory is released, so a pending tick cannot load from a
     * released factory through this handler.
     */
    fun onDestroy() {
        isLiveMonitorEnabled = false
        destroyTimerTask()
        dataFactory?.release()
        dataFactory = null
        reportDao = null
    }

    fun onLiveReportSettingResponse(settingJsonStr: String?) {
        Logger.d(LOG_TAG, "onLiveReportSettingResponse----> reportSetting = $settingJsonStr")
        // Null or blank input leaves all current settings unchanged.
        if (settingJsonStr.isNullOrBlank())
            return
        try {
            var reportSettingInfo: LiveMonitorReportSettingInfo? = null
            // Any malformed JSON, or a field of the wrong type, throws into the catch below, and
            // the earlier settings stay in place.
            val jsonPrimitive = JsonParser.parseString(settingJsonStr)
            if (jsonPrimitive.isJsonArray) {
                val arr = jsonPrimitive.asJsonArray
                val size = arr.size()
                for (i in 0 until size) {
                    val obj = arr[i].asJsonObject
                    // In an array, only the first object whose event is "report" is used; the
                    // objects after it are not read.
                    if (obj.has("event") && obj["event"].asString.equals("report")) {
                        reportSettingInfo = parseReportSettingInfo(obj)
                        break
                    }
                }
            } else if (jsonPrimitive.isJsonObject) {
                val obj = jsonPrimitive.asJsonObject
                if (obj.has("event") && obj["event"].asString.equals("report"))
                    reportSettingInfo = parseReportSettingInfo(jsonPrimitive.asJsonObject)
            }
            if (reportSettingInfo != null)
                setReportSettingInfo(reportSettingInfo)
        } catch (ex: Exception) {
            Logger.d(LOG_TAG, "onLiveReportSettingResponse----> parse error: $ex")
        }
    }

    /**
     * Fields missing from the JSON keep the defaults of LiveMonitorReportSettingInfo.
     */
    private fun parseReportSettingInfo(jsonObj: JsonObject): LiveMonitorReportSettingInfo {
        val settingInfo = LiveMonitorReportSettingInfo()
        if (jsonObj.has("frequency"))
            settingInfo.frequency = jsonObj["frequency"].asInt
        if (jsonObj.has("beforeReport"))
            settingInfo.beforeReport = jsonObj["beforeReport"].asInt
        if (jsonObj.has("beforeFrequency"))
            settingInfo.beforeFrequency = jsonObj["beforeFrequency"].asInt
        if (jsonObj.has("afterFrequency"))
            settingInfo.afterFrequency = jsonObj["afterFrequency"].asInt
        if (jsonObj.has("reportLimit"))
            settingInfo.reportLimit = jsonObj["reportLimit"].asInt
        return settingInfo
    }

    private fun setReportSettingInfo(reportSettingInfo: LiveMonitorReportSettingInfo) {
        // A non-positive frequency disables monitoring and stops the timer; the other fields are
        // then ignored.
        if (reportSettingInfo.frequency > 0) {
            isLiveMonitorEnabled = true
            reportIntervalTime = reportSettingInfo.frequency
            if (reportSettingInfo.reportLimit > 0) {
                reportLimitCount = reportSettingInfo.reportLimit
            }
            beforeFrequency = reportSettingInfo.beforeFrequency
            // Falls back to 6 when the server gives no positive afterFrequency.
            afterFrequency = if (reportSettingInfo.afterFrequency > 0) {
                reportSettingInfo.afterFrequency
            } else {
                6
            }
            when {
                // With no usable before phase, both frequencies become afterFrequency, so
                // onBuildReportModel returns afterFrequency at once.
                reportSettingInfo.beforeReport <= 0 || beforeFrequency <= 0 -> {
                    beforeReportCount = 0
                    beforeFrequency = afterFrequency
                    SdkQualityMonitor.setQualitySpTime(beforeFrequency)
                }
                // Equal frequencies make a countdown pointless, so it is skipped.
                beforeFrequency == afterFrequency -> {
                    beforeReportCount = 0
                    SdkQualityMonitor.setQualitySpTime(afterFrequency)
                }
                else -> {
                    beforeReportCount = reportSettingInfo.beforeReport
                    SdkQualityMonitor.setQualitySpTime(beforeFrequency)
                }
            }
            // Accepting a setting also sends any rows left over from before, without waiting for
            // the timer.
            BackgroundExecutor.getPool("live_monitor_pool").executeOnBackgroundThread {
                val dataCount = getDataFactory().getReportModelsCount()
                Logger.d(LOG_TAG, "setReportSettingInfo----> dataCount = $dataCount")
                if (dataCount > 0)
                    reportDataToServer(getDataFactory().loadReportModels(reportLimitCount))
            }
        } else {
            isLiveMonitorEnabled = false
            stopTimerTask("setReportSettingInfo")
        }
    }

    /**
     * delayTime is the wait before the next signal, and tickTime is the repeat interval, where 0
     * means no repeat.
     */
    private fun startTimerTask(delayTime: Long, tickTime: Long, callFrom: String) {
        if (DebugConfig.isDebug()) {
            Logger.d(LOG_TAG, "startTimerTask----> delayTime = $delayTime ," +
                    "tickTime = $tickTime ,callFrom = $callFrom")
        }
        if (taskTimerThread == null) {
            taskTimerThread = HandlerThread(LOG_TAG).apply { start() }
        }
        if (taskTimerThread != null) {
            if (taskHandler == null) {
                // The handler is built only once, so its callback keeps the tickTime of the call
                // that created it. A later call with a different tickTime only adds one more
                // delayed signal and does not change the repeat interval.
                taskHandler = Handler(taskTimerThread!!.looper) { message ->
                    if (message.what == MSG_REPORT_SIGNAL) {
                        reportDataToServer()
                        if (tickTime > 0L)
                            taskHandler?.sendEmptyMessageDelayed(MSG_REPORT_SIGNAL, tickTime)
                    }
                    // Returning false lets the Handler also run its own handleMessage, which does
                    // nothing here.
                    false
                }
            }
            isTiming = true
            taskHandler?.sendEmptyMessageDelayed(MSG_REPORT_SIGNAL, delayTime)
        }
    }

    private fun stopTimerTask(callFrom: String) {
        if (DebugConfig.isDebug()) {
            Logger.d(LOG_TAG, "stopTimerTask----> isTiming = $isTiming ,callFrom = $callFrom")
        }
        isTiming = false
        // Clears every pending signal, including the self-rescheduled repeat. The thread and the
        // handler stay alive, so startTimerTask can reuse them.
        taskHandler?.removeCallbacksAndMessages(null)
    }

    private fun destroyTimerTask() {
        stopTimerTask("destroyTimerTask")
        taskHandler = null
        // quitSafely lets messages that are already due finish before the looper stops.
        taskTimerThread?.quitSafely()
        taskTimerThread = null
    }

    /**
     * The timer thread only dispatches; loading from the database and sending run on the
     * background pool.
     */
    private fun reportDataToServer() {
        BackgroundExecutor.getPool("live_monitor_pool").executeOnBackgroundThread {
            reportDataToServer(getDataFactory().loadReportModels(reportLimitCount))
        }
    }

    private fun reportDataToServer(reportModels: List<LiveMonitorReportModel>?) {
        if (DebugConfig.isDebug()) {
            Logger.d(LOG_TAG, "reportDataToServer----> reportModels.size = ${reportModels?.size}")
        }
        // An empty load does nothing, so reportTime stays untouched and no request is built.
        if (reportModels.isNullOrEmpty())
            return
        val aggregateList = getDataFactory().aggregateReportData(reportModels)
        // Keep the first report time until a report succeeds; reset it when it lies more than ten minutes ahead of the clock
        if (reportTime == 0L) {
            reportTime = System.currentTimeMillis()
        } else {
            val nowTime = System.currentTimeMillis()
            if (reportTime - nowTime > 10 * 60 * 1000L) {
                reportTime = nowTime
            }
        }

        // Aggregated rows, not the raw models, go into the request, so one request may carry fewer
        // entries than were loaded.
        val request = MonitorStreamEventReport.Request.newBuilder().addAllReportDatas(aggregateList)
            .setReportTime(reportTime).setUid(AccountUtils.getUid()).setIsSdkLogin(FeatureFlags.isSdkLogin).build()

        if (reportDao == null)
            reportDao = LiveMonitorReportDaoImpl(ContextProvider.getContext())
        // The DAO is created on first use with the application context and kept until onDestroy.
        reportDao?.report(request) { result ->
            if (DebugConfig.isDebug()) {
                val rawDataSize = reportModels.size
                val aggregateDataSize = aggregateList.size
                val resultStr = "reportDataToServer----> report result: code = ${result?.code}" +
                        " ,msg = ${result?.msg} ,打点数据${rawDataSize} 条，" +
                        "聚合后的数据${aggregateDataSize} 条"
                Logger.d(LOG_TAG, resultStr)
                LiveDebugUtils.showText(baseLiveDC, "监控数据上报结果：" +
                        " code = ${result?.code} ,msg = ${result?.msg} ," +
                        "打点数据${rawDataSize} 条，聚合后的数据${aggregateDataSize} 条")
            }
            // Only SC_SUCCESS clears reportTime and deletes the sent rows; any other code, or a
            // null result, takes the failure path.
            if (result?.code == ResultResponse.Code.SC_SUCCESS) {
                reportTime = 0L
                BackgroundExecutor.getPool("live_monitor_pool").executeOnBackgroundThread {
                    getDataFactory().deleteReportModels(reportModels)
                    getLeftCountAndReportIfNeed()
                }
            } else {
                // Only rows not already marked with status 1 are collected, so repeated failures
                // do not write the same rows again.
                val updateModels = arrayListOf<LiveMonitorReportModel>()
                reportModels.forEachIndexed { _, it ->
                    if (it.reportStatus != 1) {
                        it.reportStatus = 1
                        updateModels.add(it)
                    }
                }
                // On both paths, the deletion or update runs before getLeftCountAndReportIfNeed,
                // so the count it reads already reflects this batch.
                BackgroundExecutor.getPool("live_monitor_pool").executeOnBackgroundThread {
                    if (updateModels.size > 0)
                        getDataFactory().updateReportModels(updateModels)
                    getLeftCountAndReportIfNeed()
                }
            }
        }
    }

    private fun getLeftCountAndReportIfNeed() {
        val leftCount = getDataFactory().getReportModelsCount()
        Logger.d(LOG_TAG, "getLeftCountAndReportIfNeed----> leftCount = " +
                "$leftCount ,reportLimitCount = $reportLimitCount")
        // Example: with reportLimitCount=50 and 120 rows left, the periodic schedule is cleared
        // and the next send comes in 5 seconds instead of waiting for the next interval.
        if (leftCount >= reportLimitCount) {
            stopTimerTask("getLeftCountAndReportIfNeed")
            startTimerTask(5 * 1000L, reportIntervalTime * 1000L, "getLeftCountAndReportIfNeed")
        }
    }
}
