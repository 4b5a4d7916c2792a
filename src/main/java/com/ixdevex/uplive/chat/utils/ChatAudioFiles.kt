package com.ixdevex.uplive.chat.utils

import com.ixdevex.uplive.chat.chat.listeners.AudioCallBackHelper
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL

/** A new file name for a voice message saved under AppConfig.AUDIO_DIR. */
fun generateFileName(): String = "im_audio_${System.currentTimeMillis()}_${(Math.random() * 10000).toInt()}.amr"

/**
 * Downloads a voice message into AppConfig.AUDIO_DIR off the main thread, then tells the callback,
 * if it is still alive, the saved path (onSuccess) or that it failed (onFail).
 */
fun setImAutoDownloaded(url: String?, callback: WeakReference<AudioCallBackHelper>) {
    if (url.isNullOrEmpty()) {
        callback.get()?.onFail()
        return
    }
    TaskScheduler.getInstance().execute {
        val dir = File(AppConfig.AUDIO_DIR)
        val file = File(dir, generateFileName())
        try {
            dir.mkdirs()
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            callback.get()?.onSuccess(file.absolutePath)
        } catch (e: Exception) {
            file.delete()
            callback.get()?.onFail()
        }
    }
}
