/*
 * Extends the shared conference teardown with audience-side calls to start a session, optionally
 * audience-only, and to stop with exit or minimize.
 */
package com.ixdevex.uplive.live.manager.conference.lianmai

import com.ixdevex.pplive.stream.conference.SdkParams

interface LianMaiWatchInterface : LianMaiBaseInterface {
    fun stopConferenceAndMinimize(mode: Int)

    fun startConference(sdkParams: SdkParams?)

    fun startConference(sdkParams: SdkParams?, isAudienceOnly: Boolean)

    fun stopConferenceCommon()

    fun stopConferenceAndExit()
}
