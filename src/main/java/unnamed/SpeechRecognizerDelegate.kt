/*
 * Turns live audio frames into speech-recognition and translation results.
 * TranslateOpenEvent(true) subscribes to AudioFrameBus on the io scheduler; the first frame then
 * builds a GoogleCloudSpeechRecognizer at 44100 Hz, seeded with reOpenLanguages. Results come back
 * through the TranslateResultListener callbacks and go to a weakly held listener. A close event, a
 * stream error or onUnavailable destroys the recognizer, so the next frame builds a new one.
 * reopen saves the current target languages, closes, and opens again 300 ms later so the rebuilt
 * recognizer starts with them.
 */
package unnamed

import com.ixdevex.pptranslate.GoogleCloudSpeechRecognizer
import com.ixdevex.pptranslate.PPSpeechRecognizer
import com.ixdevex.pptranslate.TranslateResultListener
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.CommonFlags
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object SpeechRecognizerDelegate : TranslateResultListener {
    private const val TAG = "Speech"
    private var speechRecognizer: PPSpeechRecognizer? = null
    private var subscription: Disposable? = null

    private var listenerRef: WeakReference<SpeechTranslateListener>? = null

    // The setter only stores a weak reference; the callbacks read the listener from it.
    var listener: SpeechTranslateListener? = null
        set(value) {
            listenerRef = WeakReference(value)
        }

    /**
     * Languages saved by reopen, handed to the next recognizer that is built and then emptied, so
     * later rebuilds start without them.
     */
    private val reOpenLanguages = ArrayList<String>()

    init {
        Logger.d(TAG, "SpeechRecognizerDelegate init")
        EventBusUtils.registerIfAbsent(this)
    }

    /**
     * Called on an io thread for each frame; the recognizer is built lazily here, so any path that
     * nulls it gets a fresh one on the next frame.
     */
    private fun feedAudio(frame: AudioFrame) {
        if (speechRecognizer == null) {
            Logger.d(TAG, "reOpenLanguages.size=${reOpenLanguages.size}")
            reOpenLanguages.forEach { lang ->
                Logger.d(TAG, "reOpenLanguages lang=${lang}")
            }
            speechRecognizer = GoogleCloudSpeechRecognizer(AppConfig.context, this, CommonFlags.getSpeechKey(), CommonFlags.convertLanguage(CommonFlags.getCurrentLanguage()), reOpenLanguages, 44100)
            reOpenLanguages.clear()
        }
        speechRecognizer?.inputPCM(frame.pcmData, frame.pcmSize)
    }

    /**
     * In RxJava an error ends the subscription, so after this no frames arrive until another open
     * event subscribes again.
     */
    private fun onSpeechError(e: Throwable) {
        Logger.error(TAG, e.message)
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    /**
     * Returns null when no recognizer exists, which leaves reopen with nothing to save.
     */
    fun getCurrentLanguages(): List<String>? {
        val l = speechRecognizer?.cloneTargetLanguages()
        Logger.d(TAG, "getCurrentLanguages.size=${l?.size}")
        l?.forEach { lang ->
            Logger.d(TAG, "getCurrentLanguages lang=${lang}")
        }
        return l
    }

    /**
     * Saves the targets, closes (which destroys the recognizer), then opens again after 300 ms;
     * the first frame after that rebuilds the recognizer with the saved languages.
     */
    fun reopen(manager: LiveManager) {
        reOpenLanguages.clear()
        val languages = getCurrentLanguages()
        Logger.d(TAG, "reOpen languages.size=${languages?.size}")
        languages?.forEach { lang ->
            Logger.d(TAG, "reOpen lang=${lang}")
            reOpenLanguages.add(lang)
        }
        // Calls the handler directly rather than posting, so other bus subscribers do not see this
        // event.
        onEvent(TranslateOpenEvent(false))
        manager.postDelayed({
            postEnableEvent()
        }, 300)
    }

    private fun postEnableEvent() {
        onEvent(TranslateOpenEvent(true))
    }

    /**
     * POSTING runs on the poster's thread. Null languages leave the targets untouched, and an
     * empty list clears them all. Without a recognizer nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: TranslateLangEvent) {
        val languages = event.languages
        if (languages != null) {
            speechRecognizer?.clearTargetLanguage()
            languages.forEach { lang ->
                val convert = CommonFlags.convertLanguage(lang)
                Logger.d(TAG, "translateLangEvent lang=${lang}, convert=${convert}")
                speechRecognizer?.addTargetLanguage(convert)
            }
            Logger.d(TAG, "translateLangEvent speechRecognizer=${speechRecognizer}")
        }
    }

    override fun onInterimResult(interim: String) {
        Logger.d(TAG, "onInterimResult ${interim}")
        // If no listener was stored or it has been collected, the result is dropped.
        listenerRef?.get()?.onInterimResult(interim)
    }

    override fun onTranslateResult(resultMap: Map<String, String>) {
        Logger.d(TAG, "onTranslateResult ${resultMap}")
        listenerRef?.get()?.onTranslateResult(resultMap)
    }

    /**
     * The audio subscription stays active, so the next frame builds a new recognizer.
     */
    override fun onUnavailable() {
        Logger.d(TAG, "onUnavailable")
        speechRecognizer?.clearTargetLanguage()
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    override fun onUttranceEnd() {
        Logger.d(TAG, "onUttranceEnd ")
        listenerRef?.get()?.onUttranceEnd()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(translateOpenEvent: TranslateOpenEvent) {
        // Any earlier subscription is disposed first, so opening twice does not feed each frame
        // twice; an existing recognizer is kept.
        if (translateOpenEvent.isOpen) {
            subscription?.dispose()
            Logger.d(TAG, "SpeechRecognizerDelegate subscribe")

            subscription = AudioFrameBus.getBus().observeOn(Schedulers.io())
                    .subscribe(
                            {
                                feedAudio(it)
                            },
                            { e ->
                                onSpeechError(e)
                            })
        } else {
            // Closing stops the frames and destroys the recognizer, so the saved target languages
            // are lost unless reopen captured them.
            Logger.d(TAG, "SpeechRecognizerDelegate unsubscribe")
            subscription?.dispose()
            subscription = null
            speechRecognizer?.clearTargetLanguage()
            speechRecognizer?.destroy()
            speechRecognizer = null
        }
    }
}
