package com.ixdevex.uplive.live.starchallenge.data.model

/** How the star challenge list is built: task type, anchor, the chosen day and star, and the week switch. */
class StarlightAdapterParamModel {
    var taskType = 0
    var anchorUid = 0L
    var selectDayPosition = 0
    var selectStarPosition = 0
    var showWeekSwitch = false
}
