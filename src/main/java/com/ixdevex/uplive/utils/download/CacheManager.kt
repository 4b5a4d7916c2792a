package com.ixdevex.uplive.utils.download

import unnamed.DownloadTask
import java.io.File

/**
 * The resource cache as the live screens use it: cache names and files for URLs, and downloads
 * through DownloadManager that can be held back (pauseAllDownload) while a heavy view loads and
 * sent on when it is done (resumeAllDownload).
 */
object CacheManager {
    private var paused = false
    private val held = ArrayList<Pair<DownloadTask, Boolean>>()

    @JvmStatic
    fun url2FileName(url: String?): String? = DownloadManager.getCacheFileName(url)

    @JvmStatic
    fun getDownloadedFileFromUrl(url: String?): File? = DownloadManager.getDownloadedFile(url)

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun downloadUrlToCache(task: DownloadTask, highPriority: Boolean = false) {
        if (paused) held.add(task to highPriority) else DownloadManager.downloadUrlToCache(task, highPriority)
    }

    @JvmStatic
    @Synchronized
    fun pauseAllDownload() {
        paused = true
    }

    @JvmStatic
    @Synchronized
    fun resumeAllDownload() {
        paused = false
        val tasks = ArrayList(held)
        held.clear()
        tasks.forEach { DownloadManager.downloadUrlToCache(it.first, it.second) }
    }
}
