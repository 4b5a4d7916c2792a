package com.ixdevex.uplive.live.model.json

import com.ixdevex.uplive.model.ResponseBaseModel

/** The lucky-bag setup the host picks from: jackpot and entry gifts, the entry condition and the open times. */
class GameLuckyBagConfigBean : ResponseBaseModel() {
    var jackpotGiftList: List<Long>? = null
    var joinGiftList: List<Long>? = null
    var joinCondition = 0
    var openTimeConfigList: List<Int>? = null
}
