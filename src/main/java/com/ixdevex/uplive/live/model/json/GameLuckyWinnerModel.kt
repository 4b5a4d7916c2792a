package com.ixdevex.uplive.live.model.json

/** A row of the lucky-bag result: a winner (itemType 18) with the gift won, or a header row (19). */
class GameLuckyWinnerModel {
    var itemType = 0
    var uid = 0L
    var username: String? = null
    var avatar: String? = null
    var gender = 0
    var grade = 0
    var giftId = 0L
    var giftIconUrl: String? = null
    var amount = 0L
    var vip = 0
    var vipLevel = 0
}
