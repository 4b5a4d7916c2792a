/*
 * Translates recognized speech text through a server endpoint and serves as the translator handed
 * to the speech recognizer. translator normalizes the source language, builds the request and
 * forwards only non-null results. translatorApi posts the request and converts the response into a
 * TranslateResultModel holding the result code and a map from normalized language to translated
 * text. Any exception during conversion is logged and becomes a null result, which translator then
 * drops.
 */
package com.ixdevex.uplive.live.translate

import com.ixdevex.pptranslate.PPTranslatorDao
import com.ixdevex.pptranslate.PPTranslatorListener
import com.ixdevex.pptranslate.TranslateResultModel
import com.ixdevex.uplive.live.utils.LiveAPIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.sms.AnchorChatTxtTranslation
import unnamed.DeviceUtils
import unnamed.Logger
import unnamed.ContextProvider

class TranslatorDaoImpl : PPTranslatorDao {

    override fun translator(sourceLanguage: String?, text: String?, listener: PPTranslatorListener?) {
        val source = DeviceUtils.normalizeLanguage(sourceLanguage)
        val req = AnchorChatTxtTranslation.Request.newBuilder().setChatTxt(text).setSourceLanguage(source).build()
        translatorApi(req, NetCallbacks.ResponseListener { ppTranslatorResult ->
            if (ppTranslatorResult != null) {
                listener?.translatorResult(ppTranslatorResult)
            }
        })
    }


    fun translatorApi(request: AnchorChatTxtTranslation.Request, listener: NetCallbacks.ResponseListener<TranslateResultModel>?) {
        ApiRequests.request(ContextProvider.getContext(), request, LiveAPIConfigs.getSpeechTranslation(),
            NetCallbacks.ResultCallback<ResultResponse.Result> {
                try {
                    val translateResultModel = TranslateResultModel()
                    // A missing result or code is recorded as -1.
                    translateResultModel.responseCodeValue = it?.code?.number ?: -1

                    if (it?.code != ResultResponse.Code.SC_SUCCESS || !it.data.`is`(AnchorChatTxtTranslation.Response::class.java)) {
                        return@ResultCallback translateResultModel
                    }
                    // Only a successful result carrying the expected payload reaches this point.
                    val originMap = it.data.unpack(AnchorChatTxtTranslation.Response::class.java).translationTxtMap
                    val resultMap = HashMap<String, String?>()

                    originMap.keys.forEach {
                        // Keys that normalize to the same language overwrite each other, and the
                        // one visited last is kept.
                        resultMap[DeviceUtils.normalizeLanguage(it)] = originMap[it]
                    }
                    translateResultModel.resultMap = resultMap
                    translateResultModel
                } catch (e: Exception) {
                    Logger.exception(e)
                    null
                }
            }, listener, null)
    }
}
