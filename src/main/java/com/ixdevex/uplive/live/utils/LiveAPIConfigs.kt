package com.ixdevex.uplive.live.utils

import com.ixdevex.uplive.common.APIConfigs

/**
 * Backend paths of the live room that APIConfigs does not hold. A request sent over the room
 * socket names its module and path (the TCP url); over HTTP the path goes after the API host.
 */
object LiveAPIConfigs {

    const val moduleLiveRoom = "room"
    const val modulePK = "pk"

    const val roomNormallIntoEnv1TCPUrl = "/room/normal/into"
    const val roomTypeQueryEnv1TPCUrl = "/room/type/query"
    const val asyncPkInfoTCPUrl = "/pk/async/info/get"
    const val ballGameSwitchUrlPath = "/activity/ballgame/switch"

    @JvmStatic
    val roomNormallIntoEnv1Url: String
        get() = APIConfigs.apiBaseUrl + "/room" + roomNormallIntoEnv1TCPUrl

    @JvmStatic
    val roomTypeQueryEnv1Url: String
        get() = APIConfigs.roomTypeQueryUrl()

    /** The live-stream monitor's batch upload (MonitorStreamEventReport). */
    @JvmStatic
    val monitorStreamEventReportUrl: String
        get() = APIConfigs.apiBaseUrl + "/monitor/stream/event/report"

    @JvmStatic
    val silvercoinConfigUrl: String
        get() = APIConfigs.apiBaseUrl + "/activity/silvercoin/authent/claim"

    @JvmStatic
    val gameRoomStatus: String
        get() = APIConfigs.apiBaseUrl + "/room/shark/game/room/status"

    @JvmStatic
    fun getGameInfoEnv1Url(): String = APIConfigs.multiliveGameInfoUrl()

    @JvmStatic
    fun gameLuckyBagConfigPath() = "/activity/luckybag/config"

    @JvmStatic
    fun getSpeechTranslation(): String = APIConfigs.anchorTextTranslationUrl()

    @JvmStatic
    fun getH5MultiPkQaUrl(): String = APIConfigs.h5PageUrl("/static-doc/multi-pk-qa.html")
}
