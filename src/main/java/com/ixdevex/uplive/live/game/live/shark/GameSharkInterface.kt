package com.ixdevex.uplive.live.game.live.shark

import com.google.gson.JsonObject
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.proto.FollowMutualConcernList

/** What a game page's DC takes from the game manager (PPGameManagerUtils): room chat, matching, invite list and the chat record. */
interface GameSharkInterface {
    fun onReceiveMsg(msg: LiveMsgModel)

    fun showMatchingJsonObj(obj: JsonObject)

    fun onInviteList(roomId: String, roomType: Int, roomPrice: Int, response: FollowMutualConcernList.Response?)

    fun clearChatRecord()

    fun showChatRecord()
}
