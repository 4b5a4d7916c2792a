/*
 * Declares the stream engine's session operations: starting, updating and stopping one-on-one and
 * multi-party PK, starting and stopping the stream push, audio mode, routing and mixing, a debug
 * overlay, token renewal and encoder settings. It holds no state; implementers keep it. Most
 * parameters are nullable, and what happens on null is left to each implementation.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.ixdevex.pplive.stream.StreamParamsModel
import com.ixdevex.pplive.stream.conference.SdkParams

/** The stream engine's session controls: PK, publishing, audio routing and tokens, as StreamSdkManager implements them. */
interface ConferenceSession {
    fun startPK(pkSdkParams: SdkParams?, pkUid: Long)
    fun stopPK()
    fun updatePK(pkSdkParams: SdkParams?, pkUid: Long)
    fun startMultiPK(sdkParams: SdkParams?)
    fun stopMultiPK(sdkParams: SdkParams?)
    fun audioMode(audioMode: Boolean)
    fun enableAudioCallback(b: Boolean)
    fun openDebugInfo(debugInfoViewGroup: ViewGroup?)
    fun setAudioRoute(speaker: Boolean)
    fun setCdnUrl(pushUrl: String?)
    fun setContext(context: Context?)
    fun setLogStreamCount(logStreamTimeCount: Int, tag: String?)
    fun setNewToken(token: String?, keepTime: Long)
    fun setStreamParams(streamParams: StreamParamsModel?)
    fun setVolumeType(volumeType: Int)
    fun startAudioMix(filePath: String?)
    fun startStreaming()
    fun stopStreaming()
    fun updateVideoResolution(width: Int, height: Int, bitrate: Int, videoFps: Int)
}
