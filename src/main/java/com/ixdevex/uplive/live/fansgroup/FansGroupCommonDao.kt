/*
 * Declares the fans-group backend calls: changing group info, loading a task page, reporting a
 * task and loading a member page. Each call takes a request plus separate success and error
 * callbacks, and results arrive only through them.
 */
package com.ixdevex.uplive.live.fansgroup

import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.fans.FansApiGroupChangeInfo
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskReport

/** Backend calls of the fans group. */
interface FansGroupCommonDao {
    fun changeGroupInfo( request: FansApiGroupChangeInfo.Request, listener: NetCallbacks.ResponseListener<ResultResponse.Code>, errorListener: NetCallbacks.ErrorCallback )
    fun getFansGroupTaskInfo(request: FansApiGroupTaskPage.Request, listener: NetCallbacks.ResponseListener<FansApiGroupTaskPage.Response>, errorListener: NetCallbacks.ErrorCallback)
    /**
     * The success reply is the app's FansGroupTaskResponse, whose type names the reported task,
     * rather than a proto response.
     */
    fun reportFansGroupTask(request: FansApiGroupTaskReport.Request, listener: NetCallbacks.ResponseListener<FansGroupTaskResponse>, errorListener: NetCallbacks.ErrorCallback)
    fun getFansGroupMembers(request: FansApiGroupMemberPage.Request, listener: NetCallbacks.ResponseListener<ResultResponse.Result?>, errorListener: NetCallbacks.ErrorCallback)
}
