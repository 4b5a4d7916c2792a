package unnamed;

/** The speech recognizer's listener (SpeechRecognizerDelegate.listener): its translation results, the end of an utterance and the recognizer going unavailable. */
public interface SpeechCallback extends TranslateCallback {
    void onUnavailable();

    void onUttranceEnd();
}
