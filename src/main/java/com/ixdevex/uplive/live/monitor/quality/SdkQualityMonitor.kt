package com.ixdevex.uplive.live.monitor.quality

import com.ixdevex.pplive.stream.StreamLogListener
import com.ixdevex.pplive.stream.conference.ZegoParams
import com.ixdevex.uplive.live.monitor.LiveMonitorReportManager
import com.ixdevex.uplive.live.monitor.model.LiveMonitorPullStreamModel
import com.ixdevex.uplive.live.stream.IStreamSdkManagerInterface

/**
 * Turns the stream life-cycle events of the SDK and of the app's player into monitoring points:
 * start/first frame/failure become event points, and the periodic play statistics become a pull
 * point at most once per quality interval (qualitySpTime seconds, set from the server setting).
 * Nothing is recorded while the monitor is off.
 */
object SdkQualityMonitor : StreamLogListener {

    private var qualitySpTime = 6
    private var lastPullPointTime = 0L

    @JvmStatic
    fun setQualitySpTime(seconds: Int) {
        if (seconds > 0) qualitySpTime = seconds
    }

    /** A new stream SDK object: its stream events come here. */
    @JvmStatic
    fun onSdkCreated(sdkManager: IStreamSdkManagerInterface?) {
        sdkManager?.setSteamStateListener(this)
        lastPullPointTime = 0L
        if (enabled()) factory().onSdkChanged()
    }

    @JvmStatic
    fun onSdkDestroy() {
        lastPullPointTime = 0L
    }

    private fun enabled() = LiveMonitorReportManager.getInstance().isLiveMonitorEnabled

    private fun factory() = LiveMonitorReportManager.getInstance().getDataFactory()

    override fun onStreamEvent(state: StreamLogListener.StreamLog?, params: ZegoParams?, level: Int, time: Long, streamId: String?,
                               streamUrl: String?, message: String?, quality: StreamLogListener.StreamQuality?) {
        onStreamState(state, params, level, time, streamId, streamUrl, message, null)
    }

    override fun getPlayQualityMonitorCycle(): Int = qualitySpTime

    override fun getPublishQualityMonitorCycle(): Int = qualitySpTime

    @JvmStatic
    fun onStreamState(state: StreamLogListener.StreamLog?, params: ZegoParams?, level: Int, time: Long, streamId: String?,
                      streamUrl: String?, message: String?, model: StreamLogListener.StreamLogModel?) {
        if (!enabled()) return
        when (state) {
            StreamLogListener.StreamLog.LOGIN_START -> factory().onSdkIntoStart()
            StreamLogListener.StreamLog.LOGIN_SUCCESS -> factory().onSdkIntoSuccess(time.toInt())
            StreamLogListener.StreamLog.LOGIN_FAIL -> factory().onSdkIntoFailed()
            StreamLogListener.StreamLog.PLAY_SUCCESS, StreamLogListener.StreamLog.PLAY_FIRST_FRAME -> factory().onReceiveFirstFrame(time.toInt())
            StreamLogListener.StreamLog.PLAY_FAIL -> factory().onPullStreamFailed()
            StreamLogListener.StreamLog.PLAY_ING -> onStreamState(state, model)
            else -> {}
        }
    }

    /** A play-statistics sample: one pull point per quality interval, one figure per pulled stream. */
    @JvmStatic
    fun onStreamState(state: StreamLogListener.StreamLog?, model: StreamLogListener.StreamLogModel?) {
        if (!enabled() || state != StreamLogListener.StreamLog.PLAY_ING || model == null) return
        val now = System.currentTimeMillis()
        if (now - lastPullPointTime < qualitySpTime * 1000L) return
        lastPullPointTime = now
        val pullModel = LiveMonitorPullStreamModel()
        pullModel.playStreamType = model.pull_stream_type
        pullModel.pullStreamDataList = model.pullStreamModelList.values.mapNotNull { (it as? Number)?.toInt() }
        factory().addPullStreamPointData(pullModel)
    }
}
