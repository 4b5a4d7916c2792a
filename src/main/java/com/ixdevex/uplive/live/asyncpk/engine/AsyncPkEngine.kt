/*
 * Wraps the async PK data access object so that each request's callback result is passed to the
 * page manager as a numbered message. Info requests for the same room are throttled: they are
 * skipped while one is in flight or within 500 ms of the previous one.
 */
package com.ixdevex.uplive.live.asyncpk.engine

import com.ixdevex.uplive.live.asyncpk.dao.AsyncPkDaoImpl
import unnamed.BaseEngine
import unnamed.PageManager

class AsyncPkEngine(manager: PageManager) : BaseEngine(manager) {

    private val asyncPkDao = AsyncPkDaoImpl(manager.context)

    companion object {
        //切换异步PK开关
        const val ASYNC_PK_SWITCH_UPDATE_REQUEST = 1000
        const val ASYNC_PK_SWITCH_UPDATE_RESPONSE = 1001

        //请求PK排名列表
        const val ASYNC_PK_RANK_LIST_REQUEST = 1002
        const val ASYNC_PK_RANK_LIST_RESPONSE = 1003

        //每页默认数量
        const val RANK_LIST_PAGE_SIZE = 20
    }

    //标志是否正在请求(防止多次请求)
    var isRequestingAsyncPK = false

    /**
     * Holds the time in ms of the last accepted info request. The absolute difference means a
     * clock that moved backwards still counts as recent.
     */
    var lastAsyncPkRequestTime: Long = 0

    var requestingRoomId: Long = 0

    /**
     * 获取异步PK信息
     */
    fun getAsyncPkInfo(uid: Long, roomId: Long) {
        // Only repeat requests for the same room are throttled. A different room always goes
        // through and becomes the tracked room.
        if (roomId == requestingRoomId) {
            //正在请求中
            if (isRequestingAsyncPK) return
            //两次请求未超过500ms
            if (Math.abs(System.currentTimeMillis() - lastAsyncPkRequestTime) < 500) return
        }
        requestingRoomId = roomId
        // The window counts from when the request starts, not from when it completes.
        lastAsyncPkRequestTime = System.currentTimeMillis()
        //正在请求
        isRequestingAsyncPK = true

        asyncPkDao.getAsyncPkInfo(uid, roomId) {
            //请求结束
            isRequestingAsyncPK = false
            sendMsgToManager(4169, it)
        }
    }

    /**
     * 获取异步PK排行榜列表
     */
    @JvmOverloads
    fun getAsyncPkRankList(pageNo: Int, pageSize: Int = RANK_LIST_PAGE_SIZE) {
        asyncPkDao.getAsyncPkRankList(pageNo, pageSize) {
            // The page number goes with the result as the message argument.
            sendWhatObjArg(ASYNC_PK_RANK_LIST_RESPONSE, it, pageNo)
        }
    }

    /**
     * 拒绝异步PK
     */
    fun disAgreeAsyncPk(battleId: String) {
        asyncPkDao.disAgreeAsyncPk(battleId) {
            sendMsgToManager(4171, it)
        }
    }

    /**
     * 放弃异步PK
     */
    fun giveUpAsyncPk(battleId: String) {
        asyncPkDao.giveUpAsyncPk(battleId) {
            sendMsgToManager(4173, it)
        }
    }

    /**
     * 切换异步PK的开关
     */
    fun updateAsyncPkSwitch(newStatus: Int) {
        asyncPkDao.updateAsyncPkSwitch(newStatus) {
            sendMsgToManager(ASYNC_PK_SWITCH_UPDATE_RESPONSE, it)
        }
    }

}
