package com.ixdevex.uplive.live.model.json

/** The manor task card: its title, reward text and icon, and the button that opens it. */
class TaskManor {
    var titleText: String? = null
    var rewardText: String? = null
    var rewardIcon: String? = null
    var btnText: String? = null
    var btnLink: String? = null

    override fun toString() = "TaskManor(titleText=$titleText, rewardText=$rewardText, btnLink=$btnLink)"
}
