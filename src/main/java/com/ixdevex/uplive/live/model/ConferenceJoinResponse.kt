package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel

/** The reply to joining a co-host seat; unityTogetherFlag puts the guest in the host's avatar scene. */
class ConferenceJoinResponse : ResponseBaseModel() {
    var unityTogetherFlag = false
}
