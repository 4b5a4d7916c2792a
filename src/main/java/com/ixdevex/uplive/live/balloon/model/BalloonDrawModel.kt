package com.ixdevex.uplive.live.balloon.model

import com.ixdevex.uplive.proto.ResultResponse
import java.io.File

/** The result of a poke: the prizes, how many pokes won nothing, whether the pool refreshed, and the cached pop animation. */
class BalloonDrawModel {
    var code: ResultResponse.Code? = null
    var pokeTimes = 0
    var refresh = false
    var notWinningCount = 0
    val prizeList: MutableList<BalloonPrizeModel> = ArrayList()
    var drawAnimFile: File? = null

    /** The pokes of this draw. */
    fun getTotalCount(): Int = pokeTimes

    /** The pokes that won nothing: all of them means the user may try again. */
    fun getCurrentCount(): Int = notWinningCount

    fun getPrizes(): List<BalloonPrizeModel> = prizeList
}
