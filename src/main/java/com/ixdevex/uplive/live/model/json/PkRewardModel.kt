package com.ixdevex.uplive.live.model.json

/** A PK reward: its picture, name and count. */
class PkRewardModel {
    var icon: String? = null
    var name: String? = null
    var count = 0
}
