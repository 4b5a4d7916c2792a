/*
 * Keeps one live-streaming SDK object and forwards almost every call to it, returning false, zero,
 * null or an empty set when no object exists. Two parameter sets are held alongside it, one for
 * the main room and one for PK sessions. When the PK set is present it decides the CDN flag pushed
 * to the stream object, and the PK start, update and stop calls keep it in step. The last mute
 * choice is remembered so a later conference join can replay it. createStreamObject must run
 * before the forwarding calls do anything, and instances come from createSteamSdkManager, which
 * may wrap the manager in a reflective proxy when debug config is on.
 */
package com.ixdevex.uplive.live.stream

import android.content.Context
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import com.ixdevex.pplive.stream.AudioProcessor
import com.ixdevex.pplive.stream.StreamLogListener
import com.ixdevex.pplive.stream.StreamObject
import com.ixdevex.pplive.stream.StreamParamsModel
import com.ixdevex.pplive.stream.TextureProcessor
import com.ixdevex.pplive.stream.VideoProcessor
import com.ixdevex.pplive.stream.conference.SdkParams
import com.ixdevex.pplive.stream.conference.StreamStateChangeEnum
import com.ixdevex.pplive.stream.conference.StreamInfoModel
import com.ixdevex.uplive.live.monitor.LiveMonitorReportManager
import com.ixdevex.uplive.live.monitor.quality.SdkQualityMonitor
import java.lang.reflect.Proxy
import unnamed.AgoraStream
import unnamed.AudioFrameAvailableListener
import unnamed.AudioMixListener
import unnamed.ConferenceCallback
import unnamed.ConferenceInitListener
import unnamed.DebugConfig
import unnamed.DebugInfoListener
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.NetWorkStatusListener
import unnamed.PlayUrlConvertListener
import unnamed.StreamFactory
import unnamed.StreamSdkInvocationHandler
import unnamed.StreamStateListener
import unnamed.TextureViewCreatorListener
import unnamed.TokenRefreshListener
import unnamed.TrtcStream
import unnamed.VideoFrameAvailableListener
import unnamed.VolumeDetectListener

class StreamSdkManager : IStreamSdkManagerInterface {

    private var currentState: Int = STATE_NONE
    private var mStreamObject: StreamObject? = null
    /**
     * Null until mute is first called; joinConference replays a mute state only once one has been
     * set.
     */
    private var isMute: Boolean? = null
    /**
     * When true, printStackTrace appends caller frames, and printStackSize caps how many, three by
     * default.
     */
    private var printStack = DebugConfig.isEnabled()
    private var printStackSize = 3
    private var proxyManager: IStreamSdkManagerInterface? = null

    /**
     * Main-room parameters; their CDN flag is used whenever no PK parameters are held.
     */
    private var mSdkParams: SdkParams? = null
    /**
     * PK parameters, set by a PK start or update and cleared by its stop; while set they take over
     * the CDN flag.
     */
    override var pkSdkParams: SdkParams? = null
        set(pkSdkParams) {
            field = pkSdkParams
            onPkSdkParamsSet(pkSdkParams)
        }

    /**
     * Re-reads the debug switch for each instance, so needProxy, shared in the companion, follows
     * the config at the latest construction.
     */
    init {
        StreamObject.debugLog = DebugConfig.isEnabled()
        printStack = DebugConfig.isEnabled()
        needProxy = DebugConfig.isEnabled()
    }

    override fun createStreamObject(model: StreamConfigModel) {
        FeatureFlags.streamConfig.setConfigModel(model)
        // Any earlier stream object is replaced here without being paused or destroyed;
        // destroyStreamObject does that.
        mStreamObject = StreamFactory.create(model.context, model.params, model.callback, model.conferenceListener)
        // PK params are applied after the main ones, so when both are held the PK CDN flag is the
        // one that sticks.
        mSdkParams?.let {
            mStreamObject?.cdnEnabled = it.isCdnMode
        }
        pkSdkParams?.let {
            mStreamObject?.cdnEnabled = it.isCdnMode
        }
        FeatureFlags.streamObjectBusy = false
    }

    /**
     * Clears only the held parameters; the stream object itself stays alive until
     * destroyStreamObject.
     */
    override fun destroySdkManger() {
        mSdkParams = null
        pkSdkParams = null
    }

    override fun destroyStreamObject() {
        FeatureFlags.streamObjectBusy = false
        SdkQualityMonitor.onSdkDestroy()
        // Pause comes before destroy. Any exception from either is swallowed, and if one is thrown
        // the field keeps its old reference, so isSteamObjectEmpty still reports false.
        try {
            mStreamObject?.onPause()
            mStreamObject?.onDestroy()
            mStreamObject = null
        } catch (e: Exception) {
        }
    }

    /**
     * With no stream object a fresh empty ArraySet is returned, so callers can iterate without a
     * null check.
     */
    override fun getConferenceUsers(): MutableSet<Int> {
        return mStreamObject?.getConferenceUsers() ?: ArraySet()
    }

    override fun joinConference(params: SdkParams) {
        // The CDN flag is set before joining so the join sees this call's mode. Afterwards the
        // remembered mute state, if any, is reapplied, so a mute chosen before the join carries
        // over.
        mStreamObject?.cdnEnabled = params.isCdnMode
        mStreamObject?.joinConference(params)
        isMute?.let { mute ->
            mStreamObject?.mute(mute)
            Logger.d(TAG, "joinConference.run 设置上次音频状态 mute$mute")
        }
    }

    override fun mute(mute: Boolean) {
        // Stored even when no stream object exists, so the choice survives until the next
        // joinConference.
        isMute = mute
        mStreamObject?.mute(mute)
    }

    override fun playRemoteStream(uid: Int, streamId: String?, streamUrl: String?): View? {
        return mStreamObject?.playRemoteStream(uid, streamId, streamUrl)
    }

    fun printStackTrace(): String {
        val stringBuffer = StringBuffer()
        stringBuffer.append("===${if (mStreamObject == null) "mStreamObject = null" else mStreamObject?.getSdkSteamName()}=== ")
        if (printStack) {
            val sElements = Throwable().stackTrace
            // Reading starts at index 6 when needProxy is set and 2 otherwise; with printStackSize
            // 3 and no proxy, indexes 2, 3 and 4 are read.
            val start = if (needProxy) 6 else 2
            stringBuffer.append("<--")
            for (i in start until (start + printStackSize)) {
                when {
                    // Stops early when the stack is shorter than the window, so a shallow call
                    // never indexes past the array.
                    i >= sElements.size -> break
                    else -> {
                        // Only the last dot-separated part of the class name is kept.
                        val className = sElements[i].className.split("\\.".toRegex()).toTypedArray()
                        stringBuffer.append(className[className.size - 1] + "." + sElements[i].methodName + "第" + sElements[i].lineNumber + "行<--")
                    }
                }
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Writes the mode to the stream object and to whichever parameter set is active: PK parameters
     * during either kind of PK, main parameters otherwise. If the chosen set is null only the
     * stream object changes.
     */
    override fun setCdnMode(mode: Boolean) {
        mStreamObject?.cdnEnabled = mode
        if (isMultiPking() || isPking()) {
            pkSdkParams?.setCdnMode(mode)
        } else {
            mSdkParams?.setCdnMode(mode)
        }
    }

    override fun setConferenceUsers(users: List<StreamInfoModel>?) {
        // During a single PK the conference user list and CDN flag are left untouched.
        if (isPking()) {
            Logger.d(TAG, "setConferenceUsers.run isPking return")
            return
        }
        Logger.d(TAG, "setConferenceUsers.run isPking ${isPking()} , wasSpeaker ${wasSpeaker()}，isMultiPk=${isMultiPking()}, mStreamObject=$mStreamObject")

        // A former speaker always gets CDN off. During a multi-PK the PK flag is used, otherwise
        // the main flag, each defaulting to false when its set is null. For example, not a
        // speaker, no multi-PK and main params with CDN on gives true.
        val cdnEnabled = when {
            wasSpeaker() -> false
            isMultiPking() -> pkSdkParams?.isCdnMode ?: false
            else -> mSdkParams?.isCdnMode ?: false
        }
        mStreamObject?.cdnEnabled = cdnEnabled
        mStreamObject?.setConferenceUsers(users)
    }

    private fun onPkSdkParamsSet(pkSdkParams: SdkParams?) {
        // Clearing PK params falls back to the main CDN flag; if main params are also null the
        // stream object's flag is left as it was.
        if (pkSdkParams == null) {
            mSdkParams?.let {
                mStreamObject?.cdnEnabled = it.isCdnMode
            }
        } else {
            // A new PK set is reported to the live monitor by its live type before its CDN flag is
            // pushed.
            LiveMonitorReportManager.getInstance().getDataFactory().updatePkLiveType(pkSdkParams.liveType)
            mStreamObject?.cdnEnabled = pkSdkParams.isCdnMode
        }
    }

    override fun setPlayVolume(volume: Int) {
        mStreamObject?.setPlayVolume(volume)
    }

    /**
     * Only stores the set; the stream object picks up its CDN flag later through
     * createStreamObject, setPkSdkParams(null), setCdnMode or setConferenceUsers.
     */
    override var sdkParams: SdkParams?
        get() = mSdkParams
        set(sdkParams) {
        Logger.d(TAG, "setSdkParams.isNull=${sdkParams == null}")
        mSdkParams = sdkParams
    }

    override fun startMultiPK(sdkParams: SdkParams?) {
        // PK params are stored first so the CDN flag is switched before the SDK starts the
        // session; startPK and updatePK keep the same order.
        pkSdkParams = sdkParams
        mStreamObject?.startMultiPK(sdkParams)
    }

    override fun startPK(pkSdkParams: SdkParams?, pkUid: Long) {
        this.pkSdkParams = pkSdkParams
        mStreamObject?.startPK(pkSdkParams, pkUid)
    }

    override fun stopMultiPK(sdkParams: SdkParams?) {
        // The PK set is cleared and the main-room params, not the argument, go to the stream
        // object.
        pkSdkParams = null
        mStreamObject?.stopMultiPK(mSdkParams)
    }

    override fun stopPK() {
        pkSdkParams = null
        mStreamObject?.stopPK()
    }

    override fun updateObjectSdkParams(sdkParams: SdkParams?) {
        // A null set is dropped rather than forwarded.
        sdkParams?.let {
            mStreamObject?.updateSdkParams(sdkParams)
        }
    }

    override fun updatePK(pkSdkParams: SdkParams?, pkUid: Long) {
        this.pkSdkParams = pkSdkParams
        mStreamObject?.updatePK(pkSdkParams, pkUid)
    }

    override fun updatePlayView(s: String?, view: TextureView?): Boolean {
        return mStreamObject?.updatePlayView(s, view) ?: false
    }

    override fun playRemoteStream(uid: Int, streamId: String?, streamUrl: String?, isFastLive: Boolean, fastPlayUrl: String?): View? {
        return mStreamObject?.playRemoteStream(uid, streamId, streamUrl, isFastLive, fastPlayUrl)
    }

    override fun setPlayVolume(volume: Int, streamId: String?) {
        mStreamObject?.setPlayVolume(volume, streamId)
    }

    override fun updatePlayView(i: Int, view: TextureView?): View? {
        return mStreamObject?.updatePlayView(i, view)
    }

    override fun setPlayVolume(volume: Int, uid: Long) {
        mStreamObject?.setPlayVolume(volume, uid)
    }

    override fun audioMode(audioMode: Boolean) {
        mStreamObject?.audioMode(audioMode)
    }

    override fun currentRetryCount(): Int {
        return mStreamObject?.currentRetryCount() ?: 0
    }

    override fun enableAudioCallback(b: Boolean) {
        mStreamObject?.enableAudioCallback(b)
    }

    override fun getIsConferenceStarted(): Boolean {
        return mStreamObject?.getIsConferenceStarted() ?: false
    }

    /**
     * Picks the label by the runtime class of the stream object; an unrecognized class or a null
     * object gives an empty string.
     */
    override val SDKName: String get() {
        return when (mStreamObject) {
            is TrtcStream -> "Trtc"
            is AgoraStream -> "Agora"
            else -> ""
        }
    }

    override fun getSdkSteamName(): String {
        // Falls back to TAG when no stream object exists.
        return mStreamObject?.getSdkSteamName() ?: TAG
    }

    override fun getStreamParams(): StreamParamsModel? {
        return mStreamObject?.getStreamParams()
    }

    override fun getTransportAudioBitrate(): Int {
        return mStreamObject?.getTransportAudioBitrate() ?: 0
    }

    override fun getTransportVideoBitrate(): Int {
        return mStreamObject?.getTransportVideoBitrate() ?: 0
    }

    override fun isCdnMode(): Boolean {
        // Asks the stream object, not the held parameter sets; false without an object.
        return mStreamObject?.isCdnMode() ?: false
    }

    override fun isMultiPking(): Boolean {
        // Both PK checks answer false without a stream object, so setCdnMode and
        // setConferenceUsers then treat the session as not in PK.
        return mStreamObject?.isMultiPking() ?: false
    }

    override fun isPking(): Boolean {
        return mStreamObject?.isPking() ?: false
    }

    override fun isSdkLogin(channelName: String?): Boolean {
        return mStreamObject?.isSdkLogin(channelName) ?: false
    }

    override fun isSteamObjectEmpty(): Boolean {
        // True only before any object is created or after destroyStreamObject completes without an
        // exception.
        return mStreamObject == null
    }

    override fun isStreaming(): Boolean {
        return mStreamObject?.isStreaming() ?: false
    }

    override fun kickOutUserFromConference(uid: Int) {
        mStreamObject?.kickOutUserFromConference(uid)
    }

    override fun muteRemoteAudio(userId: String?, mute: Boolean) {
        mStreamObject?.muteRemoteAudio(userId, mute)
    }

    /**
     * The manager is a stream state listener by its interface, but it only hands the listener on to
     * its stream object (setStreamStateChangeListener); a change reaching it directly is logged.
     */
    override fun onStreamStateChange(uid: Int, videoState: StreamStateChangeEnum?, audioState: StreamStateChangeEnum?) {
        Logger.d(TAG, "onStreamStateChange uid=$uid video=$videoState audio=$audioState")
    }

    override fun onDestroy() {
        // Unlike destroyStreamObject, this keeps the field set and lets exceptions propagate.
        mStreamObject?.onDestroy()
    }

    override fun onPause() {
        mStreamObject?.onPause()
    }

    override fun onResume() {
        mStreamObject?.onResume()
    }

    override fun openDebugInfo(debugInfoViewGroup: ViewGroup?) {
        mStreamObject?.openDebugInfo(debugInfoViewGroup)
    }

    override fun reAuthConference(params: SdkParams?) {
        mStreamObject?.reAuthConference(params)
    }

    override fun reCreateStreamObject() {
    }

    override fun resetConferenceParams(params: SdkParams?) {
        mStreamObject?.resetConferenceParams(params)
    }

    override fun setAnchorSeatControl(isAnchorSeatControl: Boolean) {
        mStreamObject?.setAnchorSeatControl(isAnchorSeatControl)
    }

    override fun setAudioFrameAvailableListener(audioFrameAvailableListener: AudioFrameAvailableListener?) {
        mStreamObject?.setAudioFrameAvailableListener(audioFrameAvailableListener)
    }

    override fun setAudioMixListener(listener: AudioMixListener?) {
        mStreamObject?.setAudioMixListener(listener)
    }

    override fun setAudioProcessor(audioProcessor: AudioProcessor?) {
        mStreamObject?.setAudioProcessor(audioProcessor)
    }

    override fun setAudioRoute(speaker: Boolean) {
        mStreamObject?.setAudioRoute(speaker)
    }

    override fun setCdnUrl(pushUrl: String?) {
        mStreamObject?.setCdnUrl(pushUrl)
    }

    override fun setConferenceInitListener(conferenceInitListener: ConferenceInitListener?) {
        mStreamObject?.setConferenceInitListener(conferenceInitListener)
    }

    override fun setConferenceListener(conferenceListener: ConferenceCallback?) {
        mStreamObject?.setConferenceListener(conferenceListener)
    }

    override fun setContext(context: Context?) {
        mStreamObject?.setContext(context)
    }

    override fun setDebugInfoListener(debugInfoListener: DebugInfoListener?) {
        mStreamObject?.setDebugInfoListener(debugInfoListener)
    }

    override fun setLogStreamCount(logStreamTimeCount: Int, tag: String?) {
        mStreamObject?.setLogStreamCount(logStreamTimeCount, tag)
    }

    override fun setNetWorkStatusListener(listener: NetWorkStatusListener?) {
        mStreamObject?.setNetWorkStatusListener(listener)
    }

    override fun setNewToken(token: String?, keepTime: Long) {
        mStreamObject?.setNewToken(token, keepTime)
    }

    override fun setPKAudience(pKAudience: Boolean) {
        mStreamObject?.setPKAudience(pKAudience)
    }

    override fun setPkUidMute(pkWithUid: Long, mute: Boolean) {
        mStreamObject?.setPkUidMute(pkWithUid, mute)
    }

    override fun setPlayUrlConvertListener(convertListener: PlayUrlConvertListener?) {
        mStreamObject?.setPlayUrlConvertListener(convertListener)
    }

    override fun setPlayerMute(mute: Boolean) {
        mStreamObject?.setPlayerMute(mute)
    }

    override fun setSteamStateListener(listener: StreamLogListener?) {
        mStreamObject?.setSteamStateListener(listener)
    }

    override fun setStreamParams(streamParams: StreamParamsModel?) {
        mStreamObject?.setStreamParams(streamParams)
    }

    override fun setStreamStateChangeListener(streamStateChangeListener: StreamStateListener?) {
        mStreamObject?.setStreamStateChangeListener(streamStateChangeListener)
    }

    override fun setTextureProcessor(textureView: TextureProcessor?) {
        mStreamObject?.setTextureProcessor(textureView)
    }

    override fun setTextureViewCreatorListener(listener: TextureViewCreatorListener?) {
        mStreamObject?.setTextureViewCreatorListener(listener)
    }

    override fun setTokenRefreshListener(tokenRefreshListener: TokenRefreshListener?) {
        mStreamObject?.setTokenRefreshListener(tokenRefreshListener)
    }

    override fun setVideoFrameAvailableListener(listener: VideoFrameAvailableListener?) {
        mStreamObject?.setVideoFrameAvailableListener(listener)
    }

    override fun setVideoProcessor(videoProcessor: VideoProcessor?) {
        mStreamObject?.setVideoProcessor(videoProcessor)
    }

    override fun setVolumeDetectListener(volumeDetectListener: VolumeDetectListener?) {
        mStreamObject?.setVolumeDetectListener(volumeDetectListener)
    }

    override fun setVolumeType(volumeType: Int) {
        mStreamObject?.setVolumeType(volumeType)
    }

    override fun startAudioMix(filePath: String?) {
        mStreamObject?.startAudioMix(filePath)
    }

    override fun startConferencePublish() {
        mStreamObject?.startConferencePublish()
    }

    override fun startStreaming() {
        mStreamObject?.startStreaming()
    }

    override fun stopConference(): Boolean {
        return mStreamObject?.stopConference() ?: false
    }

    override fun stopStreaming() {
        mStreamObject?.stopStreaming()
    }

    override fun switchRole(role: Int) {
    }

    override fun updateVideoResolution(width: Int, height: Int, bitrate: Int, videoFps: Int) {
        mStreamObject?.updateVideoResolution(width, height, bitrate, videoFps)
    }

    override fun wasSpeaker(): Boolean {
        return mStreamObject?.wasSpeaker() ?: false
    }

    companion object {
        const val TAG = "SteamSdkManagerLogTag"

        private const val STATE_NONE = 0
        private const val STATE_SHOW = 1
        private const val STATE_PK = 2
        private const val STATE_LINK = 3
        /**
         * Shared by all instances and reset by each constructor; read by the factory and by
         * printStackTrace.
         */
        private var needProxy = DebugConfig.isEnabled()

        /**
         * Returns either the manager itself or a java.lang.reflect.Proxy over every interface the
         * class implements, dispatching to a StreamSdkInvocationHandler that holds the real
         * manager. Callers must use the returned interface value, since with the proxy only
         * interface methods pass through the handler. needProxy is checked after construction, so
         * the init block's refresh of it applies.
         */
        @JvmStatic
        fun createSteamSdkManager(): IStreamSdkManagerInterface {
            val streamSdkManager = StreamSdkManager()
            return if (needProxy) {
                val singletonInstance: IStreamSdkManagerInterface = Proxy.newProxyInstance(streamSdkManager.javaClass.classLoader, streamSdkManager.javaClass.interfaces, StreamSdkInvocationHandler(streamSdkManager)) as IStreamSdkManagerInterface
                // proxyManager points at whatever the caller receives, the proxy or the manager
                // itself.
                streamSdkManager.proxyManager = singletonInstance
                singletonInstance
            } else {
                streamSdkManager.proxyManager = streamSdkManager
                streamSdkManager
            }
        }
    }
}
