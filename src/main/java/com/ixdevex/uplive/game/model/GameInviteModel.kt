/*
 * Response model for a game invite list, holding the users and a total count that is -1 when
 * unset.
 */
package com.ixdevex.uplive.game.model

import com.ixdevex.uplive.model.ResponseBaseModel

class GameInviteModel : ResponseBaseModel(){
    var totalCount: Int = -1
    var inList:List<GameInviteUser>? = null

    override fun toString(): String {
        return "GameInviteModel(totalCount=$totalCount, inList=$inList)"
    }


}
