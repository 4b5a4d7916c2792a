package com.ixdevex.uplive.live.starchallenge.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** What the star challenge page opens with: the anchor, their star value and which parts to show. */
@Parcelize
class StarlightParamModel(
    var taskType: Int = 0,
    var anchorUid: Long = 0L,
    var anchorName: String? = null,
    var anchorAvatarUrl: String? = null,
    var starValue: Long = 0L,
    var showStarList: Boolean = false,
    var showWeekSwitch: Boolean = false,
    /** Opened by the room's own anchor (the show side) rather than a viewer. */
    var isOwnerAnchor: Boolean = false,
    /** The contribution list opens on its contribution tab. */
    var showStarContribution: Boolean = false,
    var selectDayPosition: Int = 0,
    var selectStarPosition: Int = 0
) : Parcelable
