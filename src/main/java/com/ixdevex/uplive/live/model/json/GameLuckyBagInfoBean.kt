package com.ixdevex.uplive.live.model.json

import com.ixdevex.uplive.model.ResponseBaseModel

/** A lucky bag's info as the server sends it (luckyBagInfo), and for a bag just started the diamonds it cost (totalU). */
class GameLuckyBagInfoBean : ResponseBaseModel() {
    var luckyBagInfo: String? = null
    var totalU = 0
}
