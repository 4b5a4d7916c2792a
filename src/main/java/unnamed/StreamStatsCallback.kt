package unnamed

import com.ixdevex.pplive.stream.StreamParamsModel

/** What a stream SDK manager reports about its state: streaming, PK, CDN, login, bitrates, retries. */
interface StreamStatsCallback {
    fun currentRetryCount(): Int
    fun getIsConferenceStarted(): Boolean
    fun getSdkSteamName(): String
    fun getStreamParams(): StreamParamsModel?
    fun getTransportAudioBitrate(): Int
    fun getTransportVideoBitrate(): Int
    fun isCdnMode(): Boolean
    fun isMultiPking(): Boolean
    fun isPking(): Boolean
    fun isSdkLogin(channelName: String?): Boolean
    fun isStreaming(): Boolean
    fun wasSpeaker(): Boolean
}
