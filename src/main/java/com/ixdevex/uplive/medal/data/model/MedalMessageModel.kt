package com.ixdevex.uplive.medal.data.model

import java.io.Serializable

/** A "medal unlocked" message: its id (marked read once shown), the medal's picture and text. */
class MedalMessageModel : Serializable {
    var Id: Long = 0
    var imageUrl: String? = null
    var medalDesc: String? = null
}
