/*
 * Runs one download at a time through a shared RxDownload instance, keeps a queue of waiting
 * DownloadTasks, and answers whether a url's file is already in one of the cache directories.
 * Callers go through downloadUrlToCache or its aliases, which merge repeat requests for a url and
 * can push a task ahead of the running one. downloadNext then polls the queue, subscribes, and
 * routes progress, error and completion to the handlers below. Each reported end of a task calls
 * downloadNext again, so the chain runs until the queue is empty. Listener calls are always posted
 * to the main thread, while download results arrive on io threads.
 */
package com.ixdevex.uplive.utils.download

import android.os.Build
import android.text.TextUtils
import com.ixdevex.uplive.UPApplication
import com.ixdevex.uplive.common.Configs
import com.ixdevex.uplive.utils.FileSizeUtil
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import io.reactivex.schedulers.Schedulers
import unnamed.CrashReporter
import unnamed.DownloadCallback
import unnamed.DownloadTask
import unnamed.FileConstants
import unnamed.Logger
import unnamed.Md5Utils
import unnamed.ThrowableFactory
import unnamed.UrlHasher
import zlc.season.rxdownload2.RxDownload
import zlc.season.rxdownload2.entity.DownloadStatus
import java.io.File
import java.nio.file.Files
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

object DownloadManager {
    private val TAG = "CacheManager"
    /**
     * Single RxDownload instance shared by every task; the queue below, not this instance, decides
     * which task runs next.
     */
    private val instance: RxDownload = RxDownload.getInstance(UPApplication.context).maxThread(4).maxDownloadNumber(1).maxRetryCount(2).defaultSavePath(Configs.PENGPENG_CACHE_ROOT)
    private val downloadMap = ArrayDeque<DownloadTask>()
    /**
     * Url to task for the download in flight: set when downloadNext starts it and removed on
     * error, completion, cancel or stopAll, so downloadUrlToCache can hand a new listener to it.
     * Synchronized because the io-thread handlers remove from it outside the lock.
     */
    private val downingUrl = Collections.synchronizedMap(HashMap<String, DownloadTask>())
    /**
     * File names that scanCacheFiles found in the gift and default cache dirs. While both sets are
     * empty, isCachedFile goes straight to disk.
     */
    private var giftFileSet = HashSet<String>()
    /**
     * File names that scanCacheFiles found in giftDir and giftNewDir.
     */
    private var giftNewFileSet = HashSet<String>()
    /**
     * True from the moment downloadNext takes a task until the queue runs dry, stopAll runs or a
     * high-priority task preempts. downloadUrlToCache starts downloadNext only while it is false.
     */
    private var isNowDownloading = false
    /**
     * The task being downloaded; cancel and downloadUrlToCache compare urls against it. It stays
     * set through onDownloadComplete until downloadNext replaces or clears it.
     */
    private var currentTask: DownloadTask? = null

    /**
     * Takes the head of the queue and subscribes to its download, or resets the state when nothing
     * is left. Callers include the io-thread handlers, so the lock here is what serialises them
     * with the public methods.
     */
    @Synchronized
    private fun downloadNext() {
        if (downloadMap.size <= 0) {
            isNowDownloading = false
            Logger.debug(TAG, "没有其它任务，下载结束.")
            currentTask = null
            return
        }
        try {
            isNowDownloading = true
            // poll cannot return null here, because the size was checked above under the same
            // lock.
            currentTask = downloadMap.poll()!!
            val url = currentTask!!.url
            val savePath = currentTask!!.savePath
            val md5 = currentTask!!.md5
            val listener = currentTask!!.listener
            Logger.debug(TAG,
                    "开始下载 url = " + url + " 当前下载数量 " + downloadMap.size + " listener=" + listener
                            + " currentTask = " + currentTask)
            // Registered before subscribing, so a request for the same url that arrives meanwhile
            // only swaps the listener.
            downingUrl[url] = currentTask!!
            val task = currentTask!!
            // The handlers receive the listener captured now and the task itself. The task's
            // listener may be replaced later, and they notify both when the two differ. If
            // savePath is null and getCacheFileName returns null, the !! in targetFile throws here
            // and the catch below handles it.
            currentTask!!.disposable =
                    instance.download(url, targetFile(task).name, targetFile(task).parent)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io()).subscribe({ status ->
                                onDownloadProgress(
                                    listener,
                                    task,
                                    status
                                )
                            }, { e ->
                                onDownloadError(
                                    url,
                                    listener,
                                    task,
                                    ex = e
                                )
                            }
                            ) {
                                onDownloadComplete(url,
                                        savePath,
                                        listener,
                                        task,
                                        md5)
                            }
        } catch (e: Exception) {
            // Reports the failed task on the main thread and moves on at once. Each recursive call
            // has polled one task, so the recursion is never deeper than the queue.
            Logger.error(e)
            currentTask?.let { failed ->
                downingUrl.remove(failed.url)
                TaskScheduler.mainThread().post(Runnable { notifyFailure(failed.listener, e, failed, failed.url) })
            }
            downloadNext()
            Logger.debug(TAG, "Download failed. Because " + e.message)
        }

    }

    /**
     * Checks that the downloaded file exists, verifies its md5 when one is given, and moves it to
     * the target file, then notifies the listeners. Every failure branch posts onFailure, calls
     * downloadNext and returns, so the queue advances exactly once per task.
     */
    private fun onDownloadComplete(url: String?, savePath: String?, listener: DownloadCallback?, currentTask: DownloadTask, md5: String?) {
        // Removed first, but currentTask still holds this url until downloadNext, so a repeat
        // request is still merged by downloadUrlToCache.
        downingUrl.remove(url)
        // The download went straight to the task's file (see targetFile).
        val file = targetFile(currentTask)
        Logger.info("Download complete. file=" + file + " Url = " + url + " thread="
                + Thread.currentThread() + " listener=" + listener +
                ",currentTask.listener=" + currentTask.listener)
        try {
            file.parentFile?.mkdirs()
            val files = instance.getRealFiles(file.name, file.parent)
            val downloadFile = files[0]
            // No file on disk: both listeners hear a failure, and the queue moves on without
            // touching the target.
            if (downloadFile == null || !downloadFile.exists()) {

                TaskScheduler.mainThread().post(Runnable {
                    try {
                        Logger.warn(TAG,
                                "onFailure.下载文件不存在！ listener=" + listener +
                                        ",currentTask.listener=" + currentTask.listener)
                        if (listener != null) {
                            listener.onFailure(Throwable("file not exist"))
                        }
                        if (currentTask.listener != listener) {
                            currentTask.listener?.onFailure(Throwable("file not exist"))
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                })
                Logger.warn(TAG, "下载文件不存在！")
                downloadNext()
                return
            }
            // A null or empty md5 skips the check. Otherwise the file's hash must equal it as a
            // string, so letter case matters.
            if (!TextUtils.isEmpty(md5)) {
                val downloadMd5 = Md5Utils.getFileMd5(downloadFile.absolutePath)
                Logger.debug(TAG, "下载md5 = '$downloadMd5'")
                Logger.debug(TAG, "预期md5 = '$md5'")
                // On a mismatch the file is reported to CrashReporter and deleted before the
                // listeners hear "md5 check failed!".
                if (downloadMd5 != md5) {
                    Logger.warn(TAG, "md5 不一致!")
                    val e = ThrowableFactory.createThrowable(Configs.applicationContext,
                            "MD5CacheManager", "$url ,  预期md5=$md5 , 下载md5=$downloadMd5", "doDownload")
                    CrashReporter.recordException2(e)
                    FileSizeUtil.delete(downloadFile)
                    TaskScheduler.mainThread().post(Runnable {
                        try {
                            Logger.warn(TAG,
                                    "onFailure.md5 check failed\uFF01 listener=" + listener +
                                            ",currentTask.listener=" + currentTask.listener)
                            if (listener != null) {
                                listener.onFailure(Throwable("md5 check failed!"))
                            }
                            if (currentTask.listener != listener) {
                                currentTask.listener?.onFailure(Throwable("md5 check failed!"))
                            }
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    })
                    downloadNext()
                    return
                } else {
                    Logger.debug(TAG, "md5 一致")
                }
            }
            // Moves the verified file to the target. renameTo can fail, for example across file
            // systems, so copy-then-delete is tried next; only a failed copy counts as a failure.
            if (downloadFile.renameTo(file)) {
                Logger.debug(TAG, "下载文件已移动至" + file.path)
            } else {
                Logger.warn(TAG, "文件移动失败！尝试复制后删除" + file.path)
                if (FileSizeUtil.copy(downloadFile, file) == false) {
                    Logger.warn(TAG, "文件复制失败,listener=" + listener + ",currentTask.listener=" + currentTask.listener)
                    TaskScheduler.mainThread().post(Runnable {
                        try {
                            Logger.warn(TAG,
                                    "onFailure.file move failed\uFF01 listener=" + listener +
                                            ",currentTask.listener=" + currentTask.listener)
                            if (listener != null) {
                                listener.onFailure(Throwable("file move failed!"))
                            }
                            if (currentTask.listener != listener) {
                                currentTask.listener?.onFailure(Throwable("file move failed!"))
                            }
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    })
                    downloadNext()
                    return
                }
                Logger.debug(TAG, "文件复制成功 删除文件" + downloadFile.path)
                FileSizeUtil.delete(downloadFile)
            }

            // A zero-length result is only logged and still counts as success, though the length
            // checks in isCachedFile and isCachedAtPath will treat that file as not cached.
            if (file.length() == 0L) Logger.debug(TAG, "警告！下载文件体积为0！Url = " + url)
        } catch (e: Exception) {
            Logger.error(e)
            TaskScheduler.mainThread().post(Runnable {
                try {
                    Logger.warn(TAG, "onFailure." + e + "\uFF01 listener=" + listener + ",currentTask.listener=" + currentTask.listener)
                    if (listener != null) {
                        listener.onFailure(e)
                    }
                    if (currentTask.listener != listener) {
                        currentTask.listener?.onFailure(e)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            })
            downloadNext()
            return
        }

        // Reached only when every check above has passed, because each failure branch returned
        // early.
        TaskScheduler.mainThread().post(Runnable {
            try {

                Logger.debug(TAG, "文件下载完成。listener=" + listener +
                        ",currentTask.listener=" + currentTask.listener +
                        ", path=" + file.absolutePath)
                if (listener != null) {
                    listener.onSuccess()
                }
                if (currentTask.listener != listener) {
                    currentTask.listener?.onSuccess()
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        })

        Logger.debug(TAG, "文件下载完成。size = " + file.length() + "listener=" + listener + " currentTask.listener=" + currentTask.listener + " path = " + file.absolutePath)
        try {
            // Only the partial download is left over: the first of the files is the result.
            FileSizeUtil.delete(instance.getRealFiles(file.name, file.parent)[1])
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Runs on the io thread that delivered completion; downloadNext takes the lock itself.
        downloadNext()
    }

    /**
     * Where a task's file goes: its savePath (a file), else the url's cache name in its dir, else in
     * the default cache directory, where getCacheFile/isCachedFile look for it.
     */
    private fun targetFile(task: DownloadTask): File =
            task.savePath?.let { File(it) } ?: File(task.dir ?: FileConstants.cacheDir(), getCacheFileName(task.url)!!)

    /**
     * Called on an io thread for every status the download emits; the listener work moves to the
     * main thread.
     */
    private fun onDownloadProgress(listener: DownloadCallback?, currentTask: DownloadTask, status: DownloadStatus) {
        TaskScheduler.mainThread().post(Runnable { notifyProgress(listener, status, currentTask) })

    }

    /**
     * Notifies the captured listener. If downloadUrlToCache has since put a different listener on
     * the task, that one is notified too; when both are the same object, it is called once.
     */
    private fun notifyProgress(listener: DownloadCallback?, status: DownloadStatus, currentTask: DownloadTask) {
        if (listener != null) {
            listener.onProgress(status.f(), status.downloadSize, status.totalSize)
        }

        if (currentTask.listener != listener) {
            currentTask.listener?.onProgress(status.f(), status.downloadSize, status.totalSize)
        }
    }

    /**
     * Deletes the target file so the disk checks do not find a partial download there, then starts
     * the next task. The failure post may reach the listener after the deletion.
     */
    private fun onDownloadError(url: String?, listener: DownloadCallback?, currentTask: DownloadTask, ex: Throwable) {
        downingUrl.remove(url)
        TaskScheduler.mainThread().post(Runnable { notifyFailure(listener, ex, currentTask, url) })

        val file = targetFile(currentTask)
        FileSizeUtil.delete(file)
        Logger.debug(TAG, "Download failed. delete file=" + file +
                "  Url=" + url + " thread=" + Thread.currentThread())
        downloadNext()
    }

    /**
     * Shared by the error handler and downloadNext's catch, and always run through a main-thread
     * post.
     */
    private fun notifyFailure(listener: DownloadCallback?, ex: Throwable, currentTask: DownloadTask, url: String?) {
        if (listener != null) {
            listener.onFailure(ex)
        }

        if (currentTask.listener != listener) {
            currentTask.listener?.onFailure(ex)
        }
        Logger.debug(TAG, "Download failed. Because " + ex.message + ". Url = " + url + " thread="
                + Thread.currentThread() +
                "listener=" + listener + ",currentTask.listener=" + currentTask.listener)
    }


    /**
     * Resolves the url's hashed name against a directory. Callers such as isCachedAtPath check the
     * result's length themselves.
     */
    @JvmOverloads
    fun getCacheFile(url: String?, path: String = FileConstants.Dirs.DEFAULT_CACHE_DIR): File? {
        return FileConstants.resolveFile(path, getCacheFileName(url))
    }


    /**
     * Lookup order: with isGifto only the gift-new directory is used. Otherwise the gift directory
     * is used when its file exists, and the default directory as the last resort.
     */
    @JvmOverloads
    fun getDownloadedFile(url: String?, isGifto: Boolean = false): File? {
        // 配置是新礼物，直接读新礼物
        if (isGifto) {
            return getCacheFile(url, FileConstants.Dirs.GIFT_NEW_CACHE_DIR)
        }

        // 缓存失败，再去默认目录查一次
        val giftFile = getCacheFile(url, FileConstants.Dirs.GIFT_CACHE_DIR)
        try {
            // java.nio.file.Files is only available from API 26 (O), so older devices use
            // File.exists. An exception from either is logged and falls through to the default
            // directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (giftFile != null && Files.exists(giftFile.toPath())) {
                    return giftFile
                }
            } else {
                if (giftFile != null && giftFile.exists()) {
                    return giftFile
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        // Returned even when this file does not exist; isCachedFile judges it by length.
        return getCacheFile(url, FileConstants.Dirs.DEFAULT_CACHE_DIR)
    }

    /**
     * Reads the file names of the gift and default cache directories into the name sets.
     */
    fun scanCacheFiles() {
        // Each pair of directories is read in its own try, so a failure in the first pair still
        // lets the new-gift names load. listFiles returns null for a missing directory, and that
        // directory is skipped.
        try {
            val files = File(FileConstants.Dirs.GIFT_CACHE_DIR).listFiles()
            val canRead = files != null && files.isNotEmpty() && files[0].canRead()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    if (file != null && file.name != null && canRead) {
                        giftFileSet.add(file.name)
                    }
                }
            }

            val files1 = File(FileConstants.Dirs.DEFAULT_CACHE_DIR).listFiles()
            if (files1 != null && files1.isNotEmpty()) {
                for (file in files1) {
                    if (file != null && file.name != null && canRead) {
                        giftFileSet.add(file.name)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

        try {
            val files = File(FileConstants.giftDir()).listFiles()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    if (file != null && file.name != null) {
                        giftNewFileSet.add(file.name)
                    }
                }
            }

            val files1 = File(FileConstants.giftNewDir()).listFiles()
            if (files1 != null && files1.isNotEmpty()) {
                for (file in files1) {
                    if (file != null && file.name != null) {
                        giftNewFileSet.add(file.name)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    @JvmOverloads
    fun isCachedFile(url: String?, isGifto: Boolean = false): Boolean {
        val isUrlEmpty = TextUtils.isEmpty(url)
        if (isUrlEmpty) {
            return false
        }

        // Once the cache directories have been scanned, the name sets are consulted first
        if (!isGifto && (!giftFileSet.isEmpty() || !giftNewFileSet.isEmpty())) {
            if (giftFileSet.contains(getCacheFileName(url)) || giftNewFileSet.contains(getCacheFileName(url))) return true
        }
        val file = getDownloadedFile(url, isGifto)
        return file != null && file.length() > 0
    }

    /**
     * Checks only the given directory and never consults the name sets.
     */
    @JvmOverloads
    fun isCachedAtPath(url: String?, path: String = FileConstants.Dirs.DEFAULT_CACHE_DIR): Boolean {
        val isUrlEmpty = TextUtils.isEmpty(url)
        if (isUrlEmpty) {
            return false
        }

        val file = getCacheFile(url, path)
        return file != null && file.length() > 0
    }

    /**
     * Hashes the url into the same file name that targetFile uses when a task has no savePath, so
     * downloads and lookups agree on the name.
     */
    fun getCacheFileName(url: String?): String? {
        return UrlHasher.hash(url)
    }

    /**
     * Empties both sets, which sends isCachedFile back to disk checks until the next
     * scanCacheFiles.
     */
    fun clearFileSets() {
        giftFileSet.clear()
        giftNewFileSet.clear()
    }

    /**
     * 取消下载
     * @param url
     */
    @Synchronized
    fun cancel(url: String) {
        // A url that is not running is dropped from the queue (first match) without any listener
        // call. A null currentTask also lands here.
        if (currentTask?.url != url) {
            // remove from download map
            val wi = downloadMap.firstOrNull { url == it.url }
            if (wi != null) {
                downloadMap.remove(wi)
            }
            return
        }
        // Only the running download is stopped; its target file is left as it is, and the queue
        // moves on.
        currentTask?.disposable?.dispose()
        currentTask?.disposable = null
        // a disposed download reports neither completion nor error
        downingUrl.remove(url)
        // go next download
        downloadNext()
    }

    /**
     * 停止所有下载
     */
    @Synchronized
    fun stopAll() {
        // Drops every waiting task and the running one without notifying any listener. Because
        // isNowDownloading is false afterwards, the next downloadUrlToCache starts the queue
        // again.
        Logger.debug(TAG, "停止下载")
        downloadMap.clear()
        if (currentTask != null && currentTask!!.disposable != null) {
            currentTask!!.disposable!!.dispose()
        }
        currentTask?.let { downingUrl.remove(it.url) }
        isNowDownloading = false

        currentTask = null


    }

    /**
     * Cases are tried in order: empty url, url already running, url still registered in flight,
     * url not queued, url queued. The first match wins.
     */
    @Synchronized
    @JvmOverloads
    fun downloadUrlToCache(task: DownloadTask, highPriority: Boolean = false) {
        Logger.debug(TAG, "downloadUrlToCache $task highPriority = $highPriority 当前下载数量 ${downloadMap.size} currentTask = $currentTask listener=${task.listener}")
        if (TextUtils.isEmpty(task.url)) {
            return
        }
        // Same url as the running task: only its listener is replaced. Later callbacks reach both
        // the listener captured at start and this one.
        if (task.url == currentTask?.url) {
            currentTask?.listener = task.listener
            return
        }
        if (downingUrl.containsKey(task.url)) {
            // 正在下载
            Logger.debug(TAG, "downingUrl.contains=true,正在下载，不重复加入,url=" + task.url)
            val wi = downingUrl[task.url]
            if (wi != null) {
                wi.listener = task.listener // 链接下载前后listener不同，需要替换新listener
            }

            return
        }

        // A url that is already queued and requested without highPriority changes nothing; the new
        // task's listener is not attached.
        val urlNotDownloading = !downloadMap.any { task.url == it.url }
        if (urlNotDownloading) {
            // Replaces a null listener, so a queued task always carries a listener object.
            if (task.listener == null) {
                task.listener = IgnoreDownloadListener()
            }
            // High priority goes to the head, ahead of every waiting task, but does not interrupt
            // the running one here.
            if (!highPriority) {
                downloadMap.addLast(task)
                downloadMap.sortedWith(TaskComparator())
            } else {
                downloadMap.addFirst(task)
            }

            Logger.debug(TAG, "downloadMap.put " + task.url + task.savePath)
        } else if (highPriority) {
            if (currentTask?.url != task.url) {
                val wi = downloadMap.firstOrNull { task.url == it.url }
                if (wi != null) {
                    // Preemption example: current A and queue [B, C], high-priority C. C is
                    // removed to give [B], A is put back at the front to give [A, B], and the new
                    // task goes in front of it to give [C', A, B]. The queued C object is replaced
                    // by the caller's task.
                    if (!wi.isStarted && wi.disposable == null) {
                        instance.z()
                        // 暂停 disposable
                        val disposable = currentTask?.disposable
                        disposable?.dispose()
                        // 重新将优先级相同下载任务添加至最前端
                        downloadMap.remove(wi)
                        // 把当前下载的任务放入队列下次到
                        currentTask?.let { downloadMap.addFirst(it) }
                        downloadMap.addFirst(task)
                        // Being false makes the check at the end call downloadNext, which polls
                        // the new task. The disposed current task restarts from the queue later.
                        isNowDownloading = false;

                        Logger.debug(TAG, "downloadMap exits not high priority .put this = $wi ,task = $task ,currentTask = $currentTask")
                    } else {
                        // A task that has started or holds a disposable is not moved; only the
                        // listener is handed over.
                        wi.listener = task.listener  // 正在下载中直接替换listener
                        Logger.debug(TAG, "downloadMap exits already high priority ${task.url} ,currentTask = $currentTask")
                    }
                }
            } else {
                Logger.debug(TAG, "current downing this $this task = $task ,currentTask = $currentTask")
            }
        }

        // Starts the chain only when idle; a running chain reaches the new task by itself.
        if (!isNowDownloading) {
            downloadNext()
        }
    }

    // The names the live and share code call these by.
    @JvmOverloads
    fun download(task: DownloadTask, highPriority: Boolean = false) = downloadUrlToCache(task, highPriority)

    /**
     * Queues the task at normal priority.
     */
    fun enqueue(task: DownloadTask) = downloadUrlToCache(task)

    /** Queues the task at the priority it carries. */
    fun downloadWithPriority(task: DownloadTask) = downloadUrlToCache(task, task.highPriority)

    /** With a folder: the url's file is there and not empty; else as isCachedFile. */
    @JvmOverloads
    fun isDownloaded(url: String?, dir: String? = null): Boolean = if (dir == null) isCachedFile(url) else isCachedAtPath(url, dir)

    /**
     * isCached, hasFile, getFile, getLocalPath and getDefaultCacheFile all use the default
     * arguments: no gift-new lookup, and the default cache directory.
     */
    fun isCached(url: String?): Boolean = isCachedFile(url)

    fun hasFile(url: String?): Boolean = isCachedFile(url)

    fun getFile(url: String?): File? = getDownloadedFile(url)

    fun getLocalPath(url: String?): String? = getDownloadedFile(url)?.path

    fun getDefaultCacheFile(url: String?): File? = getCacheFile(url)

    /**
     * Plain existence check: a null path gives false, and an empty file still counts.
     */
    fun exists(path: String?): Boolean = path != null && File(path).exists()
}
