package com.ixdevex.uplive.medal.data

import android.content.Context
import com.google.protobuf.Message
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.activity.MedalApiSetShow
import com.ixdevex.uplive.proto.activity.MedalApiShow
import com.ixdevex.uplive.proto.activity.MedalApiTypeTaskList
import com.ixdevex.uplive.proto.activity.MedalApiUserFollowList
import com.ixdevex.uplive.proto.activity.MedalApiWall

/**
 * The medal requests: a medal wall by type, a medal's tasks, the worn medals and saving them, and
 * another user's medals. Each listener gets the server's reply, or null when it was refused or
 * carried no such reply; the error callback gets network failures.
 */
class MedalDataEngine(private val context: Context) {

    fun getMedalApiWall(medalType: Int, listener: NetCallbacks.ResponseListener<MedalApiWall.Response>, error: NetCallbacks.ErrorCallback? = null) {
        request(MedalApiWall.Request.newBuilder().setType(medalType).build(), APIConfigs.getMedalApiWallUrl(),
            MedalApiWall.Response::class.java, listener, error)
    }

    /** A null taskType asks for the medal's tasks of every type. */
    fun getMedalApiTypeTaskList(medalId: Long, taskType: Int?, listener: NetCallbacks.ResponseListener<in MedalApiTypeTaskList.Response>, error: NetCallbacks.ErrorCallback? = null) {
        request(MedalApiTypeTaskList.Request.newBuilder().setMedalId(medalId).setTaskType(taskType ?: 0).build(),
            APIConfigs.getMedalApiTypeTaskListUrl(), MedalApiTypeTaskList.Response::class.java, listener, error)
    }

    fun getMedalApiShow(uid: Long, listener: NetCallbacks.ResponseListener<MedalApiShow.Response>, error: NetCallbacks.ErrorCallback? = null) {
        request(MedalApiShow.Request.newBuilder().setUid(uid).build(), APIConfigs.getMedalApiShowUrl(),
            MedalApiShow.Response::class.java, listener, error)
    }

    fun getMedalApiUserFollowList(uid: Long?, listener: NetCallbacks.ResponseListener<MedalApiUserFollowList.Response>, error: NetCallbacks.ErrorCallback? = null) {
        request(MedalApiUserFollowList.Request.newBuilder().setUid(uid ?: 0L).build(), APIConfigs.getMedalApiUserFollowListUrl(),
            MedalApiUserFollowList.Response::class.java, listener, error)
    }

    /** Saves the worn medals in slot order; the listener gets the server's code. */
    fun setMedalApiSetShow(medalIds: List<Long>?, listener: NetCallbacks.ResponseListener<ResultResponse.Code>, error: NetCallbacks.ErrorCallback? = null) {
        val request = MedalApiSetShow.Request.newBuilder().addAllMedalIds(medalIds ?: emptyList()).build()
        ApiRequests.request(context, request, APIConfigs.getMedalApiSetShowUrl(),
            NetCallbacks.ResultCallback<ResultResponse.Result> { result -> result.code },
            listener, error)
    }

    private fun <T : Message> request(request: Message, url: String, type: Class<T>,
                                      listener: NetCallbacks.ResponseListener<in T>, error: NetCallbacks.ErrorCallback?) {
        ApiRequests.request(context, request, url, NetCallbacks.ResultCallback<ResultResponse.Result> { result ->
            if (result?.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(type)) result.data.unpack(type) else null
        }, NetCallbacks.ResponseListener<T> { listener.onResponse(it) }, error)
    }
}
