package com.ixdevex.uplive.activereward.model

import com.ixdevex.uplive.model.ResponseBaseModel

/** The result of claiming a level's goods: the level asked for and the server's code. */
class ActivityBeanReceiveResponse : ResponseBaseModel() {
    var level: Int? = null
}
