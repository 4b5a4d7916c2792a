/*
 * Gathers the setters through which a manager receives its callbacks and processors. Every
 * parameter is nullable, so passing null is part of the contract, and nothing here is returned or
 * read back.
 */
package unnamed

import com.ixdevex.pplive.stream.AudioProcessor
import com.ixdevex.pplive.stream.StreamLogListener
import com.ixdevex.pplive.stream.TextureProcessor
import com.ixdevex.pplive.stream.VideoProcessor

/** The listeners and processors a stream SDK manager hands on to its stream engine. */
interface StreamEventListener {
    fun setAudioFrameAvailableListener(audioFrameAvailableListener: AudioFrameAvailableListener?)
    fun setAudioMixListener(listener: AudioMixListener?)
    /**
     * The audio, texture and video processors, like the log listener, come from the stream SDK
     * package rather than from this code.
     */
    fun setAudioProcessor(audioProcessor: AudioProcessor?)
    fun setConferenceInitListener(conferenceInitListener: ConferenceInitListener?)
    fun setConferenceListener(conferenceListener: ConferenceCallback?)
    fun setDebugInfoListener(debugInfoListener: DebugInfoListener?)
    fun setNetWorkStatusListener(listener: NetWorkStatusListener?)
    fun setPlayUrlConvertListener(convertListener: PlayUrlConvertListener?)
    /**
     * Takes the SDK's log listener; changes of remote stream state use
     * setStreamStateChangeListener instead.
     */
    fun setSteamStateListener(listener: StreamLogListener?)
    fun setStreamStateChangeListener(streamStateChangeListener: StreamStateListener?)
    fun setTextureProcessor(textureView: TextureProcessor?)
    fun setTextureViewCreatorListener(listener: TextureViewCreatorListener?)
    fun setTokenRefreshListener(tokenRefreshListener: TokenRefreshListener?)
    fun setVideoFrameAvailableListener(listener: VideoFrameAvailableListener?)
    fun setVideoProcessor(videoProcessor: VideoProcessor?)
    fun setVolumeDetectListener(volumeDetectListener: VolumeDetectListener?)
}
