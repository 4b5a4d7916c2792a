package unnamed

/** SpeechRecognizerDelegate's name for the speech listener. */
typealias SpeechTranslateListener = SpeechCallback
