package com.ixdevex.uplive.live.balloon.model

/** One day of the user's balloon wins: the date, the number of pokes and the prizes. */
class BalloonRecordModel {
    var date: String? = null
    var count = 0
    var prizeList: List<BalloonPrizeModel>? = null
}
