package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.db.LiveListModel

/** A page of a room list: the rooms, which page it is and whether more can load. */
class RoomPageResponse : ResponseBaseModel() {
    var datas: MutableList<LiveListModel>? = null
    var page = 0
    var canLoadMore = false
}
