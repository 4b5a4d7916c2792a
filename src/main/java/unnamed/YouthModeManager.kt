/*
 * Sends youth-mode requests (start, exit, password check, password reset and video list) as
 * protobuf messages through HttpClientHelper, hashing each password with encryptPassword first.
 * The four password calls share postRequest, whose parser reduces a Result to a ResponseBaseModel
 * carrying only its code. The video call unpacks a typed response and parses a JSON list out of
 * it. Error callbacks are posted to a main-looper handler and hand the listener null, so null
 * stands for failure or no data.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.json.YouthVideoModel
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.DynamicTeenagerList
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.UserYouthLogin
import com.ixdevex.uplive.proto.UserYouthLogout
import com.ixdevex.uplive.proto.UserYouthPasswordCheck
import com.ixdevex.uplive.proto.UserYouthResetPassword
import com.google.protobuf.Message
import org.json.JSONObject

class YouthModeManager(val mContext: Context) : YouthModeApi {
    /**
     * Bound to the main looper, so the error callbacks below reach listeners on the main thread.
     */
    val handler: Handler = MainThreadHandler(Looper.getMainLooper())

    override fun exitYouthMode(password: String, listener: ResponseCallbacks.DataCallback<ResponseBaseModel?>) {
        val requestBody = UserYouthLogout.Request.newBuilder()
            .setPassword(encryptPassword(password))
            .build()
        postRequest(APIConfigs.getYouthModeExitUrl(), requestBody, listener)
    }

    override fun resetYouthPassword(
        oldPassword: String,
        newPassword: String,
        listener: ResponseCallbacks.DataCallback<ResponseBaseModel?>
    ) {
        // Both old and new passwords go through the same hashing as the other requests.
        val requestBody = UserYouthResetPassword.Request.newBuilder()
            .setOldPassword(encryptPassword(oldPassword))
            .setNewPassword(encryptPassword(newPassword))
            .build()
        postRequest(APIConfigs.getYouthModeChangePwdUrl(), requestBody, listener)
    }

    override fun startYouthMode(password: String, listener: ResponseCallbacks.DataCallback<ResponseBaseModel?>) {
        val requestBody = UserYouthLogin.Request.newBuilder()
            .setPassword(encryptPassword(password))
            .build()
        postRequest(APIConfigs.getYouthModeStartUrl(), requestBody, listener)
    }

    override fun fetchYouthVideos(listener: ResponseCallbacks.DataCallback<MutableList<YouthVideoModel>?>) {
        // parseVideoList builds the list from the result, and the error lambda delivers null
        // instead.
        HttpClientHelper.sendMessage(
            mContext,
            DynamicTeenagerList.Request.newBuilder().build(),
            APIConfigs.getTeenagerListUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseVideoList(result) },
            listener,
            { errorModel -> notifyVideoListOnMain(listener, errorModel) }
        )
    }

    override fun checkYouthPassword(password: String, listener: ResponseCallbacks.DataCallback<ResponseBaseModel?>) {
        val requestBody = UserYouthPasswordCheck.Request.newBuilder()
            .setPassword(encryptPassword(password))
            .build()
        postRequest(APIConfigs.getYouthModeCheckPwdUrl(), requestBody, listener)
    }

    private fun postRequest(
        url: String,
        requestBody: Message,
        listener: ResponseCallbacks.DataCallback<ResponseBaseModel?>
    ) {
        // The parser keeps only the result code. The error lambda discards the error model.
        HttpClientHelper.sendMessage(
            mContext,
            requestBody,
            url,
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> status(result) },
            listener,
            { errorModel -> notifyOnMain(listener, errorModel) }
        )
    }

    private fun status(result: ResultResponse.Result): ResponseBaseModel {
        val responseBaseModel = ResponseBaseModel()
        // Only the code is copied, so any message or payload in the result is dropped.
        responseBaseModel.code = result.code
        return responseBaseModel
    }

    private fun notifyOnMain(
        listener: ResponseCallbacks.DataCallback<ResponseBaseModel?>,
        errorModel: Any?
    ) {
        // The errorModel is ignored, so listeners cannot tell one error kind from another.
        handler.post { listener.onData(null) }
    }

    // Falls back to the plain password when the MD5 hash is empty
    private fun encryptPassword(password: String): String {
        val md5 = Md5Utils.md5(password)
        // isNullOrEmpty also covers a null hash, which likewise falls back to the raw password.
        return if (md5.isNullOrEmpty()) password else md5
    }

    private fun parseVideoList(result: ResultResponse.Result): MutableList<YouthVideoModel>? {
        var videos: MutableList<YouthVideoModel>? = null
        try {
            // This needs a success code, attached data and a packed message of the expected type.
            // Otherwise the method returns null.
            if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() &&
                result.data.`is`(DynamicTeenagerList.Response::class.java)
            ) {
                // The list is created before parsing. A successful response with blank JSON or no
                // "resultResponse" key therefore yields an empty list, not null.
                videos = ArrayList()
                val data = result.data.unpack(
                    DynamicTeenagerList.Response::class.java
                )
                val videoListJson = data.videoListJson
                if (videoListJson != null && videoListJson.isNotBlank()) {
                    val jsonObject = JSONObject(videoListJson)
                    // The JSON is expected to be an object whose "resultResponse" entry holds the
                    // list as a string.
                    if (jsonObject.has("resultResponse")) {
                        val list = NetworkUtils.parseList(
                            jsonObject.getString("resultResponse"),
                            YouthVideoModel::class.java
                        )
                        if (CollectionUtils2.isNotEmpty(list)) {
                            videos.addAll(list)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as malformed JSON, is logged and null is returned, which looks
            // the same as a network failure.
            Logger.logException(e)
            videos = null
        }
        return videos
    }

    private fun notifyVideoListOnMain(
        listener: ResponseCallbacks.DataCallback<MutableList<YouthVideoModel>?>,
        errorModel: Any?
    ) {
        // This mirrors notifyOnMain for the list-typed listener.
        handler.post { listener.onData(null) }
    }

    /**
     * The non-null assertion throws if the looper is null. This class is only built with the main
     * looper.
     */
    private class MainThreadHandler(looper: Looper?) : Handler(looper!!)
}
