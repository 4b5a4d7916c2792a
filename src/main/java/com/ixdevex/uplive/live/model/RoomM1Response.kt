package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.RoomNormalM1Get

/** The fresh chat-room credential (m1) of a room. */
class RoomM1Response(val roomId: Long, val roomM1Response: RoomNormalM1Get.Response) : ResponseBaseModel()
