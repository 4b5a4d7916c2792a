package com.ixdevex.uplive.live.model.event

import android.net.Uri

/** A picture was cropped (uri), or a text of the room profile was edited (editType 0 title, 1 notice). */
class CropSuccessEvent(val uri: Uri? = null) {
    var editType = -1
    var editContent: String? = null
}
