/*
 * Records live-room monitoring points and later turns the stored points into encrypted upload
 * payloads. Each public event method builds a protobuf builder and hands it to
 * buildAndSaveReportModel. That method stamps the room identifiers and, on a background pool, adds
 * device statistics, serializes the builder and saves a row through the DAO. A reporter then reads
 * rows with loadReportModels or getReportFailedModels, groups them with aggregateReportData into
 * one ReportData per data type (1 into-room, 2 push, 3 pull, 4 event), and removes or updates them
 * with deleteReportModels or updateReportModels. setCurrentRoomInfo must run before any event,
 * because every recorder does nothing while curRoomInfo is null, and release clears it again.
 */
package com.ixdevex.uplive.live.monitor

import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.monitor.model.LiveMonitorPullStreamModel
import com.ixdevex.uplive.live.monitor.model.LiveMonitorPushStreamModel
import com.ixdevex.uplive.live.monitor.model.LiveMonitorRoomInfo
import com.ixdevex.uplive.live.monitor.model.db.LiveMonitorReportModel
import com.ixdevex.uplive.live.monitor.utils.CpuUtils
import com.ixdevex.uplive.live.monitor.utils.PhoneStateUtils
import com.ixdevex.uplive.live.player.LivePlayerDelegate
import com.ixdevex.uplive.live.utils.LiveWatchTimeUtils
import com.ixdevex.uplive.livegd.LiveMonitorReportModelDao
import com.ixdevex.uplive.proto.monitor.stream.MonitorStreamActionTypeOuterClass.MonitorStreamActionType
import com.ixdevex.uplive.proto.monitor.stream.MonitorStreamEventInto
import com.ixdevex.uplive.proto.monitor.stream.MonitorStreamEventOther
import com.ixdevex.uplive.proto.monitor.stream.MonitorStreamEventPull
import com.ixdevex.uplive.proto.monitor.stream.MonitorStreamEventPush
import com.ixdevex.uplive.proto.monitor.stream.MonitorStreamEventReport
import com.ixdevex.uplive.utils.ByteStringUtils
import com.google.protobuf.ByteString
import com.google.protobuf.Message
import unnamed.AccountUtils
import unnamed.BackgroundExecutor
import unnamed.CryptoUtils
import unnamed.DaoManager
import unnamed.DebugConfig
import unnamed.Logger
import unnamed.SdkParamsUtil
import unnamed.UserInfoUtils
import kotlin.math.roundToInt

/**
 * Holds the room the user is currently in (curRoomInfo) and a lazily cached DAO. Event methods
 * read RoomInfoManager and LiveWatchTimeUtils on the calling thread. Only the device sampling,
 * serialization and saving run on the "live_monitor_pool" executor.
 */
class LiveMonitorDataFactory {

    private val logTag = "LiveMonitorReport_DataFactory"
    /**
     * Read once when the instance is built, so later changes to the debug flag do not switch this
     * instance's dev logging. The sdk, player and stream-type helpers call DebugConfig.isDebug()
     * directly instead.
     */
    private val isDev = DebugConfig.isDebug()
    /**
     * Filled on first use by getLiveMonitorDao; while it is null, every read and write below
     * quietly does nothing.
     */
    private var liveMonitorDao: LiveMonitorReportModelDao? = null
    /**
     * 记录进房间时的参数配置
     */
    private var curRoomInfo: LiveMonitorRoomInfo? = null

    /**
     * The interval and the row header (room ids, anchor, live model, dataType) are captured on the
     * caller's thread, so they reflect the moment of the event. The builder is then finished and
     * mutated on the background thread after this method returns. Callers must not touch it again;
     * every caller shown passes a freshly created builder.
     */
    private fun buildAndSaveReportModel(dataType: Int, dataBuilder: Message.Builder, roomInfo: LiveMonitorRoomInfo) {
        val pointInterval = LiveMonitorReportManager.getInstance().onBuildReportModel()
        val reportModel = buildReportModel(roomInfo, dataType)
        BackgroundExecutor.get("live_monitor_pool").executeOnBackgroundThread {
            // Event rows (type 4) get neither the voiceLive tag nor device stats; their network
            // type comes from getOtherStreamDataBuilder or onNetworkChanged instead.
            if (dataType != 4) {//各个事件触发的打点，不记录网络状态，手机状态
                // 填充网络模块信息
                if (roomInfo.isVoiceLive()) {
                    // spare1 is therefore only ever set on into-room, push and pull rows from
                    // voice rooms.
                    reportModel.spare1 = "voiceLive"
                }
                // Only Into, Push and Pull builders get fields here; any other builder type passes
                // through unchanged.
                buildPhoneStateInfo(pointInterval, dataBuilder)
            }
            if (isDev) {
                val dataTypeDesc = getDataTypeDesc(dataType)
                Logger.d(logTag, "buildAndSaveReportModel----> dataTypeDesc: $dataTypeDesc " +
                        ",roomInfo: [$roomInfo] ,dataBuilder: [$dataBuilder]")
            }
            // The serialized bytes are stored as a String through ByteStringUtils; the convertTo*
            // methods reverse this with stringToByteString before parsing.
            reportModel.pointData = ByteStringUtils.byteStringToString(dataBuilder.build().toByteString())
            // If no DAO can be obtained, the point is lost without any log.
            getLiveMonitorDao()?.save(reportModel)
        }
    }

    /**
     * 填充网络模块信息
     */
    private fun buildPhoneStateInfo(pointInterval: Int, dataBuilder: Message.Builder) {
        // Samples every metric once, whichever builder type is passed, then copies the subset that
        // builder supports. -1 is the sentinel for an unavailable or non-positive reading
        // throughout.
        val networkType = getNetworkType()
        val charge = if (PhoneStateUtils.isCharging()) 1 else 2// 充电：1是，2否
        val battery = PhoneStateUtils.getBattery()

        val memoryAppUsed = PhoneStateUtils.getAppUsedMemory()// app使用的内存
        val totalMemory = PhoneStateUtils.getTotalMemory()// 设备总内存
        val availableMemory = PhoneStateUtils.getAvailableMemory()// 设备可用内存
        // The app share of total memory, as a rounded percentage; for example used 300 and total
        // 4000 give 300*100/4000 = 7.5, which rounds to 8. A total of zero or less yields -1
        // instead of dividing by zero.
        val memoryAppUsage = if (totalMemory > 0) (memoryAppUsed * 100 / totalMemory).roundToInt() else -1
        // The device-wide usage percentage; for example total 4000 and available 1000 give
        // (4000-1000)*100/4000 = 75. Both readings must be positive, otherwise the result is -1.
        val memoryTotalUsage = if (totalMemory > 0 && availableMemory > 0)
            ((totalMemory - availableMemory) * 100 / totalMemory).roundToInt() else -1

        var cpuAppUsage = CpuUtils.getCpuUsage().roundToInt()// CPU使用率：app使用
        // A reading that rounds to 0 is reported as -1, so a true 0% app CPU load cannot be
        // distinguished from a failed read.
        if (cpuAppUsage <= 0) {
            cpuAppUsage = -1
        }
        var cpuTotalUsage = PhoneStateUtils.getCpuTotalUsage()// CPU使用率：系统
        // Same rule for the system-wide CPU reading: zero or negative becomes -1.
        if (cpuTotalUsage <= 0) {
            cpuTotalUsage = -1
        }
        if (isDev) {
            Logger.d(logTag, "buildPhoneStateInfo----> Common: { networkType = $networkType " +
                    ",charge = $charge ,battery = $battery " +
                    ",memoryAppUsed = $memoryAppUsed ,phoneTotalMemory = $totalMemory ,phoneAvailableMemory = $availableMemory " +
                    ",memoryAppUsage = $memoryAppUsage ,memoryTotalUsage = $memoryTotalUsage " +
                    ",cpuAppUsage = $cpuAppUsage ,cpuTotalUsage = $cpuTotalUsage }")
        }
        // The builder's concrete type selects the fields. Only into-room points carry carrier and
        // disk figures, push and pull points carry the sampling interval, and only pull points
        // carry temperature.
        if (dataBuilder is MonitorStreamEventInto.IntoStreamData.Builder) {// 进房间
            dataBuilder.setNetworkType(networkType)
            val carrierName = PhoneStateUtils.getCarrierName()
            dataBuilder.setCarrierName(carrierName)
            dataBuilder.setCharge(charge)
            dataBuilder.setBattery(battery)

            // Despite its name, this holds getFreeDiskSize(). It is narrowed with toInt, and a
            // non-positive value is reported as -1.
            val totalDiskSize = PhoneStateUtils.getFreeDiskSize()
            if (totalDiskSize > 0) {
                dataBuilder.setFreeDisk(totalDiskSize.toInt())
            } else {
                dataBuilder.setFreeDisk(-1)
            }
            // Narrowed to Int before comparing, then divided by 1024 with integer division. For
            // example 5000 gives 4. Any value from 1 to 1024 is sent as 1, so a small but non-zero
            // size never reports as 0. Zero or negative gives -1.
            val provideStorageSize = PhoneStateUtils.getAppUsedDiskSize().toInt()
            if (provideStorageSize > 0) {
                if (provideStorageSize > 1024) {
                    dataBuilder.setAppUseDisk(provideStorageSize / 1024)
                } else {
                    dataBuilder.setAppUseDisk(1)
                }
            } else {
                dataBuilder.setAppUseDisk(-1)
            }

            dataBuilder.setMemoryAppUsed(memoryAppUsed)
            dataBuilder.setMemoryAppUsage(memoryAppUsage)
            dataBuilder.setMemoryTotalUsage(memoryTotalUsage)
            dataBuilder.setCpuAppUsage(cpuAppUsage)
            dataBuilder.setCpuTotalUsage(cpuTotalUsage)
            // GPU usage is not sampled; all three builder branches send -1.
            dataBuilder.setGpu(-1)// GPU使用率
            if (isDev) {
                Logger.d(logTag, "buildPhoneStateInfo----> IntoStreamData: { carrierName = $carrierName " +
                        ",freeDisk = ${dataBuilder.freeDisk} ,appUseDisk = ${dataBuilder.appUseDisk} }")
            }
        } else if (dataBuilder is MonitorStreamEventPush.PushPointData.Builder) {// 推流
            // pointInterval is the value LiveMonitorReportManager returned when the point was
            // created, not when it was sampled.
            dataBuilder.setIntervalSecond(pointInterval)
            dataBuilder.setNetworkType(networkType)
            dataBuilder.setCharge(charge)
            dataBuilder.setBattery(battery)
            dataBuilder.setMemoryAppUsed(memoryAppUsed)
            dataBuilder.setMemoryAppUsage(memoryAppUsage)
            dataBuilder.setMemoryTotalUsage(memoryTotalUsage)
            dataBuilder.setCpuAppUsage(cpuAppUsage)
            dataBuilder.setCpuTotalUsage(cpuTotalUsage)
            dataBuilder.setGpu(-1)
        } else if (dataBuilder is MonitorStreamEventPull.PullPointData.Builder) {// 拉流
            dataBuilder.setIntervalSecond(pointInterval)
            dataBuilder.setNetworkType(networkType)
            dataBuilder.setCharge(charge)
            dataBuilder.setBattery(battery)
            val temperature = PhoneStateUtils.getTemperature()
            // Truncated, not rounded, when converted to Int.
            dataBuilder.setTemperature(temperature.toInt())
            dataBuilder.setMemoryAppUsed(memoryAppUsed)
            dataBuilder.setMemoryAppUsage(memoryAppUsage)
            dataBuilder.setMemoryTotalUsage(memoryTotalUsage)
            dataBuilder.setCpuAppUsage(cpuAppUsage)
            dataBuilder.setCpuTotalUsage(cpuTotalUsage)
            dataBuilder.setGpu(-1)
            if (isDev) {
                Logger.d(logTag, "buildPhoneStateInfo----> PullPointData: { temperature = $temperature }")
            }
        }
    }

    /**
     * New rows always start with reportStatus 0. getReportFailedModels selects status 1, so that
     * status has to be written through updateReportModels by whoever uploads the rows.
     */
    private fun buildReportModel(roomInfo: LiveMonitorRoomInfo, dataType: Int): LiveMonitorReportModel {
        return LiveMonitorReportModel().apply {
            this.roomId = roomInfo.getRoomId()
            this.userRoomHisId = roomInfo.getUserRoomHisId()
            this.anchorUid = roomInfo.getAnchorUid()
            this.liveModel = roomInfo.getLiveModel()
            this.dataType = dataType
            this.reportStatus = 0
        }
    }

    /**
     * Groups into-room rows by room and session. The first row seen for a key supplies the group
     * header, and each parsed point is appended to that group. A row with blank or unconvertible
     * pointData still creates its group, just with no point. A row whose parse throws is logged
     * and skipped entirely.
     */
    private fun convertToIntoReportData(reportModels: List<LiveMonitorReportModel>): MonitorStreamEventReport.ReportData {
        val reqBuilder = MonitorStreamEventInto.Request.newBuilder()
        val singleDataBuilderMap = HashMap<String, MonitorStreamEventInto.SingleIntoStreamData.Builder>()
        for (item in reportModels) {
            var pointData: MonitorStreamEventInto.IntoStreamData? = null
            try {
                if (!item.pointData.isNullOrBlank()) {
                    val pointDataBytes = ByteStringUtils.stringToByteString(item.pointData)
                    if (pointDataBytes != null) {
                        pointData = MonitorStreamEventInto.IntoStreamData.parseFrom(pointDataBytes)
                    }
                }
                // The key joins the two ids with a separator; for example roomId 12 and
                // userRoomHisId 345 give "12|345".
                val key = "${item.roomId}|${item.userRoomHisId}"
                var singleDataBuilder = singleDataBuilderMap[key]
                if (singleDataBuilder == null) {
                    singleDataBuilder = MonitorStreamEventInto.SingleIntoStreamData.newBuilder()
                    singleDataBuilder.roomId = item.roomId
                    singleDataBuilder.userRoomHisId = item.userRoomHisId
                    singleDataBuilder.anchorUid = item.anchorUid
                    singleDataBuilder.liveModelValue = item.liveModel
                    singleDataBuilder.isVoiceFlag = item.isVoiceLive()
                    singleDataBuilderMap[key] = singleDataBuilder
                }
                if (pointData != null) {
                    singleDataBuilder?.addIntoStreamDatas(pointData)
                }
            } catch (e: Exception) {
                Logger.d("LiveMonitorReport", "convertToIntoReportData----> $e")
            }
        }
        // Groups come out in HashMap iteration order, not in the order of the input rows.
        singleDataBuilderMap.entries.forEach { entry ->
            reqBuilder.addIntoStreamDatas(entry.value.build())
        }
        if (isDev) {
            Logger.d("LiveMonitorReport", "convertToIntoReportData----> $reqBuilder")
        }
        // The whole request is encrypted as one blob. Type 1 here matches the row dataType these
        // points were saved with.
        val reqBytes = reqBuilder.build().toByteArray()
        val encryptionStr = getEncryptionByteString(reqBytes)
        val reportData = MonitorStreamEventReport.ReportData.newBuilder()
                .setType(1)
                .setByteDatas(encryptionStr).build()
        return reportData
    }

    /**
     * Same grouping as convertToIntoReportData, but the group header has no live model or voice
     * flag, because each OtherStreamData already carries its own copy from
     * getOtherStreamDataBuilder. The payload type is 4.
     */
    private fun convertToOtherReportData(reportModels: List<LiveMonitorReportModel>): MonitorStreamEventReport.ReportData {
        val reqBuilder = MonitorStreamEventOther.Request.newBuilder()
        val singleDataBuilderMap = HashMap<String, MonitorStreamEventOther.SingleOtherStreamData.Builder>()
        for (item in reportModels) {
            var pointData: MonitorStreamEventOther.OtherStreamData? = null
            try {
                if (!item.pointData.isNullOrBlank()) {
                    val pointDataBytes = ByteStringUtils.stringToByteString(item.pointData)
                    if (pointDataBytes != null) {
                        pointData = MonitorStreamEventOther.OtherStreamData.parseFrom(pointDataBytes)
                    }
                }
                val key = "${item.roomId}|${item.userRoomHisId}"
                var singleDataBuilder = singleDataBuilderMap[key]
                if (singleDataBuilder == null) {
                    singleDataBuilder = MonitorStreamEventOther.SingleOtherStreamData.newBuilder()
                    singleDataBuilder.roomId = item.roomId
                    singleDataBuilder.userRoomHisId = item.userRoomHisId
                    singleDataBuilder.anchorUid = item.anchorUid
                    singleDataBuilderMap[key] = singleDataBuilder
                }
                if (pointData != null) {
                    singleDataBuilder?.addOtherStreamDatas(pointData)
                }
            } catch (e: Exception) {
                Logger.d("LiveMonitorReport", "convertToOtherReportData----> $e")
            }
        }
        singleDataBuilderMap.entries.forEach { entry ->
            reqBuilder.addOtherStreamDatas(entry.value.build())
        }
        if (isDev) {
            Logger.d("LiveMonitorReport", "convertToOtherReportData----> $reqBuilder")
        }
        val reqBytes = reqBuilder.build().toByteArray()
        val encryptionStr = getEncryptionByteString(reqBytes)
        val reportData = MonitorStreamEventReport.ReportData.newBuilder()
                .setType(4)
                .setByteDatas(encryptionStr).build()
        return reportData
    }

    /**
     * Pull rows grouped by room and session exactly like the into-room rows; the payload type is
     * 3.
     */
    private fun convertToPullReportData(reportModels: List<LiveMonitorReportModel>): MonitorStreamEventReport.ReportData {
        val reqBuilder = MonitorStreamEventPull.Request.newBuilder()
        val singleDataBuilderMap = HashMap<String, MonitorStreamEventPull.SinglePullPointData.Builder>()
        for (item in reportModels) {
            var pointData: MonitorStreamEventPull.PullPointData? = null
            try {
                if (!item.pointData.isNullOrBlank()) {
                    val pointDataBytes = ByteStringUtils.stringToByteString(item.pointData)
                    if (pointDataBytes != null) {
                        pointData = MonitorStreamEventPull.PullPointData.parseFrom(pointDataBytes)
                    }
                }
                val key = "${item.roomId}|${item.userRoomHisId}"
                var singleDataBuilder = singleDataBuilderMap[key]
                if (singleDataBuilder == null) {
                    singleDataBuilder = MonitorStreamEventPull.SinglePullPointData.newBuilder()
                    singleDataBuilder.roomId = item.roomId
                    singleDataBuilder.userRoomHisId = item.userRoomHisId
                    singleDataBuilder.anchorUid = item.anchorUid
                    singleDataBuilder.liveModelValue = item.liveModel
                    singleDataBuilder.isVoiceFlag = item.isVoiceLive()
                    singleDataBuilderMap[key] = singleDataBuilder
                }
                if (pointData != null) {
                    singleDataBuilder?.addPullPointDatas(pointData)
                }
            } catch (e: Exception) {
                Logger.d("LiveMonitorReport", "convertToPullReportData----> $e")
            }
        }
        singleDataBuilderMap.entries.forEach { entry ->
            reqBuilder.addPullPointDatas(entry.value.build())
        }
        if (isDev) {
            Logger.d("LiveMonitorReport", "convertToPullReportData----> $reqBuilder")
        }
        val reqBytes = reqBuilder.build().toByteArray()
        val encryptionStr = getEncryptionByteString(reqBytes)
        val reportData = MonitorStreamEventReport.ReportData.newBuilder()
                .setType(3)
                .setByteDatas(encryptionStr).build()
        return reportData
    }

    /**
     * Push rows grouped by room and session exactly like the into-room rows; the payload type is
     * 2.
     */
    private fun convertToPushReportData(reportModels: List<LiveMonitorReportModel>): MonitorStreamEventReport.ReportData {
        val reqBuilder = MonitorStreamEventPush.Request.newBuilder()
        val singleDataBuilderMap = HashMap<String, MonitorStreamEventPush.SinglePushPointData.Builder>()
        for (item in reportModels) {
            var pointData: MonitorStreamEventPush.PushPointData? = null
            try {
                if (!item.pointData.isNullOrBlank()) {
                    val pointDataBytes = ByteStringUtils.stringToByteString(item.pointData)
                    if (pointDataBytes != null) {
                        pointData = MonitorStreamEventPush.PushPointData.parseFrom(pointDataBytes)
                    }
                }
                val key = "${item.roomId}|${item.userRoomHisId}"
                var singleDataBuilder = singleDataBuilderMap[key]
                if (singleDataBuilder == null) {
                    singleDataBuilder = MonitorStreamEventPush.SinglePushPointData.newBuilder()
                    singleDataBuilder.roomId = item.roomId
                    singleDataBuilder.userRoomHisId = item.userRoomHisId
                    singleDataBuilder.anchorUid = item.anchorUid
                    singleDataBuilder.liveModelValue = item.liveModel
                    singleDataBuilder.isVoiceFlag = item.isVoiceLive()
                    singleDataBuilderMap[key] = singleDataBuilder
                }
                if (pointData != null) {
                    singleDataBuilder?.addPushPointDatas(pointData)
                }
            } catch (e: Exception) {
                Logger.d("LiveMonitorReport", "convertToPushReportData----> $e")
            }
        }
        singleDataBuilderMap.entries.forEach { entry ->
            reqBuilder.addPushPointDatas(entry.value.build())
        }
        if (isDev) {
            Logger.d("LiveMonitorReport", "convertToPushReportData----> $reqBuilder")
        }
        val reqBytes = reqBuilder.build().toByteArray()
        val encryptionStr = getEncryptionByteString(reqBytes)
        val reportData = MonitorStreamEventReport.ReportData.newBuilder()
                .setType(2)
                .setByteDatas(encryptionStr).build()
        return reportData
    }

    /**
     * The key is fetched from AccountUtils on every call and the IV comes from UserInfoUtils. The
     * encrypted bytes are copied into an immutable ByteString for the ReportData field.
     */
    private fun getEncryptionByteString(byteArray: ByteArray): ByteString {
        val secretKey = AccountUtils.getSecretKey()// 密钥
        val encryptionByteArray = CryptoUtils.encrypt(true, byteArray, secretKey, UserInfoUtils.iv)
        val encryptionStr = ByteString.copyFrom(encryptionByteArray)
        return encryptionStr
    }

    /**
     * Caches the DAO after the first non-null lookup; a null result is simply looked up again on
     * the next call.
     */
    private fun getLiveMonitorDao(): LiveMonitorReportModelDao? {
        if (liveMonitorDao == null) {
            liveMonitorDao = DaoManager.getDaoSession().liveMonitorReportModelDao
        }
        return liveMonitorDao
    }

    /**
     * Room-dependent fields are filled only while curRoomInfo is set. pointTime and actionType are
     * always set. The sampled networkType may be overwritten afterwards, as onNetworkChanged does.
     */
    private fun getOtherStreamDataBuilder(actionType: MonitorStreamActionType): MonitorStreamEventOther.OtherStreamData.Builder {
        val dataBuilder = MonitorStreamEventOther.OtherStreamData.newBuilder()
        curRoomInfo?.let { roomInfo ->
            dataBuilder.liveModelValue = roomInfo.getLiveModel()
            dataBuilder.roomType = roomInfo.getRoomType()
            dataBuilder.sdkType = getRoomSdkType()
            dataBuilder.isVoiceFlag = roomInfo.isVoiceLive()
            dataBuilder.networkType = getNetworkType()
        }
        dataBuilder.pointTime = System.currentTimeMillis()
        dataBuilder.actionType = actionType
        return dataBuilder
    }

    /**
     * 拉流类型
     */
    private fun getPlayStreamType(): Int {
        // Returns 1, 2, 3 or -1. An empty stream object short-circuits to 3 before the live type
        // is looked at.
        val roomConfig = RoomInfoManager.roomConfig
        val streamSdkManager = roomConfig?.baseLiveDC?.streamSdkManager
        if (streamSdkManager?.isSteamObjectEmpty() == true) {
            return 3
        }

        val sdkManager = RoomInfoManager.roomConfig?.baseLiveDC?.streamSdkManager
        // The PK parameters and the PK live type are used only when isPking() is true and pkStatus
        // is non-null; otherwise the normal ones are used. A null curRoomInfo gives liveType 0.
        var sdkParams = if (RoomInfoManager.isPking() && RoomInfoManager.pkStatus != null) {
            sdkManager?.pkSdkParams
        } else {
            sdkManager?.sdkParams
        }
        val liveType = if (RoomInfoManager.isPking() && RoomInfoManager.pkStatus != null) {
            curRoomInfo?.getPkLiveType()
        } else {
            curRoomInfo?.getLiveType()
        } ?: 0
        if (DebugConfig.isDebug()) Logger.e("getPlayStreamType sdkParams=$sdkParams , liveType=$liveType")

        return when {
            SdkParamsUtil.isLiveTypeA(liveType) -> {
                when {
                    // For type A: direct play gives 1, not playing gives 3, and playing otherwise
                    // gives 2. A null sdkParams makes the first test false and the second true, so
                    // it yields 3.
                    sdkParams?.isDirectPlay() == true -> 1

                    sdkParams?.isPlaying() != true -> 3

                    else -> 2
                }
            }

            SdkParamsUtil.isLiveTypeB(liveType) -> {
                when {
                    // Types B and C check CDN mode instead of direct play. A non-CDN or null
                    // manager gives 1; otherwise 3 when not playing and 2 when playing.
                    sdkManager?.isCdnMode() != true -> 1

                    sdkParams?.isPlaying() != true -> 3

                    else -> 2
                }
            }

            SdkParamsUtil.isLiveTypeC(liveType) -> {
                when {
                    sdkManager?.isCdnMode() != true -> 1

                    sdkParams?.isPlaying() != true -> 3

                    else -> 2
                }
            }

            else -> -1
        }
    }

    /**
     * 播放器类型
     */
    private fun getRoomPlayerType(): Int {
        // Returns 1 when the stream object is empty; otherwise the live type maps A to 2, B to 3
        // and C to 4, and anything else to -1. The PK live type is chosen by the same test as in
        // getPlayStreamType.
        val roomConfig = RoomInfoManager.roomConfig
        val streamSdkManager = roomConfig?.baseLiveDC?.streamSdkManager
        if (streamSdkManager?.isSteamObjectEmpty() == true) {
            return 1
        }
        val liveType = if (RoomInfoManager.isPking() && RoomInfoManager.pkStatus != null) {
            curRoomInfo?.getPkLiveType()
        } else {
            curRoomInfo?.getLiveType()
        } ?: 0
        if (DebugConfig.isDebug()) Logger.e("getRoomPlayerType liveType=$liveType")
        return when {
            SdkParamsUtil.isLiveTypeA(liveType) -> {
                2
            }

            SdkParamsUtil.isLiveTypeB(liveType) -> {
                3
            }

            SdkParamsUtil.isLiveTypeC(liveType) -> {
                4
            }

            else -> -1
        }
    }

    /**
     * SDK类型
     */
    private fun getRoomSdkType(): Int {
        // Decides PK through pkStatus?.isPking(), not RoomInfoManager.isPking() as the two helpers
        // above do, then maps through the Int overload.
        val liveType = if (RoomInfoManager.pkStatus?.isPking == true) {
            curRoomInfo?.getPkLiveType()
        } else {
            curRoomInfo?.getLiveType()
        } ?: 0
        return getRoomSdkType(liveType)
    }

    /**
     * 进房间
     */
    fun addIntoRoomPointDataForShow(configVideoFPS: Int, configVideoBitrate: Int, configVideoDpiW: Int, configVideoDpiH: Int) {
        // Recorded only while a room is set; the live type comes from the stored room info, not
        // from an argument. Device stats are added later in buildAndSaveReportModel.
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = MonitorStreamEventInto.IntoStreamData.newBuilder()
            dataBuilder.pointTime = System.currentTimeMillis()
            dataBuilder.configVideoFPS = configVideoFPS
            dataBuilder.configVideoBitrate = configVideoBitrate
            dataBuilder.configVideoDpiW = configVideoDpiW
            dataBuilder.configVideoDpiH = configVideoDpiH
            dataBuilder.liveType = roomInfo.getLiveType()
            buildAndSaveReportModel(1, dataBuilder, roomInfo)
        }
    }

    /**
     * The watcher's into-room point: it takes liveType from the caller and carries no video
     * configuration fields.
     */
    fun addIntoRoomPointDataForWatch(liveType: Int) {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = MonitorStreamEventInto.IntoStreamData.newBuilder()
            dataBuilder.pointTime = System.currentTimeMillis()
            dataBuilder.liveType = liveType
            buildAndSaveReportModel(1, dataBuilder, roomInfo)
        }
    }

    /**
     * 拉流
     */
    fun addPullStreamPointData(pullStreamModel: LiveMonitorPullStreamModel) {
        // Copies the pull model's values as they are now. Interval, network, battery, temperature
        // and memory are appended on the background thread.
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = MonitorStreamEventPull.PullPointData.newBuilder()
            dataBuilder.pointTime = System.currentTimeMillis()
            dataBuilder.sdkType = pullStreamModel.getSdkType()
            dataBuilder.playStreamType = pullStreamModel.getPlayStreamType()
            dataBuilder.playerType = pullStreamModel.getPlayerType()
            dataBuilder.addAllPullStramDatas(pullStreamModel.getPullStreamDataList())
            buildAndSaveReportModel(3, dataBuilder, roomInfo)
        }
    }

    /**
     * 推流
     */
    fun addPushStreamPointData(pushStreamModel: LiveMonitorPushStreamModel) {
        // Copies the sender-side statistics from the push model; device stats and the interval are
        // added later, as for pull points.
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = MonitorStreamEventPush.PushPointData.newBuilder()
            dataBuilder.pointTime = System.currentTimeMillis()
            dataBuilder.sdkType = pushStreamModel.getSdkType()
            dataBuilder.pushCdnType = pushStreamModel.getPushCdnType()
            dataBuilder.sendVideoFPS = pushStreamModel.getSendVideoFPS()
            dataBuilder.sendVideoDpiW = pushStreamModel.getSendVideoDpiW()
            dataBuilder.sendVideoDpiH = pushStreamModel.getSendVideoDpiH()
            dataBuilder.sendVideoBitrate = pushStreamModel.getSendVideoBitrate()
            dataBuilder.sendVideoBitrateMax = pushStreamModel.getSendVideoBitrateMax()
            dataBuilder.sendAudioBitrate = pushStreamModel.getSendAudioBitrate()
            dataBuilder.sendAudioBitrateMax = pushStreamModel.getSendAudioBitrateMax()
            dataBuilder.sendVideoLostRate = pushStreamModel.getSendVideoLostRate()
            dataBuilder.sendAudioLostRate = pushStreamModel.getSendAudioLostRate()
            dataBuilder.sendVideoLostRateMax = pushStreamModel.getSendVideoLostRateMax()
            dataBuilder.sendAudioLostRateMax = pushStreamModel.getSendAudioLostRateMax()
            dataBuilder.rtt = pushStreamModel.getRtt()
            dataBuilder.captureVideoFPS = pushStreamModel.getCaptureVideoFPS()
            dataBuilder.encodeVideoFPS = pushStreamModel.getEncodeVideoFPS()
            buildAndSaveReportModel(2, dataBuilder, roomInfo)
        }
    }

    /**
     * Splits rows by dataType, then builds at most one ReportData per type, in the order into,
     * push, pull, other. Buckets are created on first use, so a type with no rows produces no
     * entry. Rows with any other dataType are dropped. For example types [3, 1, 3, 7] give two
     * entries: into (1 row) and pull (2 rows).
     */
    fun aggregateReportData(reportModels: List<LiveMonitorReportModel>): List<MonitorStreamEventReport.ReportData> {
        var intoReportModelList: ArrayList<LiveMonitorReportModel>? = null
        var pushReportModelList: ArrayList<LiveMonitorReportModel>? = null
        var pullReportModelList: ArrayList<LiveMonitorReportModel>? = null
        var otherReportModelList: ArrayList<LiveMonitorReportModel>? = null
        reportModels.forEach { model ->
            when (model.dataType) {// 数据类型: 1-进房间数据，2-推流，3-拉流，4-事件点打点
                1 -> {
                    val list = intoReportModelList ?: ArrayList<LiveMonitorReportModel>().also { intoReportModelList = it }
                    list.add(model)
                }

                2 -> {
                    val list = pushReportModelList ?: ArrayList<LiveMonitorReportModel>().also { pushReportModelList = it }
                    list.add(model)
                }

                3 -> {
                    val list = pullReportModelList ?: ArrayList<LiveMonitorReportModel>().also { pullReportModelList = it }
                    list.add(model)
                }

                4 -> {
                    val list = otherReportModelList ?: ArrayList<LiveMonitorReportModel>().also { otherReportModelList = it }
                    list.add(model)
                }
            }
        }
        // 数据聚合
        val reportDataList = ArrayList<MonitorStreamEventReport.ReportData>()
        intoReportModelList?.let { list ->
            reportDataList.add(convertToIntoReportData(list))
        }
        pushReportModelList?.let { list ->
            reportDataList.add(convertToPushReportData(list))
        }
        pullReportModelList?.let { list ->
            reportDataList.add(convertToPullReportData(list))
        }
        otherReportModelList?.let { list ->
            reportDataList.add(convertToOtherReportData(list))
        }
        return reportDataList
    }

    /**
     * Returns at most limitCount rows whose status is 1; null when the DAO is unavailable.
     */
    fun getReportFailedModels(limitCount: Int): List<LiveMonitorReportModel>? {
        return getLiveMonitorDao()?.queryBuilder()
                ?.where(LiveMonitorReportModelDao.Properties.ReportStatus.eq(1))
                ?.limit(limitCount)
                ?.build()
                ?.list()
    }

    /**
     * 所有用户都下麦了
     */
    fun onAllUserLeaveMic() {
        // This and the event methods below all follow one pattern: they are ignored without a
        // room, build an OtherStreamData for one action type, add event-specific fields, and save
        // it as dataType 4.
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.MIC_NO_ONE)
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    /**
     * The state value is stored as given; no range is checked here.
     */
    fun onAppActiveStateChanged(activeState: Int) {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.APP_DESK)
            dataBuilder.appActiveState = activeState
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onAudioSwitchChanged(audioState: Int) {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.AUDIO_SWITCH)
            dataBuilder.audioState = audioState
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onLiveFinish() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.LIVE_OVER)
            // Player type and stream type are computed from RoomInfoManager at call time, so they
            // describe the room as it is when the event fires.
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onLiveStart(cdnType: Int) {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.LIVE_START)
            // cdnType is passed through unchanged from the caller.
            dataBuilder.cdnType = cdnType
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onMikeAgree() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.MIKE_AGREE)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onMikeApply() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.MIKE_APPLY)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onMikeCancelApply() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.MIKE_CANCLE_APPLY)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onMikeFailed() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.MIKE_FAIL)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onMikeNotAgree() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.MIKE_NOT_AGREE)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onMikeOff() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.MIKE_OFF)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onMikeOn() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.MIKE_ON)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onMikeSuccess() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.MIKE_SUCCESS)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    /**
     * Logs even when no room is set; the passed networkType replaces the one sampled in
     * getOtherStreamDataBuilder.
     */
    fun onNetworkChanged(networkType: Int) {
        if (isDev) {
            Logger.d(logTag, "onNetworkChanged----> networkType: $networkType")
        }
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.CHANGE_NET)
            dataBuilder.networkType = networkType
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onPKEnd() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.PK_OVER)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onPKStart() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.PK_START)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onPullStreamFailed() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.PULL_FAIL)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    /**
     * Records the quit but leaves curRoomInfo in place; only release clears it.
     */
    fun onQuitRoom() {
        if (isDev) {
            Logger.d(logTag, "onQuitRoom----> curRoomInfo: $curRoomInfo")
        }
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.QUIT)
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onReceiveFirstFrame(firstPlayUseTime: Int) {
        // Fires once per first-frame cycle. Status 2 blocks repeats, and it is written only when a
        // room is set, so a call without a room leaves a later call free to record.
        if (LiveWatchTimeUtils.getFirstFrameStatus() == 2) {
            //首帧结束
            Logger.d(logTag, "onReceiveFirstFrame----> firstFrameStatus = ${LiveWatchTimeUtils.getFirstFrameStatus()}")
            return
        }
        curRoomInfo?.let { roomInfo ->
            LiveWatchTimeUtils.setFirstFrameStatus(2)
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.RECEIVE_FIRST_FRAME)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            dataBuilder.firstPlayUseTime = firstPlayUseTime
            val intoRequestUsedTime = LiveWatchTimeUtils.getIntoRequestUsedTime().toInt()// 请求进房接口时长
            // Zero or negative request times are sent as -1.
            dataBuilder.intoUseTime = if (intoRequestUsedTime > 0) intoRequestUsedTime else -1
            // Exactly one timing group is filled and the other set to -1. For example, with a
            // slide and slideFrameTime 850, slideFrameTime is 850 and both click fields are -1.
            if (LiveWatchTimeUtils.getHasSlidePage()) {
                dataBuilder.clickFrameTime = -1// 点击列表页第1帧的时长
                dataBuilder.clickPageTime = -1// 点击列表页的时长
                val slideFrameTime = LiveWatchTimeUtils.getSlideFrameTime()// 下次新刷到的第1帧的时长
                dataBuilder.slideFrameTime = (if (slideFrameTime > 0) slideFrameTime else -1).toInt()
            } else {
                val clickFrameTime = LiveWatchTimeUtils.getClickFrameTime()// 点击列表页第1帧的时长
                dataBuilder.clickFrameTime = (if (clickFrameTime > 0) clickFrameTime else -1).toInt()
                val clickPageTime = LiveWatchTimeUtils.getClickPageTime()// 点击列表页的时长
                dataBuilder.clickPageTime = (if (clickPageTime > 0) clickPageTime else -1).toInt()
                dataBuilder.slideFrameTime = -1// 下次新刷到的第1帧的时长
            }
            if (isDev) {
                Logger.d(logTag, "onReceiveFirstFrame----> hasSlidePage = ${LiveWatchTimeUtils.getHasSlidePage()}, dataBuilder = $dataBuilder")
            }
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    /**
     * roleType is stored as passed; the room info itself is not changed.
     */
    fun onRoleTypeChanged(roleType: Int) {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.CHANGE_ROLE)
            dataBuilder.roleType = roleType
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onSdkChanged() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.CHANGE_SDK)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onSdkIntoFailed() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.SDK_INTO_FAIL)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onSdkIntoStart() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.SDK_INTO)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    /**
     * usedTime is passed through unchanged from the caller.
     */
    fun onSdkIntoSuccess(usedTime: Int) {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.SDK_INTO_SUCCESS)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            dataBuilder.usedTime = usedTime
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onSendAudioFirstFrameSuccess() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.SEND_AUDIO_FIRST_FRAME)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    fun onSendVideoFirstFrameSuccess() {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.SEND_VIDEO_FIRST_FRAME)
            dataBuilder.playerType = getRoomPlayerType()
            dataBuilder.playStreamType = getPlayStreamType()
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    /**
     * videoState is stored as passed, like audioState in onAudioSwitchChanged.
     */
    fun onVideoSwitchChanged(videoState: Int) {
        curRoomInfo?.let { roomInfo ->
            val dataBuilder = getOtherStreamDataBuilder(MonitorStreamActionType.VIDEO_SWITCH)
            dataBuilder.videoState = videoState
            buildAndSaveReportModel(4, dataBuilder, roomInfo)
        }
    }

    /**
     * Only forgets the room; the cached DAO and stored rows stay, and every event is ignored until
     * setCurrentRoomInfo is called again.
     */
    fun release() {
        curRoomInfo = null
        if (isDev) {
            Logger.d(logTag, "release---->")
        }
    }

    /**
     * Replaces any previous room without recording a quit for it. This log is not gated by isDev.
     */
    fun setCurrentRoomInfo(curRoomInfo: LiveMonitorRoomInfo) {
        Logger.d(logTag, "setCurrentRoomInfo----> $curRoomInfo")
        this.curRoomInfo = curRoomInfo
    }

    /**
     * The same A/B/C predicates used by the other helpers map here to 1/2/3, whereas
     * getRoomPlayerType maps them to 2/3/4. Keep the codes distinct when editing.
     */
    private fun getRoomSdkType(liveType: Int): Int {
        var tempLiveType = liveType
        if (DebugConfig.isDebug()) {
            Logger.e("getRoomSdkType liveType=$tempLiveType")
        }
        // 未知类型且播放器已有数据源时按 61 处理
        if (tempLiveType == 0) {
            val dataSource = LivePlayerDelegate.dataSource
            if (!dataSource.isNullOrBlank()) {
                tempLiveType = 61
            }
        }
        return when {
            SdkParamsUtil.isLiveTypeA(tempLiveType) -> {
                1
            }

            SdkParamsUtil.isLiveTypeB(tempLiveType) -> {
                2
            }

            SdkParamsUtil.isLiveTypeC(tempLiveType) -> {
                3
            }

            else -> -1
        }
    }

    /**
     * Used only to label dev log output; unknown types give an empty label.
     */
    private fun getDataTypeDesc(dataType: Int): String {
        return when (dataType) {
            1 -> "进房打点"
            2 -> "推流打点"
            3 -> "拉流打点"
            4 -> "事件变更打点"
            else -> ""
        }
    }

    /**
     * 网络状态（0无网，1 wifi，2 2G，3 3G，4 4G，5 5G）
     */
    private fun getNetworkType(): Int {
        // Any NetworkType value not listed, for example an unknown state, maps to -1.
        val netType = PhoneStateUtils.getNetworkType()
        return when (netType) {
            PhoneStateUtils.NetworkType.NETWORK_NO -> 0
            PhoneStateUtils.NetworkType.NETWORK_WIFI -> 1
            PhoneStateUtils.NetworkType.NETWORK_2G -> 2
            PhoneStateUtils.NetworkType.NETWORK_3G -> 3
            PhoneStateUtils.NetworkType.NETWORK_4G -> 4
            PhoneStateUtils.NetworkType.NETWORK_5G -> 5
            else -> -1
        }
    }

    /**
     * 删除上报成功的数据
     */
    fun deleteReportModels(reportModels: List<LiveMonitorReportModel>) {
        // Deletes the given rows in one transaction.
        getLiveMonitorDao()?.deleteInTx(reportModels)
    }

    /**
     * 获取需要上报数据的条数
     */
    fun getReportModelsCount(): Long {
        // Counts every stored row, whatever its reportStatus; 0 when the DAO is unavailable.
        return getLiveMonitorDao()?.count() ?: 0
    }

    /**
     * 加载需要上报的数据
     */
    fun loadReportModels(limitCount: Int): List<LiveMonitorReportModel>? {
        // No status filter, so both new (0) and failed (1) rows can be returned, in the DAO's
        // default order.
        return getLiveMonitorDao()?.queryBuilder()?.limit(limitCount)?.list()
    }

    /**
     * Changes the live type that the helpers use while a PK is active; ignored without a room.
     */
    fun updatePkLiveType(liveType: Int) {
        curRoomInfo?.let {
            it.setPkLiveType(liveType)
        }
    }

    /**
     * Persists field changes such as reportStatus on existing rows in one transaction.
     */
    fun updateReportModels(reportModels: List<LiveMonitorReportModel>) {
        getLiveMonitorDao()?.updateInTx(reportModels)
    }

    /**
     * Later event points read the room type from curRoomInfo, so only events recorded after this
     * call carry the new value.
     */
    fun updateRoomType(roomType: Int) {
        curRoomInfo?.setRoomType(roomType)
    }

}
