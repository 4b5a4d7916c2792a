/*
 * Reports the co-host seat list and microphone and camera states to the page through PageManager
 * messages: 2057 carries the seat list and 2061 carries media flags. Other code fills
 * currentConferenceUidList, and the seat-list runnable reads it only when it runs. The waitReport
 * flag merges calls made within 500 ms into one report. Reports of the user's own media state are
 * debounced differently: each call cancels the pending runnable and posts a fresh one 300 ms
 * later.
 */
package com.ixdevex.uplive.live.manager.conference

import com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.LiveMultiReportRequest
import com.ixdevex.uplive.proto.MultiliveUserOuterClass
import com.ixdevex.uplive.proto.RoomChangeMultiliveStatus
import unnamed.AccountUtils
import unnamed.Logger
import unnamed.PageManager
import unnamed.LianMaiController

class ConferenceLiveReportManager(val manager: PageManager, val lianMaiController: LianMaiController) {
    //上报连麦状态
    private val TAG = "ConferenceLiveReportManager"

    /**
     * Delay in milliseconds between the first reportMultiUserList call and the send. Calls made
     * during this window add no further report.
     */
    val waitReportTime = 500L
    @Volatile
    private var waitReport = false
    /**
     * Conference uids in seat order. In non-avatar rooms, position i is reported as index i+1, and
     * a uid of zero or below leaves its seat out.
     */
    val currentConferenceUidList = ArrayList<Long>()


    private var waitReportRunnable: Runnable = Runnable {
        val lianMaiManager = lianMaiController.getLianMaiManager()
        Logger.d(TAG, "reportMultiUserList.waitReportRunnable run currentUserRoomInfoIsNull=${RoomInfoManager.currentUserRoomInfo == null} ,liveLianMaiHolder = $lianMaiManager")
        // Stops without sending if the page is finishing or there is no co-host manager to read
        // seats from.
        if (manager.context == null || manager.context!!.isFinishing || lianMaiManager == null) {
            waitReport = false
            return@Runnable
        }
        val request = LiveMultiReportRequest()
        val mLinkedUsers = ArrayList<MultiliveUserOuterClass.MultiliveUser>()
        val localModel = lianMaiManager.myLianMaiModel
        // The current user is always index 0 and is added only when a local co-host model exists.
        if (localModel != null) {
            val currentUser = MultiliveUserOuterClass.MultiliveUser.newBuilder()
                    .setUid(AccountUtils.getCurrentUid())
                    .setVoiceFlag(localModel.isVoiceFlag == true).setVideoFlag(localModel.isVideoFlag == true)
                    .setIndex(0)
                    .build()
            mLinkedUsers.add(currentUser)
        }
        Logger.d(TAG, "reportMultiUserList.conferenceMap.size=${currentConferenceUidList.size},maxIndex=${lianMaiManager.maxIndex}")
        // When the list is empty, the report holds at most the current user.
        if (currentConferenceUidList.size > 0) {
            // Avatar rooms report every seat from 1 to maxIndex using a cloned list, and fill
            // seats beyond the list with a default model. For example, with maxIndex 3 and a clone
            // of size 2, seat 1 uses it[1] and seats 2 and 3 use default models.
            if (RoomInfoManager.isAvatarLiveRoom) {
                val maxIndex = lianMaiManager.maxIndex
                val notNullArr = lianMaiManager.cloneList()
                for (i in 1..maxIndex) {
                    val user = notNullArr.let {
                        val dataValue = if (it.size > i) {
                            it[i]
                        } else {
                            LiveLianMaiModel()
                        }
                        MultiliveUserOuterClass.MultiliveUser.newBuilder()
                                .setUid(dataValue.uid)
                                .setVideoFlag(dataValue.isVideoFlag == true)
                                .setVoiceFlag(dataValue.isVoiceFlag == true)
                                .setIndex(i)
                                .build()
                    }
                    mLinkedUsers.add(user)
                }
            } else {
                // Example: the list [11, 0, 33] yields uid 11 at index 1 and uid 33 at index 3,
                // with index 2 omitted.
                for (i in 0 until currentConferenceUidList.size) {
                    val uid = currentConferenceUidList[i]
                    if (uid > 0) {
                        val user = MultiliveUserOuterClass.MultiliveUser.newBuilder()
                                .setUid(uid)
                                .setIndex(i + 1)
                        val model = lianMaiManager.getModelByUid(uid)
                        // A uid that has no model is reported with both flags on.
                        user.videoFlag = model?.isVideoFlag ?: true
                        user.voiceFlag = model?.isVoiceFlag ?: true
                        mLinkedUsers.add(user.build())
                    }
                }
            }
        }
        request.roomId = RoomInfoManager.roomId
        request.multiLiveUsers = mLinkedUsers
        // The request takes the stored version and the stored value is then incremented, so each
        // report carries a higher version than the last. The version is left unset when there is
        // no current-user room info.
        RoomInfoManager.currentUserRoomInfo?.let {
            request.multiliveMessageVersion = it.multiliveMessageVersion
            it.multiliveMessageVersion++
        }
        Logger.d(TAG, "reportMultiUserList.version=${request.multiliveMessageVersion} users =$mLinkedUsers")
        manager.sendMessage(manager.obtainMessage(2057, request))
        // Clearing the flag lets the next call schedule a new report.
        waitReport = false
    }

    fun reportMultiUserList(callFrom: String) {
        Logger.info(TAG, "reportMultiUserList.waitReport : $waitReport ,callFrom = $callFrom")
        // Only the first call in a window posts the runnable; later calls just log.
        if (!waitReport) {
            waitReport = true
            manager.postDelayed(waitReportRunnable, waitReportTime)
        }
    }

    /**
     * 上报麦位状态（语音，视频）
     */
    fun reportOtherMediaState(source: String, uid: Long, voiceSwitch: Boolean? = null, videoSwitch: Boolean? = null) {
        // Sends only when a room config exists. A null switch leaves that flag unset, true becomes
        // 1 and false becomes 2.
        val roomConfig = RoomInfoManager.roomConfig
        if (roomConfig != null) {
            val builder = RoomChangeMultiliveStatus.Request.newBuilder()
                    .setRoomId(RoomInfoManager.roomId)
                    .setUid(uid)
            voiceSwitch?.let {
                builder.voiceFlag = if (it) 1 else 2
            }
            videoSwitch?.let {
                builder.videoFlag = if (it) 1 else 2
            }

            val msg = manager.obtainMessage(2061, builder.build())
            manager.sendMessage(msg)
            Logger.d(TAG, "reportOtherMediaState source $source , videoSwitch $videoSwitch , voiceSwitch = $voiceSwitch")
        }
    }

    private var waitReportSelfMediaStateRunnable: Runnable? = null

    /**
     * Debounces reporting of the current user's own switches.
     */
    fun reportSelfMediaState(source: String) {
        // During PK, an enemy room id of zero or below stops the call before any earlier pending
        // report is cancelled.
        if (RoomInfoManager.isPking) {
            val pkRoomId = RoomInfoManager.pkStatus?.enemyRoomId ?: 0L
            if (pkRoomId <= 0) {
                Logger.d(TAG, "reportSelfMediaState source $source , isPking true,pkRoomId 0 is parameter exception！")
                return
            }
        }
        // Cancels the earlier pending report so that only the last call within 300 ms is sent.
        waitReportSelfMediaStateRunnable?.let {
            manager.removeCallbacks(it)
        }
        waitReportSelfMediaStateRunnable = Runnable {
            val roomConfig = RoomInfoManager.roomConfig
            if (roomConfig != null) {
                val mediaStateManager = roomConfig.baseLiveDC?.getMediaStateManager()
                // The switches are read when the runnable runs, not when the call is made. A
                // missing media state manager reports 2 for both.
                val videoSwitch = mediaStateManager?.isVideoSwitch == true
                val voiceSwitch = mediaStateManager?.isVoiceSwitch == true
                // PK status is checked again at run time because it can change during the delay.
                val pkRoomId = if (RoomInfoManager.isPking) {
                    RoomInfoManager.pkStatus?.enemyRoomId ?: 0L
                } else {
                    0L
                }
                val msg = manager.obtainMessage(2061, RoomChangeMultiliveStatus.Request.newBuilder()
                        .setRoomId(RoomInfoManager.roomId)
                        .setOnPkOtherRoomId(pkRoomId)
                        .setUid(AccountUtils.getCurrentUid())
                        .setVoiceFlag(if (voiceSwitch) 1 else 2)
                        .setVideoFlag(if (videoSwitch) 1 else 2)
                        .build())
                manager.sendMessage(msg)
                Logger.d(TAG, "reportSelfMediaState source $source , videoSwitch $videoSwitch , voiceSwitch = $voiceSwitch")
            }
        }
        manager.postDelayed(waitReportSelfMediaStateRunnable, 300)
    }

    fun clearCurrentConferenceUidList() {
        currentConferenceUidList.clear()
    }

    fun getCurrentConferenceUidListSize(): Int {
        return currentConferenceUidList.size
    }

    fun isCurrentConferenceUidListContains(uid: Long): Boolean {
        return currentConferenceUidList.contains(uid)
    }

    /**
     * Removes the first occurrence and returns false if the uid was not in the list.
     */
    fun removeCurrentConferenceUid(uid: Long): Boolean {
        return currentConferenceUidList.remove(uid)
    }

}
