/*
 * Bridges the game module's PPGameManager to the app's PageManager for Java callers. The factory
 * builds an anonymous PPGameManager subclass whose UI callbacks forward to the given PageManager.
 * Game events go to the manager's dc only when that object implements GameSharkInterface;
 * otherwise they are dropped without error. Overrides that call super first let the base behaviour
 * run before the page reacts, while the others replace it. The second function does the reverse
 * lookup, recovering the PageManager from a PPGameManager's handler.
 */
package com.ixdevex.uplive.live.game

import com.ixdevex.game.base.PPGameManager
import com.ixdevex.game.base.model.PPGameUserModel
import com.ixdevex.uplive.live.game.live.shark.GameSharkInterface
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.proto.FollowMutualConcernList
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import unnamed.Analytics
import unnamed.PageManager

/** Java 调用 Kotlin */
object PPGameManagerUtils {
    /**
     * A null manager yields null instead of a game manager.
     */
    @JvmStatic
    fun createPPGameManager(manager: PageManager?): PPGameManager? =
            if (manager == null) null else object : PPGameManager(manager, manager.context) {
                // Super is not called, so the base implementation is skipped and only the page
                // hides its loading UI.
                override fun dismissLoading() {
                    manager.dismissLoading()
                }

                // Both the base loading behaviour and the page's indicator run, base first.
                override fun showLoading() {
                    super.showLoading()
                    manager.showloading()
                }

                override fun showNetErrorToast() {
                    manager.showNetErrorToast()
                }

                override fun showToastShort(message: String) {
                    manager.showToastShort(message)
                }

                override fun showToastShort(message: Int) {
                    manager.showToastShort(message)
                }

                // Destruction is handed to the page manager without invoking the base
                // implementation.
                override fun onDestroy() {
                    manager.onDestroy()
                }

                // The base class sees every message, but only LiveMsgModel instances reach dc.
                override fun onReceiveMsg(msg: Any) {
                    super.onReceiveMsg(msg)
                    if (msg is LiveMsgModel) {
                        (manager.dc as? GameSharkInterface)?.onReceiveMsg(msg)
                    }
                }

                // Builds {userGameType, gameMatchId, userDetailInfos: [...]}; a null gameMatchId
                // is stored as JSON null by Gson, and null userDetailInfos gives an empty array.
                override fun showMatching(userGameType: Int, gameMatchId: String?, userDetailInfos: List<PPGameUserModel>?) {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("userGameType", userGameType)
                    jsonObj.addProperty("gameMatchId", gameMatchId)

                    val jsonArray = JsonArray()
                    userDetailInfos?.forEach {
                        val userJson = JsonObject()
                        userJson.addProperty("openId", it.openId)
                        userJson.addProperty("username", it.username)
                        userJson.addProperty("avatar", it.avatar)
                        userJson.addProperty("gender", it.gender)
                        userJson.addProperty("grade", it.grade)
                        // The isRobot value is written under the key userType.
                        userJson.addProperty("userType", it.isRobot)
                        jsonArray.add(userJson)
                    }
                    jsonObj.add("userDetailInfos", jsonArray)

                    (manager.dc as? GameSharkInterface)?.showMatchingJsonObj(jsonObj)
                }

                // Base handling runs before the analytics event is recorded.
                override fun onAdjustEndGameEvent() {
                    super.onAdjustEndGameEvent()
                    Analytics.onAdjustEndGameEvent()
                }

                // The response reaches dc only if it is a FollowMutualConcernList.Response; any
                // other value stops at the base class.
                override fun onInviteList(roomId: String, roomType: Int, roomPrice: Int, response: Any?) {
                    super.onInviteList(roomId, roomType, roomPrice, response)
                    if (response is FollowMutualConcernList.Response) {
                        (manager.dc as? GameSharkInterface)?.onInviteList(roomId, roomType, roomPrice, response)
                    }
                }

                override fun clearChatRecord() {
                    super.clearChatRecord()
                    (manager.dc as? GameSharkInterface)?.clearChatRecord()
                }

                // Unlike clearChatRecord, the base implementation is not called here.
                override fun showChatRecord() {
                    (manager.dc as? GameSharkInterface)?.showChatRecord()
                }
            }

    /**
     * Returns null when the argument is null or its handler is not a PageManager.
     */
    @JvmStatic
    fun getBaseUpManagerFromPPGameManager(ppGameManager: PPGameManager?): PageManager? = ppGameManager?.let {
        it.handler as? PageManager?
    }
}
