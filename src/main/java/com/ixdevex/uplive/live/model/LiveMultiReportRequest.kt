package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.proto.MultiliveUserOuterClass

/** The co-host list the host reports: the room, the seated users and the list version. */
class LiveMultiReportRequest {
    var roomId = 0L
    var multiLiveUsers: List<MultiliveUserOuterClass.MultiliveUser>? = null
    var multiliveMessageVersion = 0L
}
