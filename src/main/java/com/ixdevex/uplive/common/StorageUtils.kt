/*
 * Works out where the app keeps downloaded resources, and finds a downloaded file by folder path
 * and name. The Configs paths are built from the sdcard root and the package and app folder names.
 * initCommon and then initPath fill the mutable fields, which are based on the disk cache folder.
 * convertOldPath2NewPath maps a Configs path to its mutable field, so getDownloadedFileFromUrl can
 * look in both places. Call initCommon before initPath, and both before any lookup, because the
 * lateinit fields throw if read before they are set.
 */
package com.ixdevex.uplive.common

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.ChecksSdkIntAtLeast
import com.ixdevex.uplive.utils.ListUtils
import java.io.File
import java.util.Locale
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import unnamed.BackgroundExecutor
import unnamed.ContextProvider
import unnamed.FileCopier
import unnamed.Logger
import unnamed.ReporterManager
import unnamed.TimeoutRunner

object StorageUtils {
    private const val tag = "StorageUtils"
    /**
     * Used as the report type when getDownloadedFileFromUrl times out or throws.
     */
    const val TYPE_CHECK_ERROR = "CheckError"  //检测耗时任务发上报类型

    /**
     * The old layout. Each value is built once, when Configs is first touched, and needs
     * ContextProvider to already hold a context.
     */
    object Configs {
        @JvmField
        val SDCARD_PATH = ListUtils.getSdcardRoot(ContextProvider.getContext())
        @JvmField
        val PENGPENG_DIR = SDCARD_PATH + File.separator + ListUtils.getPackageDirName(ContextProvider.getContext()) + File.separator //包名目录
        @JvmField
        val PENGPENG_VISIBLE_DIR = SDCARD_PATH + File.separator + ListUtils.getAppDirName(ContextProvider.getContext()) + File.separator // App名称目录
        @JvmField
        val PENGPENG_RESOURCE = PENGPENG_DIR + "resources" + File.separator // 根目录资源
        @JvmField
        val PENGPENG_CACHE = PENGPENG_DIR + "cache" + File.separator
        @JvmField
        val PENGPENG_RESOURCE_ENVIRONMENT = PENGPENG_RESOURCE + APIConfigs.environment.toString().lowercase(Locale.getDefault()) + File.separator // 环境目录
        @JvmField
        val PENGPENG_GIFT_DIR_EXTERNAL = PENGPENG_RESOURCE_ENVIRONMENT + "gift" + File.separator
        /**
         * Holds the same string as PENGPENG_GIFT_DIR_EXTERNAL, so both map to the same gift
         * folder.
         */
        @JvmField
        val PENGPENG_GIFT_DIR_INTERNAL = PENGPENG_GIFT_DIR_EXTERNAL
        @JvmField
        val PENGPENG_GIFTO_GIFT_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "gifto" + File.separator
        @JvmField
        val PENGPENG_VEHICLE_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "vehicle" + File.separator
        @JvmField
        val PENGPENG_PK_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "pk" + File.separator
        @JvmField
        val PENGPENG_BOX_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "anniverserybox" + File.separator
        @JvmField
        val PENGPENG_DECOR_DIR_INTERNAL = PENGPENG_RESOURCE_ENVIRONMENT + "decor" + File.separator
        @JvmField
        val PENGPENG_GURDIAN_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "gurdian" + File.separator
        @JvmField
        val PENGPENG_AUDIOMIX_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "audiomix" + File.separator
        @JvmField
        val PENGPENG_LIVE_STICKER_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "liveSticker" + File.separator
        @JvmField
        val PENGPENG_FAMILY_SOURCE_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "family" + File.separator
    }

    /**
     * Always returns true, so initCommon always takes its disk-cache branches and never the
     * Configs ones.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.LOLLIPOP)
    fun isAndroidQ(): Boolean {
        return true
    }

    /**
     * If oldPath has no mapping, it returns oldPath+name without checking the file. Otherwise it
     * prefers the old file when it is non-empty and readable, and falls back to the new file when
     * that is non-empty. It returns null when neither has bytes. A missing file has length 0, so
     * it fails both checks. Example: Configs.PENGPENG_PK_DIR with "a.zip" checks the old pk/a.zip
     * first, then the one under PENGPENG_PK_DIR.
     */
    private fun getDownloadedFileFromUrlInTread(oldPath: String?, name: String?): File? {

        val newPath = convertOldPath2NewPath(oldPath)
        if (newPath == oldPath) {
            return File(oldPath + name)
        }

        val oldFile = File(oldPath + name)
        val newFile = File(newPath + name)

        if (oldFile.length() > 0 && oldFile.canRead()) {
            return oldFile
        }

        if (newFile.length() > 0) {
            return newFile
        }
        return null;
    }

    /**
     * The fields below are the current layout. They are set by initCommon (roots) and initPath
     * (resource subfolders).
     */
    lateinit var PENGPENG_DIR: String
    /**
     * Nullable rather than lateinit, but initCommon always assigns it.
     */
    var PENGPENG_VISIBLE_DIR: String? = null
    lateinit var PENGPENG_RESOURCE: String
    lateinit var PENGPENG_CACHE: String
    lateinit var PENGPENG_RESOURCE_ENVIRONMENT: String // 环境目录

    lateinit var PENGPENG_GIFT_DIR_EXTERNAL: String
    lateinit var PENGPENG_GIFT_DIR_INTERNAL: String
    lateinit var PENGPENG_GIFTO_GIFT_DIR: String

    lateinit var PENGPENG_VEHICLE_DIR: String // 座驾目录
    lateinit var PENGPENG_PK_DIR: String // PK目录
    lateinit var PENGPENG_BOX_DIR: String //周年庆盲盒
    lateinit var PENGPENG_DECOR_DIR_INTERNAL: String // 装饰品
    lateinit var PENGPENG_GURDIAN_DIR: String //守护特效
    lateinit var PENGPENG_AUDIOMIX_DIR: String // 直播混音目录
    lateinit var PENGPENG_LIVE_STICKER_DIR: String // 直播贴图目录
    lateinit var PENGPENG_FAMILY_DIR: String //家族

    lateinit var SDCARD_PATH: String

    /**
     * SDCARD_PATH comes from getDiskCacheDir and has no trailing separator, so the roots add one.
     * Every later path is built by adding onto these roots.
     */
    fun initCommon(context: Context) {
        SDCARD_PATH = if (isAndroidQ()) {
            StorageUtils.getDiskCacheDir(context)
        } else {
            Configs.SDCARD_PATH
        }
        PENGPENG_DIR = if (isAndroidQ()) {
            SDCARD_PATH + File.separator
        } else {
            Configs.PENGPENG_DIR
        }
        PENGPENG_VISIBLE_DIR = if (isAndroidQ()) {
            SDCARD_PATH + File.separator
        } else {
            Configs.PENGPENG_VISIBLE_DIR
        }
        PENGPENG_RESOURCE = PENGPENG_DIR + "resources" + File.separator
        // The environment name is lowercased, so each API environment gets its own resource
        // folder.
        PENGPENG_RESOURCE_ENVIRONMENT =
            PENGPENG_RESOURCE + APIConfigs.environment.toString().lowercase(Locale.getDefault()) + File.separator
        PENGPENG_CACHE = if (isAndroidQ()) {
            PENGPENG_DIR + "cache" + File.separator
        } else {
            Configs.PENGPENG_CACHE
        }

        Logger.debug(
            tag,
            "SDCARD_PATH=$SDCARD_PATH,PENGPENG_DIR=$PENGPENG_DIR,PENGPENG_VISIBLE_DIR=$PENGPENG_VISIBLE_DIR"
        )
    }

    /**
     * Reads PENGPENG_RESOURCE_ENVIRONMENT, so it must run after initCommon. If it runs first, the
     * lateinit access throws.
     */
    fun initPath() {
        PENGPENG_GIFT_DIR_EXTERNAL = PENGPENG_RESOURCE_ENVIRONMENT + "gift" + File.separator
        PENGPENG_GIFT_DIR_INTERNAL = PENGPENG_RESOURCE_ENVIRONMENT + "gift" + File.separator
        PENGPENG_GIFTO_GIFT_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "gifto" + File.separator
        PENGPENG_DECOR_DIR_INTERNAL = PENGPENG_RESOURCE_ENVIRONMENT + "decor" + File.separator
        PENGPENG_GURDIAN_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "gurdian" + File.separator
        PENGPENG_AUDIOMIX_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "audiomix" + File.separator
        PENGPENG_LIVE_STICKER_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "liveSticker" + File.separator
        PENGPENG_VEHICLE_DIR =
            PENGPENG_RESOURCE_ENVIRONMENT + "vehicle" + File.separator
        PENGPENG_PK_DIR = PENGPENG_RESOURCE_ENVIRONMENT + "pk" + File.separator
        PENGPENG_BOX_DIR =
            PENGPENG_RESOURCE_ENVIRONMENT + "anniverserybox" + File.separator
        // Uses the folder name "family", which Configs names PENGPENG_FAMILY_SOURCE_DIR.
        PENGPENG_FAMILY_DIR =
            PENGPENG_RESOURCE_ENVIRONMENT + "family" + File.separator
    }

    /**
     * Compares the whole string against each Configs path in turn. The first match returns the
     * matching current field, and anything else, null included, comes back unchanged. Matching is
     * exact, so a subfolder or a path without its trailing separator is not converted. Reading the
     * mutable fields needs initCommon and initPath to have run.
     */
    fun convertOldPath2NewPath(oldPath: String?): String? {
        var newPath = oldPath
        if (oldPath == Configs.PENGPENG_DIR) {
            newPath = PENGPENG_DIR
        } else if (oldPath == Configs.PENGPENG_RESOURCE) {
            newPath = PENGPENG_RESOURCE
        } else if (oldPath == Configs.PENGPENG_RESOURCE_ENVIRONMENT) {
            newPath = PENGPENG_RESOURCE_ENVIRONMENT
        } else if (oldPath == Configs.PENGPENG_GIFT_DIR_EXTERNAL) {
            newPath = PENGPENG_GIFT_DIR_EXTERNAL
        } else if (oldPath == Configs.PENGPENG_GIFT_DIR_INTERNAL) {
            newPath = PENGPENG_GIFT_DIR_INTERNAL
        } else if (oldPath == Configs.PENGPENG_GIFTO_GIFT_DIR) {
            newPath = PENGPENG_GIFTO_GIFT_DIR
        } else if (oldPath == Configs.PENGPENG_DECOR_DIR_INTERNAL) {
            newPath = PENGPENG_DECOR_DIR_INTERNAL
        } else if (oldPath == Configs.PENGPENG_GURDIAN_DIR) {
            newPath = PENGPENG_GURDIAN_DIR
        } else if (oldPath == Configs.PENGPENG_AUDIOMIX_DIR) {
            newPath = PENGPENG_AUDIOMIX_DIR
        } else if (oldPath == Configs.PENGPENG_LIVE_STICKER_DIR) {
            newPath = PENGPENG_LIVE_STICKER_DIR
        }else if (oldPath == Configs.PENGPENG_VEHICLE_DIR) {
            newPath = PENGPENG_VEHICLE_DIR
        }else if (oldPath == Configs.PENGPENG_PK_DIR) {
            newPath = PENGPENG_PK_DIR
        }else if (oldPath == Configs.PENGPENG_BOX_DIR) {
            newPath = PENGPENG_BOX_DIR
        }else if (oldPath == Configs.PENGPENG_FAMILY_SOURCE_DIR) {
            newPath = PENGPENG_FAMILY_DIR
        }
        return newPath
    }

    /**
     * Starts from the internal files folder. The external path is used only when shared storage is
     * mounted and not removable.
     */
    fun getDiskCacheDir(context: Context): String {
        var cachePath = context.filesDir.path
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && !Environment.isExternalStorageRemovable()) {
            try {
                // Builds <root>/Android/data/<package>/files/<app folder> with no trailing
                // separator.
                cachePath =
                    ListUtils.getSdcardRoot(context) + "/Android/data/" + context.packageName + "/files/" + ListUtils.getAppDirName(
                        context
                    )

                val dir = File(cachePath)
                Logger.debug(
                    tag,
                    "getDiskCacheDir.use.string.cachePath=$cachePath,dir.is.exists=${dir.exists()}"
                )
                // Creates the folder only when it is missing. A folder that already exists is used
                // as is.
                if (!dir.exists()) {
                    val result: Boolean = dir.mkdirs()
                    Logger.debug(
                        tag,
                        "getDiskCacheDir.use.string.cachePath=$cachePath,mkdir.result=${result}}"
                    )

                    // If mkdirs fails, asks the system for its external files folder on the
                    // background executor. Only a non-null path replaces cachePath.
                    if (!result) {
                        // fall back to the system-provided external files dir, waiting at most 500ms
                        val futureTask = FutureTask<Void?> {
                            val filePath = context.getExternalFilesDir(
                                ListUtils.getAppDirName(
                                    context
                                )
                            )?.path
                            if (filePath != null) {
                                cachePath = filePath
                                Logger.debug(
                                    tag,
                                    "getDiskCacheDir.use.system.cachePath=$cachePath"
                                )
                            }
                            null
                        }
                        BackgroundExecutor.getInstance().executor.submit(futureTask)
                        // If the task is not done within 500 ms, get throws a TimeoutException.
                        // The catch logs it, and the method returns the path built by hand above.
                        futureTask.get(500, TimeUnit.MILLISECONDS)
                    }
                }
            } catch (e: Exception) {
                Logger.debug(
                    tag,
                    "getExternalFilesDir.error.cachePath=$cachePath"
                )
                Logger.error(e)
            }
        }
        return cachePath
    }

    /**
     * Compares the main looper's thread with the calling thread.
     */
    private fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * Returns null at once for a null or empty path or name. Nothing is looked up in that case.
     */
    fun getDownloadedFileFromUrl(oldPath: String?, name: String?): File? {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(name)) {
            return null
        }

        val startTime: Long = System.currentTimeMillis()
        try {
            // On the main thread, the file checks go through TimeoutRunner with 1 as its limit
            // argument. Off the main thread, they run directly.
            if (isMainThread()) {
                val result = TimeoutRunner.runWithTimeout({
                    getDownloadedFileFromUrlInTread(oldPath, name)
                }, {
                    ReporterManager.getInstance().getReporter().onGiftAnimLogException(
                        TYPE_CHECK_ERROR, "StorageUtils.getDownloadedFileFromUrl.timeOut" +
                                " oldPath=$oldPath,name=$name"
                    )
                    Logger.debug(
                        tag,
                        "getDownloadedFileFromUrl.isMainThread=${isMainThread()}," +
                                "time=${System.currentTimeMillis() - startTime}," +
                                "oldPath=$oldPath,name=$name"
                    )
                }, 1)
                return result
            } else {
                return getDownloadedFileFromUrlInTread(oldPath, name)
            }
        } catch (e: Exception) {
            ReporterManager.getInstance().getReporter().onGiftAnimLogException(
                TYPE_CHECK_ERROR, "StorageUtils.getDownloadedFileFromUrl.error" +
                        " oldPath=$oldPath,name=$name,e=$e"
            )
            Logger.debug(
                tag,
                "getDownloadedFileFromUrl.isMainThread=${isMainThread()}," +
                        "time=${System.currentTimeMillis() - startTime}," +
                        "oldPath=$oldPath,name=$name,e=$e"
            )
        }
        return null
    }

    /**
     * 清除缓存
     */
    fun clearCache(context: Context) {
        // Deletes the app cache folder and the old Configs.PENGPENG_DIR, not the current
        // PENGPENG_DIR.
        FileCopier.delete(File(AppConfig.cacheDir))
        FileCopier.delete(File(Configs.PENGPENG_DIR))
    }
}
