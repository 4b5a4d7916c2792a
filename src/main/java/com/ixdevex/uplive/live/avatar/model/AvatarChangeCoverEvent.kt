package com.ixdevex.uplive.live.avatar.model

import android.net.Uri

/** A new avatar cover picture was taken. */
class AvatarChangeCoverEvent(val uri: Uri?)
