package com.ixdevex.uplive.checkin.data

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.activity.UserBackActivityAwardList
import com.ixdevex.uplive.proto.activity.UserBackActivityAwardReceive

/** The returning-user rewards: the reward levels of a tab (type) and claiming one of them. */
class UserBackEngine(private val context: Context) {

    /** successBack gets the levels, or null when the server refused; errCallback a network failure. */
    fun getUserBackList(type: Int, successBack: (UserBackActivityAwardList.Response?) -> Unit, errCallback: (Any?) -> Unit) {
        ApiRequests.request(context, UserBackActivityAwardList.Request.newBuilder().setType(type).build(), APIConfigs.userBackAwardListUrl(),
            NetCallbacks.ResultCallback<ResultResponse.Result> { result ->
                if (result?.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(UserBackActivityAwardList.Response::class.java))
                    result.data.unpack(UserBackActivityAwardList.Response::class.java) else null
            },
            NetCallbacks.ResponseListener<UserBackActivityAwardList.Response?> { successBack(it) },
            NetCallbacks.ErrorCallback { errCallback(it) })
    }

    /** Claims the reward of level index; callBack gets the server's code, errCallback a network failure. */
    fun receiveRewardByUserBack(index: Int, type: Int, callBack: (ResultResponse.Code?) -> Unit, errCallback: (Any?) -> Unit) {
        ApiRequests.request(context, UserBackActivityAwardReceive.Request.newBuilder().setIndex(index).setType(type).build(),
            APIConfigs.userBackAwardReceiveUrl(),
            NetCallbacks.ResultCallback<ResultResponse.Result> { result -> result?.code },
            NetCallbacks.ResponseListener<ResultResponse.Code?> { callBack(it) },
            NetCallbacks.ErrorCallback { errCallback(it) })
    }
}
