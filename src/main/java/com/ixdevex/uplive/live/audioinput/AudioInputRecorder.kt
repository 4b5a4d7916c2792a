package com.ixdevex.uplive.live.audioinput

import android.os.Handler
import android.os.Looper

/**
 * A press-to-talk voice input session: it starts the recognizer, counts the seconds recorded
 * (paused time not counted) for the listener, and stops now or after a delay that lets the last
 * sentence arrive. Subclasses run the recognizer.
 */
abstract class AudioInputRecorder {

    protected var listener: SpeechResultListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private var recording = false
    private var paused = false
    private var stopPending = false
    private var seconds = 0

    private val ticker = object : Runnable {
        override fun run() {
            if (!recording) return
            if (!paused) {
                seconds++
                listener?.onSpeechTime(seconds)
            }
            handler.postDelayed(this, 1000)
        }
    }

    private val stopNow = Runnable { finish() }

    protected abstract fun startRecognizer()
    protected abstract fun stopRecognizer()

    open fun setSpeechListener(listener: SpeechResultListener?) {
        this.listener = listener
    }

    fun startRecord() {
        handler.removeCallbacks(stopNow)
        stopPending = false
        recording = true
        paused = false
        seconds = 0
        startRecognizer()
        handler.removeCallbacks(ticker)
        handler.postDelayed(ticker, 1000)
    }

    /** Stops after delayMillis, 0 for now. */
    fun stopRecord(delayMillis: Long) {
        if (!recording) return
        stopPending = true
        handler.removeCallbacks(stopNow)
        handler.postDelayed(stopNow, delayMillis)
    }

    fun pauseSpeech() {
        paused = true
    }

    fun resumeSpeech() {
        paused = false
    }

    fun isRecord() = recording

    /** The previous session has fully ended (no delayed stop still waiting). */
    fun isLastRecordEnd() = !recording && !stopPending

    open fun release() {
        finish()
        listener = null
    }

    private fun finish() {
        handler.removeCallbacks(ticker)
        handler.removeCallbacks(stopNow)
        stopPending = false
        if (recording) {
            recording = false
            stopRecognizer()
        }
    }
}
