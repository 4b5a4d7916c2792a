package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel

/** The reply to unfollowing a permanent room. */
class PermanentRoomFollowCancelResponse : ResponseBaseModel()
