/*
 * Builds a ThirdUserInfoModel from a user JSON object.
 */
package unnamed

import com.google.gson.JsonObject

/**
 * Desc:前端帮助解析用户数据类
 */
class UserInfoParser(private val jsonObj: JsonObject) {

    fun getUserInfoModel(): ThirdUserInfoModel {
        val userInfo = ThirdUserInfoModel()
        // The "id" field is required, because a missing key makes get return null and the call
        // fails. The token is set to the same value as the id.
        userInfo.setThirdId(jsonObj.get("id").asString)
        userInfo.setThirdToken(userInfo.getThirdId())
        var username: String? = null
        if (jsonObj.has("username")) {
            username = jsonObj.get("username").asString
        }
        // The name falls back to first_name only when username is absent. The avatar defaults to
        // an empty string, and the whole JSON is kept as the extension.
        if (username == null) {
            username = jsonObj.get("first_name").asString
        }
        userInfo.setName(username)
        userInfo.setAvatar(if (jsonObj.has("photo_url")) jsonObj.get("photo_url").asString else "")
        userInfo.setExtension(jsonObj.toString())
        return userInfo
    }
}
