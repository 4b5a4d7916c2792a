package com.ixdevex.uplive.live.utils

import android.os.Handler
import android.os.Looper
import unnamed.Logger

/**
 * Runs the live room's repeating tasks on the main thread: each task runs its callback after its
 * delay and then every period until it is removed. A task with a time in future counts down:
 * it reports the time left on each tick and finishes when none is left.
 */
class LiveTimerManager {

    private val tasks = ArrayList<LiveTimerTask>()

    fun addTask(task: LiveTimerTask) {
        if (!tasks.contains(task)) {
            tasks.add(task)
            task.start()
        }
    }

    fun removeTask(task: LiveTimerTask) {
        tasks.remove(task)
        task.stop()
    }

    fun release() {
        tasks.forEach { it.stop() }
        tasks.clear()
    }

    interface CountDownListener {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }

    class LiveTimerTask(val tag: String, private val delay: Long, private val period: Long, private val callback: Runnable?) {

        private val handler = Handler(Looper.getMainLooper())
        private var millisInFuture = 0L
        private var endTime = 0L
        private var countDownListener: CountDownListener? = null
        private var running = false

        private val runnable = object : Runnable {
            override fun run() {
                if (!running) return
                try {
                    callback?.run()
                    if (millisInFuture > 0) {
                        val left = endTime - System.currentTimeMillis()
                        if (left <= 0) {
                            running = false
                            countDownListener?.onFinish()
                            return
                        }
                        countDownListener?.onTick(left)
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                }
                if (running && period > 0) {
                    handler.postDelayed(this, period)
                }
            }
        }

        fun setMillisInFuture(millis: Long) {
            millisInFuture = millis
        }

        fun setCountDownListener(listener: CountDownListener?) {
            countDownListener = listener
        }

        fun start() {
            running = true
            endTime = System.currentTimeMillis() + delay + millisInFuture
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, delay)
        }

        fun stop() {
            running = false
            handler.removeCallbacks(runnable)
        }

        override fun toString() = "LiveTimerTask($tag, period=$period)"
    }
}
