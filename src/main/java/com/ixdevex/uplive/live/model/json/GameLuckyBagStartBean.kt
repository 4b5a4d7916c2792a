package com.ixdevex.uplive.live.model.json

/** What the host chose to start a lucky bag with; diamonds is the bag's total price. */
class GameLuckyBagStartBean {
    var diamonds = 0
    var rid = 0L
    var joinCondition = 0
    var openTime = 0
    var joinGiftId = 0L
    var roomId = 0L
    var jackpotMap: Map<Long, Int> = HashMap()
}
