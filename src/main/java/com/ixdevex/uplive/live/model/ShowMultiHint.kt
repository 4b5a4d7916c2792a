package com.ixdevex.uplive.live.model

/** Where the multi-live hint points: type 0 video seat, 1 voice seat, and the seat's bounds on screen. */
class ShowMultiHint(val multiHintType: Int) {
    var x = 0f
    var y = 0f
    var width: Int? = null
    var height: Int? = null
}
