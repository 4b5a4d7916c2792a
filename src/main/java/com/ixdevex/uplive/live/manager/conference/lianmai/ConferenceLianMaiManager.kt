/*
 * Routes conference (lianmai) calls to one of two delegates, chosen once at construction from
 * RoomInfoManager.isShowOrWatch(): a show-side implementation or a watch-side one. Calls that both
 * sides support go to whichever delegate exists. Watch-only calls do nothing on the show side
 * because that delegate is null. The two-argument start also reports the local role type to the
 * live monitor when liveDC is a conference data center.
 */
package com.ixdevex.uplive.live.manager.conference.lianmai

import com.ixdevex.pplive.stream.conference.SdkParams
import com.ixdevex.uplive.live.dc.LiveConferenceDC
import com.ixdevex.uplive.live.manager.conference.lianmai.impl.LianMaiShowImpl
import com.ixdevex.uplive.live.manager.conference.lianmai.impl.LianMaiWatchImpl
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.monitor.LiveMonitorReportManager
import unnamed.LiveBaseDataCenter
import unnamed.PageManager

class ConferenceLianMaiManager(
    override var manager: PageManager,
    override var liveDC: LiveBaseDataCenter
) : LianMaiWatchInterface, LianMaiShowInterface {
    /**
     * Exactly one of these two is non-null after init, and neither is reassigned, so the mode is
     * fixed for the life of this instance.
     */
    private var lianMaiWatch: LianMaiWatchInterface? = null
    private var lianMaiShow: LianMaiShowInterface? = null
    init {
        when (RoomInfoManager.isShowOrWatch()) {
            true -> {
                lianMaiShow = LianMaiShowImpl(manager, liveDC)
            }
            false -> {
                lianMaiWatch = LianMaiWatchImpl(manager, liveDC)
            }
        }
    }

    override fun startConference(sdkParams: SdkParams?) {
        lianMaiWatch?.startConference(sdkParams)
    }

    override fun stopConference(tag: String) {
        lianMaiWatch?.stopConference(tag)
        lianMaiShow?.stopConference(tag)
    }

    override fun startConference(sdkParams: SdkParams?, isAudienceOnly: Boolean) {
        lianMaiWatch?.startConference(sdkParams, isAudienceOnly)
            if(liveDC is LiveConferenceDC){
                // This stays 0 and is never reported when sdkParams is null or invalid. For
                // example, author uid 100 with anchor uid 100 gives 1, and with anchor uid 200
                // gives 2.
                var roleType:Int = 0
                sdkParams?.let {
                    if(it.isValid()){
                        // 主播本人为 1，否则为 2
                        roleType = if(RoomInfoManager.getAuthorUid() == it.getAnchorUid()){
                            1
                        }else{
                            2
                        }
                        it.getConferenceId()
                        // The role type is reported only when monitoring is enabled.
                        if(LiveMonitorReportManager.getInstance().isLiveMonitorEnabled){
                            LiveMonitorReportManager.getInstance().getDataFactory().onRoleTypeChanged(roleType)
                        }

                    }
                }

           }

    }

    override fun stopConference(clean: Boolean) {
        lianMaiWatch?.stopConference(clean)
        lianMaiShow?.stopConference(clean)
    }

    override fun stopConferenceAndExit() {
        lianMaiWatch?.stopConferenceAndExit()
    }

    override fun stopConferenceAndMinimize(mode: Int) {
        lianMaiWatch?.stopConferenceAndMinimize(mode)
    }

    override fun stopConferenceAndStreaming() {
        // This runs the interface default on this manager, so its stopConference(true) fans out to
        // whichever delegate exists, and its stopStreaming acts on this manager's own liveDC.
        super<LianMaiWatchInterface>.stopConferenceAndStreaming()
    }

    override fun stopConferenceCommon() {
        lianMaiWatch?.stopConferenceCommon()
    }

    override fun stopStreaming() {
        super<LianMaiWatchInterface>.stopStreaming()
    }
}
