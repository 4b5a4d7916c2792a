/*
 * Response model that carries connection details for a game session: host ip, port, backup ips and
 * addresses, room and channel, plus the users of a multi-user game. Success is decided by
 * comparing the code with the protobuf success code. toString turns each user's id, stream, name,
 * avatar and FLV play URL into a bracketed segment.
 */
package com.ixdevex.uplive.game.model

import com.ixdevex.game.base.model.PPGameUserModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.ResultResponse
import com.google.protobuf.ByteString

open class GamesharkInfoModel : ResponseBaseModel() {
    var ip: String? = null
    var port: Int = 0
    var roomId: Long = 0
    var m1: ByteString? = null
    var channelName: String? = null

    var authMsg: String? = null
    var newProtoSwitch: Boolean = false //是否使用新协议
    var backUpIps: List<String>? = null //备用ip地址
    var addrs: List<String>? = null
    var multiUsers: MutableList<PPGameUserModel>? = null


    fun parseAuthMsg() {
    }

    override fun isSuccess(): Boolean {
        return code == ResultResponse.Code.SC_SUCCESS
    }

    override fun toString(): String {
        var flvUrl = ""
        // A null or empty user list leaves the users segment empty.
        multiUsers?.forEach {
            flvUrl += "[uid=" + it.uid + ",streamId=" + it.streamId + ",name=" + it.username + ",avater=" + it.avatar + ",flvUrl=" + it.httpFlvPlayUrl + "]"
        }
        return super.toString() + ":ip=" + ip + ",port=" + port + ",m1=" + m1 +
                ",channelName=" + channelName + ",users=" + flvUrl + ",roomId = " + roomId
    }
}
