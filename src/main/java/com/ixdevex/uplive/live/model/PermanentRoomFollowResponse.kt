package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel

/** The reply to following a permanent room. */
class PermanentRoomFollowResponse : ResponseBaseModel()
