/*
 * Sends youth-mode requests to the server and turns the replies into results for callers. Password
 * operations hash the password through getMd5PwdStr, build a protobuf request and pass it to
 * commonRequestEnv1, which reduces any reply to a ResponseBaseModel carrying only the result code.
 * getVideoList instead unpacks a typed response and parses an embedded JSON string into
 * YouthVideoModel objects. On every request path a network error is posted through the shared
 * main-looper handler and reaches the listener as a null response.
 */
package com.ixdevex.uplive.youth.dao

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppApiConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.json.YouthVideoModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.net.ResponseCallback
import com.ixdevex.uplive.proto.DynamicTeenagerList
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.UserYouthLogin
import com.ixdevex.uplive.proto.UserYouthLogout
import com.ixdevex.uplive.proto.UserYouthPasswordCheck
import com.ixdevex.uplive.proto.UserYouthResetPassword
import com.ixdevex.uplive.utils.ListUtils
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.Message
import org.json.JSONObject
import unnamed.EncryptUtils
import unnamed.Logger
import unnamed.MessageUtils
import unnamed.NetworkUtils2

class YouthModeDaoImpl(val mContext: Context) : YouthModeDao {

    /**
     * Bound to the main looper, so error callbacks posted here reach the listener on the UI
     * thread, whatever thread reported the error.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {}

    /**
     * Copies only the result code of the reply into a fresh ResponseBaseModel; any payload in the
     * reply is dropped.
     */
    private fun commonRequest(requestUrl: String, message: Message, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        ApiRequests.request<ResponseBaseModel>(mContext, message, requestUrl, { result ->
            val responseBaseModel = ResponseBaseModel()
            responseBaseModel.code = result.code
            responseBaseModel
        }, listener, { errorCode -> handler.post { listener?.onResponse(null) } })
    }

    private fun commonRequestEnv1(requestUrl: String, message: GeneratedMessageV3, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        // The message is sent encoded by MessageUtils, while the callback is given the original
        // message; onResponse builds the model the listener receives.
        ApiRequests.request<ResponseBaseModel?>(mContext, MessageUtils.encode(message), requestUrl, object : ResponseCallback(message) {
            override fun onResponse(response: Any?, requestExtra: NetCallbacks.RequestExtra): ResponseBaseModel {
                val responseBaseModel: ResponseBaseModel = ResponseBaseModel();
                // Only a ResultResponse.Result reply sets the code; any other reply, including
                // null, still yields a model whose code is never assigned here.
                if (response != null && response is ResultResponse.Result) {
                    try {
                        run { responseBaseModel.code = (response as ResultResponse.Result).code };
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }
                return responseBaseModel
            }
        }, listener, { errorCode -> handler.post { listener?.onResponse(null) } })
    }

    /**
     * Hashes the password with EncryptUtils.md5; when the hash comes back null or empty, the
     * password is sent as given instead.
     */
    private fun getMd5PwdStr(password: String): String {
        val md5PwdStr = EncryptUtils.md5(password)
        return if (md5PwdStr.isNullOrEmpty()) {
            password
        } else md5PwdStr
    }

    /**
     * 修改青少年模式密码
     */
    override fun changePassword(oldPassword: String, newPassword: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        // Both passwords are hashed separately with getMd5PwdStr before the request is built.
        val request = UserYouthResetPassword.Request.newBuilder().setOldPassword(getMd5PwdStr(oldPassword)).setNewPassword(getMd5PwdStr(newPassword)).build()
        commonRequestEnv1(AppApiConfigs.youthModeChangePwdEnv1Url, request, listener)
    }

    /**
     * 验证青少年模式密码
     */
    override fun checkPassword(password: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        val request = UserYouthPasswordCheck.Request.newBuilder().setPassword(getMd5PwdStr(password)).build()
        commonRequestEnv1(AppApiConfigs.youthModeCheckPwdEnv1Url, request, listener)
    }

    /**
     * 退出青少年模式
     */
    override fun exitYouthMode(password: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        val request = UserYouthLogout.Request.newBuilder().setPassword(getMd5PwdStr(password)).build()
        commonRequestEnv1(AppApiConfigs.youthModeExitEnv1Url, request, listener)
    }

    /**
     * 获取青少年模式视频列表
     */
    override fun getVideoList(listener: NetCallbacks.ResponseListener<List<YouthVideoModel>>) {
        val request = DynamicTeenagerList.Request.newBuilder().build()
        // The parser lambda returns the list the listener gets, or null on any failure.
        ApiRequests.request<List<YouthVideoModel>?>(mContext, request, APIConfigs.getYouthModeVideoListUrl(), { resultResponse ->
            try {
                // All three checks must pass: a success code, a data field present, and that field
                // packed as a DynamicTeenagerList.Response; otherwise the lambda falls through to
                // null.
                if (resultResponse.code == ResultResponse.Code.SC_SUCCESS && resultResponse.hasData() && resultResponse.data.`is`(DynamicTeenagerList.Response::class.java)) {
                    val youthVideoModels = ArrayList<YouthVideoModel?>()
                    val response = resultResponse.data.unpack(DynamicTeenagerList.Response::class.java)
                    val videoListJson = response.videoListJson
                    // A blank JSON string, a missing resultResponse key or an empty parsed list
                    // all end with an empty list rather than null, so the listener can tell an
                    // empty result from a failure.
                    if (!videoListJson.isNullOrBlank()) {
                        val jsonObject = JSONObject(videoListJson)
                        if (jsonObject.has("resultResponse")) {
                            // The resultResponse value is itself a JSON string, which
                            // NetworkUtils2.fromJson turns into the model list.
                            val json = jsonObject.getString("resultResponse")
                            val models = NetworkUtils2.fromJson(json, YouthVideoModel::class.java)
                            if (ListUtils.isNotEmpty(models)) {
                                youthVideoModels.addAll(models)
                            }
                        }
                    }
                    return@request youthVideoModels
                }
            } catch (e: Exception) {
                // A malformed JSON payload or a failed unpack lands here; the exception is logged
                // and null is returned.
                Logger.log(e)
            }
            null
        }, listener, { errorCode -> handler.post { listener?.onResponse(null) } })
    }


    /**
     * 开启青少年模式
     */
    override fun startYouthMode(password: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        val request = UserYouthLogin.Request.newBuilder().setPassword(getMd5PwdStr(password)).build()
        commonRequestEnv1(AppApiConfigs.youthModeStarEnv1tUrl, request, listener)
    }

}
