/*
 * Downloads a game file through one lazily configured RxDownload instance into a hidden cache
 * directory beside the target folder. When an MD5 is given, it verifies the file, then moves it
 * into the folder and reports progress, failure or success through the request's callback. The
 * last subscription is stored, so dispose cancels the most recent download. On error or MD5
 * mismatch the cached file is deleted; after success, leftover cache files are removed.
 */
package com.ixdevex.uplive.utils.download

import android.text.TextUtils
import java.io.File

object GameDownloader {
    private var disposable: io.reactivex.disposables.Disposable? = null
    fun dispose(){
        disposable?.dispose()
        disposable = null
    }
    private val TAG = "gameDownLoad"
    /**
     * A non-empty fileFullName replaces the name derived from the URL. The download goes to folder
     * with ".cache/" appended, e.g. folder "/games/" gives "/games/.cache/".
     */
    fun startDownload(task: unnamed.DownloadRequest, fileFullName: String? = "") {
        try {
            val callback: unnamed.DownloadCallback? = task.callback
            val folder: String? = task.folder
            val md5: String? = task.md5
            val fileName = if(!TextUtils.isEmpty(fileFullName)){
                fileFullName
            }else {
                unnamed.UrlHasher.getNetFileName(task.url)
            }
            unnamed.Logger.d(TAG, "开始下载 url = ${task.url}")
            // The download runs on the io scheduler, and progress, error and completion callbacks
            // arrive on the Android main thread.
            disposable = getRxDownload()
                    ?.download(task.url, fileName, "$folder.cache/")
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribe({ status -> notifyProgress(callback, status) },
                    { e ->
                        getRxDownload()?.getRealFiles(fileName, "$folder.cache/")?.forEach { it?.delete() }
                        // The error lambda has already deleted the real files for the chosen name;
                        // this handler also deletes the file named after the URL.
                        handleDownloadError(callback, task, folder, e)
                    },
                    {
                        handleDownloadComplete(task, folder, fileName, callback, md5)
                    })
        } catch (e: Exception) {
            unnamed.Logger.logException(e)
            unnamed.Logger.d(TAG, "Download failed. Because ${e.message}")
            // Exceptions thrown while setting up the request are reported to the callback as well.
            task.callback?.onFailure(e)
        }
    }

    private fun notifyProgress(callback: unnamed.DownloadCallback?, status: zlc.season.rxdownload2.entity.DownloadStatus) {
        callback?.onProgress(status.f(), status.downloadSize, status.totalSize)
    }

    private fun handleDownloadError(callback: unnamed.DownloadCallback?, task: unnamed.DownloadRequest, folder: String?, e: Throwable) {
        callback?.onFailure(e)
        unnamed.Logger.d(TAG, "Download failed. Because ${e.message}. Url = ${task.url}")
        // The path uses the URL-derived name, so with a custom fileFullName it targets a different
        // file than the one removed in the error lambda.
        val file = buildCacheFile(task.url, "${folder}.cache/")
        if (file?.exists() == true) {
            file.delete()
        }
    }

    private fun handleDownloadComplete(task: unnamed.DownloadRequest, folder: String?, fileName: String?, callback: unnamed.DownloadCallback?, md5: String?) {
        unnamed.Logger.d(TAG, "Download complete. Url = ${task.url}")
        // No separator is inserted between folder and fileName, so folder must end with one.
        val file = File(folder + fileName)
        try {
            if (!File(folder).exists()) {
                File(folder).mkdirs()
            }
            val files = getRxDownload()?.getRealFiles(fileName, "$folder.cache/")
            // Only the first real file is checked, verified and moved.
            if (files == null || files.isEmpty() || !files[0].exists()) {
                callback?.onFailure(Throwable("file not exist"))
                unnamed.Logger.error(TAG, "下载文件不存在！")
                return
            }
            // With no expected MD5, verification is skipped and the file is moved as is.
            if (!TextUtils.isEmpty(md5)) {
                try {
                    val md5New = unnamed.Md5Utils.getFileMd5(files[0].absolutePath)
                    unnamed.Logger.d(TAG, "下载md5 = '$md5New'")
                    unnamed.Logger.d(TAG, "预期md5 = '$md5'")
                    if (md5New != md5) {
                        unnamed.Logger.error(TAG, "md5 不一致!")

                       // The mismatch is recorded with the URL and both hashes before the file is
                       // discarded.
                       val exceptionMd5= unnamed.ThrowableFactory.createThrowable(com.ixdevex.uplive.common.AppConfig.appContext, "MD5GameDownLoadUtils", "${task.url} ,  预期md5=$md5 , 下载md5=$md5New", "downLoadGameZip")

                        unnamed.CrashReporter.recordException2(exceptionMd5)
                        files[0].delete()
                        callback?.onFailure(MD5NotMatchException("md5 check failed!"))
                        return
                    }
                    unnamed.Logger.d(TAG, "md5 一致")
                } catch (e: Exception) {
                    unnamed.Logger.logException(e)
                    files[0].delete()
                    callback?.onFailure(e)
                    return
                }

            }

            // renameTo signals failure by returning false rather than throwing; in that case the
            // cache file is left in place.
            if (!files[0].renameTo(file)) {
                unnamed.Logger.error(TAG, "文件移动失败！")
                callback?.onFailure(Throwable("file move failed!"))
                return
            } else {
                unnamed.Logger.d(TAG, "下载文件已移动至" + file.path)
                // An empty file is only logged and still counts as success.
                if (file.length() == 0L) {
                    unnamed.Logger.d(TAG, "警告！下载文件体积为0！Url = ${task.url}")
                }
            }
        } catch (e: Exception) {
            unnamed.Logger.logException(e)
            callback?.onFailure(e)
            return
        }
        // Reached only after the file has been moved into place.
        callback?.onSuccess()

        unnamed.Logger.d(TAG, "文件下载完成。size = ${file.length()} path = ${file.absolutePath}")
        // Errors while cleaning up are only logged, because success has already been reported.
        try {
            //清理下载缓存文件
            val files = getRxDownload()?.getRealFiles(fileName, "$folder.cache/")
            if (files != null) {
                for (file1 in files) {
                    if (file1?.exists() == true) {
                        file1.delete()
                    }
                }
            }
        } catch (e: Exception) {
            unnamed.Logger.logException(e)
        }
    }



    private var rxDownload: zlc.season.rxdownload2.RxDownload? = null

    private fun getRxDownload(): zlc.season.rxdownload2.RxDownload? {
        if (rxDownload == null) {
            // Created on first use with at most 4 threads, 1 download at a time and 2 retries; the
            // cache paths above are passed explicitly, so the default save path applies only when
            // none is given.
            rxDownload = zlc.season.rxdownload2.RxDownload.getInstance(com.ixdevex.uplive.UPApplication.INSTANCE.getAppContext())
                    .maxThread(4)
                    .maxDownloadNumber(1)
                    .maxRetryCount(2)
                    .defaultSavePath(com.ixdevex.uplive.common.AppConfig.DOWNLOAD_PATH)
        }
        return rxDownload
    }

    private fun fileNameFromUrl(url: String): String {
        return unnamed.UrlHasher.getNetFileName(url)
    }

    /**
     * 缓存文件使用完成以后记得删除
     */
    fun buildCacheFile(url: String, path: String): File? {
        // Returns null for an empty URL; otherwise it joins path and the URL-derived name, so path
        // must end with a separator.
        return if (TextUtils.isEmpty(url)) null else File(path + fileNameFromUrl(url))
    }
}
