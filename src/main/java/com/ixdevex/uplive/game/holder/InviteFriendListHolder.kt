package com.ixdevex.uplive.game.holder

import android.app.AlertDialog
import com.google.gson.JsonObject
import com.ixdevex.uplive.game.GameSharkManager
import com.ixdevex.uplive.game.GameWebFragment
import com.ixdevex.uplive.proto.FollowMutualConcernList
import unnamed.ConfigManager
import unnamed.LiveManager

/**
 * The mutual-follow friends that may be invited to the game room. The chosen friend becomes the
 * room's invitee and the game page is told, so it can send the invite (gameInvite protocol).
 */
class InviteFriendListHolder(private val manager: LiveManager) {
    private var roomId = ""
    private var roomType = 0
    private var roomPrice = 0
    private var friends: List<FollowMutualConcernList.Response.Infos> = emptyList()

    fun showFriendList(roomId: String, roomType: Int, roomPrice: Int, infos: List<FollowMutualConcernList.Response.Infos>) {
        this.roomId = roomId
        this.roomType = roomType
        this.roomPrice = roomPrice
        friends = infos.filter { it.isCanInvite }
        show()
    }

    /** Shows the last list again. */
    fun show() {
        if (friends.isEmpty() || manager.context.isFinishing) return
        val names = friends.map { if (it.isOnline) "${it.username} ●" else it.username }.toTypedArray()
        AlertDialog.Builder(manager.context)
            .setItems(names) { dialog, which ->
                dialog.dismiss()
                invite(friends[which])
            }
            .show()
    }

    private fun invite(friend: FollowMutualConcernList.Response.Infos) {
        (manager as? GameSharkManager)?.getSharedDataModel()?.setGameInviteUid(friend.uid)
        val params = JsonObject()
        params.addProperty("roomId", roomId)
        params.addProperty("roomType", roomType)
        params.addProperty("roomPrice", roomPrice)
        params.addProperty("inviteUid", friend.uid)
        (manager.dc as? GameWebFragment)?.callJs(ConfigManager.inviteKey(), params.toString())
    }
}
