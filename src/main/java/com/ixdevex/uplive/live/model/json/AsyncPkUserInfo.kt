package com.ixdevex.uplive.live.model.json

/** A host of an async PK: who, their room and fight value. */
class AsyncPkUserInfo {
    var uid = 0L
    var roomId = 0L
    var username: String? = null
    var avatar: String? = null
    var fight = 0L

    /** A fight push names one side by uid: that side takes the push's total fight value. */
    fun updateFight(totalFightExp: Long, uid: Long) {
        if (this.uid == uid) {
            fight = totalFightExp
        }
    }
}
