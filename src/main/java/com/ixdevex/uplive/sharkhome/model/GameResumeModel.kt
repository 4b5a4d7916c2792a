/*
 * Wraps a server response that carries a list of GameResume entries.
 */
package com.ixdevex.uplive.sharkhome.model

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.ResultResponse

/**
 * Game resume model
 */
class GameResumeModel : ResponseBaseModel() {
    var gameResumes: MutableList<GameResume>? = null
    /**
     * Success means the inherited code equals SC_SUCCESS exactly; any other code counts as
     * failure.
     */
    override fun isSuccess(): Boolean {
        return code == ResultResponse.Code.SC_SUCCESS
    }

    override fun toString(): String {
        return "GameResumeModel(gameResumes=$gameResumes)"
    }

}
