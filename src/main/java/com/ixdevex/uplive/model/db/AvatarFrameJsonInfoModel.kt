package com.ixdevex.uplive.model.db

/** The avatar-frame JSON kept in a user's avatar field: the id of the frame (AvatarFrameUtils.getAvatarFrame). */
class AvatarFrameJsonInfo {
    var id: String? = null
}
