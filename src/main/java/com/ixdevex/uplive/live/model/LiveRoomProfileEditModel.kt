package com.ixdevex.uplive.live.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** An edit of a permanent room's profile: what is edited (0 title, 1 notice), its text and limit, or the new profile. */
@Parcelize
class LiveRoomProfileEditModel(
    var roomId: Long = 0L,
    var title: String? = null,
    var notice: String? = null,
    var pendPic: String? = null,
    var editType: Int = 0,
    var editContent: String? = null,
    var wordLimitNum: Int = 0
) : Parcelable
