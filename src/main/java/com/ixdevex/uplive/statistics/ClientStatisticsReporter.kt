/*
 * Records analytics events on the device and uploads them in batches. Callers fill a
 * ClientStatisticsModel or a protobuf EventInfo builder with an event id and up to six keyN
 * values. builderEventBuilder turns the model into an EventInfo, and updateModel stamps device,
 * user and time fields on it. The serialized bytes are then stored as a ClientReportModel row
 * through the lazily obtained reportModelDao. Most save* helpers only store; reportStatistics and
 * report(...) also send at once, and report() with no arguments drains stored rows through
 * localDataReport. An upload regroups events by uid into a ReportAppEventV2 request, deletes the
 * sent rows on success, and uses reportedIds so that rows already in flight are not picked up
 * twice.
 */
package com.ixdevex.uplive.statistics

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.text.TextUtils
import com.ixdevex.uplive.TempConfigHelper
import com.ixdevex.uplive.main.dao.ClientReportDao
import com.ixdevex.uplive.main.dao.ClientReportDaoImpl
import com.ixdevex.uplive.model.db.ClientReportModel
import com.ixdevex.uplive.model.db.TempDaoManager
import com.ixdevex.uplive.proto.ReportAppEvent
import com.ixdevex.uplive.proto.ReportAppEventV2
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.statistics.utils.StatisticsUtils.getIConfigs
import com.ixdevex.uplive.statistics.utils.StatisticsUtils.isNotCollectionEmpty
import com.ixdevex.uplive.gd.ClientReportModelDao
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.ListUtils
import unnamed.BackgroundExecutor
import unnamed.ContextProvider
import unnamed.DebugConfig
import unnamed.Logger
import unnamed.Logger.printError
import unnamed.ReportQueryOrder
import unnamed.ThrowableUtils.convertToThrowable
import unnamed.UserInfoUtils
import java.util.Collections

/**
 * All state lives in this object and is shared by every thread that calls it. Database work is
 * moved off the main looper, but the fields themselves are read and written from several
 * executors.
 */
object ClientStatisticsReporter {

    /**
     * Time of the last upload pass over stored rows, in ms since the epoch. localDataReport sets
     * it and will not start another pass within 5 seconds of it. It is volatile so the executor
     * thread sees the latest write.
     */
    @Volatile
    var lastReportTime = 0L
    /**
     * Created on the first call to report(request, ...) from the configured context.
     */
    private var dao: ClientReportDao? = null
    /**
     * Each method that touches the database resolves this lazily. If the lookup chain returns
     * null, inserts and deletes are skipped without an error.
     */
    private var reportModelDao: ClientReportModelDao? = null
    private var TAG = "ClientStatisticsReporter"
    /**
     * In this file the value only appears in a log line. The throttle in localDataReport compares
     * against a literal 5 * 1000L, so changing this field does not change the throttle.
     */
    var MIN_REPORT_DURATION_TIME = 5 * 1000L

    /**
     * Database ids of stored rows that have been put into an upload that is still in flight.
     * localDataReport skips ids listed here. A failed stored-row upload removes them so the rows
     * are retried, deleteOnThread removes them after success, and the list is emptied once it
     * holds 2000 entries. The synchronized wrapper covers single add, remove and contains calls,
     * and max() holds the list's lock while it iterates.
     */
    var reportedIds: MutableList<Long> = Collections.synchronizedList(ArrayList<Long>())

    @Volatile
    var hasReport = false

    /**
     * Pending login-error request. It is non-null only during the 2-second window opened by the
     * first reportLoginError call; errors reported in that window are appended here and sent
     * together.
     */
    var loginErrorBuilder: ReportAppEvent.Request.Builder? = null


    /**
     * Stores a one-key event. The other keys are still sent, each with the text "null", because
     * builderEventBuilder always adds all six.
     */
    fun saveEvent(eventId: String, key1: Any?) {
        val model = ClientStatisticsModel()
        model.eventid = eventId
        model.key1 = key1
        saveStatistics(model)
    }

    fun saveEvent(eventId: String, key1: Any?, key2: Any?) {
        val model = ClientStatisticsModel()
        model.eventid = eventId
        model.key1 = key1
        model.key2 = key2
        saveStatistics(model)
    }

    @JvmStatic
    fun saveEvent(eventId: String) {
        val model = ClientStatisticsModel()
        model.eventid = eventId
        saveStatistics(model)
    }

    /**
     * Stamps and stores each prepared EventInfo builder as its own row with its own current time;
     * nothing is uploaded. An exception stops the loop, so builders after the failing one are not
     * stored.
     */
    fun saveEvent(requestList: List<ReportAppEvent.EventInfo.Builder>?) {
        if (requestList != null) {
            try {
                requestList.forEach {
                    val time = System.currentTimeMillis()
                    updateModel(it, time)
                    val reportModel = ClientReportModel()
                    // reportData holds the serialized EventInfo, turned into a string by the
                    // configured helper. localDataReport reverses this with stringToByteString and
                    // parseFrom, so both sides must use the paired conversion.
                    reportModel.reportData = getIConfigs()?.byteStringToString(it.build().toByteString())
                    reportModel.eventTime = time
                    saveToLocal(reportModel)
                }
            } catch (e: Exception) {
                printError(e)
            }
        }
    }

    /**
     * Duration variant. d is added as an extra "d" value and et is set on the builder, each only
     * when non-null. A null or empty eventId stores nothing.
     */
    @JvmStatic
    fun saveStatisticsDuration(
        eventId: String? = null,
        key1: Any? = null,
        key2: Any? = null,
        duration: Int? = null,
        eventType: Int? = null
    ) {
        try {
            // TextUtils.isEmpty treats null and "" alike, so both skip the event without logging.
            if (!TextUtils.isEmpty(eventId)) {
                val model = ClientStatisticsModel()
                model.eventid = eventId
                model.key1 = key1
                model.key2 = key2
                model.duration = duration
                model.eventType = eventType
                saveStatistics(model)
            }
        } catch (e: Exception) {
            printError(e)
        }
    }

    @JvmStatic
    fun saveStatistics(
        eventId: String? = null,
        key1: Any? = null
    ) {
        try {
            if (!TextUtils.isEmpty(eventId)) {
                val model = ClientStatisticsModel()
                model.eventid = eventId
                model.key1 = key1
                saveStatistics(model)
            }
        } catch (e: Exception) {
            printError(e)
        }
    }

    @JvmStatic
    fun saveStatistics(
        eventId: String? = null,
        key1: Any? = null,
        key2: Any? = null
    ) {
        try {
            if (!TextUtils.isEmpty(eventId)) {
                val model = ClientStatisticsModel()
                model.eventid = eventId
                model.key1 = key1
                model.key2 = key2
                saveStatistics(model)
            }
        } catch (e: Exception) {
            printError(e)
        }
    }

    @JvmStatic
    fun saveStatistics(
        eventId: String? = null,
        key1: Any? = null,
        key2: Any? = null,
        key3: Any?
    ) {
        try {
            if (!TextUtils.isEmpty(eventId)) {
                val model = ClientStatisticsModel()
                model.eventid = eventId
                model.key1 = key1
                model.key2 = key2
                model.key3 = key3
                saveStatistics(model)
            }
        } catch (e: Exception) {
            printError(e)
        }
    }

    /**
     * Full form covering all six keys plus duration and event type. It is not JvmStatic, so Java
     * code reaches it through the object's INSTANCE.
     */
    fun saveStatistics(
        eventId: String? = null,
        key1: Any? = null,
        key2: Any? = null,
        key3: Any? = null,
        key4: Any? = null,
        key5: Any? = null,
        key6: Any? = null,
        duration: Int? = null,
        eventType: Int? = null
    ) {
        try {


            if (!TextUtils.isEmpty(eventId)) {
                val model = ClientStatisticsModel()
                model.eventid = eventId
                model.key1 = key1
                model.key2 = key2
                model.key3 = key3
                model.key4 = key4
                model.key5 = key5
                model.key6 = key6
                model.duration = duration
                model.eventType = eventType
                saveStatistics(model)
            }
        } catch (e: Exception) {
            printError(e)
        }


    }

    /**
     * Builds the wire EventInfo. It returns null for a null model or an empty event id, and every
     * caller treats that as "store nothing".
     */
    private fun builderEventBuilder(statisticsModel: ClientStatisticsModel?): ReportAppEvent.EventInfo.Builder? {
        if (statisticsModel == null || TextUtils.isEmpty(statisticsModel.eventid)) {
            return null
        }

        val builder = ReportAppEvent.EventInfo.newBuilder()
        builder.eventId = statisticsModel.eventid

        // All six keys are always added, whatever was set. A model with only key1 = 5 yields
        // key1="5" and key2 through key6 = "null", because convertValue stringifies null. The d
        // value, by contrast, is added only when present.
        builder.addValues(convertValue("key1", statisticsModel.key1)?.build())
        builder.addValues(convertValue("key2", statisticsModel.key2)?.build())
        builder.addValues(convertValue("key3", statisticsModel.key3)?.build())
        builder.addValues(convertValue("key4", statisticsModel.key4)?.build())
        builder.addValues(convertValue("key5", statisticsModel.key5)?.build())
        builder.addValues(convertValue("key6", statisticsModel.key6)?.build())
        if (statisticsModel.duration != null) {
            builder.addValues(convertValue("d", statisticsModel.duration)?.build())
        }

        if (statisticsModel.eventType != null) {
            // The model property is read again and cannot be smart-cast, hence the 0 fallback.
            builder.setEt(statisticsModel.eventType ?: 0)
        }
        return builder
    }

    /**
     * The value string always comes from toString(), so null becomes "null" and an Int 3 becomes
     * "3". It returns null only for an empty key name, which no caller in this object passes.
     */
    private fun convertValue(keyName: String?, keyValue: Any?): ReportAppEvent.EventValue.Builder? {
        val value = keyValue.toString()
        return if (!TextUtils.isEmpty(keyName)) {
            ReportAppEvent.EventValue.newBuilder()
                .setKey(keyName)
                .setValue(value)
        } else {
            null
        }
    }

    /**
     * Entry point for the save* helpers. On the main looper it hands the work to the default
     * background executor, so the caller returns before the row is written; on any other thread
     * the row is written synchronously.
     */
    fun saveStatistics(statisticsModel: ClientStatisticsModel?) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                BackgroundExecutor.getDefault().executeOnBackgroundThread {
                    saveStatisticsInThreads(statisticsModel)
                }
            } else {
                saveStatisticsInThreads(statisticsModel)
            }
        } catch (e: Exception) {
            printError(e)
        }
    }

    /**
     * Batch store. Every model is built and stamped on the calling thread. All rows are then
     * inserted on a background thread, whichever thread made the call. Models with no event id are
     * dropped.
     */
    fun saveStatistics(statisticsModels: List<ClientStatisticsModel>?) {
        try {

            val models = ArrayList<ClientReportModel>()
            statisticsModels?.forEach {
                val builder = builderEventBuilder(it)
                if (builder != null) {
                    // A model's own time wins, so a model with time = 5000 is stored with
                    // eventTime 5000 and event_time "5000" rather than the current time.
                    val time = it.time ?: System.currentTimeMillis()
                    updateModel(builder, time)
                    val reportModel = ClientReportModel()
                    reportModel.reportData = getIConfigs()?.byteStringToString(builder.build().toByteString())
                    reportModel.eventTime = time
                    models.add(reportModel)
                }
            }

            try {
                if (isNotCollectionEmpty(models)) {
                    // insertInTx writes all rows in one transaction; if it throws, the exception
                    // is only logged.
                    BackgroundExecutor.getDefault().executeOnBackgroundThread {
                        try {
                            if (reportModelDao == null) {
                                reportModelDao = TempDaoManager.getInstance(getIConfigs()?.mContext)
                                    ?.getDaoUpSession(getIConfigs()?.applicationContext)
                                    ?.clientReportModelDao
                            }
                            reportModelDao?.insertInTx(models)
                            Logger.d(TAG, "saveToLocal models ${models.size}")
                        } catch (e: Exception) {
                            printError(e)
                        }
                    }
                }
            } catch (e: Exception) {
                printError(e)
            }

        } catch (e: Exception) {
            printError(e)
        }
    }

    /**
     * Maps a payment channel name to a number through the config helper. When the helper is absent
     * the result is 1.
     */
    private fun getChannel(channel: String?): Int {
        return getIConfigs()?.getChannel(channel) ?: 1
    }

    /**
     * Worker-thread body of saveStatistics: the same path as reportStatistics without the upload.
     * updateModel and the stored eventTime share one timestamp, so the event_time value inside the
     * bytes equals the row's eventTime.
     */
    private fun saveStatisticsInThreads(statisticsModel: ClientStatisticsModel?) {
        val builder = builderEventBuilder(statisticsModel)
        if (builder != null) {
            val time = System.currentTimeMillis()
            updateModel(builder, time)
            val reportModel = ClientReportModel()
            reportModel.reportData = getIConfigs()?.byteStringToString(builder.build().toByteString())
            reportModel.eventTime = time
            reportModel.eventId = statisticsModel?.eventid
            saveToLocal(reportModel)
        }
    }

    /**
     * Stores the event and also uploads it at once as a single-event request. The same
     * ClientReportModel object is both passed to saveToLocal and sent as the record that report
     * deletes on success. When this runs on the main looper, the insert is handed to the
     * background executor while the upload starts on the calling thread.
     */
    fun reportStatistics(statisticsModel: ClientStatisticsModel?) {
        try {
            val builder = builderEventBuilder(statisticsModel)
            if (builder != null) {
                val time = System.currentTimeMillis()
                updateModel(builder, time)
                val reportModel = ClientReportModel()
                reportModel.reportData = getIConfigs()?.byteStringToString(builder.build().toByteString())
                reportModel.eventTime = time
                reportModel.eventId = statisticsModel?.eventid
                saveToLocal(reportModel)
                val requestBuilder = ReportAppEvent.Request.newBuilder()
                requestBuilder.addEventInfos(builder.build())
                val record = ArrayList<ClientReportModel>()
                record.add(reportModel)
                report(requestBuilder.build(), record)
            }
        } catch (e: Exception) {
            printError(e)
        }
    }

    /**
     * Writes one row, using the same thread rule as saveStatistics(model): main-looper callers are
     * moved to the background executor.
     */
    fun saveToLocal(request: ClientReportModel) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                BackgroundExecutor.getDefault().executeOnBackgroundThread {
                    saveToLocalInThread(request)
                }
            } else {
                saveToLocalInThread(request)
            }
        } catch (e: Exception) {
            printError(e)
        }
    }

    /**
     * rowId stays null when no dao can be resolved; it is only used in the debug log.
     */
    private fun saveToLocalInThread(request: ClientReportModel) {
        var rowId: Long? = null
        if (reportModelDao == null) {
            reportModelDao = TempDaoManager.getInstance(getIConfigs()?.mContext)
                ?.getDaoUpSession(getIConfigs()?.applicationContext)
                ?.clientReportModelDao
        }
        if (reportModelDao != null) {
            rowId = reportModelDao?.insert(request)
        }
        if (DebugConfig.isDebug()) {
            Logger.d(TAG, "saveToLocal $request rowId $rowId")
        }
    }

    /**
     * Stamps the fields every event carries: the adjust id ("" when absent), channel, device id,
     * uid and an event_time value. oaid, vaid and aaid values are added only when non-empty.
     * addValues appends, so calling this twice on one builder adds a second event_time and a
     * second set of id values.
     */
    private fun updateModel(request: ReportAppEvent.EventInfo.Builder, eventTime: Long) {
        request.adjustID = getIConfigs()?.adjsutAdid ?: ""
        request.channel = getIConfigs()?.currentChannel
        try {
            // The device id lookup has its own try, so a failure leaves deviceId unset but the
            // event is still recorded.
            request.deviceId = getIConfigs()?.getDeviceId(getIConfigs()?.mContext)
        } catch (e: Exception) {
            printError(e)
        }
        request.uid = getIConfigs()?.getUserIdString()
        // eventTime is written as decimal text, so 12345 becomes "12345".
        request.addValues(
            ReportAppEvent.EventValue.newBuilder()
                .setKey("event_time")
                .setValue("" + eventTime)
                .build()
        )
        // The getter is called again for the value, so the emptiness check and the stored value
        // come from two separate reads.
        var oaid = getIConfigs()?.getoaid()
        if (!TextUtils.isEmpty(oaid)) {
            request.addValues(
                ReportAppEvent.EventValue.newBuilder()
                    .setKey("oaid")
                    .setValue(getIConfigs()?.getoaid())
                    .build()
            )
        }
        var vaid = getIConfigs()?.vaid
        if (!TextUtils.isEmpty(vaid)) {
            request.addValues(
                ReportAppEvent.EventValue.newBuilder()
                    .setKey("vaid")
                    .setValue(getIConfigs()?.vaid)
                    .build()
            )
        }

        var aaid = getIConfigs()?.aaid
        if (!TextUtils.isEmpty(aaid)) {
            request.addValues(
                ReportAppEvent.EventValue.newBuilder()
                    .setKey("aaid")
                    .setValue(getIConfigs()?.aaid)
                    .build()
            )
        }
    }

    /**
     * The arguments choose one of three modes. A single builder is stamped, stored and sent as a
     * one-event request. Otherwise a list is stamped, stored and sent as one request. With neither
     * argument, and only when canReportStatistics() returns true, the stored backlog is uploaded
     * by localDataReport. A non-null request wins and requestList is then ignored.
     */
    fun report(request: ReportAppEvent.EventInfo.Builder? = null, requestList: List<ReportAppEvent.EventInfo.Builder>? = null) {
        try {
            val request2 = ReportAppEvent.Request.newBuilder()
            val record = ArrayList<ClientReportModel>()
            if (request != null) {
                val time = System.currentTimeMillis()
                updateModel(request, time)
                if (DebugConfig.isDebug()) {
                    Logger.d(TAG, "save request start $request")
                }
                val reportModel = ClientReportModel()
                reportModel.reportData = getIConfigs()?.byteStringToString(request.build().toByteString())
                reportModel.eventTime = time
                record.add(reportModel)
                saveToLocal(reportModel)
                request2.addEventInfos(request.build())
                report(request2.build(), record)
            } else if (requestList != null) {
                // Each item gets its own timestamp and row, but all of them go out in one request
                // with the full record list, so a success deletes them together.
                requestList.forEach { it ->
                    val time = System.currentTimeMillis()
                    updateModel(it, time)
                    val reportModel = ClientReportModel()
                    reportModel.reportData = getIConfigs()?.byteStringToString(it.build().toByteString())
                    reportModel.eventTime = time
                    record.add(reportModel)
                    saveToLocal(reportModel)
                    request2.addEventInfos(it.build())
                }
                report(request2.build(), record)
            } else if (getIConfigs()?.canReportStatistics() == true) {
                localDataReport(record, request2)
            }
        } catch (e: Exception) {
            printError(e)
        }
    }

    // Events are grouped by uid; groups without a report token are sent together under "0".
    fun report(
        request: ReportAppEvent.Request,
        record: List<ClientReportModel>? = null,
        isLocalReport: Boolean = false
    ) {
        // Sends a v1 request in the grouped v2 form and handles the result. An empty request
        // returns before anything is sent, so its record rows are neither deleted nor released
        // from reportedIds.
        if (dao == null) {
            dao = ClientReportDaoImpl(getIConfigs()?.mContext)
        }
        if (request.eventInfosCount == 0) {
            return
        }

        val uid2InfoBuilderMap =
            HashMap<Long, ReportAppEventV2.EventBody.Builder>()

        request.eventInfosList.forEach {
            // Groups are keyed by the uid string parsed as a Long. Events with uid "10", "10" and
            // "20" form two bodies, the first holding two infos.
            var builder = uid2InfoBuilderMap[(it.uid ?: "0").toLong()]

            if (builder == null) {
                builder = ReportAppEventV2.EventBody.newBuilder()
                uid2InfoBuilderMap[(it.uid ?: "0").toLong()] = builder
            }


            // Values are copied key by key, because the v1 and v2 messages are separate generated
            // types.
            val valuesList = mutableListOf<ReportAppEventV2.EventValue>()
            it.valuesList.forEach {
                valuesList.add(
                    ReportAppEventV2.EventValue.newBuilder()
                        .setKey(it.key)
                        .setValue(it.value)
                        .build()
                )
            }

            // Every EventInfo field is copied as-is from the v1 info, including appflyerID and
            // smd, which are not set anywhere in this object.
            builder?.addInfos(
                ReportAppEventV2.EventInfo.newBuilder()
                    .setAdjustID(it.adjustID)
                    .setAppflyerID(it.appflyerID)
                    .setChannel(it.channel)
                    .setDeviceId(it.deviceId)
                    .setEt(it.et)
                    .setSmd(it.smd)
                    .setEventId(it.eventId)
                    .setUid(it.uid)
                    .addAllValues(valuesList)
                    .build()
            )
        }

        val requestBuilder = ReportAppEventV2.Request.newBuilder()
        val noTokenBodyBuilder = ReportAppEventV2.EventBody.newBuilder()

        // Each uid group looks up a report token. Continuing the example: if uid 10 has token "t"
        // and uid 20 has none, the request holds body group "t" with two infos and group "0" with
        // one. Several tokenless uids are merged into that single "0" group.
        uid2InfoBuilderMap.forEach { (k, v) ->

            val token =
                TempConfigHelper.getTempConfig()?.getClientReportBridge()?.getTokenForReport(k)
                    ?: ""

            if (TextUtils.isEmpty(token)) {
                noTokenBodyBuilder.addAllInfos(v.infosList)
            } else {
                requestBuilder.putBodyGroup(token, v.build())
            }
        }
        // The "0" group is added only when at least one tokenless info exists, so a request where
        // every uid has a token contains no "0" group.
        if (noTokenBodyBuilder.infosCount > 0) {
            requestBuilder.putBodyGroup("0", noTokenBodyBuilder.build())
        }
        request.toBuilder().addAllEventInfos(request.eventInfosList.filterNotNull())
        Logger.d(
            TAG,
            "report request size ${request.eventInfosCount} record size = ${record?.size} isLocalReport = $isLocalReport"
        )
        val v2Request = requestBuilder.build()

        // Both the original v1 request and the v2 form are handed to the bridge. When no temp
        // config or bridge is available, nothing is sent and the callback never runs. The rows
        // then stay stored, and for a stored-row upload their ids stay in reportedIds until the
        // list is cleared.
        TempConfigHelper.getTempConfig()?.getClientReportBridge()?.reportV2(
            request,
            v2Request
        ) { code ->
            Logger.d(TAG, "report record response $code")
            try {
                // Only SC_SUCCESS deletes the sent rows; any other code, or null, leaves them in
                // the database.
                if (code != null && code == ResultResponse.Code.SC_SUCCESS) {
                    if (record != null) {
                        try {
                            // The callback may arrive on the main thread; deletion is then moved
                            // to the report pool so the database is not touched there.
                            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                                BackgroundExecutor.get("report_thread_pool_name")
                                    .executeOnBackgroundThread {
                                        deleteOnThread(record)
                                    }
                            } else {
                                deleteOnThread(record)
                            }
                        } catch (e: Exception) {
                            Logger.d(TAG, "report record delete error $e")
                        }
                    } else {
                        Logger.d(TAG, "report record is null")
                    }
                } else {
                    // After a failed stored-row upload the ids are released, so the next
                    // localDataReport pass picks the same rows up again. Direct reports never add
                    // ids, so nothing is removed for them.
                    if (isLocalReport && ListUtils.isNotEmpty(record)) {
                        record?.forEach {
                            reportedIds.remove(it.id)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.d(TAG, "report record response handle error " + e)
            }
        }
    }

    // Uploads locally stored events that are not yet in reportedIds.
    private fun localDataReport(
        record: MutableList<ClientReportModel>,
        requestBuilder: ReportAppEvent.Request.Builder
    ) {
        // Runs entirely on the "report_thread_pool_name" executor, so the caller returns at once.
        // The pass has six steps: resolve the dao, log the backlog, find the highest in-flight id,
        // query rows, apply a 5-second throttle, then build and send a request from rows not yet
        // in reportedIds.
        BackgroundExecutor.get("report_thread_pool_name").executor.execute {
            try {
                Logger.d(TAG, "report local data")
                if (reportModelDao == null) {
                    reportModelDao = TempDaoManager.getInstance(getIConfigs()?.mContext)
                        ?.getDaoUpSession(getIConfigs()?.applicationContext)
                        ?.clientReportModelDao
                }

                var localReportedMaxID = 0L

                try {
                    // The backlog count is only logged; a failing count does not stop the pass.
                    val leftCount = reportModelDao?.count() ?: 0L

                    Logger.d(
                        TAG,
                        "report local leftCount $leftCount DURATION $MIN_REPORT_DURATION_TIME"
                    )
                } catch (e: Exception) {
                    printError(e)
                }

                try {
                    // When reportedIds is empty, localReportedMaxID stays 0, whether max() returns
                    // null or throws and the exception is caught.
                    val maxId: Long? = synchronized(reportedIds) { reportedIds.max() }
                    if (maxId != null) {
                        localReportedMaxID = maxId
                    }
                    Logger.d(TAG, "local reported ids max id = $localReportedMaxID")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The query filters on Id greater than localReportedMaxID and orders by
                // ReportQueryOrder.orderProperty. It runs before the throttle check below, so the
                // rows are fetched even when the pass then stops.
                val list = reportModelDao?.queryBuilder()
                    ?.where(ClientReportModelDao.Properties.Id.gt(localReportedMaxID))
                    ?.orderAsc(ReportQueryOrder.orderProperty)
                    ?.list()
                // Math.abs also throttles when the clock has moved back. With lastReportTime 10000
                // and now 13000 (or 7000), the difference is 3000 ms and the pass ends without
                // sending. At 15000 it proceeds and lastReportTime becomes the current time.
                if (Math.abs(System.currentTimeMillis() - lastReportTime) < 5 * 1000L) {
                    Logger.d(TAG, "report local data time error return")
                    return@execute
                } else {
                    if (DebugConfig.isDebug()) {
                        list?.maxBy { it.id }?.let {
                            Logger.d(TAG, "local report query data max id ${it.id}")
                        }
                        list?.minBy { it.id }?.let {
                            Logger.d(
                                TAG,
                                "local report query data  min id ${it.id}"
                            )
                        }
                    }
                    lastReportTime = System.currentTimeMillis()
                }

                if (isNotCollectionEmpty(list)) {
                    // All queried rows are appended to record, which is later passed to report
                    // and, on success, deleted in full. That includes rows whose id was already in
                    // reportedIds and which were therefore not added to this request.
                    record.addAll(list!!)
                    record.forEach {
                        try {
                            if (!reportedIds.contains(it.id)) {
                                val builder = ReportAppEvent.EventInfo.parseFrom(
                                    getIConfigs()?.stringToByteString(it.reportData)
                                ).toBuilder()
                                // Adjust id, channel, device id and uid are replaced with the
                                // values current at send time. event_time and the other values
                                // stored in the bytes are kept.
                                builder.setAdjustID(getIConfigs()?.adjsutAdid ?: "")
                                builder.channel = getIConfigs()?.currentChannel
                                try {
                                    builder.deviceId = getIConfigs()?.getDeviceId(getIConfigs()?.mContext)
                                } catch (e: Exception) {
                                    printError(e)
                                }
                                builder.setUid(getIConfigs()?.getUserIdString())
                                requestBuilder.addEventInfos(builder.build())
                                // The id is marked right after its info is added, so a concurrent
                                // pass skips that row.
                                reportedIds.add(it.id)
                            }

                            // Once 2000 ids accumulate the list is emptied, which also forgets ids
                            // still in flight. Those rows can then be picked up again by a later
                            // pass.
                            if (reportedIds.size >= 2000) {
                                reportedIds.clear()
                            }
                        } catch (e: Exception) {
                            Logger.d(TAG, "local add item error " + e)
                        }
                    }
                }
                Logger.d(
                    TAG,
                    "report local request count ${requestBuilder.eventInfosCount} reported count = ${reportedIds.size}"
                )
                // isLocalReport = true makes a failed response release the ids added above.
                if (requestBuilder.eventInfosCount > 0) {
                    report(requestBuilder.build(), record, isLocalReport = true)
                } else {
                    Logger.d(TAG, "report local request list is null")
                }
            } catch (e: Exception) {
                printError(e)
            }
        }
    }

    /**
     * Deletes the given rows in one transaction, then drops their ids from reportedIds. The log
     * line runs count() again, which is one more query.
     */
    fun deleteOnThread(record: List<ClientReportModel>? = null) {
        try {
            if (reportModelDao == null) {
                reportModelDao = TempDaoManager.getInstance(getIConfigs()?.mContext)
                    ?.getDaoUpSession(getIConfigs()?.applicationContext)
                    ?.clientReportModelDao
            }
            if (reportModelDao != null) {
                reportModelDao?.deleteInTx(record)
            }
            Logger.d(
                TAG,
                "report success delete count " + record?.size + " leftCount = " + reportModelDao?.count()
            )
            // Ids are released only after the delete, so no pass can select a row between its
            // release and its deletion.
            if (record != null) {
                record.forEach {
                    reportedIds.remove(it.id)
                }
            }
            Logger.d(TAG, "report success delete reported leftCount = " + reportedIds.size)
        } catch (e: Exception) {
            Logger.d(TAG, "deleteOnThread delete error $e")
        }
    }

    /**
     * key3 is filled with the configured country, so callers supply only key1, key2, key4 and
     * key5.
     */
    fun saveSplashEvent(eventId: String, key1: Int, key2: Int, key4: String?, key5: String?) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = eventId
        statisticsModel.key1 = key1
        statisticsModel.key2 = key2
        statisticsModel.key3 = getIConfigs()?.getCountry()

        statisticsModel.key4 = key4
        statisticsModel.key5 = key5
        saveStatistics(statisticsModel)
    }

    /**
     * key3 is left unset and is sent as "null"; actionType goes in key4.
     */
    fun savePayFromEvent(fromType: Int, pageType: Int, actionType: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_payfrompage"
        statisticsModel.key1 = fromType
        statisticsModel.key2 = pageType
        statisticsModel.key4 = actionType
        saveStatistics(statisticsModel)
    }

    /**
     * The channel name is turned into a number through getChannel. The slots do not follow the
     * argument order: channel goes in key4 and orderId in key5.
     */
    fun savePayCancelEvent(fromType: Int, pageType: Int, diamond: Long, orderId: String?, channel: String) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_pagepay_cancel"
        statisticsModel.key1 = fromType
        statisticsModel.key2 = pageType
        statisticsModel.key3 = diamond
        statisticsModel.key4 = getChannel(channel)
        statisticsModel.key5 = orderId
        saveStatistics(statisticsModel)
    }

    /**
     * The order id goes in key1, the only key set; the other five are sent as "null".
     */
    fun savePayValidateBefore(orderId: String?) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_pagepay_request_befor"
        statisticsModel.key1 = (orderId)
        saveStatistics(statisticsModel)
    }

    fun savePayResult(channel: String, orderId: String?, result: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_pagepay_result"
        statisticsModel.key1 = getChannel(channel)
        statisticsModel.key2 = orderId
        statisticsModel.key3 = result
        saveStatistics(statisticsModel)
    }

    fun savePayOrderSuccessEvent(fromType: Int, pageType: Int, diamond: Long, orderId: String?, channel: String) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_pagepay_show"
        statisticsModel.key1 = fromType
        statisticsModel.key2 = pageType
        statisticsModel.key3 = diamond
        statisticsModel.key4 = getChannel(channel)
        statisticsModel.key5 = orderId
        saveStatistics(statisticsModel)
    }

    fun savePayOrderEvent(fromType: Int, pageType: Int, diamond: Long, channel: String?) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_pagepaynum"
        statisticsModel.key1 = fromType
        statisticsModel.key2 = pageType
        statisticsModel.key3 = diamond
        statisticsModel.key4 = getChannel(channel ?: "")

        saveStatistics(statisticsModel)
    }

    /**
     * Here orderId goes in key4 and the channel in key5, the reverse of the cancel and show
     * events. The slot is part of the stored event, so keep it when editing.
     */
    fun savePaySuccessEvent(fromType: Int, pageType: Int, diamond: Long, orderId: String?, channel: String) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_pagepaysuccess"
        statisticsModel.key1 = fromType
        statisticsModel.key2 = pageType
        statisticsModel.key3 = diamond
        statisticsModel.key4 = orderId
        statisticsModel.key5 = getChannel(channel)
        saveStatistics(statisticsModel)
    }

    /**
     * Same event id as the four-argument savePayOrderEvent, but only key4 and key5 are filled; the
     * key6 argument goes into key5.
     */
    fun savePayOrderEvent(channel: String?, key6: Int?) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_pagepaynum"

        statisticsModel.key4 = getChannel(channel ?: "")
        statisticsModel.key5 = key6

        saveStatistics(statisticsModel)
    }

    /**
     * Unlike the five-argument overload, the key6 argument really does go into key6, and key1 to
     * key3 are sent as "null".
     */
    fun savePayOrderSuccessEvent(orderId: String?, channel: String, key6: Int?) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_pagepay_show"
        statisticsModel.key4 = getChannel(channel)
        statisticsModel.key5 = orderId
        statisticsModel.key6 = key6
        saveStatistics(statisticsModel)
    }

    fun savePayValidateAfter(orderId: String?, result: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_pagepay_request_after"
        statisticsModel.key1 = orderId
        statisticsModel.key2 = result
        saveStatistics(statisticsModel)
    }

    /**
     * orderId goes in key6 and key5 is left as "null".
     */
    fun savePayFailedEvent(fromType: Int, pageType: Int, diamond: Long, orderId: String?, channel: String) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_payfrom_pagepay_failed"
        statisticsModel.key1 = fromType
        statisticsModel.key2 = pageType
        statisticsModel.key3 = diamond
        statisticsModel.key4 = getChannel(channel)
        statisticsModel.key6 = orderId
        saveStatistics(statisticsModel)
    }

    /**
     * actionType is stored as its decimal string, which convertValue would produce anyway.
     */
    fun saveBindMobileDialog(eventId: String, actionType: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = eventId
        statisticsModel.key1 = actionType.toString()
        saveStatistics(statisticsModel)
    }

    /**
     * Null or empty push ids are dropped before any event is built.
     */
    fun savePushReceive(id: String?) {
        try {
            if (id.isNullOrEmpty()) {
                return
            }
            saveStatistics("push_receive", id)
        } catch (e: Exception) {
            printError(e)
        }
    }

    /**
     * style becomes key2 and may be null, in which case it is sent as "null".
     */
    fun savePushClick(id: String?, style: String?) {
        try {
            if (id.isNullOrEmpty()) {
                return
            }
            saveStatistics("push_click", id, style)
        } catch (e: Exception) {
            printError(e)
        }
    }


    fun saveBannerEvent(fromType: Int, index: Int, key3: Any?, key4: Any?, key5: Any?) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_banner"
        statisticsModel.key1 = fromType
        statisticsModel.key2 = index
        statisticsModel.key3 = key3
        statisticsModel.key4 = key4
        statisticsModel.key5 = key5
        saveStatistics(statisticsModel)
    }

    /**
     * et is set to 2 on every call. key3 is assigned only when given, so otherwise it stays null
     * and is sent as "null".
     */
    fun saveBannerEventShow(key1: Int, key2: Int, key3: Any? = null, key4: Any?, key5: Any?) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "action_banner_show"
        statisticsModel.key1 = key1
        statisticsModel.key2 = key2
        statisticsModel.key4 = key4
        statisticsModel.key5 = key5
        statisticsModel.eventType = 2
        if (key3 != null) {
            statisticsModel.key3 = key3
        }
        saveStatistics(statisticsModel)
    }

    fun saveFirstRechargeGiftBackpackClick() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "firstcharge_giftbackpack_click"
        saveStatistics(statisticsModel)
    }

    fun saveFirstRechargeBigGiftAlertReceive() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "firstcharge_biggiftalert_receive"
        saveStatistics(statisticsModel)
    }

    fun saveFirstRechargeSmallWindowShow() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "firstcharge_smallgiftalert_show"
        saveStatistics(statisticsModel)
    }

    fun saveFirstRechargeSmallWindowDetail() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "firstcharge_smallgiftalert_detail"
        saveStatistics(statisticsModel)
    }

    fun saveFirstRechargeSmallWindowClose() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "firstcharge_smallgiftalert_close"
        saveStatistics(statisticsModel)
    }

    fun saveFirstChargeBigGiftAlertShow() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "firstcharge_biggiftalert_show"
        saveStatistics(statisticsModel)
    }

    fun saveFirstChargeRechargeSuccessShow() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "firstcharge_rechargesuccess_show"
        saveStatistics(statisticsModel)
    }

    /**
     * Walks the permission results alongside the requested names. Only the four recognised
     * permissions produce an event, stored under its permission event id with key1 true or false from the
     * matching grant entry. An index beyond grant's size throws, and the outer catch ends the
     * loop.
     */
    fun reportRegisterPermission(event: Array<out String?>?, grant: IntArray) {
        try {
            if (event != null && event.size > 0) {
                event.forEachIndexed { index, string ->
                    val action = when {
                        string == Manifest.permission.ACCESS_FINE_LOCATION -> {
                            "permission_location"
                        }
                        string == Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                            "permission_storage"
                        }
                        string == Manifest.permission.READ_PHONE_STATE -> {
                            "permission_device"
                        }
                        string == Manifest.permission.READ_MEDIA_IMAGES -> {
                            "permission_storage_android_t"
                        }
                        else -> {
                            ""
                        }
                    }
                    if(!TextUtils.isEmpty(action)){
                        saveStatistics(action, grant[index] == PackageManager.PERMISSION_GRANTED)
                    }
                }
            }
        } catch (e: Exception) {
            printError(e)
        }
    }

    /**
     * Uses reportStatistics, so unlike the save* helpers this event is uploaded immediately as
     * well as stored.
     */
    fun reportPrivilegeEvent() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "privacy_dialog_show"
        reportStatistics(statisticsModel)
    }


    fun reportPrivilegeAgreeEvent() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "privacy_dialog_agree"
        reportStatistics(statisticsModel)
    }

    fun saveNewPersonShow() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "click_home_newpeople_rank"
        saveStatistics(statisticsModel)
    }

    fun saveChangeRoomTypeEvent(type: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "click_change_room"
        statisticsModel.key1 = type
        saveStatistics(statisticsModel)
    }

    fun saveEnterFissionActivityByBanner() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "user_fission_banner"
        saveStatistics(statisticsModel)
    }

    fun saveEnterFissionActivityByPopup(type: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "user_fission_popwindow"
        statisticsModel.key1 = type
        saveStatistics(statisticsModel)
    }

    fun saveFissionSharePlatform(platform: String) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "user_fission_share_channel"
        statisticsModel.key1 = platform
        saveStatistics(statisticsModel)
    }

    /**
     * Batches login errors. The first call creates loginErrorBuilder and posts a send after 2000
     * ms; calls inside that window only append. Three errors within two seconds therefore go out
     * as one request with three EventInfos, after which the builder is reset and the next error
     * opens a new window. These events are sent without a record, so nothing is stored or deleted
     * locally.
     */
    @Synchronized
    fun reportLoginError(isForbidden: Boolean, eventValue: String) {
        try {
            if (loginErrorBuilder == null) {
                loginErrorBuilder = ReportAppEvent.Request.newBuilder()
                val builder = ReportAppEvent.EventInfo.newBuilder()
                builder.eventId = "login_error"
                builder.addValues(
                    ReportAppEvent.EventValue.newBuilder()
                        .setKey(if (isForbidden) "forbidden" else "token").setValue(eventValue)
                        .build()
                )
                updateModel(builder, System.currentTimeMillis())
                loginErrorBuilder?.addEventInfos(builder.build())
                // The delayed task reads the shared field rather than a captured builder, so it
                // sends every info appended during the window.
                BackgroundExecutor.getDefault().postDelayed({
                    val builder = synchronized(ClientStatisticsReporter) {
                        val pending = loginErrorBuilder
                        loginErrorBuilder = null
                        pending
                    }
                    if (builder != null) {
                        val request = builder.build()
                        if (request != null) {
                            report(request)
                        }
                    }
                }, 2000L)
            } else {
                val builder = ReportAppEvent.EventInfo.newBuilder()
                builder.eventId = "login_error"
                builder.addValues(
                    ReportAppEvent.EventValue.newBuilder()
                        .setKey(if (isForbidden) "forbidden" else "token").setValue(eventValue)
                        .build()
                )
                updateModel(builder, System.currentTimeMillis())
                loginErrorBuilder?.addEventInfos(builder.build())
            }
        } catch (e: Exception) {
            printError(e)
        }
    }

    fun savePotentialShow() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "home_potential_click"
        saveStatistics(statisticsModel)
    }

    fun saveEnterLudoGameEvent(from: Int, type: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "up_ludo_game_enter"
        statisticsModel.key1 = from
        statisticsModel.key2 = type
        saveStatistics(statisticsModel)
    }

    fun saveOpenProfileCardEvent() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "up_ludo_game_open_profile"
        saveStatistics(statisticsModel)
    }

    fun saveLeisureTabDismissEvent() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "up_ludo_arder_quit"
        saveStatistics(statisticsModel)
    }

    fun saveLudoGameMatchEvent() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "up_ludo_game_match"
        saveStatistics(statisticsModel)
    }

    fun saveLeisureTabShowEvent() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "up_ludo_arder_enter"
        saveStatistics(statisticsModel)
    }

    fun saveDiamondExchangeCoinEvent(state: Int, amount: Int, type: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "diamond_exchange_coin"
        statisticsModel.key1 = state
        statisticsModel.key2 = amount
        statisticsModel.key3 = type
        saveStatistics(statisticsModel)
    }

    fun saveExchangeCoinDialogShowEvent() {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "open_exchange_coin_dialog"
        saveStatistics(statisticsModel)
    }

    fun saveGameRechargeDiamondEvent(from: Int, state: Int, amount: Long) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "game_recharge_diamond"
        statisticsModel.key1 = from
        statisticsModel.key2 = state
        statisticsModel.key3 = amount
        saveStatistics(statisticsModel)
    }

    fun saveOnRoomChangedEvent(type: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "bullet_change_room"
        statisticsModel.key1 = type
        saveStatistics(statisticsModel)
    }

    fun saveGreedyEnterEvent(userType:Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "greedy_live_enter"
        statisticsModel.key1 = userType
        // key2 carries the current uid from UserInfoUtils.
        statisticsModel.key2 = UserInfoUtils.getUid()
        saveStatistics(statisticsModel)
    }

    fun saveVoiceRecordScreenEvent(){
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "voice_record_screen"
        saveStatistics(statisticsModel)
    }
    //------------------------Silver Ent-----------------------------------Silver Ent-----------------------------------
    fun saveSilverRecord(type: Int, newUser: Int) {
        // The user type from UserInfoUtils fills key3, as in the other helpers of this group. Here
        // newUser is key1 and type is key2, the reverse of the argument order.
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "silver_transfer_history"
        statisticsModel.key1 = newUser
        statisticsModel.key2 = type
        statisticsModel.key3 = UserInfoUtils.getUserType()
        saveStatistics(statisticsModel)
    }

    //兑换成功
    fun saveSilverExchangeSuccessEvent(newUser: Int, custom: Int) {
        // key1 takes custom and key2 takes newUser, the reverse of the argument order.
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "silver_exchange_success"
        statisticsModel.key1 = custom
        statisticsModel.key2 = newUser
        statisticsModel.key3 = UserInfoUtils.getUserType()
        saveStatistics(statisticsModel)
    }

    fun saveSilverExchangeEvent(newUser: Int, from: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "silver_exchange"
        statisticsModel.key1 = newUser
        statisticsModel.key2 = from
        statisticsModel.key3 = UserInfoUtils.getUserType()
        saveStatistics(statisticsModel)
    }

    fun saveSilverEnterEntEvent(newUser: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "silver_enter_ent"
        statisticsModel.key1 = newUser
        statisticsModel.key2 = UserInfoUtils.getUserType()
        saveStatistics(statisticsModel)
    }

    fun saveSilverStartGamesLiveEvent(gameId: String, newUser: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "silver_startGameLive"
        statisticsModel.key1 = gameId
        statisticsModel.key2 = newUser
        statisticsModel.key3 = UserInfoUtils.getUserType()
        saveStatistics(statisticsModel)
    }

    fun saveSilverEnterGamesEvent(gameId: String, newUser: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "silver_enter_games"
        statisticsModel.key1 = gameId
        statisticsModel.key2 = newUser
        statisticsModel.key3 = UserInfoUtils.getUserType()
        saveStatistics(statisticsModel)
    }

    fun saveSilverTransfer(type: Int, newUser: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "silver_transfer"
        statisticsModel.key1 = newUser
        statisticsModel.key2 = type
        statisticsModel.key3 = UserInfoUtils.getUserType()
        saveStatistics(statisticsModel)
    }

    fun saveSilverEntEnterRoomsEvent(gameId: String, newUser: Int) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "silver_ent_enter_rooms"
        statisticsModel.key1 = gameId
        statisticsModel.key2 = newUser
        statisticsModel.key3 = UserInfoUtils.getUserType()
        saveStatistics(statisticsModel)
    }


    /**
     * Room id and uid are stored as strings in key5 and key6, and key3 and key4 are sent as
     * "null". fromPageSource may be passed as null, which is then stored as "null".
     */
    fun saveRoomLeave(
        leaveType: Int,
        roomId: Long,
        uid: Long,
        fromPageSource: Int? = 12) {
        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "live_recommend_leave_room"
        statisticsModel.key1 = fromPageSource
        statisticsModel.key2 = leaveType.toString()
        statisticsModel.key5 = roomId.toString()
        statisticsModel.key6 = uid.toString()
        saveStatistics(statisticsModel)
    }

    /**
     * Sends CrashReport a throwable built from the given data and the current uid, then logs it.
     */
    private fun reportError(data: String?) {
        CrashReport.report(
                convertToThrowable(
                        ContextProvider.getContext(),
                        "ClientStatisticsReporter_Error_" + data,
                        "uid=" + UserInfoUtils.getUid(),
                        "report"
                )
        )
        Logger.d(TAG, "reportError " + data)
    }

    private fun reportLeftCount(leftCount: Long) {
        // Rounds the count down to hundreds as text: 1234 / 100 is 12, giving "1200"; 99 gives
        // "000".
        val data = "" + leftCount / 100 + "00"
        CrashReport.report(
                convertToThrowable(
                        ContextProvider.getContext(),
                        "ClientStatisticsReporter_LeftCount_" + data,
                        "uid=" + UserInfoUtils.getUid(),
                        "report"
                )
        )
        Logger.d(TAG, "reportLeftCount " + leftCount)
    }
}
