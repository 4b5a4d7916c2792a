/*
 * Builds ClientStatisticsModel events for live-room recommendation display and room entry, then
 * hands them to ClientStatisticsReporter.saveStatistics. It also forwards the current room's game,
 * model and author ids to FunctionDuration's heart tracking. Each event fills numbered key fields,
 * with ids written as strings.
 */
package com.ixdevex.uplive.live.statistics

import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.durationheart.FunctionDuration

object LiveRoomClientStatisticsReporter {

    /**
     * 直播间列表展示统计
     * @param type
     * @param roomId
     * @param uid
     */
    fun saveRecommendShow(type: Int, roomId: Long, uid: Long) {
        val model = ClientStatisticsModel()
        model.eventid = "live_recommend_list_show"
        model.key2 = type.toString()
        model.key5 = roomId.toString()
        model.key6 = uid.toString()
        ClientStatisticsReporter.saveStatistics(model)
    }

    /**
     * 进入直播间
     * @param intoType
     * @param fromPageSource 默认是 12
     * @param position 仅在 fromPageSource 为 0 时记录
     */
    fun saveRoomJumpInto(intoType: Int,
                         roomId: Long,
                         uid: Long,
                         fromPageSource: Int? = 12,
                         position: Int = -1,
                         voiceFlag: Boolean, liveModelId: Int, authorUid: Long) {
        // The heart page source is updated before the event is built, using the same nullable
        // fromPageSource that goes into key1.
        FunctionDuration.changeHeartPageFrom(fromPageSource, roomId, voiceFlag, liveModelId, authorUid)
        val model = ClientStatisticsModel()
        model.eventid = "live_recommend_into_room"
        model.key1 = fromPageSource
        // Position goes into key3 only for source 0. For example, source 0 with position 3 records
        // 3, while the default -1 or any other source leaves key3 unset.
        if (fromPageSource == 0 && position >= 0) {
            model.key3 = position
        }
        model.key2 = intoType.toString()
        model.key5 = roomId.toString()
        model.key6 = uid.toString()

        ClientStatisticsReporter.saveStatistics(model)
    }

    fun setHeartLiveGameId(gameId : Int?){
        // Null ids become 0 before reaching FunctionDuration, and the model id and author uid
        // setters below do the same.
        FunctionDuration.changeHeartLiveGameId(gameId?:0)
    }
    fun setHeartLiveModelId(liveModelId : Int?){
        FunctionDuration.changeHeartLiveModelId(liveModelId?:0)
    }
    fun setHeartLiveAuthorUid(authorUid : Long?){
        FunctionDuration.changeHeartLiveAuthorUid(authorUid?:0)
    }

}
