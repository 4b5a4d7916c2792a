package com.ixdevex.uplive.medal.data.model

import com.ixdevex.uplive.proto.activity.MedalShowInfoOuterClass.MedalShowInfo

/** The worn medals (MedalApiShow): how many medals the user owns and the ones shown on the profile. */
class MedalApiShowModel {
    var medalSize: Int = 0
    var medalShowInfo: List<MedalShowInfo>? = null
}
