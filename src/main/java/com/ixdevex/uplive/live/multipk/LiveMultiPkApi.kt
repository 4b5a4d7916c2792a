package com.ixdevex.uplive.live.multipk

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.base.BaseLiveManager
import com.ixdevex.uplive.live.model.MultiPkActionResult
import com.ixdevex.uplive.live.model.MultiPkResponse
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.proto.ResultResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The multi-PK API of a room (invites, applications, team actions, anchor lists, settings). Its data
 * is JSON, as in the multi-PK room messages: each call POSTs a JSON object to the pk path and the
 * reply is {"code": n, "msg": "...", "data": {...}}. Replies reach the callback on the main thread;
 * a failed call answers null for lists and a result without a code for actions.
 */
class LiveMultiPkApi(private val manager: BaseLiveManager) {

    private val main = Handler(Looper.getMainLooper())
    private val gson = Gson()

    /** Action 2 accepts and 3 refuses a restart of the match [multiPkUuid]. */
    fun sendMultiPkAction(action: Int, multiPkUuid: String?, callback: (MultiPkActionResult?) -> Unit) =
        action("action", params("action" to action, "multiPkUuid" to multiPkUuid), callback)

    /** Action 3 accepts and 4 refuses an invite from [uid] to team [multiId]. */
    fun replyInvite(action: Int, uid: Long, multiId: String?, callback: (MultiPkActionResult) -> Unit) =
        action("invite/reply", params("action" to action, "uid" to uid, "multiId" to multiId), callback)

    /** Action 2 accepts and 3 refuses the application of [uid] to team [multiId]. */
    fun sendApplyResult(action: Int, uid: Long, multiId: String?, callback: (MultiPkActionResult) -> Unit) =
        action("apply/reply", params("action" to action, "uid" to uid, "multiId" to multiId), callback)

    /** Asks the other teams to play again; a refusal names the anchor who has applied elsewhere. */
    fun restartMultiPk(type: Int, multiPkUuid: String, callback: (MultiPkActionResult) -> Unit) =
        action("restart", params("type" to type, "multiPkUuid" to multiPkUuid), callback)

    fun quitMultiPk(multiId: String, callback: (MultiPkActionResult?) -> Unit) =
        action("quit", params("multiId" to multiId), callback)

    /** The anchors that can be invited, page by page, with recommendations. */
    fun fetchInviteList(uid: Long, pageNum: Int, pageSize: Int, callback: (MultiPkResponse?) -> Unit) =
        query("invite/list", params("uid" to uid, "pageNum" to pageNum, "pageSize" to pageSize), callback)

    /** The anchors to team up with when preparing a match. */
    fun loadAnchors(uid: Long, pageNum: Int, pageSize: Int, callback: (MultiPkResponse?) -> Unit) =
        query("anchor/list", params("uid" to uid, "pageNum" to pageNum, "pageSize" to pageSize), callback)

    fun searchAnchor(text: String, callback: (MultiPkResponse?) -> Unit) =
        query("anchor/search", params("text" to text), callback)

    /** The match settings (duration options and the chosen one) of the given type. */
    fun getMultiPkSetting(type: Int, callback: (MultiPkResponse?) -> Unit) =
        query("setting", params("type" to type), callback)

    /** Type 1 applies to join the team of [uid]; 4 cancels the application to team [multiId]. */
    fun applyMultiPk(type: Int, uid: Long, multiId: String?, callback: (MultiPkActionResult) -> Unit) =
        action("apply", params("type" to type, "uid" to uid, "multiId" to multiId), callback)

    /** Type 1 invites [uid]; 2 cancels the invite to team [multiId]. */
    fun inviteMultiPk(type: Int, uid: Long, multiId: String?, callback: (MultiPkActionResult) -> Unit) =
        action("invite", params("type" to type, "uid" to uid, "multiId" to multiId), callback)

    /** Saves the chosen match duration (the option's index), as the setting popup picks it. */
    fun saveMultiPkSetting(durationIndex: Int, callback: (MultiPkActionResult) -> Unit) =
        action("setting/save", params("durationIndex" to durationIndex), callback)

    /** Moves the current user to the other team of match [multiId]. */
    fun changeTeam(multiId: String?, callback: (MultiPkActionResult) -> Unit) =
        action("team/change", params("multiId" to multiId), callback)

    private fun params(vararg pairs: Pair<String, Any?>): JsonObject {
        val json = JsonObject()
        json.addProperty("roomId", manager.roomId)
        for ((key, value) in pairs) {
            when (value) {
                is Number -> json.addProperty(key, value)
                is String -> json.addProperty(key, value)
            }
        }
        return json
    }

    private fun action(path: String, body: JsonObject, callback: (MultiPkActionResult) -> Unit) {
        post(path, body) { reply ->
            val result = reply?.get("data")?.takeIf { it.isJsonObject }
                ?.let { gson.fromJson(it, MultiPkActionResult::class.java) } ?: MultiPkActionResult()
            readCode(reply, result)
            callback(result)
        }
    }

    private fun query(path: String, body: JsonObject, callback: (MultiPkResponse?) -> Unit) {
        post(path, body) { reply ->
            val ok = reply != null && reply.get("code")?.asInt == ResultResponse.Code.SC_SUCCESS.number
            val data = reply?.get("data")?.takeIf { ok && it.isJsonObject }
            callback(data?.let { gson.fromJson(it, MultiPkResponse::class.java) } ?: if (ok) MultiPkResponse() else null)
        }
    }

    private fun readCode(reply: JsonObject?, result: ResponseBaseModel) {
        if (reply == null) return
        result.code = reply.get("code")?.asInt?.let { ResultResponse.Code.forNumber(it) }
        result.msg = reply.get("msg")?.takeIf { it.isJsonPrimitive }?.asString
    }

    private fun post(path: String, body: JsonObject, onReply: (JsonObject?) -> Unit) {
        val request = Request.Builder().url(APIConfigs.apiBaseUrl + "/pk/multi/" + path)
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onReply(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val reply = try {
                    response.body()?.string()?.let { gson.fromJson(it, JsonObject::class.java) }
                } catch (e: Exception) {
                    null
                } finally {
                    response.close()
                }
                main.post { onReply(reply) }
            }
        })
    }

    companion object {
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder().addInterceptor(HttpClientHelper.HeaderInterceptor()).build()
        }
    }
}
