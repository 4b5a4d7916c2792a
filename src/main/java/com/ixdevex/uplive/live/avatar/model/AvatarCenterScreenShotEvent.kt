package com.ixdevex.uplive.live.avatar.model

import android.net.Uri

/** A screenshot of the avatar centre was saved at uri. */
class AvatarCenterScreenShotEvent(val uri: Uri?)
