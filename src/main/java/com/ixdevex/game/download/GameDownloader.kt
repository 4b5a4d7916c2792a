/*
 * Downloads a file into a hidden "<dir>.cache/" folder, reports progress to the task's listener,
 * and on completion optionally verifies an MD5 before moving the file to dir + fileName.
 * download() starts the transfer and wires three callbacks: progress goes to reportProgress,
 * failure goes to onDownloadError, and completion goes to onDownloadComplete. All calls share one
 * lazily built RxDownload instance and one disposable that holds the latest subscription, which
 * cancel() stops. Paths are joined by plain string concatenation, so the directory must end with a
 * separator.
 */
package com.ixdevex.game.download

import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import unnamed.Disposable
import unnamed.DownloadListener
import unnamed.DownloadTask
import unnamed.GameSdk
import unnamed.Logger
import zlc.season.rxdownload2.RxDownload
import zlc.season.rxdownload2.entity.DownloadStatus

/**
 * 小游戏下载工具类
 */
internal object GameDownloader {

    private const val TAG = "gameDownLoad"

    /**
     * Built once in getRxDownload and then reused by every download, cancel and cleanup call.
     */
    private var rxDownload: RxDownload? = null

    /**
     * Holds only the subscription from the most recent download call, so cancel affects only that
     * one.
     */
    private var disposable: Disposable? = null

    private fun reportProgress(listener: DownloadListener?, status: DownloadStatus) {
        // Passes the status values through unchanged; with no listener this does nothing.
        listener?.onProgress(status.f(), status.a(), status.g())
    }

    /**
     * The listener is told of the failure first; then the partial file is removed from the cache
     * folder under the URL-derived name.
     */
    private fun onDownloadError(listener: DownloadListener?, task: DownloadTask, downloadDir: String, throwable: Throwable) {
        listener?.onFailure(throwable)
        Logger.d(TAG, "Download failed. Because ${throwable.message}. Url = ${task.url}")
        // For example, a dir of "/sdcard/games/" gives "/sdcard/games/.cache/".
        val tempDir = "$downloadDir.cache/"
        val file = getDownloadFile(task.url, tempDir)
        file?.let {
            if (it.exists()) {
                it.delete()
            }
        }
    }

    /**
     * Ends with exactly one listener call: onFailure on any failed step, or onSuccess once the
     * file has been moved.
     */
    private fun onDownloadComplete(
            task: DownloadTask,
            downloadDir: String,
            fileName: String,
            listener: DownloadListener?,
            md5: String?
    ) {
        Logger.d(TAG, "Download complete. Url = ${task.url}")
        // Built by concatenation, so downloadDir needs a trailing separator or the file lands
        // beside the directory instead of inside it.
        val targetFile = File("$downloadDir$fileName")
        try {
            if (!File(downloadDir).exists()) {
                File(downloadDir).mkdirs()
            }
            // Only the first file returned is checked, hashed and moved.
            val fileList = getRxDownload()?.getRealFiles(fileName, "$downloadDir.cache/")
            if (fileList.isNullOrEmpty() || !fileList[0].exists()) {
                listener?.onFailure(Throwable("file not exist"))
                Logger.e(TAG, "下载文件不存在！")
                return
            }
            //校验md5
            if (!TextUtils.isEmpty(md5)) {
                try {
                    val actualMd5 = GameSdk.encryptValue(fileList[0].absolutePath)
                    Logger.d(TAG, "下载md5 = '$actualMd5'")
                    Logger.d(TAG, "预期md5 = '$md5'")
                    if (actualMd5 != md5) {
                        Logger.e(TAG, "md5 不一致!")
                        // createError may return null, in which case nothing is reported.
                        val error = GameSdk.createError(
                                context = GameSdk.context,
                                tag = "MD5GameDownLoadUtils",
                                message = "${task.url} ,  预期md5=$md5 , 下载md5=$actualMd5",
                                methodName = "downLoadGameZip"
                        )
                        error?.let { GameSdk.reportError(it) }
                        // The mismatched file is deleted so it does not stay in the cache.
                        fileList[0].delete()
                        listener?.onFailure(MD5NotMatchException("md5 check failed!"))
                        return
                    } else {
                        Logger.d(TAG, "md5 一致")
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                    fileList[0].delete()
                    listener?.onFailure(e)
                    return
                }
            }
            // renameTo reports failure by returning false rather than throwing (for example across
            // file systems), and the cached file is then left in place.
            if (!fileList[0].renameTo(targetFile)) {
                Logger.e(TAG, "文件移动失败！")
                listener?.onFailure(Throwable("file move failed!"))
                return
            } else {
                Logger.d(TAG, "下载文件已移动至${targetFile.path}")
                // A zero-length file still counts as success and is only logged.
                if (targetFile.length() == 0L) {
                    Logger.d(TAG, "警告！下载文件体积为0！Url = ${task.url}")
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
            listener?.onFailure(e)
            return
        }
        // Success is reported before cleanup, so a cleanup error is only logged and never reaches
        // the listener.
        listener?.onSuccess()
        Logger.d(TAG, "文件下载完成。size = ${targetFile.length()} path = ${targetFile.absolutePath}")
        try {
            // Deletes whatever files getRealFiles still lists for this name, since the main file
            // has already been moved out.
            getRxDownload()?.getRealFiles(fileName, "$downloadDir.cache/")?.forEach {
                it?.exists()
                it.delete()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun getRxDownload(): RxDownload? {
        // The settings are applied only on first creation; a later change to GameSdk.language is
        // not picked up.
        if (rxDownload == null) {
            rxDownload = RxDownload.getInstance(GameSdk.context).y(4).w(1).x(2).j(GameSdk.language)
        }
        return rxDownload
    }

    fun cancel() {
        disposable?.dispose()
        // Clearing the field makes a second cancel with nothing running do nothing.
        disposable = null
    }

    private fun getFileName(url: String) = GameSdk.appendParams(url)

    /**
     * 下载文件
     *
     * @param task 下载任务的url和监听对象
     * @param fileName 自定义文件outputFile
     */
    fun download(task: DownloadTask, fileName: String? = "") {
        try {
            val listener = task.listener
            val downloadDir = task.dir
            val md5 = task.md5
            // A null or empty fileName falls back to a name derived from the URL via
            // GameSdk.appendParams.
            val targetFileName = if (TextUtils.isEmpty(fileName)) getFileName(task.url) else fileName ?: ""
            Logger.d(TAG, "开始下载 url = ${task.url}")
            disposable = getRxDownload()
                    ?.download(task.url, targetFileName, "$downloadDir.cache/")
                    ?.I5(Schedulers.d())
                    ?.a4(AndroidSchedulers.mainThread())
                    ?.F5(
                            { status ->
                                reportProgress(listener, status)
                            },
                            { throwable ->
                                onDownloadError(listener, task, downloadDir, throwable)
                                // Also removes the file under the actual target name, because
                                // onDownloadError looks it up by the URL-derived name, which
                                // differs when a custom fileName was given.
                                File("$downloadDir.cache/$targetFileName").let {
                                    if (it.exists()) {
                                        it.delete()
                                    }
                                }
                            },
                            {
                                onDownloadComplete(task, downloadDir, targetFileName, listener, md5)
                            })
        } catch (e: Exception) {
            // Reached only if setting up the subscription throws; later errors arrive through the
            // error callback instead.
            Logger.logException(e)
            Logger.d(TAG, "Download failed. Because ${e.message}")
            task.listener?.onFailure(e)
        }
    }

    fun getDownloadFile(url: String, path: String): File? {
        // Returns null for an empty URL; path must end with a separator.
        return if (TextUtils.isEmpty(url)) null else File(path + getFileName(url))
    }

}
