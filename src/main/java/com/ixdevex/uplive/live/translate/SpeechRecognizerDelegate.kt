/*
 * Feeds live audio frames into a speech recognizer and relays its recognition and translation
 * callbacks to one listener. TranslateOpenEvent from the event bus drives it: opening stores the
 * listener softly and subscribes to AudioSource.bus, while closing drops the subscription, the
 * listener and the recognizer. The recognizer is created on the first frame that finds it missing,
 * so destroying it in onUnavailable lets the next frame rebuild it. getCurrentLanguages reports
 * the language set filled from each translation result.
 */
package com.ixdevex.uplive.live.translate

import com.ixdevex.pplive.stream.StreamConfig
import com.ixdevex.pptranslate.GoogleCloudSpeechRecognizer
import com.ixdevex.pptranslate.PPSpeechRecognizer
import com.ixdevex.pptranslate.TranslateResultListener
import com.ixdevex.pptranslate.TranslateResultModel
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.audio.AudioSource
import java.lang.ref.SoftReference
import org.greenrobot.eventbus.ThreadMode
import unnamed.SubscribeEvent
import unnamed.SchedulerProvider
import unnamed.Subscription
import unnamed.EventBusHelper
import unnamed.DeviceUtils
import unnamed.PageManager
import unnamed.Logger

object SpeechRecognizerDelegate : TranslateResultListener {

    private val TAG = "Speech"
    private var speechRecognizer: PPSpeechRecognizer? = null
    private var disposable: Subscription? = null
    /**
     * Held softly, so a listener that has been collected silently drops results instead of being
     * kept alive by this singleton.
     */
    private var translateResultListener: SoftReference<TranslateResultListener>? = null

    private val translateLanguages = HashSet<String>()

    /**
     * Runs once, on first access of the object, and this registration is what lets it receive
     * TranslateOpenEvent.
     */
    init {
        Logger.debug(TAG, "SpeechRecognizerDelegate init")
        EventBusHelper.register(this)
    }

    @SubscribeEvent(threadMode = ThreadMode.POSTING)
    @Synchronized
    fun onEvent(translateOpenEvent: TranslateOpenEvent) {
        if (translateOpenEvent.open) {
            translateResultListener = SoftReference(translateOpenEvent.translateManager)
            // Any earlier subscription is disposed first, so only the new one feeds the
            // recognizer.
            disposable?.dispose()
            Logger.debug(TAG, "SpeechRecognizerDelegate subscribe listener=${translateOpenEvent.translateManager}")
            disposable = AudioSource.bus.observeOn(SchedulerProvider.background())
                .subscribe(
                    { audioFrame -> synchronized(this) {
                        if (disposable == null) return@subscribe
                        if (speechRecognizer == null) {
                            val deviceLanguage = DeviceUtils.getLanguageForSpeech()
                            // A null device language splits into a single part, so
                            // languageForSpeech ends up null.
                            val parts = (deviceLanguage ?: "").split("-")
                            // Codes with more than two parts keep only the first and last part
                            val languageForSpeech = if (parts.size > 2) {
                                val shortened = parts[0] + "-" + parts[parts.size - 1]
                                // For example zh-Hans-SG becomes zh-SG and then zh-CN, while
                                // zh-Hant-TW becomes zh-TW.
                                if ("zh-SG" == shortened) "zh-CN" else shortened
                            } else {
                                deviceLanguage
                            }
                            Logger.debug(TAG, "getLanguageForSpeech()=$deviceLanguage,languageForSpeech=$languageForSpeech")
                            speechRecognizer = GoogleCloudSpeechRecognizer(AppConfig.appContext, this, languageForSpeech, TranslatorDaoImpl(), StreamConfig.options)
                            // Languages from the previous recognizer are dropped, so
                            // getCurrentLanguages reports only the new one's.
                            translateLanguages.clear()
                        }
                        speechRecognizer?.inputPCM(audioFrame.data, audioFrame.size)
                    } },
                    { e -> synchronized(this) {
                        Logger.error(TAG, e.message)
                        // On a stream error the recognizer is destroyed and nulled, so a later
                        // frame would have to build a fresh one.
                        speechRecognizer?.destroy()
                        translateLanguages.clear()
                        speechRecognizer = null
                    } }
                )
        } else {
            Logger.debug(TAG, "SpeechRecognizerDelegate unsubscribe  listener=${translateOpenEvent.translateManager}")
            translateResultListener = null
            disposable?.dispose()
            disposable = null
            speechRecognizer?.destroy()
            speechRecognizer = null
        }
    }

    /**
     * Returns a copy, so callers cannot change the internal set.
     */
    fun getCurrentLanguages(): List<String>? {
        Logger.debug(TAG, "getCurrentLanguages=$translateLanguages")
        return translateLanguages.toMutableList()
    }

    override fun onInterimResult(interim: String) {
        Logger.debug(TAG, "onInterimResult $interim  listener=${translateResultListener?.get()}")
        translateResultListener?.get()?.onInterimResult(interim)
    }

    override fun onTranslateResult(model: TranslateResultModel) {
        Logger.debug(TAG, "onTranslateResult ${model.resultMap} listener=${translateResultListener?.get()}")
        // The set is replaced, not merged: only the languages of the latest result are kept.
        translateLanguages.clear()
        translateLanguages.addAll(model.resultMap?.keys.orEmpty())
        translateResultListener?.get()?.onTranslateResult(model)
    }

    override fun onSpeechPrepared() {
        Logger.debug(TAG, "SpeechRecognizerDelegate onSpeechPrepared")
    }

    override fun onUnavailable() {
        Logger.debug(TAG, "onUnavailable")
        translateLanguages.clear()
        speechRecognizer?.destroy()
        // Only the recognizer is dropped and the audio subscription stays, so the next frame
        // recreates it.
        speechRecognizer = null

    }

    override fun onUttranceEnd() {
        Logger.debug(TAG, "onUttranceEnd ")
        translateResultListener?.get()?.onUttranceEnd()
    }

    fun reOpen(manager: PageManager) {
        // The listener is read before closing because closing clears the reference, and the same
        // listener is reopened 300 ms later.
        val mTranslateResultListener = translateResultListener?.get()
        onEvent(TranslateOpenEvent(mTranslateResultListener, false))
        manager.postDelayed({
            onEvent(TranslateOpenEvent(mTranslateResultListener, true))
        }, 300L)
    }
}
