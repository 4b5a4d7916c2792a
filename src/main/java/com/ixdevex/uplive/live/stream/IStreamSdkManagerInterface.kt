/*
 * Defines a single streaming SDK wrapper that is at once a stream, a conference session and a
 * receiver of state, event and stats callbacks. It adds lifecycle calls for a stream object built
 * from a StreamConfigModel, plus two nullable parameter sets, one of them for PK.
 */
package com.ixdevex.uplive.live.stream

import com.ixdevex.pplive.stream.conference.SdkParams
import unnamed.ConferenceSession
import unnamed.ConferenceStream
import unnamed.StreamEventListener
import unnamed.StreamStateListener
import unnamed.StreamStatsCallback

interface IStreamSdkManagerInterface :
    StreamStateListener, ConferenceStream,
    StreamEventListener,
    StreamStatsCallback,
    ConferenceSession {
    val SDKName: String
    fun destroySdkManger()
    fun setCdnMode(mode: Boolean)
    var sdkParams: SdkParams?
    var pkSdkParams: SdkParams?
    fun createStreamObject(model: StreamConfigModel)

    fun destroyStreamObject()
    fun reCreateStreamObject()
    fun isSteamObjectEmpty(): Boolean
    fun updateObjectSdkParams(sdkParams:SdkParams?)
}
