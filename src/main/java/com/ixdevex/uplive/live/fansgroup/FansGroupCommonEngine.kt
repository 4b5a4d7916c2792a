/*
 * Issues fans-group requests through FansGroupCommonDaoImpl and forwards each outcome to the
 * ActivityContextManager as a numbered message. Member pages post 10000001 with the page as arg1,
 * or 10000003 on error. Task pages post 4106 or 4090. A name change posts 10000002 and a task
 * report 4107, and errors are ignored for both. requestTaskTimeMap throttles repeated task
 * requests per group.
 */
package com.ixdevex.uplive.live.fansgroup

import com.ixdevex.uplive.proto.fans.FansApiGroupChangeInfo
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskReport
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo
import unnamed.ActivityContextManager
import unnamed.BaseEngine
import unnamed.Logger
import kotlin.math.abs

open class FansGroupCommonEngine(manager: ActivityContextManager) : BaseEngine(manager) {
    private val fansGroupDao = FansGroupCommonDaoImpl(manager.context)
    /**
     * Maps each group id to the epoch millis of its last task request; entries are added or
     * overwritten, never removed here.
     */
    val requestTaskTimeMap = HashMap<Long, Long>()
    fun getFansGroupMembers(page: Int) {
        fansGroupDao.getFansGroupMembers(
            FansApiGroupMemberPage.Request.newBuilder().setPageNo(page).setPageSize(20).build()
            , { result ->
                manager.sendMessage(manager.obtainMessage(10000001, page, 0, result))
            }, {
            sendMsgToManager(10000003)
        })
    }

    fun getFansGroupTask(groupId: Long, callFrom: String) {
        // Skip repeated requests for the same group within 300 ms
        if (requestTaskTimeMap.containsKey(groupId)) {
            var currentTimeMillis = System.currentTimeMillis()
            // For example, a second call 120 ms after the first returns here, while one at 350 ms
            // proceeds and resets the stamp.
            if (abs(currentTimeMillis - (requestTaskTimeMap[groupId] ?: 0L)) < 300) {
                return
            }
        }
        requestTaskTimeMap[groupId] = System.currentTimeMillis()
        Logger.debug("getFansGroupTask groupId = $groupId ,callFrom = $callFrom this = $this")
        fansGroupDao.getFansGroupTaskInfo(
            FansApiGroupTaskPage.Request.newBuilder().setAnchorId(groupId).build()
            , {
                sendMsgToManager(4106, it)
            }, {
            sendMsgToManager(4090)
        })
    }

    fun modifyGroupName(groupName: String?) {
        fansGroupDao.changeGroupInfo(
            FansApiGroupChangeInfo.Request.newBuilder().setChangeType(FansApiGroupChangeInfo.Request.ChangeType.NAME).setGroupName(groupName ?: "").build()
            , {
                sendMsgToManager(10000002, it)
            }, {

        })
    }

    fun reportFansGroupTask(groupId: Long, taskType: FansGroupTaskInfo.GroupTaskInfo.Type, pkUuid: String?) {
        val builder = FansApiGroupTaskReport.Request.newBuilder().setAnchorId(groupId).setType(taskType)
        if (pkUuid != null) {
            builder.setPkUUID(pkUuid)
        }
        fansGroupDao.reportFansGroupTask(builder.build()
            , {
                sendMsgToManager(4107, it)
            }, {

        })
    }

}
