package com.ixdevex.uplive.main.fansgroup

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.fansgroup.FansGroupCommonDaoImpl
import com.ixdevex.uplive.live.fansgroup.FansGroupCommonEngine
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.fans.FansApiGroupChangeInfo
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage
import com.ixdevex.uplive.proto.fans.FansRcGroupTaskPage
import unnamed.ActivityContextManager
import unnamed.Logger

/**
 * Requests of the fan-group "mine" page (MyFansGroupNewManager), on top of the common fan-group
 * calls (name change). Results go to the manager as its message codes: 10000001 a member page
 * (arg1 the page asked for, obj the result) or 10000003 its failure (arg1 the page); 10000002 the
 * result code of a name or announcement change; 10000011 the host's group tasks or 10000012 their
 * failure. Page -1 reloads the first page without the loading spinner the manager shows for others.
 */
class FansGroupEngine(manager: ActivityContextManager) : FansGroupCommonEngine(manager) {

    private val dao = FansGroupCommonDaoImpl(manager.context)

    fun getFansGroupMembersNew(page: Int) {
        val request = FansApiGroupMemberPage.Request.newBuilder().setPageNo(if (page < 1) 1 else page).setPageSize(PAGE_SIZE).build()
        dao.getFansGroupMembers(request, { result ->
            manager.sendMessage(manager.obtainMessage(10000001, page, 0, result))
        }, {
            manager.sendMessage(manager.obtainMessage(10000003, page, 0))
        })
    }

    fun modifyGroupAnnouncement(announcement: String?) {
        dao.changeGroupInfo(
            FansApiGroupChangeInfo.Request.newBuilder().setChangeType(FansApiGroupChangeInfo.Request.ChangeType.ANNOUNCEMENT)
                .setAnnouncement(announcement ?: "").build(), {
                sendMsgToManager(10000002, it)
            }, {
                sendMsgToManager(10000002, null)
            })
    }

    /** The tasks of the user's own group as its host. */
    fun getFansGroupTaskHost() {
        ApiRequests.request(manager.context, FansRcGroupTaskPage.Request.newBuilder().build(), APIConfigs.fansRcGroupTaskPageUrl(), { result: ResultResponse.Result? ->
            try {
                if (result?.code == ResultResponse.Code.SC_SUCCESS && result.data.`is`(FansRcGroupTaskPage.Response::class.java)) {
                    result.data.unpack(FansRcGroupTaskPage.Response::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }, { response: FansRcGroupTaskPage.Response? ->
            if (response != null) {
                sendMsgToManager(10000011, response)
            } else {
                sendMsgToManager(10000012)
            }
        }, {
            sendMsgToManager(10000012)
        })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
