package com.ixdevex.uplive.statistics

import com.ixdevex.uplive.model.db.LiveListModel

/**
 * Turns a live list row into the statistics of its host's exposure: host uid (key1) and room
 * (key2).
 */
class StatisticsModelConvertImpl(private val model: LiveListModel) {

    fun convert(eventId: String): ClientStatisticsModel =
        ClientStatisticsModel().buildEventId(eventId).buildKey1(model.uid).buildKey2(model.roomId)
}
