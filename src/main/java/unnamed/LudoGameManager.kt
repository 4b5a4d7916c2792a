/*
 * Chooses which copy of the Ludo web game to open, and downloads newer copies in the background.
 * downloadGame queues a DownloadRequest, and its GameDownloadCallback reports progress, unzips
 * into cacheDir plus pathPrefix plus "/game/ludo_webgame_<version>", records that version per
 * environment in preferences, and clears the downloading flag. enterGame, unless blocked while a
 * mandatory upgrade downloads, calls prepareLudoGame. That picks a recorded download, then a
 * cached zip whose MD5 matches a database row, then the bundled copy, and hands a cache-relative
 * path to GameEnterCallback. The callback routes to postGameEntry, which throttles repeats, checks
 * the level gate on the manager's thread and starts the game. Every path is built from pathPrefix,
 * so any prefix must be set before these calls.
 */
package unnamed

import android.text.TextUtils
import android.widget.Toast
import com.aig.ludoup.R
import com.ixdevex.game.utils.EnterGameLevelType
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.gd.GameVersionInfoDao
import com.ixdevex.uplive.live.base.PreloadManager
import com.ixdevex.uplive.model.db.GameVersionInfo
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.ppgame.dialog.GameDownloadDialog
import com.ixdevex.uplive.utils.FileSizeUtil
import com.ixdevex.uplive.utils.download.GameDownloader
import com.ixdevex.uplive.utils.download.MD5NotMatchException
import com.growingio.android.sdk.autoburry.VdsAgent
import java.io.File
import java.util.ArrayList

/**
 * Downloads, unpacks and opens the Ludo web game.
 */
object LudoGameManager {
    /**
     * Lets Java callers reach the singleton through a static field.
     */
    @JvmField
    val instance = this

    /**
     * Time in milliseconds of the last accepted entry; starting at 0 lets the first entry pass,
     * since the current time is far more than 3000 past it.
     */
    private var lastJumpTime: Long = 0

    /**
     * Inserted between cacheDir and "/game" in every built path, and also leads the relative path
     * handed to PreloadCallback.onSuccess.
     */
    private var pathPrefix = ""
    /**
     * Copied from the last GameVersionInfo that downloadGame accepted; only the value 1 makes
     * blockForUpgrade intercept.
     */
    private var mandatoryUpgrade = 0 //是否强制升级
    /**
     * Set true by the first progress event and false on success or on the last failed retry;
     * downloadGame and blockForUpgrade both read it.
     */
    private var downloading = false
    fun getPathPrefix(): String {
        return pathPrefix;
    }

    fun setPathPrefix(value: String) {
        this.pathPrefix = value;
    }

    /**
     * @return ture 拦截通用进入游戏
     */
    @JvmStatic
    fun blockForUpgrade(gameType: String = "jump_type_game_live_room"): Boolean {
        // All three must hold. For example, "jump_type_match" while downloading with
        // mandatoryUpgrade 0 returns false and entry goes on, while "jump_type_act" is never
        // blocked.
        if (isNotActJump(gameType) && downloading && mandatoryUpgrade == 1) {
            GameDownloadDialog.show()
            return true
        }
        return false
    }

    @Deprecated("该方法不支持多游戏，1.6.5 废弃")
    private fun enterGame(
        manager: LiveManager,
        gameType: String,
        gaming: Boolean,
        listener: ResponseCallbacks.DataCallback<Boolean>,
        gameRoomId: String? = null,
        gameInviteOpenId: String? = null,
        toInviteUid: Long = 0
    ) {
        Logger.d(
            "GameEnter",
            "gameType=$gameType,gaming=$gaming,listener=$listener,gameRoomId=$gameRoomId,gameInviteOpenId=$gameInviteOpenId"
        )
        // A blocked entry returns without calling the listener, so the caller gets no result for
        // it.
        if (blockForUpgrade(gameType)) {
            return
        }
        // The callback carries every entry argument, so they survive the asynchronous preparation
        // and reach postGameEntry unchanged.
        prepareLudoGame(
            manager, GameEnterCallback(
                manager,
                gameType,
                gaming,
                listener,
                gameRoomId,
                gameInviteOpenId,
                toInviteUid
            )
        )
    }

    /**
     * Uses the last downloaded game if present, otherwise unpacks a verified cached zip,
     * otherwise falls back to the bundled game.
     */
    @Deprecated("该方法不支持多游戏，1.6.5 废弃")
    private fun prepareLudoGame(manager: LiveManager, callback: PreloadManager.PreloadCallback?) {

        // The version recorded for the current environment, 0 when nothing was stored; it is used
        // only if it is newer than the bundled VERSION_CURRENT_GAME.
        val versionSave = getLastDownloadVersion()
        Logger.d(
            "GameConstant",
            "enterLudoGame versionSave " + versionSave + " VERSION_CURRENT_GAME " + AppConstants.VERSION_CURRENT_GAME
        );
        if (versionSave > -1 && versionSave > AppConstants.VERSION_CURRENT_GAME) {
            try {
                val downloadGameFile = File(
                    manager.context.cacheDir.toString() + getPathPrefix()
                            + "/game/ludo_webgame_" + versionSave
                )
                // The unpacked folder of that version must still exist, because the preference
                // alone does not prove the files are there.
                if (downloadGameFile.exists() && downloadGameFile.length() > 0) {
                    Logger.d(
                        "GameConstant",
                        "enterLudoGame download " + versionSave
                    );
                    try {
                        val cacheFile = File(
                            manager.context.cacheDir.toString() + getPathPrefix()
                                    + "/game/cache"
                        );
                        // Before returning the recorded version, the zip cache is pruned so that
                        // only versions still in use remain.
                        if (cacheFile.exists()) {
                            val gameZips = cacheFile.listFiles();
                            val savedVersions = getSavedEnvironmentVersions()

                            for (file in gameZips) {
                                // Each file has its own try, so one failing deletion does not stop
                                // the others from being checked.
                                try {
                                    Logger.d("GameConstant", "file.name ${file.name}")
                                    // For the base zip, only its unpacked folder is removed and
                                    // the zip itself stays.
                                    if (file.name == "ludo_webgame.zip") {
                                        FileSizeUtil.deleteFolder(manager.context.cacheDir.toString() + getPathPrefix() + "/game/ludo_webgame");
                                    } else if (file.name == ("ludo_webgame_" + versionSave + ".zip")) {
                                        // the zip of the current version is kept
                                    } else {
                                        // Strips the fixed parts of the name, so
                                        // "ludo_webgame_41.zip" yields "41"; names that are not
                                        // all digits are left alone.
                                        val cacheFileName = file.name.replace("ludo_webgame_", "").replace(".zip", "");

                                        Logger.d("GameConstant", "cache version $cacheFileName");
                                        if (TextUtils.isDigitsOnly(cacheFileName)) {
                                            val cacheVersion = cacheFileName.toInt();
                                            // Deletes only zips that no environment has recorded
                                            // and that are older than versionSave. With
                                            // versionSave 45, saved versions [45, 43] and zips 41
                                            // and 43, the 41 zip and folder go and 43 stays.
                                            if (!savedVersions.contains(cacheVersion) && cacheVersion < versionSave) {
                                                val unzipPath = manager.context.cacheDir.toString() + getPathPrefix() + "/game/ludo_webgame_" + cacheFileName;

                                                Logger.d("GameConstantDownload", "Delete the zip and unzip the file : ${file.name}")
                                                Logger.d("GameConstantDownload", "Delete the zip and unzip the file : $unzipPath");
                                                file.delete();
                                                FileSizeUtil.deleteFolder(unzipPath);
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Logger.error(e);
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(e);
                    }

                    // The path passed on is relative to cacheDir (prefix plus
                    // "/game/ludo_webgame_N"), not absolute.
                    if (callback != null) {
                        callback.onSuccess(getPathPrefix() + "/game/ludo_webgame_" + versionSave);
                    }
                    // Returning here skips both fallbacks, even if the pruning above threw and was
                    // logged.
                    return;
                }

            } catch (e: Exception) {
                Logger.error(e)
            }

        }

        // Second stage: reached when no newer recorded version exists or its folder is missing.
        val cacheGame = File(manager.context.cacheDir.toString() + getPathPrefix() + "/game/cache");
        if (cacheGame.exists()) {
            val gameZips = cacheGame.list()
            // A single entry is not enough to continue, even if it is a versioned zip.
            if (gameZips != null && gameZips.size > 1) {
                val gameZipsList = ArrayList<String>();
                gameZipsList.addAll(gameZips)

                // Removing the base name leaves only versioned zips to be matched against database
                // rows.
                gameZipsList.remove("ludo_webgame.zip");
                val gameVersions = queryGameVersions();
                if (CollectionUtils2.isNotEmpty(gameVersions)) {
                    var targetGameVersion = null as GameVersionInfo?;
                    // The first row, in query order, whose zip exists, is listed and matches by
                    // MD5 wins, and later rows are skipped. A row whose zip exists but mismatches
                    // only has its name removed from the list.
                    if (gameVersions != null) for (info in gameVersions) {
                        Logger.d("GameConstant", "gameInfo appVersion ${info.version} gameVersion ${info.gameVersion}");
                        if (targetGameVersion == null) {
                            val targetCache = ("ludo_webgame_" + info.gameVersion + ".zip");
                            val targetCacheFileAddr = manager.context.cacheDir.toString() + getPathPrefix() + "/game/cache/" + targetCache;
                            if (File(
                                    targetCacheFileAddr
                                ).exists() && gameZipsList.contains(targetCache)
                            ) {
                                gameZipsList.remove(targetCache);
                                val existsMD5 = Md5Utils.getFileMd5(targetCacheFileAddr);
                                Logger.d(
                                    "GameConstant",
                                    "existsMD5 $existsMD5 gameVersionInfo.md5 ${info.md5}"
                                )
                                if (existsMD5 == info.md5) {
                                    Logger.d("GameConstantDownload", "找到本地存在相同文件 : ${targetCacheFileAddr}")
                                    targetGameVersion = info;
                                }
                            }
                        }
                    }

                    if (targetGameVersion !== null) {
                        try {
                            Logger.d(
                                "GameConstant",
                                "enter game it.gameVersion ${targetGameVersion.gameVersion} VERSION_CURRENT_GAME $AppConstants.VERSION_CURRENT_GAME"
                            )
                            // A matched version that is not newer than the bundled one is ignored,
                            // and flow falls through to the bundled copy.
                            if (targetGameVersion.gameVersion > AppConstants.VERSION_CURRENT_GAME) {
                                if (CollectionUtils2.unzip(
                                        manager.context.cacheDir.toString() + getPathPrefix() + "/game/cache/" + "ludo_webgame_" + targetGameVersion.gameVersion + ".zip",
                                        manager.context.cacheDir.toString() + getPathPrefix() + "/game/ludo_webgame_" + targetGameVersion.gameVersion
                                    )
                                ) {
                                    Logger.d("GameConstant", "解压成功");
                                    if (callback != null) {
                                        callback.onSuccess(getPathPrefix() + "/game/ludo_webgame_" + targetGameVersion.gameVersion);
                                    }
                                    // Recording the version lets the next call take the first
                                    // branch instead of unzipping again.
                                    updateSavedVersion(targetGameVersion.gameVersion);
                                    return;
                                } else {
                                    Logger.d("GameConstant", "解压失败");
                                    // A failed unzip has its partial folder removed, then the
                                    // bundled copy is used.
                                    FileSizeUtil.deleteFolder(manager.context.cacheDir.toString() + getPathPrefix() + "/game/ludo_webgame_" + targetGameVersion.gameVersion);
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error(e);
                        }
                    }
                }
            }
        }
        Logger.d("GameConstant", "enter default game");
        // Last resort: PreloadManager copies and unpacks the bundled zip and reports to the same
        // callback.
        PreloadManager.copyGameZipAndUnzip(manager.getContext(), callback);
    }

    /**
     * Turns preload results into postGameEntry calls, with result 1 and an empty url on failure
     * and result 0 with the path on success; onComplete only logs.
     */
    class GameEnterCallback(
        private val manager: LiveManager,
        private val gameType: String,
        private val gaming: Boolean,
        private val listener: ResponseCallbacks.DataCallback<Boolean>,
        private val gameRoomId: String?, private val gameInviteOpenId: String?,
        private val toInviteUid: Long
    ) : PreloadManager.PreloadCallback {

        override fun onFailure() {
            Logger.d("GameEnter", "onFailure")
            postGameEntry(
                manager, gameType, 1, "",
                gaming, listener, gameRoomId, gameInviteOpenId, toInviteUid
            )
        }

        override fun onComplete() {
            Logger.d("GameEnter", "onComplete")
        }

        override fun onSuccess(url: String) {
            Logger.d("GameEnter", "onSuccess.url=$url")
            postGameEntry(
                manager, gameType, 0, url,
                gaming, listener, gameRoomId, gameInviteOpenId, toInviteUid
            )
        }
    }

    fun getLastDownloadVersion(): Int {
        // The key is "lastDownloadZipEnvironment" followed by the current environment's name, so
        // each environment keeps its own version; an unset key gives 0.
        return UserPreferences.getPrefs(UserPreferences.PREFS_NAME).getInt(
            "lastDownloadZipEnvironment" + APIConfigs.environment.name,
            0
        );
    }

    fun updateSavedVersion(version: Int) {
        saveEnvironmentVersion(version);
    }

    /**
     * Returns one value per Environment constant, in declaration order, with 0 for unset keys, so
     * the list may hold zeros and duplicates; prepareLudoGame uses it to keep zips that any
     * environment still needs.
     */
    fun getSavedEnvironmentVersions(): MutableList<Int> {
        val environments = APIConfigs.Environment.values();
        val environmentVersions = mutableListOf<Int>();
        environments.forEach {
            environmentVersions.add(
                UserPreferences.getPrefs(UserPreferences.PREFS_NAME).getInt(
                    "lastDownloadZipEnvironment" + it.name,
                    0
                )
            )
        }
        return environmentVersions;
    }

    fun saveEnvironmentVersion(version: Int) {
        val name = APIConfigs.environment.name
        // Writes under the same per-environment key that getLastDownloadVersion reads.
        UserPreferences.getPrefs(UserPreferences.PREFS_NAME).edit().putInt("lastDownloadZipEnvironment$name", version).apply();
    }

    private fun postGameEntry(
        manager: LiveManager, gameType: String, result: Int, url: String,
        gaming: Boolean, listener: ResponseCallbacks.DataCallback<Boolean>,
        gameRoomId: String? = null, gameInviteOpenId: String? = null,
        toInviteUid: Long = 0
    ) {
        // Throttle: with lastJumpTime 10000 and now 11500 the gap is 1500, so the listener gets
        // null and nothing opens; abs also rejects a clock that moved backwards by less than 3
        // seconds.
        if (Math.abs(
                System.currentTimeMillis() - lastJumpTime
            ) < 3000
        ) { // ignores repeated entries within 3 seconds
            listener.onData(null);
        } else {
            // The time is stored before the posted checks run, so an attempt later refused by the
            // level gate still starts a new 3-second window.
            lastJumpTime = System.currentTimeMillis()
            // The level check and navigation run later, on whatever thread manager.post delivers
            // to, not inside this call.
            manager.post {
                // When the level gate refuses, checkEnterLevel has already shown a toast, and the
                // listener is not called.
                if (!checkEnterLevel(manager, gameType)) return@post
                if (result == 0) {
                    Navigator.startGame(
                        manager.getContext(), gameType, url,
                        gaming, gameRoomId, gameInviteOpenId, toInviteUid
                    )
                    listener.onData(true)
                } else {
                    // A failed preparation shows the permission_error toast and reports false.
                    manager.showToastShort(R.string.permission_error);
                    listener.onData(false)
                }
            }
        }
    }


    private fun queryGameVersions(): List<GameVersionInfo>? {
        try {
            // Only rows whose Version property equals 2 are returned; an exception gives null,
            // which the caller treats like an empty result.
            val dao = DbHelper.getWritableSession().gameVersionInfoDao;
            return dao.queryBuilder().where(
                GameVersionInfoDao.Properties.Version.eq(
                    2
                )
            ).build().list();
        } catch (e: Exception) {
            Logger.error(e)
        }
        return null;
    }


    /**
     * 检测进入游戏权限
     */
    private fun checkEnterLevel(manager: LiveManager, gameType: String): Boolean {
        // Only these four game types are level-gated; any other type is allowed at once.
        val entrance = when (gameType) {
            "jump_type_match" -> EnterGameLevelType.MATCH
            "jump_type_face" -> EnterGameLevelType.FRIEND
            "jump_type_rice" -> EnterGameLevelType.RACE
            "jump_type_vip_room" -> EnterGameLevelType.VIP
            else -> {
                Logger.d(
                    "EnterGameRestrictions",
                    "允许进入游戏 当前模式没有进行拦截"
                )
                return true
            }
        }
        val lv: Int = UserPreferences.getProfileModel().getGrade()
        val levelLimit: Int = UserPreferences.getEnterGameLevel(entrance)
        // The comparison is strict: with a limit of 5, grade 5 enters, while grade 4 is refused
        // with a toast that shows 5.
        if (lv < levelLimit) {
            val msg: String =
                manager.getContext().getString(R.string.lv_go_game, levelLimit.toString())
            val toast = ToastUtils.makeText(manager.getContext(), msg, Toast.LENGTH_SHORT)
            toast.show()
            VdsAgent.showToast(toast)
            Logger.d(
                "EnterGameRestrictions",
                "不允许进入游戏 当前模式 $entrance , 用户等级 $lv , 进入等级 $levelLimit"
            )
            return false
        }
        return true
    }


    /**
     * Handles the events of one DownloadRequest; it holds the request so that failures can
     * resubmit it unchanged.
     */
    class GameDownloadCallback(
        val manager: BaseManager,
        private val request: DownloadRequest,
        val gameVersionInfo: GameVersionInfo
    ) : DownloadCallback {
        override fun onProgress(percent: Float, currentSize: Long, totalSize: Long) {
            LudoGameManager.downloading = true
            // The event carries the game version, so receivers can tell which download the
            // progress belongs to.
            EventDispatcher.post(
                DownloadProgressEvent(
                     percent, currentSize, totalSize, gameVersionInfo.gameVersion
                )
            )
        }

        override fun onSuccess() {
            // Unzips from the save folder into a folder named by the request's version string, the
            // same layout prepareLudoGame looks for.
            val unzipResult = CollectionUtils2.unzip(
                manager.context.cacheDir.toString() + getPathPrefix() + "/game/" + "cache/" + request.getFileName(),
                manager.context.cacheDir.toString() + getPathPrefix() + "/game/ludo_webgame_" + request.getVersion()
            )

            if (unzipResult) {
                // The version is recorded only after a successful unzip, so the first branch of
                // prepareLudoGame is offered only versions that were unpacked.
                updateSavedVersion(gameVersionInfo.gameVersion)
                EventDispatcher.post(
                    GameReadyEvent()
                )
            } else {
                Logger.d("GameEngine", "解压失败")
                // 解压失败
                FileSizeUtil.deleteFolder(manager.context.cacheDir.toString() + getPathPrefix() + "/game/ludo_webgame_" + request.getVersion());
            }

            // Cleared after both outcomes, which lifts any mandatory-upgrade block.
            LudoGameManager.downloading = false
        }

        // retries up to 3 times unless the checksum did not match
        override fun onFailure(throwable: Throwable?) {
            // Starting from 0, failures at counts 0, 1 and 2 resubmit the same request, and the
            // next failure, at count 3, stops; an MD5 mismatch stops at once.
            var retryCount = request.getRetryCount()
            if (retryCount < 3 && throwable !is MD5NotMatchException) {
                Logger.log("gameDown.failure")
                request.setRetryCount(++retryCount)
                GameDownloader.startDownload(request, request.getFileName())
                Logger.log("gameDown.failure.retry")
            } else {
                // Giving up clears only the flag, so mandatoryUpgrade keeps its value but no
                // longer blocks entry.
                LudoGameManager.downloading = false
                Logger.log("gameDown.failure.next")
            }
        }
    }

    /**
     * Synchronized on the singleton so that concurrent callers run the checks and the submission
     * one at a time.
     */
    @Synchronized
    @Deprecated("该方法不支持多游戏，1.6.5 废弃")
    fun downloadGame(manager: BaseManager, gameVersionInfo: GameVersionInfo) {
        try {
            Logger.d("GameConstant", "in downloading ：$downloading")
            // Three early exits: a download already running, a version not newer than the bundled
            // one, or a cached zip whose MD5 already matches.
            if (downloading) {
                return;
            }
            val currentGameVersion = AppConstants.VERSION_CURRENT_GAME;
            if (currentGameVersion >= gameVersionInfo.gameVersion) {
                return;
            }
            // Set before the cache check, so even an already-cached version updates the mandatory
            // flag.
            mandatoryUpgrade = gameVersionInfo.mandatoryUpgrade

            val existsGameFileAddr = manager.context.cacheDir.toString() + getPathPrefix() + "/game/cache/" + "ludo_webgame_" + gameVersionInfo.gameVersion + ".zip";

            val existsGameFile = File(
                existsGameFileAddr
            )

            if (existsGameFile.exists()) {
                val existsMD5 = Md5Utils.getFileMd5(existsGameFileAddr)
                Logger.d(
                    "GameConstant",
                    "downLoadLudoGame existsMD5 $existsMD5 gameVersionInfo.md5 ${gameVersionInfo.md5}"
                )
                // A matching cached zip is left for prepareLudoGame to unpack on the next entry.
                if (existsMD5 == gameVersionInfo.md5) {
                    Logger.d("GameConstant", "game has donwload ${gameVersionInfo.gameVersion}")
                    return;
                }
            }

            Logger.d("GameConstantDownload", "$existsGameFileAddr : The local game file does not exist")

        } catch (e: Exception) {
            // An exception in these checks is only logged, and the download still starts.
            Logger.error(e)
        }


        val request = DownloadRequest();
        request.setUrl(gameVersionInfo.url);
        request.setSavePath(
            manager.context.cacheDir.toString() + getPathPrefix() + "/game/cache/"
        );
        request.setMd5(gameVersionInfo.md5)
        // The name "ludo_webgame_<version>.zip" is the pattern that prepareLudoGame parses and
        // prunes.
        request.setFileName("ludo_webgame_" + gameVersionInfo.gameVersion + ".zip")
        // Stored as a string; onSuccess uses it to name the unzip folder.
        request.setVersion(gameVersionInfo.gameVersion.toString())


        request.setCallback(GameDownloadCallback(manager, request, gameVersionInfo))


        GameDownloader.startDownload(request, request.getFileName());
    }

    /**
     * Only "jump_type_act" counts as an act jump, and blockForUpgrade never blocks it.
     */
    private fun isNotActJump(gameType: String): Boolean {
        return gameType != "jump_type_act"
    }
}
