package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.db.LiveListModel

/** The rooms recommended to a viewer. */
class RoomRecommendResponse : ResponseBaseModel() {
    var models: MutableList<LiveListModel>? = null
}
