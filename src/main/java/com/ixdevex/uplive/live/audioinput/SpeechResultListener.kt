package com.ixdevex.uplive.live.audioinput

/** Hears a voice input session: ready, seconds recorded, the text so far and each final sentence. */
interface SpeechResultListener {
    fun onSpeechPrepared()
    fun onSpeechTime(second: Int)
    fun onSpeeching(text: String)
    fun onSpeechResult(text: String)
}
