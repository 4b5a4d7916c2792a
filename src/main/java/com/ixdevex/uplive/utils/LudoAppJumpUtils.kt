/*
 * Opens app screens with the extras each one expects. Both diamond-list helpers pass a "tab" value
 * to DiamondListActivity: 1 for the first-charge entry and 2 for the member entry.
 * jumpCoinsListActivity opens the same screen with no extras. jumpSharkGame finds its target
 * activity at run time through GameCustomInterface and builds the Bundle with its second overload.
 */
package com.ixdevex.uplive.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.ixdevex.uplive.custom.GameCustomInterface
import com.ixdevex.uplive.profile.ui.DiamondListActivity
import unnamed.ActivityLauncher
import unnamed.LinkOpener
import unnamed.Logger

object LudoAppJumpUtils {

    fun jumpDiamondListActivityFromFirstCharge(mContext: Context?) {
        val bundle = Bundle()
        bundle.putInt("tab", 1)
        bundle.putString("jumpSourceType", "FirstCharge")
        LinkOpener.startActivity(mContext, DiamondListActivity::class.java, bundle)
    }

    fun jumpMemberActivity(mContext: Context?) {
        val bundle = Bundle()
        bundle.putInt("tab", 2)
        LinkOpener.startActivity(mContext, DiamondListActivity::class.java, bundle)
    }

    fun jumpSharkGame(context: Context?, gameType: String?, localPath: String?, gaming: Boolean?, roomId: String?, inviteOpenId: String?, toInviteUid: Long) {
        // When no GameCustomInterface is found or it returns no activity class, nothing is
        // launched and no Bundle is built.
        val gci = ClassInterfaceLoader.getInterface(GameCustomInterface::class.java) as GameCustomInterface?

        val gameActivityClass = gci?.getGameActivityClass()
        if (gameActivityClass != null) {
            LinkOpener.startActivity(context, gameActivityClass, jumpSharkGame(gameType, localPath, gaming, roomId, inviteOpenId, toInviteUid))
        }
    }

    /**
     * toInviteUid is always stored, and a null gaming becomes false. roomId and inviteOpenId are
     * added only when they are neither null nor empty. The returned Bundle is never null, despite
     * the nullable return type.
     */
    fun jumpSharkGame(gameType: String?, localPath: String?, gaming: Boolean?, roomId: String?, inviteOpenId: String?, toInviteUid: Long): Bundle? {
        Logger.i("jumpSharkGame.gameType=$gameType,gaming=$gaming,localPath=$localPath,roomId=$roomId,inviteOpenId=$inviteOpenId")
        val sharkbundle = Bundle()
        sharkbundle.putString("gameType", gameType)
        sharkbundle.putBoolean("gaming", gaming ?: false)
        sharkbundle.putString("localPath", localPath)
        sharkbundle.putLong("toInviteUid", toInviteUid)
        if (!TextUtils.isEmpty(roomId)) {
            sharkbundle.putString("gameRoomId", roomId)
        }
        if (!TextUtils.isEmpty(inviteOpenId)) {
            sharkbundle.putString("gameInviteOpenId", inviteOpenId)
        }
        return sharkbundle
    }

    fun jumpCoinsListActivity(mContext: Context?) {
        ActivityLauncher.start(mContext, DiamondListActivity::class.java)
    }

}
