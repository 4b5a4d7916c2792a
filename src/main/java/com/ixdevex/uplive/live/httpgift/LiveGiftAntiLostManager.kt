/*
 * Skips gift messages whose id was already seen in the current room session, across two delivery
 * paths. A room start or entry call resets state, records the room ids and preloads ids already
 * stored for that session into memory. Both checkRepeat overloads work on a background thread:
 * they test the shared id list, pass unseen messages to the data center and persist their ids
 * through the DAO. Without a prior start or entry call, ids are tracked in memory but never saved.
 */
package com.ixdevex.uplive.live.httpgift

import com.ixdevex.garuda.chatroom.proto.Message.GMessage
import com.ixdevex.uplive.live.httpgift.model.LiveGiftAntiLostModel
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.livegd.LiveGiftAntiLostModelDao
import unnamed.AccountUtils
import unnamed.BackgroundExecutor
import unnamed.DaoManager
import unnamed.DebugConfig
import unnamed.LiveBaseDataCenter
import unnamed.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 直播间内收礼防服务端广播丢失的管理者
 */
object LiveGiftAntiLostManager {
    private const val LOG_TAG = "LiveGiftAntiLostManager"
    /**
     * Read once, when the object is first used; it only gates the debug logs.
     */
    private val isDev = DebugConfig.isDebug()

    private var roomId: Long = 0
    private var userRoomHisId: Long = 0
    /**
     * Shared by the preload and both checkRepeat overloads; copy-on-write lets background tasks
     * read and add to it while other threads do the same.
     */
    private val giftMsgIds: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()

    /**
     * 是否使用
     */
    @Volatile
    var isUseGiftAntiLost = false

    /**
     * Cached DAO; onDestroy nulls it so the getter fetches a fresh one from the session on next
     * use.
     */
    private var giftAntiLostDao: LiveGiftAntiLostModelDao? = null

    /**
     * Starts at 10 and is replaced from AccountUtils on each room start or entry.
     */
    var LIVE_GIFT_HTTP_INTERVAL = 10L

    /**
     * 构建
     */
    private fun buildGiftAntiLostModelByMsgId(giftMsgId: String): LiveGiftAntiLostModel? {
        // Both ids are zero after onDestroy, so outside a room every save path gets null here and
        // stores nothing.
        if (roomId <= 0 || userRoomHisId <= 0) {
            return null
        }
        val model = LiveGiftAntiLostModel()
        model.roomId = roomId
        model.userRoomHisId = userRoomHisId
        model.giftMsgId = giftMsgId
        return model
    }

    /**
     * 获取dao
     */
    private val liveGiftAntiLostDao: LiveGiftAntiLostModelDao?
        get() {
            if (giftAntiLostDao == null) {
                giftAntiLostDao = DaoManager.getSession().liveGiftAntiLostModelDao
            }
            return giftAntiLostDao
        }

    /**
     * 从数据库中拿id列表，会退到内存中
     */
    private fun loadDataListByUserRoomHisId(userRoomHisId: Long) {
        val dao = liveGiftAntiLostDao
        val vb = dao?.queryBuilder()
        // Ids of rows stored for this session are copied into memory, so messages handled before
        // re-entering the same session stay marked as seen.
        val list = vb?.where(LiveGiftAntiLostModelDao.Properties.UserRoomHisId.eq(userRoomHisId))?.list()
        if (list != null) {
            for (item in list) {
                giftMsgIds.add(item.giftMsgId)
            }
        }
        BackgroundExecutor.getInstance().executeOnBackgroundThread {
            dao?.queryBuilder()?.where(LiveGiftAntiLostModelDao.Properties.UserRoomHisId.notEq(userRoomHisId))?.buildDelete()?.executeDeleteWithoutDetachingEntities()
        }
    }

    private fun saveLiveGiftMsg(giftMsgId: String) {
        if (isDev) {
            Logger.d(LOG_TAG, "saveLiveGiftMsg----> " + giftMsgId)
        }
        val model: LiveGiftAntiLostModel = buildGiftAntiLostModelByMsgId(giftMsgId) ?: return
        liveGiftAntiLostDao?.save(model)
    }

    private fun saveLiveGiftMsgList(giftMsgIds: ArrayList<String>) {
        if (isDev) {
            Logger.d(LOG_TAG, "saveLiveGiftMsgList----> " + giftMsgIds)
        }
        val list: ArrayList<LiveGiftAntiLostModel> = arrayListOf()
        for (msgId in giftMsgIds) {
            val giftAntiLostModel: LiveGiftAntiLostModel = buildGiftAntiLostModelByMsgId(msgId) ?: continue
            list.add(giftAntiLostModel)
        }
        // saveInTx is skipped when no model was built; for example, three ids while roomId is 0
        // give an empty list.
        if (list.size > 0) {
            liveGiftAntiLostDao?.saveInTx(list)
        }
    }


    /**
     * 检验重复
     */
    fun checkRepeat(msgList: List<GMessage>?, baseLiveDC: LiveBaseDataCenter?) {
        if (msgList == null) return
        // Filtering, dispatch and saving all run off the caller's thread, so onReceiveMsg is
        // called on the background thread.
        BackgroundExecutor.getInstance().executeOnBackgroundThread {
            val needHandleList: ArrayList<GMessage> = arrayListOf()
            // 需要存储到数据库的msgId显示处理的时候存
            val needStoreMsgIdList: ArrayList<String> = arrayListOf()
            for (msgModel in msgList) {
                val msgId = msgModel.msgId
                if (!giftMsgIds.contains(msgId)) {
                    if (isDev) {
                        Logger.d(LOG_TAG, "GiftHttp.checkRepeat.no.it.msgId=" + msgId)
                    }
                    // Adding during the loop also drops repeats inside one batch: ids [A, B, A]
                    // with A unseen handle A and B once each.
                    giftMsgIds.add(msgId)
                    needHandleList.add(msgModel)
                    needStoreMsgIdList.add(msgId)
                } else {
                    // 已经回包过了
                    if (isDev) {
                        Logger.d(LOG_TAG, "GiftHttp.checkRepeat.yes.it.msgId=" + msgId)
                    }
                }
            }
            // 把没回包的处理一下
            for (giftMsg in needHandleList) {
                // An id whose message does not convert stays recorded and is still saved below.
                val model: LiveMsgModel = MsgConvertHelper.convertLiveMsgModel(giftMsg) ?: continue
                if (baseLiveDC != null) {
                    baseLiveDC.onReceiveMsg(model.toChatMessage())
                }
            }
            // 需要存数据库
            saveLiveGiftMsgList(needStoreMsgIdList)
        }
    }

    fun onLiveStartSuccess(roomId: Long, userRoomHisId: Long) {
        Logger.d(LOG_TAG,
                "onLiveStartSuccess----> roomId = $roomId ,userRoomHisId = $userRoomHisId, oldRoomId=${LiveGiftAntiLostManager.roomId}, oldUserRoomHisId=${LiveGiftAntiLostManager.userRoomHisId}")
        // Clearing first keeps ids from a previous room out of the new session.
        onDestroy()
        isUseGiftAntiLost = true
        LiveGiftAntiLostManager.roomId = roomId
        LiveGiftAntiLostManager.userRoomHisId = userRoomHisId
        loadDataListByUserRoomHisId(userRoomHisId)
        LIVE_GIFT_HTTP_INTERVAL = AccountUtils.getLiveGiftHttpInterval()
    }

    fun onLiveIntoSuccess(roomId: Long, userRoomHisId: Long) {
        Logger.d(LOG_TAG,
                "onLiveIntoSuccess----> roomId = $roomId ,userRoomHisId = $userRoomHisId, oldRoomId=${LiveGiftAntiLostManager.roomId}, oldUserRoomHisId=${LiveGiftAntiLostManager.userRoomHisId}")
        // Follows the same reset, record and preload sequence as onLiveStartSuccess.
        onDestroy()
        isUseGiftAntiLost = true
        LiveGiftAntiLostManager.roomId = roomId
        LiveGiftAntiLostManager.userRoomHisId = userRoomHisId
        loadDataListByUserRoomHisId(userRoomHisId)
        LIVE_GIFT_HTTP_INTERVAL = AccountUtils.getLiveGiftHttpInterval()
    }

    fun  onDestroy() {
        roomId = 0
        userRoomHisId = 0
        if (giftMsgIds.size > 0) {
            giftMsgIds.clear()
        }
        giftAntiLostDao = null
        isUseGiftAntiLost = false
    }

    /**
     *  检测一个Model是不是ws收到重复的了
     */
    fun checkRepeat(msgModel: LiveMsgModel?, baseLiveDC: LiveBaseDataCenter?) {
        if (msgModel == null) {
            return
        }
        BackgroundExecutor.getInstance().executeOnBackgroundThread {
            val msgId = msgModel.msgId
            // The list is shared with the batch overload, so an id first seen on either path makes
            // the other drop it.
            if (giftMsgIds.contains(msgId)) {
                // 已经回包过了
                if (isDev) {
                    Logger.d(LOG_TAG, "GiftHttp.checkRepeat.yes.msgId=$msgId")
                }
                return@executeOnBackgroundThread
            }
            if (isDev) {
                Logger.d(LOG_TAG, "GiftHttp.checkRepeat.no.msgId=$msgId")
            }
            giftMsgIds.add(msgId)
            if (baseLiveDC != null) {
                baseLiveDC.onReceiveMsg(msgModel.toChatMessage())
            }
            // Saved only after dispatch, one row at a time rather than in a transaction.
            saveLiveGiftMsg(msgId)
        }
    }
}
