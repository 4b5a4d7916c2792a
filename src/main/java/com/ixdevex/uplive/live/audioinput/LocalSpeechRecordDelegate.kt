/*
 * Runs on-device speech recognition through the platform SpeechRecognizer and passes the
 * recognized text to one shared listener. Callers can first check isRecognitionServiceAvailable,
 * then call start to build a recognizer and intent and begin listening, and call stop to end the
 * session. start and stop share the recognizer held in this singleton. Recognition events arrive
 * in mSpeechListener, which forwards readiness, partial text and final text to listener, while
 * errors, audio levels and buffers are only logged.
 */
package com.ixdevex.uplive.live.audioinput

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import unnamed.DebugConfig
import unnamed.DeviceUtils
import unnamed.Logger

object LocalSpeechRecordDelegate {
    private val tag = "Speech"
    /**
     * Receives the prepared, partial-text and final-text callbacks. When it is null, events are
     * only logged.
     */
    var listener: SpeechResultListener? = null

    init {
        Logger.d(tag, "LocalSpeechRecordDelegate init")
    }

    // 当前手机在使用的语音识别服务 Google TTS 引擎
    private const val serviceNameAvailable = "com.google.android.tts/com.google.android.apps.speech.tts.googletts.service.GoogleTTSRecognitionService"
    private const val serviceNameAvailable2 = "com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService"
    /**
     * Reads the system's selected voice recognition component from secure settings and returns
     * true only when it equals one of the two names above exactly. A null setting yields false.
     */
    fun isRecognitionServiceAvailable(context: Context): Boolean {
        val serviceName = Settings.Secure.getString(context.contentResolver, "voice_recognition_service")
        Logger.d(tag, "isRecognitionServiceAvailable serviceName = $serviceName")
        return serviceNameAvailable == serviceName || serviceNameAvailable2 == serviceName
    }

    private var mSpeechRecognizer: SpeechRecognizer? = null
    private var mRecognitionIntent: Intent? = null
    /**
     * Each call creates a new recognizer and intent and replaces any that are held. Any exception
     * during setup or startListening is logged and swallowed, so the caller gets no failure
     * signal.
     */
    fun start(context: Context) {
        try {
            Logger.d(tag, "start")
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            mSpeechRecognizer?.setRecognitionListener(mSpeechListener)
            mRecognitionIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            //增加语言获取
            mRecognitionIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            mRecognitionIntent?.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)// 增加该参数可触发 onPartialResults 回调（中间结果回调）
            mRecognitionIntent?.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)// 设置结果个数
            val languageForSpeech = DeviceUtils.getLanguageForSpeech()
            // Splits the language tag on hyphens. A null tag becomes an empty string, which gives
            // a one-element list.
            val languages = (languageForSpeech ?: "").split("-")
            // Tags with three or more parts keep only their first and last parts. For example,
            // zh-Hans-SG becomes zh-SG, which is then mapped to zh-CN. Tags with two parts or
            // fewer pass through unchanged, including null.
            val newLanguage = if (languages.size > 2) {
                val localCountry = StringBuilder()
                var newLanguage = localCountry.append(languages[0]).append("-").append(languages[languages.size - 1]).toString()
                if ("zh-SG" == newLanguage) {
                    newLanguage = "zh-CN"
                }
                newLanguage
            } else {
                languageForSpeech
            }
            Logger.d(tag, "getLanguageForSpeech()=$languageForSpeech,languageForSpeech=$newLanguage")
            mRecognitionIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, newLanguage)
            mSpeechRecognizer?.startListening(mRecognitionIntent)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Stops and cancels the current session, then drops the recognizer so the next start builds a
     * new one. With no recognizer held, it only logs.
     */
    fun stop() {
        Logger.d(tag, "stop")
        mSpeechRecognizer?.stopListening()
        mSpeechRecognizer?.cancel()
        mSpeechRecognizer?.destroy()
        mSpeechRecognizer = null
    }

    private val mSpeechListener = object : RecognitionListener {
        override fun onBufferReceived(buffer: ByteArray?) {
            if (DebugConfig.isDebug()) {
                Logger.d(tag, "onBufferReceived size=${buffer?.size}")
            }
        }

        override fun onPartialResults(partialResults: Bundle?) {
            // A missing bundle or result list falls back to a single null entry, so result[0]
            // exists and the listener gets an empty string.
            val result = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.toTypedArray() ?: arrayOfNulls<String>(1)
            Logger.d(tag, "Recognize onPartialResults 识别的结果 Result:" + result[0])
            listener?.onSpeeching(result[0] ?: "")
        }

        override fun onReadyForSpeech(params: Bundle?) {
            Logger.d(tag, "onReadyForSpeech 实例准备就绪")
            listener?.onSpeechPrepared()
        }

        override fun onResults(results: Bundle?) {
            // Final results use the same fallback. Only the top candidate of the up to three
            // requested is forwarded.
            val result = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.toTypedArray() ?: arrayOfNulls<String>(1)
            Logger.d(tag, "Recognize 识别的结果 Result:" + result[0])
            listener?.onSpeechResult(result[0] ?: "")
        }

        override fun onRmsChanged(rmsdB: Float) {
            if (DebugConfig.isDebug()) {
                Logger.d(tag, "onRmsChanged 聆听分贝值 rmsdB = $rmsdB")
            }
        }

        override fun onBeginningOfSpeech() {
            Logger.d(tag, "onBeginningOfSpeech 开始语音识别")
        }

        override fun onEndOfSpeech() {
            Logger.d(tag, "onEndOfSpeech 识别结束")
        }

        // Error codes become a log message only and the listener is not notified. Unknown codes
        // log an empty text.
        override fun onError(error: Int) {
            val errorText: String = when (error) {
                SpeechRecognizer.ERROR_AUDIO -> "音频发生错误"
                SpeechRecognizer.ERROR_CLIENT -> "连接出错"
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "请赋予APP权限,另请（Android6.0以上）确认动态申请权限"
                SpeechRecognizer.ERROR_NETWORK -> "网络错误或者没有权限"
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "网络链接超时"
                SpeechRecognizer.ERROR_NO_MATCH -> "没有匹配到合适的结果"
                SpeechRecognizer.ERROR_SERVER -> "服务器出错"
                SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RecognitionService已经启动,请稍后"
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "什么也没有听到"
                else -> ""
            }
            Logger.d(tag, "onError 错误码 errorCode = $error ,errorText = $errorText ")
        }

        override fun onEvent(eventType: Int, params: Bundle?) {
            Logger.d(tag, "Recognize onEvent eventType=$eventType params:$params")
        }


    }
}
