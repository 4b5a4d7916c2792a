package com.ixdevex.uplive.live.model

/** A recommended game of the Asia game list. */
class AsiaGameModel {
    var desc: String? = null
    var index = 0
    var icon: String? = null
    var url: String? = null
}
