package com.ixdevex.uplive.medal.data.model

import com.ixdevex.uplive.proto.activity.MedalResourceInfoOuterClass.MedalResourceInfo

/** One of the three worn-medal slots: its medal (0 when empty), slot number and the medal's pictures. */
class MedalShowInfoModel {
    var medalId: Long = 0
    var showSort: Int = 0
    var resources: List<MedalResourceInfo>? = null
}
