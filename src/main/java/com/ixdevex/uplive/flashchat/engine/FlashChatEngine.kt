/*
 * Wraps the flash chat DAO calls for matching, cancelling, deleting match relations and fetching
 * configuration, and turns their callbacks into message codes for the page manager.
 * matchingRequest sends location data to the DAO and, on a match, copies the user fields into a
 * FlashChatMatchUserModel before handing it on; a still-matching status instead defers to
 * MatchingPoller. Cancel and delete run their requests and discard every outcome. Only config
 * success and the matching outcomes reach the manager; a matching network error is sent as a fail.
 */
package com.ixdevex.uplive.flashchat.engine

import android.text.TextUtils
import com.ixdevex.uplive.flashchat.dao.FlashChatDao
import com.ixdevex.uplive.flashchat.dao.FlashChatDaoImp
import com.ixdevex.uplive.model.json.FlashChatMatchUserModel
import unnamed.BaseEngine
import unnamed.LbsHelper
import unnamed.Logger
import unnamed.MatchingPoller
import unnamed.PageManager

class FlashChatEngine(manager: PageManager) : BaseEngine(manager) {

    private var flashChatDao: FlashChatDao

    @Volatile
    private var matchingCancelled = false

    init {
        flashChatDao = FlashChatDaoImp(manager.context) // 匹配接口
        // a still-matching reply polls: the poller runs this engine's matching request again
        MatchingPoller.getInstance().setOnPoll { matchingRequest() }
    }

    /**
     * 发送闪聊匹配接口
     */
    fun matchingRequest() {
        matchingCancelled = false
        // 获取lbs数据
        var lbsString = LbsHelper.getLbsString()
        // An empty or null location string is replaced with an empty JSON object, so the DAO
        // always receives a non-empty string.
        if (TextUtils.isEmpty(lbsString)) {
            lbsString = "{}"
        }
        flashChatDao.getUserMatchingGet(lbsString, { result ->
            // 请求成功
            if (result != null) {
                // 匹配到用户
                if (result.status == 1 && result.userInfo != null) {
                    val matchUser = FlashChatMatchUserModel()
                    matchUser.avatar = result.userInfo!!.avatar
                    matchUser.distance = result.userInfo!!.distance
                    matchUser.gender = result.userInfo!!.gender
                    matchUser.online = result.userInfo!!.isOnline
                    matchUser.signature = result.userInfo!!.signature
                    matchUser.uid = result.userInfo!!.uid
                    matchUser.username = result.userInfo!!.username
                    Logger.debug("FlashChatLog", "闪聊接口匹配到的用户信息：： $matchUser")
                    sendMsgToManager(START_MATCHING_CHAT_SUCCESS, matchUser)
                } else if (result.status == 2) {
                    // 继续游询
                    Logger.debug("FlashChatLog", "闪聊匹配中....")
                    if (!matchingCancelled) {
                        MatchingPoller.getInstance().poll(1)
                    }
                }
            } else {
                // 请求失败
                Logger.debug("FlashChatLog", "闪聊匹配接口错误")
                // This branch runs only when result is null, so the FAIL message always carries
                // null as its object.
                sendMsgToManager(START_MATCHING_CHAT_FAIL, result)
            }
        }, { exception ->
            // 请求错误
            Logger.debug("FlashChatLog", "闪聊匹配接口 网络错误")
            sendMsgToManager(START_MATCHING_CHAT_FAIL, null)
        })
    }

    /**
     * 覆盖上一个匹配关系
     * @param uids 要删除的用户的uid
     */
    fun deleteMatchingRelation(uids: MutableList<Long>?) {
        // Success and error are both ignored, so callers get no message either way.
        flashChatDao.deleteFastMatch(uids, { _ ->
        }, { exception ->
        })
    }


    /**
     * 取消匹配
     */
    fun stopMatchingRequest() {
        matchingCancelled = true
        MatchingPoller.getInstance().cancel()
        flashChatDao.getUserMatchingCancel({ result ->
            // 取消匹配成功 不做处理
        }, { exception ->
            // 取消匹配 網絡錯誤
            // 不做处理
        })
    }

    /**
     * 请求服务器配置
     */
    fun getFlashChatConfig() {
        flashChatDao.getFlashChatConfig({ result ->
            if (result != null) {
                // A null result only logs, so the manager hears about config only when it arrives.
                sendMsgToManager(GET_FLASH_CHAT_CONFIG_SUCCESS, result)
            } else {
                Logger.debug("FlashChatLog", "获取闪聊配置接口失败")
            }
        }, { exception ->
            Logger.debug("FlashChatLog", "获取闪聊配置接口网络错误")
        })
    }

    companion object {
        const val GET_FLASH_CHAT_CONFIG_SUCCESS = 1001 // 获取闪聊配置成功
        const val DELETE_FLASH_CHAT_RELATION_REQUEST = 1002 // 删除闪聊匹配关系请求
        const val DELETE_FLASH_CHAT_RELATION_SUCCESS = 1003 // 删除闪聊匹配关系成功
        const val DELETE_FLASH_CHAT_RELATION_FAIL = 1004 // 删除闪聊匹配关系失败
        const val START_MATCHING_CHAT_SUCCESS = 1005 // 开始匹配闪聊
        const val START_MATCHING_CHAT_FAIL = 1006 // 开始匹配闪聊失败
    }
}
