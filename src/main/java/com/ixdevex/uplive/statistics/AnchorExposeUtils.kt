package com.ixdevex.uplive.statistics

/**
 * Records that a host was shown in a list ("anchor_expose"): host uid, room and the list scene
 * (key3, e.g. 13 live-room recommendations, 14 new hosts, 17 potential hosts).
 */
object AnchorExposeUtils {

    const val EVENT_ANCHOR_EXPOSE = "anchor_expose"

    @JvmStatic
    fun saveEventForLiveList(convert: StatisticsModelConvertImpl, scene: Int) {
        ClientStatisticsReporter.saveStatistics(convert.convert(EVENT_ANCHOR_EXPOSE).apply { key3 = scene })
    }
}
