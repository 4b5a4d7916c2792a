/*
 * Acts as a process-wide listener for the streaming engine's publish and play events and turns
 * each event into an analytics report named by its stage. Every report is tagged with the current
 * room type, country, room id and anchor id, so setParams should run on entering a room; until
 * then roomType is 1 and both ids are 0. Start, end and first-frame events send only the stream
 * id. Result events send JSON with a success flag, time, code and channel, and in-progress events
 * send throttled quality metrics. It also issues external-IP lookups over its own OkHttp client.
 */
package unnamed

import com.ixdevex.pplive.stream.StreamLogListener
import com.ixdevex.pplive.stream.conference.ZegoParams
import com.ixdevex.uplive.net.ResponseCallbacks
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * 日志
 */
object StreamLogImpl : StreamLogListener {
    private const val TAG = "StreamLogImpl"
    /**
     * For example, quality reports of one direction are at least 10 000 ms apart; the same value
     * is handed to the engine as its publish and play callback interval.
     */
    const val REPORT_INTERVAL_MS = 10 * 1000
    /**
     * Publish and play each keep their own timestamp, so one direction's reports never hold back
     * the other's. Starting at 0 lets the first poor sample report at once.
     */
    private var lastPublishReport = 0L
    private var lastPlayReport = 0L
    private var roomId: Long = 0
    private var anchorId: Long = 0
    /**
     * A separate Dispatcher instance keeps this client's request limits apart from other clients.
     * Connections may take up to 180 seconds and are retried on failure.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().dispatcher(Dispatcher())
            .connectTimeout(180, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    /**
     * With the default value 1, play-start, play-end and play-success reports are suppressed.
     */
    private var roomType: Int = 1
    /**
     * Read once at initialization and read again on every setParams call.
     */
    private var country: String = UserSession.getCountryCode()
    private val pendingIps = HashSet<String>()


    /**
     * An explicit stream id wins. Otherwise the id comes from params, preferring the CDN id when
     * isCdn() is true. For example, null template, CDN on and a null CDN id fall back to
     * getStreamId(). The result is null when nothing yields an id.
     */
    private fun resolveStreamId(params: ZegoParams?, templateStreamId: String?): String? {
        var streamId = templateStreamId
        // ignore params == null
        if (streamId == null && params != null) {
            streamId = with(params) {
                if (isCdn()) {
                    getCdnStreamId() ?: getStreamId()
                } else {
                    getStreamId()
                }
            }
        }
        return streamId
    }

    /**
     * Only writes the URL to the debug log. It runs before failure reports and throttled quality
     * reports.
     */
    private fun logQualityCheck(streamUrl: String?) {
        Logger.d(TAG, "checkQuality=$streamUrl")
    }

    /**
     * A null state or any unlisted state lands in the empty else branch and reports nothing.
     */
    override fun onStreamEvent(state: StreamLogListener.StreamLog?, params: ZegoParams?, level: Int, time: Long, streamId_v: String?, streamUrl_v: String?, message: String?, zegoQos: StreamLogListener.StreamQuality?) {
        val streamId = streamId_v
        val streamUrl = streamUrl_v
        when (state) {
            StreamLogListener.StreamLog.LOGIN_START -> {//登录开始
                Analytics.reportStreamLog("live_stream_up_start_capture", resolveStreamId(params, streamId), streamUrl, roomType, country, roomId, anchorId)
            }
            StreamLogListener.StreamLog.LOGIN_SUCCESS, StreamLogListener.StreamLog.LOGIN_FAIL -> {//登录结果
                var data = JsonParams()
                // True only for LOGIN_SUCCESS; the engine's message is stored under "code".
                data.put("result", state == StreamLogListener.StreamLog.LOGIN_SUCCESS)
                data.put("time", time)
                data.put("code", message)
                data.put("streamId", resolveStreamId(params, streamId))
                // The channel name is included only when params exist; otherwise the key is
                // omitted.
                if (params != null) {
                    data.put("channelName", params?.getChannelName())
                }
                Analytics.reportStreamLog("live_stream_up_login_result", data.toString(), streamUrl, roomType, country, roomId, anchorId)
            }
            StreamLogListener.StreamLog.PUBLISH_START -> {//开始推流
                Analytics.reportStreamLog("live_stream_up_start", resolveStreamId(params, streamId), streamUrl, roomType, country, roomId, anchorId)
            }
            StreamLogListener.StreamLog.PUBLISH_SUCCESS, StreamLogListener.StreamLog.PUBLISH_FAIL -> {//推流结果
                if (state == StreamLogListener.StreamLog.PUBLISH_FAIL) {
                    logQualityCheck(streamUrl)
                }
                var data = JsonParams()
                data.put("result", state == StreamLogListener.StreamLog.PUBLISH_SUCCESS)
                data.put("time", time)
                data.put("code", message)
                data.put("streamId", resolveStreamId(params, streamId))
                if (params != null) {
                    data.put("channelName", params?.getChannelName())
                }
                Analytics.reportStreamLog("live_stream_up_result", data.toString(), streamUrl, roomType, country, roomId, anchorId)
            }
            StreamLogListener.StreamLog.PUBLISH_ING -> {//推流过程质量检查
                // Missing QoS counts as quality 0. Only values above 1 are reported. For example,
                // quality 2 twelve seconds after the last report sends a report and resets the
                // timer; quality 2 again three seconds later is skipped.
                val quality = zegoQos?.publishQuality?.quality ?: 0
                if (quality > 1 && (System.currentTimeMillis() - lastPublishReport) > REPORT_INTERVAL_MS) {
                    // The timestamp is stamped before the payload is built, so the throttle window
                    // starts at the moment the decision is made.
                    lastPublishReport = System.currentTimeMillis()
                    logQualityCheck(streamUrl)
                    var data = JsonParams()
                    data.put("streamId", resolveStreamId(params, streamId))
                    data.put("capFps", zegoQos?.publishQuality?.vcapFps)//采集 出的帧率
                    data.put("encFps", zegoQos?.publishQuality?.vencFps)//编码器 出的帧率
                    data.put("netFps", zegoQos?.publishQuality?.vnetFps)//网络传输 出的帧率
                    data.put("kbps", zegoQos?.publishQuality?.vkbps)//视频
                    data.put("akbps", zegoQos?.publishQuality?.akbps)//音频
                    // The boolean is sent as 1 or 0; a missing value counts as 0.
                    data.put("hardware", if (zegoQos?.publishQuality?.isHardwareVenc == true) 1 else 0)//是否硬编
                    data.put("width", zegoQos?.publishQuality?.width)
                    data.put("height", zegoQos?.publishQuality?.height)
                    if (params != null) {
                        data.put("channelName", params?.getChannelName())
                    }
                    Analytics.reportStreamLog("live_stream_up_ing", data.toString(), streamUrl, roomType, country, roomId, anchorId)
                }
            }
            StreamLogListener.StreamLog.PUBLISH_END -> {//推流结束
                Analytics.reportStreamLog("live_stream_up_end", resolveStreamId(params, streamId), streamUrl, roomType, country, roomId, anchorId)
            }
            StreamLogListener.StreamLog.PLAY_START -> {//开始拉流
                // Play-start is reported only for room types other than 1.
                if (roomType != 1) {
                    Analytics.reportStreamLog("live_stream_down_start", resolveStreamId(params, streamId), streamUrl, roomType, country, roomId, anchorId)
                }
            }
            StreamLogListener.StreamLog.PLAY_SUCCESS, StreamLogListener.StreamLog.PLAY_FAIL -> {//拉流结果
                // Leaves the whole callback early; PLAY_FAIL is still reported for room type 1.
                if (roomType == 1 && StreamLogListener.StreamLog.PLAY_SUCCESS == state) {
                    //skip the success log when roomType=1
                    return
                }
                if (state == StreamLogListener.StreamLog.PLAY_FAIL) {
                    logQualityCheck(streamUrl)
                }
                var data = JsonParams()
                data.put("result", state == StreamLogListener.StreamLog.PLAY_SUCCESS)
                data.put("time", time)
                data.put("code", message)
                data.put("streamId", resolveStreamId(params, streamId))
                if (params != null) {
                    data.put("channelName", params?.getChannelName())
                }
                Analytics.reportStreamLog("live_stream_down_result", data.toString(), streamUrl, roomType, country, roomId, anchorId)
            }
            StreamLogListener.StreamLog.PLAY_ING -> {//拉流过程质量检查
                val quality = zegoQos?.playQuality?.quality ?: 0
                // Uses the same throttling as publishing, but with the play timestamp and play
                // QoS.
                if (quality > 1 && (System.currentTimeMillis() - lastPlayReport) > REPORT_INTERVAL_MS) {
                    lastPlayReport = System.currentTimeMillis()
                    logQualityCheck(streamUrl)
                    var data = JsonParams()
                    data.put("streamId", resolveStreamId(params, streamId))
                    data.put("decFps", zegoQos?.playQuality?.vdecFps)//解码器 出的帧率
                    data.put("netFps", zegoQos?.playQuality?.vnetFps)//网络传输 出的帧率
                    data.put("kbps", zegoQos?.playQuality?.vkbps)//视频
                    data.put("akbps", zegoQos?.playQuality?.akbps)//音频
                    data.put("hardware", if (zegoQos?.playQuality?.isHardwareVdec == true) 1 else 0)//是否硬解
                    data.put("width", zegoQos?.playQuality?.width)
                    data.put("height", zegoQos?.playQuality?.height)
                    if (params != null) {
                        data.put("channelName", params?.getChannelName())
                    }
                    Analytics.reportStreamLog("live_stream_down_ing", data.toString(), streamUrl, roomType, country, roomId, anchorId)
                }
            }
            StreamLogListener.StreamLog.PLAY_END -> {//拉流结束
                // Matches play-start: room type 1 sends no play-end report.
                if (roomType != 1) {
                    Analytics.reportStreamLog("live_stream_down_end", resolveStreamId(params, streamId), streamUrl, roomType, country, roomId, anchorId)
                }
            }
            StreamLogListener.StreamLog.PLAY_FIRST_FRAME -> {//首屏开始
                // First-frame reports go out for every room type.
                Analytics.reportStreamLog("live_stream_down_first_frame", resolveStreamId(params, streamId), streamUrl, roomType, country, roomId, anchorId)
            }
            else -> {
            }
        }
    }

    /**
     * The engine uses this value to space its quality callbacks.
     */
    override fun getPublishInterval(): Int {
        return REPORT_INTERVAL_MS
    }


    override fun getPlayInterval(): Int {
        return REPORT_INTERVAL_MS
    }

    /**
     * The request is enqueued asynchronously through FirebasePerfOkHttpClient. ExternalIpCallback
     * delivers the result on an OkHttp worker thread, and the listener may be null.
     */
    fun fetchExternalIp(listener: ResponseCallbacks.DataCallback<String>?) {
        var request = Request.Builder().url("http://whatismyip.akamai.com/").get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), ExternalIpCallback(listener))
    }

    /**
     * Clears pendingIps and starts a lookup with no listener, so the new address only reaches the
     * debug log.
     */
    fun onNetWorkChanged() {
        Logger.d(TAG, "statistics.onNetWorkChanged")
        pendingIps.clear()
        fetchExternalIp(null)
    }

    /**
     * The country is read again on each call, so a change in the session's country code shows up
     * in later reports.
     */
    fun setParams(roomType: Int, roomId: Long, anchorId: Long) {
        country = UserSession.getCountryCode()
        this.roomId = roomId
        this.roomType = roomType
        this.anchorId = anchorId
        Logger.d(TAG, "statistics.setParams.country=$country,roomId=${this.roomId},roomType=${this.roomType},anchorId=${this.anchorId}")
    }
}
