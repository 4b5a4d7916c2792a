package com.ixdevex.uplive.live.avatar.model

/** A skin colour choice: its HSV values and the swatch picture. */
class AvatarBodyColorModel {
    var colorHsvList: FloatArray = FloatArray(3)
    var imageResource: String? = null
}
