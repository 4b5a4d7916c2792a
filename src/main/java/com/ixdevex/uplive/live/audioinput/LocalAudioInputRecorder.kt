package com.ixdevex.uplive.live.audioinput

import unnamed.ContextProvider

/** Voice input through the phone's own recognizer (LocalSpeechRecordDelegate). */
class LocalAudioInputRecorder : AudioInputRecorder() {

    override fun setSpeechListener(listener: SpeechResultListener?) {
        super.setSpeechListener(listener)
        LocalSpeechRecordDelegate.listener = listener
    }

    override fun startRecognizer() {
        LocalSpeechRecordDelegate.listener = listener
        LocalSpeechRecordDelegate.start(ContextProvider.getContext())
    }

    override fun stopRecognizer() {
        LocalSpeechRecordDelegate.stop()
    }

    override fun toString() = "LocalAudioInputRecorder"
}
