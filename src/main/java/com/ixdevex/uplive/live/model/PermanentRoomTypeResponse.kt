package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel

/** A permanent room's follow state for this user: followType 1 followed, 0 not. */
class PermanentRoomTypeResponse : ResponseBaseModel() {
    var followType = 0
}
