package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel

/** The reply to editing a permanent room: the profile as saved. */
class PermanentModifyResponse : ResponseBaseModel() {
    var info: LiveRoomProfileEditModel? = null
}
