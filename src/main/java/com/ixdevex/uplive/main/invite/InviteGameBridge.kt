/*
 * Turns a web page's invite-to-play request into a native friend picker. handleJsCall parses the
 * JSON argument, answers the page's callback at once with result true, and copies the request
 * fields into an InviteShareInfo. It then passes that model to inviteFriends, which shows loading
 * and fetches mutual contacts. The fetch callback fills the model's friend lists and shows a
 * LiveBaseHolder. The DAO is built lazily, so manager.context is read on the first invite rather
 * than at construction.
 */
package com.ixdevex.uplive.main.invite

import unnamed.JsonUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import unnamed.InviteShareInfo
import unnamed.LiveManager
import unnamed.Logger
import unnamed.MutualConcernDao
import unnamed.MutualConcernRepository
import unnamed.MutualFriend

class InviteGameBridge(var manager: LiveManager) {

    private val TAG = "InviteFriendsPlayGame"

    private val dao: MutualConcernDao by lazy { MutualConcernRepository(manager.context) }

    /**
     * Returns null when json is null or lacks jsCallback. If reading the value throws, the failure
     * is logged and null is returned.
     */
    private fun getCallJsMethodName(json: JsonObject?): String? {
        var method: String? = null
        try {
            if (json != null && json.has("jsCallback")) {
                method = json.get("jsCallback").asString
            }
            Logger.debug(TAG, "getCallJsMethodName method = $method")
            Logger.debug(TAG, "getCallJsMethodName Success method = $method")
        } catch (e: Throwable) {
            Logger.debug(TAG, "getCallJsMethodName Failure json = $json , ${e.message}")
        }
        return method
    }

    fun inviteFriends(model: InviteShareInfo) {
        manager.showloading()
        dao.loadMutualConcerns(1, model.userId, model.page) { data ->
            try {
                // A finishing activity makes the callback return before any UI call, so
                // dismissLoading is skipped too.
                if (manager.context != null && manager.context!!.isFinishing) return@loadMutualConcerns
                manager.dismissLoading()
                if (!data.isNullOrEmpty()) {

                    Logger.debug(TAG, "接口返回联系人数据 ${data}")

                    val type1List = arrayListOf<MutualFriend>()
                    val type2List = arrayListOf<MutualFriend>()

                    // Items with type 1 go to friendList and every other type, including unknown
                    // ones, to otherFriends.
                    data.forEach { item ->
                        if (item.type == 1) {
                            type1List.add(item)
                        } else {
                            type2List.add(item)
                        }
                    }

                    // 将 uid == 0 的排在前面
                    model.friendList = type1List.filter { it.uid == 0L } + type1List.filter { it.uid != 0L }
                    // Example: type-1 uids 5, 0, 7, 0 become 0, 0, 5, 7, with each group keeping
                    // its server order.
                    model.otherFriends = type2List
                    LiveBaseHolder(manager.context, model).apply {
                        show()
                    }
                } else {
                    // Null or empty data still shows the dialog, and the model's friend lists stay
                    // as the caller built them.
                    LiveBaseHolder(manager.context, model).apply {
                        show()
                    }
                }
            } catch (e: Exception) {
                // Any exception in the callback hides loading and logs the error, and no dialog is
                // shown.
                manager.dismissLoading()
                Logger.error(e)
            }
        }
    }

    fun handleJsCall(param: String?, callJSMethod: (String, String) -> Unit) {
        Logger.debug(TAG, "param = $param")
        // Null or empty input returns without ever calling the page's callback.
        if (param == null || param.isEmpty()) {
            Logger.debug(TAG, "param == null ， 确认参数是否正确")
            return
        }
        // Malformed JSON makes Gson throw here uncaught. Valid JSON that is not an object is
        // ignored silently.
        val jsonElement: JsonElement = JsonParser.parseString(param)
        if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            val methodName = getCallJsMethodName(jsonObject)

            // The page gets result true before contacts load, whatever the later outcome.
            if (methodName != null) {
                val params = JsonObject().apply {
                    addProperty("result", true)
                }.toString()
                callJSMethod(methodName, params)
            }
            val model = InviteShareInfo().apply {
                // Missing keys default to 0 or an empty string, but a present key of the wrong
                // type throws.
                type = if (jsonObject.has("type")) jsonObject["type"].asInt else 0
                anchorUid = if (jsonObject.has("anchorUid")) jsonObject["anchorUid"].asLong else 0
                anchorRoomId = if (jsonObject.has("anchorRoomId")) jsonObject["anchorRoomId"].asLong else 0
                direction = if (jsonObject.has("direction")) jsonObject["direction"].asInt else 0
                gameId = if (jsonObject.has("gameId")) jsonObject["gameId"].asString else ""
                inviteGameUrl = if (jsonObject.has("inviteGameUrl")) jsonObject["inviteGameUrl"].asString else ""
                gameIcon = if (jsonObject.has("gameIcon")) jsonObject["gameIcon"].asString else ""

                // These three lists arrive as JSON-encoded strings nested inside the object, and
                // each is decoded into a Map<String, String>.
                val highlightContentJson = if (jsonObject.has("highlightContentList")) jsonObject["highlightContentList"].asString else ""
                val type: Type = HighlightListType().type
                highlightContentList = JsonUtils.fromJson(highlightContentJson, type)

                val titleListJson = if (jsonObject.has("titleList")) jsonObject["titleList"].asString else ""
                val contentType: Type = TitleListType().type
                titleList = JsonUtils.fromJson(titleListJson, contentType)

                val contentListJson = if (jsonObject.has("contentList")) jsonObject["contentList"].asString else ""
                val contentListType: Type = ContentListType().type
                contentList = JsonUtils.fromJson(contentListJson, contentListType)
            }

            Logger.debug(TAG, "param 解析处理后数据 $model")

            inviteFriends(model)
        }
    }

    // 用于处理 JSON 字符串转换成 Map<String, String> 的字段类型
    class HighlightListType : TypeToken<Map<String, String>>()
    class TitleListType : TypeToken<Map<String, String>>()
    class ContentListType : TypeToken<Map<String, String>>()
}
