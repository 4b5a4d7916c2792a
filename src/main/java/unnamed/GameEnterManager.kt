/*
 * Decides whether a game may be opened and reports the outcome to a Boolean listener. `enterGame`
 * rejects locked game types at once, then `requestGameSource` resolves a resource path in the
 * block handed to `AnalyticsEvent.runInBackground`. That path is a valid local copy, a restored
 * built-in version, or a freshly copied and unzipped built-in package, and if none of these is
 * available the lookup fails. Both outcomes flow into `enterGameWithThrottle`, which drops
 * attempts made within 3000 ms of the last accepted one and posts the availability check, the game
 * start or the error toast to `manager.handler`. `lastEnterTime` is the only mutable state, and
 * every caller shares it.
 */
package unnamed

import android.content.Context
import com.aig.ludoup.R
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.download.BuiltInGame
import com.ixdevex.game.download.GamePaths
import com.ixdevex.game.download.GameResourceManager
import com.ixdevex.game.utils.ServiceLocator
import java.io.File
import kotlin.math.abs

object GameEnterManager {
    @JvmField
    val instance = this


    private const val logTag = "UpdateGameSource"

    /** 上次进入游戏的时间，用于3000ms防抖 */
    private var lastEnterTime = 0L

    // ---------------- 对外入口 ----------------

    @JvmStatic
    fun enterGame(
        manager: GameBaseContext,
        gameType: String,
        gaming: Boolean,
        listener: (Boolean) -> Unit,
        gameRoomId: String? = null,
        gameInviteOpenId: String? = null,
        toInviteUid: Long = 0L,
    ) {
        // The listener receives `false` for a locked type, for a throttled attempt and after a
        // load failure. It receives `true` only after the start call.
        Logger.d("GameEnter", "gameType=$gameType,gaming=${gaming},listener=${listener},gameRoomId=${gameRoomId},gameInviteOpenId=${gameInviteOpenId}")
        val isLock = GameResourceManager.isLocked(gameType)
        // A locked gameType reports false to listener and returns here.
        if(isLock) {
            listener(false)
            return
        }
        // The resource lookup always uses the DEFAULT built-in id. `gameType` only affects the
        // lock check, the availability check and the start call.
        val gameId = BuiltInGame.Type.DEFAULT.gameId
        requestGameSource(manager.context, gameId, object : GameLoadCallback {
            override fun onSuccess(gameUrl: String) {
                Logger.d(logTag, "onSuccess.url=$gameUrl")
                // The Int passed here encodes the load outcome: 0 means success with a URL, and 1
                // (below) means failure with an empty URL.
                enterGameWithThrottle(manager, gameType, 0, gameUrl, gaming,listener, gameRoomId, gameInviteOpenId, toInviteUid)
            }

            override fun onFailure() {
                Logger.d(logTag, "onFailure")
                enterGameWithThrottle(manager, gameType, 1, "", gaming, listener, gameRoomId, gameInviteOpenId, toInviteUid)
            }
        })
    }

    // ---------------- 防抖 + 游戏可用性检查 ----------------

    private fun enterGameWithThrottle(
        manager: GameBaseContext,
        gameType: String,
        result: Int,
        url: String,
        gaming: Boolean,
        listener: (Boolean) -> Unit,
        gameRoomId: String? = null,
        gameInviteOpenId: String? = null,
        toInviteUid: Long = 0L,
    ) {
        val curTime = System.currentTimeMillis()
        // Worked example: if the last accepted attempt was at 10,000 ms, a call at 12,500 gives
        // 2,500 and is rejected without moving the timestamp, while a call at 13,000 gives 3,000
        // and passes. `abs` keeps a backwards clock jump from producing a negative interval.
        val interval = abs(curTime - lastEnterTime)
        if (interval < 3_000) {
            // This rejection calls the listener on the thread that delivered the load result, not
            // through `manager.handler`.
            listener(false)
            return
        }
        // The timestamp is stored before the posted block runs, so an attempt that then fails the
        // availability check or the load still starts a new 3-second window for every game type.
        lastEnterTime = System.currentTimeMillis()
        // When the availability check inside this block fails, the block returns without calling
        // the listener.
        manager.handler.post {
            // 游戏可用性检查
            if (!isGameAvailable(manager.context, gameType)) return@post
            if (result == 0) {
                AnalyticsEvent.startGame(
                    manager.context, gameType, url, gaming, gameRoomId, gameInviteOpenId, toInviteUid
                )
                listener(true)
            } else {
                val message = R.string.game_load_failed
                // The toast shows the same load-failed string resource whichever step of
                // `requestGameSource` failed.
                manager.showToast(message)
                listener(false)
            }
        }
    }

    private fun isGameAvailable(context: Context, gameType: String): Boolean {
        return AnalyticsEvent.checkGameAvailable(context, gameType)
    }

    // ---------------- 游戏资源加载编排 ----------------

    interface GameLoadCallback {
        fun onSuccess(gameUrl: String)
        fun onFailure()
    }

    /**
     * 游戏资源加载编排：
     *  1. 本地已有缓存 & 不需更新 → 直接使用
     *  2. 存在内置资源 → 恢复本地资源，或复制并解压内置资源
     *  3. 否则加载失败
     */
    fun requestGameSource(context: Context, gameId: Int, callBack: GameLoadCallback) {
        // Each path through this block calls exactly one method of `callBack`, exactly once, and
        // it does so from inside the block passed to `runInBackground`.
        AnalyticsEvent.runInBackground {
            //请求对应游戏
            var game: GameResourceInfo? =
                ServiceLocator.loadService(GameResourceListener::class.java)?.queryGame(gameId)

            Logger.d(logTag, "当前数据库该游戏记录 game $game")
            // When there is no record, onFailure is called.
            if (game == null) {
                Logger.d(logTag, "当前数据库没有添加该游戏记录")
                callBack.onFailure()
            } else {
                //游戏对应目录
                val inGamePath =
                    GamePaths.getGamePath(game.gameKey, game.version)

                // Every success reports `inGamePath`, which is built from the record's key and its
                // `version`, even when a built-in version was restored or unzipped.
                when {
                    // Because `&&` short-circuits, `restoreLocalGame` and its restore side effect
                    // run only when the record is not outdated.
                    !isVersionOutdated(game) && restoreLocalGame(context, gameId, game.version) -> {
                        Logger.d(logTag, "本地缓存游戏路径成功正常加载")
                        Logger.d(logTag, "最终加载路径 $inGamePath")
                        callBack.onSuccess(inGamePath)
                    }

                    else -> {
                        // When the registry has no entry, the result is null, `hasBuiltIn == true`
                        // is false, and the flow falls through to `onFailure`.
                        var onLineGameResourceInfo = BuiltInGame.Registry.find(game.gameKey)
                        if (onLineGameResourceInfo?.hasBuiltIn == true) {
                            // This first tries the built-in version already extracted locally,
                            // before copying anything from the package.
                            if (restoreLocalGame(
                                    context,
                                    gameId,
                                    onLineGameResourceInfo.version
                                )
                            ) {
                                Logger.d(logTag, "最终加载路径 $inGamePath")
                                callBack.onSuccess(inGamePath)
                            } else {
                                Logger.d(logTag, "存在包内游戏资源")
                                // Unzipping runs only after the copy reports success, and each of
                                // the two steps fails separately through `onFailure`.
                                val result =
                                    GameResourceManager.copyBuiltInGame(context, gameId)
                                if (result) {
                                    Logger.d(
                                        logTag,
                                        "复制本地资源成功 gameId = $gameId"
                                    )
                                    if (GameResourceManager.unzipGame(
                                            context,
                                            gameId,
                                            onLineGameResourceInfo.version,
                                            onLineGameResourceInfo.fileName
                                        )
                                    ) {
                                        Logger.d(
                                            logTag,
                                            "最终加载路径 $inGamePath"
                                        )
                                        callBack.onSuccess(inGamePath)
                                    } else {
                                        callBack.onFailure()
                                        Logger.d(
                                            logTag,
                                            "复制本地资源 解压失败 gameId = $gameId"
                                        )
                                    }
                                } else {
                                    callBack.onFailure()
                                    Logger.d(
                                        logTag,
                                        "复制本地资源失败 gameId = $gameId"
                                    )
                                }
                            }
                        } else {
                            callBack.onFailure()
                            Logger.d(
                                logTag,
                                "本地没有资源 并且该游戏没有内置资源 gameId = $gameId"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 尝试恢复本地已下载的游戏资源
     *
     * @return true-资源存在并已恢复 false-资源不存在
     */
    private fun restoreLocalGame(context: Context, gameId: Int, version: Int): Boolean {
        //判断该版本的游戏资源是否存在，存在则恢复
        val outGamePath = GamePaths.getLocalGamePath(context, gameId, version)
        val file = File(outGamePath)
        // Only the existence of the versioned path decides the return value; the result of
        // `restoreGame` is not checked.
        return if (file.exists()) {
            GameResourceManager.restoreGame(context, gameId, version)
            true
        } else {
            false
        }
    }

    /**
     * 判断本地版本是否已过期（需要更新）
     *
     * @param dt 游戏资源信息
     * @return true-已过期 false-无需更新
     */
    private fun isVersionOutdated(dt: GameResourceInfo): Boolean {
        // The condition is equivalent to `version < newVersion`. For example, version 3 with
        // newVersion 5 gives true, 5 with 5 gives false, and 6 with 5 gives false.
        val isOutdated = dt.version != dt.newVersion && dt.version <= dt.newVersion
        if (isOutdated) {
            return true
        }
        return false
    }
}
