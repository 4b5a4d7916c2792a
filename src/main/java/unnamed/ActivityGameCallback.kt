/*
 * Bridges game callbacks from GameBaseContext to a LiveManager. Toast, loading and destroy calls
 * are forwarded to toaster. Invites, apply-list refreshes, mutual-follow lists, chat messages and
 * user selection go to toaster.dc only when it is a GameWebFragment, and are dropped silently
 * otherwise. Some overrides run the base implementation first and then forward. showNetErrorToast,
 * both showToastShort overloads, dismissLoading and onDestroy skip super, so they replace the base
 * behavior.
 */
package unnamed

import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.base.BaseActivity
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.uplive.game.GameWebFragment
import com.ixdevex.uplive.proto.FollowMutualConcernList
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * toaster is kept as a property for forwarding and is also handed to the base constructor;
 * activity only goes to the base.
 */
class ActivityGameCallback(val toaster: LiveManager, activity: BaseActivity) : GameBaseContext(toaster, activity) {

    override fun onAdjustEndGameEvent() {
        super.onAdjustEndGameEvent()
        AnalyticsTracker.onAdjustEndGameEvent()
    }

    override fun showNetErrorToast() {
        toaster.showNetErrorToast()
    }

    override fun showToastShort(msg: String) {
        toaster.showToastShort(msg)
    }

    override fun showToastShort(resId: Int) {
        toaster.showToastShort(resId)
    }

    override fun showloading() {
        super.showloading()
        toaster.showloading()
    }

    override fun dismissLoading() {
        toaster.dismissLoading()
    }

    override fun onDestroy() {
        toaster.onDestroy()
    }

    override fun inviteGameFriend() {
        ((toaster.dc as? GameWebFragment)?.run { showInviteGameFriend() })
    }

    override fun showApplyList() {
        super.showApplyList()
        ((toaster.dc as? GameWebFragment)?.run { refreshMessageList() })
    }

    /**
     * 互关好友列表的回传结果，交给游戏页面处理
     */
    override fun childRecallList(roomId: String, roomType: Int, roomPrice: Int, response: Any?) {
        super.childRecallList(roomId, roomType, roomPrice, response)
        // Only a FollowMutualConcernList.Response reaches the fragment; null or any other response
        // type is ignored after the base call.
        when(response){
            is FollowMutualConcernList.Response ->  ((toaster.dc as? GameWebFragment)?.run { updateInviteList(roomId, roomType, roomPrice, response) })
        }
    }

    /**
     * 处理 子游戏 的 消息内容回传
     */
    override fun childRecallContent(msg: Any) {
        super.childRecallContent(msg)
        when(msg){
            is LiveMsgModel ->  ((toaster.dc as? GameWebFragment)?.run { handleChatMessage(msg) })
            else -> Unit
        }
    }

    /**
     * Builds {userGameType, gameMatchId, userDetailInfos:[...]} with six fields per user. A null
     * gameMatchId becomes JSON null, and a null user list becomes an empty array. The object is
     * built even when no GameWebFragment is there to receive it.
     */
    override fun showSelectGameUser(userGameType: Int, gameMatchId: String?, userDetailInfos: MutableList<GameMatchUser>?) {
        val jsonObj = JsonObject().apply {
            addProperty("userGameType",userGameType)
            addProperty("gameMatchId",gameMatchId)
        }
        val userArrayObj = JsonArray()
        userDetailInfos?.forEach {
            userArrayObj.add(JsonObject().apply {
                addProperty("openId",it.openId)
                addProperty("username",it.username)
                addProperty("avatar",it.avatar)
                addProperty("gender",it.gender)
                addProperty("grade",it.grade)
                addProperty("userType",it.userType)
            })
        }
        jsonObj.add("userDetailInfos",userArrayObj)
        ((toaster.dc as? GameWebFragment)?.run {
            sendJsonObject(jsonObj)
        })
    }
}
