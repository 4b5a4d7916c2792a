package com.ixdevex.uplive.utils.durationheart

import android.os.SystemClock
import com.ixdevex.uplive.statistics.ClientStatisticsReporter

/**
 * How long a feature stays open (reported as a "function_duration" event with the feature and
 * the seconds), and the live room context every report carries (the heart): the page the room
 * was entered from, the room, voice mode, live model, game and anchor.
 */
object FunctionDuration {
    private val openedAt = HashMap<FunctionType, Long>()
    var heartPageFrom: Int? = null
    var heartRoomId = 0L
    var heartVoiceFlag = false
    var heartLiveModelId = 0
    var heartLiveGameId = 0
    var heartLiveAuthorUid = 0L

    /** Starts timing the feature (again, when restart is true or it is not open). */
    @JvmStatic
    fun enterFunction(type: FunctionType, restart: Boolean) {
        if (restart || !openedAt.containsKey(type)) openedAt[type] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun exitFunction(type: FunctionType) {
        val start = openedAt.remove(type) ?: return
        val seconds = (SystemClock.elapsedRealtime() - start) / 1000
        ClientStatisticsReporter.saveEvent("function_duration", type.name, seconds)
    }

    @JvmStatic
    fun changeHeartPageFrom(pageFrom: Int?, roomId: Long, voiceFlag: Boolean, liveModelId: Int, authorUid: Long) {
        heartPageFrom = pageFrom
        heartRoomId = roomId
        heartVoiceFlag = voiceFlag
        heartLiveModelId = liveModelId
        heartLiveAuthorUid = authorUid
    }

    @JvmStatic
    fun changeHeartLiveModelId(liveModelId: Int) { heartLiveModelId = liveModelId }

    @JvmStatic
    fun changeHeartLiveGameId(gameId: Int) { heartLiveGameId = gameId }

    @JvmStatic
    fun changeHeartLiveAuthorUid(authorUid: Long) { heartLiveAuthorUid = authorUid }
}
