package com.ixdevex.uplive.live.avatar.callback

/** The current user's avatar customisation bytes changed. */
interface OnAvatarDataChangedListener {
    fun onAvatarDataChanged(avatarData: ByteArray)
}
