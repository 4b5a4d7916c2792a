/*
 * Brings the local GameSourceInfo table in line with the bundled GameDownloadItem list, then asks
 * GameRoomApi which games to download. startSync skips the work while DownloadManager reports a
 * download, and otherwise hands syncGameSources to TaskScheduler. syncGameSources first deletes
 * the game cache directory. It then inserts, deduplicates or updates one row for each downloaded
 * item. Last, it sends every row's gameId and appVersion to fetchGameList, and only an Empty
 * result with a non-null list starts DownloadManager.startDownload.
 */
package com.ixdevex.uplive.ppgame

import com.ixdevex.game.download.DownloadManager
import com.ixdevex.game.download.GameDownloadItem
import com.ixdevex.game.download.GameFileResolver
import com.ixdevex.game.utils.ServiceLocator
import com.ixdevex.uplive.common.ActivityTracker.topActivity
import com.ixdevex.uplive.gd.GameSourceInfoDao
import com.ixdevex.uplive.model.db.GameSourceInfo
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import unnamed.AnalyticsEvent
import unnamed.DbHelper
import unnamed.GameInfo
import unnamed.GameResources
import unnamed.GameRoomApi
import unnamed.Logger
import unnamed.ProtoResultState
import java.io.File

//游戏资源更新
object GameSourceUpdater {

    fun startSync() {
        // A call made while a download is active is logged and dropped, so overlapping calls do
        // not start another sync.
        if (DownloadManager.isDownloading()) {
            Logger.w("UpdateGameSource", "调用多次下载不处理")
            return
        }
        TaskScheduler.getInstance().execute {
            syncGameSources()
        }
    }

    /**
     * 1. 删除本地的缓存数据文件
     * 2. 同步缺失游戏
     * 3. 检查更新
     * 4. 拉取游戏列表并下载
     */
    private fun syncGameSources() {
        // Everything below uses the top activity as context, so the sync stops if it is finishing.
        if (topActivity().isFinishing)
            return
        //删除游戏缓存文件
        val cacheFile = File("${topActivity().cacheDir}/game/cache")
        // Failing to delete the cache is only logged and does not stop the sync.
        if (cacheFile.exists()) {
            val result = AnalyticsEvent.deleteRecursively(cacheFile)
            Logger.d("UpdateGameSource", "delete old game cache file path${cacheFile.absolutePath} ， success $result")
        }

        Logger.d("UpdateGameSource", "update new game")
        val gameSourceDao = DbHelper.getWritableSession().gameSourceInfoDao
        for (gameItem in GameDownloadItem.getItems()) {
            // Each item has its own try, so one failing game is logged and the loop moves on.
            try {
                if (!gameItem.isDownloaded())
                    continue
                val gameIdQuery = gameSourceDao.queryBuilder()
                        .where(GameSourceInfoDao.Properties.GameId.eq(gameItem.gameId)).list()

                // With no row for this gameId, a row is inserted from the item's versions and md5,
                // and other fields keep their defaults.
                if (gameIdQuery == null || gameIdQuery.isEmpty()) {
                    //新发布预置游戏添加数据库
                    val preGame = GameSourceInfo().apply {
                        gameId = gameItem.gameId
                        appVersion = gameItem.appVersion
                        buildVersion = gameItem.buildVersion
                        md5 = gameItem.md5
                    }
                    gameSourceDao.insert(preGame)
                    Logger.d("UpdateGameSource", "insert new game $preGame")
                } else {
                    // Only the first row returned is kept. For example, with three rows, indices 1
                    // and 2 are deleted and index 0 is used below.
                    if (gameIdQuery.size > 1) {
                        //有重复数据时只保留第一条，删除其余
                        for (i in 1 until gameIdQuery.size) {
                            gameSourceDao.delete(gameIdQuery[i])
                        }
                    }
                    val localGameInfo = gameIdQuery[0]
                    // The file is looked up by the stored buildVersion, so this checks what the
                    // table claims is on disk.
                    val filePath = GameFileResolver.resolvePath(topActivity(), localGameInfo.gameId, localGameInfo.buildVersion)
                    // When that file is missing, the row is rewritten from the item with its id
                    // kept, and the version comparison is skipped.
                    if (!File(filePath).exists()) {
                        val dbGameInfo = GameSourceInfo().apply {
                            id = localGameInfo.id
                            gameId = gameItem.gameId
                            appVersion = gameItem.appVersion
                            buildVersion = gameItem.buildVersion
                            md5 = gameItem.md5
                        }
                        gameSourceDao.update(dbGameInfo)
                        Logger.d("UpdateGameSource", "not exists game file $filePath")
                        continue
                    }
                    // A newer bundled build, such as 12 against a stored 10, rewrites the row as
                    // not finished with mandatoryUpgrade 0. An equal or older build leaves the row
                    // unchanged.
                    if (gameItem.buildVersion > localGameInfo.buildVersion) {
                        val dbGameInfo = GameSourceInfo().apply {
                            id = localGameInfo.id
                            gameId = gameItem.gameId
                            appVersion = gameItem.appVersion
                            buildVersion = gameItem.buildVersion
                            md5 = gameItem.md5
                            mandatoryUpgrade = 0
                            downloadFinish = false
                        }
                        gameSourceDao.update(dbGameInfo)
                        Logger.d("UpdateGameSource", "update new game $dbGameInfo")
                    }
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
        // The whole table is reported, not only the items handled above, and each row gives only
        // gameId and appVersion.
        val dbGameSources = gameSourceDao.queryBuilder().list()
        val gameSources: MutableList<GameInfo> = mutableListOf()
        for (dbGameSource in dbGameSources) {
            val gameSource = GameInfo().apply {
                gameId = dbGameSource.gameId
                appVersion = dbGameSource.appVersion
            }
            gameSources.add(gameSource)
        }
        Logger.d("UpdateGameSource", "LocalDB games info = $gameSources")
        // If loadService returns null, no request is made and nothing is downloaded.
        ServiceLocator.loadService(GameRoomApi::class.java)?.fetchGameList(gameSources) { state: ProtoResultState, gameSource: MutableList<GameResources>? ->
            when (state) {
                // Failure does nothing, and only Empty can start a download.
                ProtoResultState.Failure -> {}
                ProtoResultState.Empty -> {
                    var sources = gameSource
                    // A null resource list ends the callback without downloading.
                    sources ?: return@fetchGameList
                    if (topActivity() != null) {
                        DownloadManager.startDownload(topActivity(), sources)
                    }
                }
            }
        }
    }
}
