/*
 * Wraps a follow action for one user id. Both constructors store the id and type and build the
 * protobuf request with that same id as its target, so uid and request always agree.
 */
package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.proto.FollowUserAdd

open class FollowRequest {
    var uid: Long = 0
    var type: Int = 0
    var userName: String? = null
    var request: FollowUserAdd.Request

    companion object {
        val TYPE_FOLLLOW_AND_QUIT = 1
    }

    constructor(uid: Long, type: Int) {
        this.uid = uid
        this.type = type
        request = FollowUserAdd.Request.newBuilder().setFuid(uid).build()
    }

    constructor(uid: Long, type: Int, userName: String?) {
        this.uid = uid
        this.type = type
        this.userName = userName
        request = FollowUserAdd.Request.newBuilder().setFuid(uid).build()
    }
}
