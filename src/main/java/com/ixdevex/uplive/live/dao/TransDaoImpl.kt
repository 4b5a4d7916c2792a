/*
 * Translates text from one language to another through the server. doTrans sends an
 * AnchorTextTranslation request and maps the reply to a ResponseBaseModel. The model's code is the
 * server result and its msg is the translated text.
 */
package com.ixdevex.uplive.live.dao

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.AnchorTextTranslation
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.Logger

class TransDaoImpl(private val mContext: Context?) : TransDao{
    override fun doTrans(content: String, fromLang: String, targetLang: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>?) {
        // Logs the full text and both language codes at debug level on every call.
        Logger.debug("TransDaoImpl.doTrans.content=$content,fromLang=$fromLang,targetLang=$targetLang")
        ApiRequests.sendRequest(mContext,
                AnchorTextTranslation.Request.newBuilder().setMessage(content).setSourceLanguage(fromLang).setTargetLanguage(targetLang).build(),
                APIConfigs.getAnchorTranslationUrl(),
                object : NetCallbacks.ResultCallback<Any?> {
                    // A non-null model is returned for any response, including null or non-Result
                    // ones, which keep the model's default code. msg is filled only when the code
                    // is SC_SUCCESS and the payload really is an AnchorTextTranslation.Response.
                    // Null comes back only if an exception is thrown.
                    override fun callback(response: Any?): Any? {
                        try {
                            val responseMode = ResponseBaseModel()
                            response?.let {
                                if (it is ResultResponse.Result) {
                                    responseMode.code = it.code
                                    if (ResultResponse.Code.SC_SUCCESS == it.code) {
                                        val any = it.data
                                        if (any.`is`(AnchorTextTranslation.Response::class.java)) {
                                            responseMode.msg = any.unpack(AnchorTextTranslation.Response::class.java).messageTranslation
                                        }
                                    }
                                }
                            }
                            return responseMode
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                        return null
                    }
                }, listener, null)
    }
}
