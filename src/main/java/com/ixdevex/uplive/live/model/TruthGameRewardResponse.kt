package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.RoomMultiliveGameReward

/** The reply to rewarding a truth-or-dare game; request is what was sent. */
class TruthGameRewardResponse(val request: RoomMultiliveGameReward.Request?) : ResponseBaseModel()
