package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.db.LiveListModel

/** A recommended room was picked: the room and the list it was picked from. */
class RoomRecommendItemClick {
    var liveListModel: LiveListModel? = null
    var list: List<LiveListModel>? = null
}
