/*
 * Sends game-related protobuf requests through HttpClientHelper and turns the replies into app
 * models. The version parser stores a GameVersionInfo row. The feed parser builds the ordered list
 * of GameModel items, updates the badge and happy times in UserPreferences, and posts ModuleMarker
 * events. Both parsers return null when the code is not SC_SUCCESS, when the payload is of another
 * type, or when any exception is thrown, which is logged.
 */
package unnamed

import android.content.Context
import android.util.SparseArray
import com.ixdevex.game.source.proto.GameSource
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.db.GameVersionInfo
import com.ixdevex.uplive.model.json.BannerModel
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.FeedGameMergeList
import com.ixdevex.uplive.proto.ResultResponse
import java.util.Random

/**
 * 游戏相关的数据请求
 */
class GameRepository(context: Context?) : ContextHolder(context), GameDataApi {

    /**
     * Every banner of one module shares that module's rank and name as label; for example, the
     * module at index 2 gives rank 3 to all its banners.
     */
    private fun convertBanners(bannersList: List<FeedGameMergeList.ModuleBannerInfo>, rank: Int, label: String?): List<BannerModel> {
        val result = mutableListOf<BannerModel>()
        bannersList.forEach {
            val data = BannerModel().apply {
                image = it.image
                type = it.source
                jump = it.url
                title = it.title
                activeLabel = label
                this.rank = rank
            }
            result.add(data)
        }
        return result
    }

    /**
     * The task item is inserted at position 0, so it precedes the last-played item added before
     * it; game modules follow in server order.
     */
    private fun buildModuleList(repository: GameRepository, result: ResultResponse.Result?): Any? = try {
        if (result?.code == ResultResponse.Code.SC_SUCCESS && result.data.`is`(FeedGameMergeList.Response::class.java)) {
            val moduleList = result.data.unpack(FeedGameMergeList.Response::class.java)
            val itemList = mutableListOf<GameModel>()
            if (moduleList.lastPlayGamesList.hasItems()) {
                itemList.add(GameModel().apply {
                    lastPlayGameList = moduleList.lastPlayGamesList
                    type = GameModel.lastPlayType()
                })
            }
            // Only the first module with tasks produces a task item; later task modules add
            // nothing.
            var isShowHapp = false
            if (moduleList.moduleInfosList.hasItems()) {
                val random = Random()
                // 只有第一个游戏模块显示空背景
                var isFirstModule = true
                for (index in 0 until moduleList.moduleInfosList.size) {
                    val module = moduleList.moduleInfosList[index]
                    // A module with tasks is never shown as a game module, even if it also has
                    // games.
                    if (module.tasksList.hasItems()) {
                        if (!isShowHapp) {
                            itemList.add(0, GameModel().apply {
                                type = GameModel.taskType()
                                url = module.tasksList[0].url
                                image = module.tasksList[0].image
                                title = module.tasksList[0].title
                                showTime = moduleList.taskNextRefreshTime
                                if (module.happyTreasureList?.size ?: 0 > 0) {
                                    happyTreasureInfo = module.happyTreasureList?.get(0)
                                } else {
                                    UserPreferences.setMainHappyShowTime()
                                }
                            })
                            isShowHapp = true
                        }
                    } else if (module.gamesList.isNotEmpty()) {
                        itemList.add(GameModel().apply {
                            banner = repository.convertBanners(module.bannersList, index + 1, module.moduleName)
                            val games = mutableListOf<DownloadModel>()
                            title = module.moduleName
                            url = module.moreGameUrl
                            rank = index + 1
                            val map = SparseArray<FeedGameMergeList.ModuleGameInfo>()
                            module.gamesList.forEach { game ->
                                if (game.rank > 0 && map[game.rank - 1] == null && game.rank <= module.gamesList.size) {
                                    map.put(game.rank - 1, game)
                                } else {
                                    // The index is drawn from 0 to size-1, so once the list is
                                    // non-empty each new unpinned game lands before at least one
                                    // existing entry; the first one goes to index 0.
                                    val position = games.size.run { if (this > 0) random.nextInt(this) else this }
                                    val model = DownloadModel().apply {
                                        val urand = random.nextDouble()
                                        // The random offset (urand*60-30).toInt() truncates toward
                                        // zero, giving -29..29, and hotScore is floored at 100.
                                        // For example, urand 0.9 and hotScore 80 give 24 + 100 =
                                        // 124.
                                        score = (urand * 60 - 30).toInt() + Math.max(game.hotScore, 100)
                                        setGame(game)
                                    }
                                    games.add(position, model)
                                }
                            }

                            // SparseArray keys iterate in ascending order. With distinct keys at
                            // most n-1, the i-th pinned insert at key k always satisfies k <=
                            // current size (unpinned count + i), so each game lands exactly at its
                            // rank slot.
                            if (map.size() > 0) {
                                for (i in 0 until map.size()) {
                                    // 处理固定位置
                                    val model = DownloadModel().apply {
                                        val urand = random.nextDouble()
                                        setGame(map.valueAt(i))
                                        score = (urand * 60 - 30).toInt() + Math.max(game?.hotScore ?: 0, 100)
                                    }
                                    games.add(map.keyAt(i), model)
                                }
                            }
                            // A maxGameShowNum of zero or less, or one larger than the list, shows
                            // every game; for example, 8 games with a maximum of 6 keep the first
                            // 6 as a subList view.
                            gameList = games.subList(0, if (module.maxGameShowNum <= 0 || module.maxGameShowNum > games.size) games.size else module.maxGameShowNum)
                            type = GameModel.moduleType()
                            if (isFirstModule) {
                                isShowEmptyBg = true
                            }
                        })
                        isFirstModule = false
                    }
                }
            }
            // There are three cases. With no task item, the badge time is reset to -2, the happy
            // time is set and a marker is always posted. With a zero refresh time, the badge is
            // reset and a marker is posted only when the happy time is not due. Otherwise, a
            // negative stored badge time is replaced by the refresh time (posting only if the
            // happy time is not due), and any other stored value always posts.
            if (!isShowHapp) {
                //   清除時間
                UserPreferences.setMainGameBadgeShowTime(-2)
                UserPreferences.setMainHappyShowTime()
                EventBusUtils.post(ModuleMarker())
            } else if (moduleList.taskNextRefreshTime == 0L) {
                //   清除時間
                UserPreferences.setMainGameBadgeShowTime(-2)
                if (!UserPreferences.isMainHappyDue()) {
                    EventBusUtils.post(ModuleMarker())
                }
            } else {
                if (UserPreferences.getMainGameBadgeShowTime() < 0) {
                    UserPreferences.setMainGameBadgeShowTime(moduleList.taskNextRefreshTime)
                    if (!UserPreferences.isMainHappyDue()) {
                        EventBusUtils.post(ModuleMarker())
                    }
                } else {
                    EventBusUtils.post(ModuleMarker())
                }
            }
            itemList
        } else {
            null
        }
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }

    /**
     * A database failure is only logged, so the GameVersionInfo is still returned to the listener
     * even when it was not stored.
     */
    private fun ResultResponse.Result.saveGameVersion(): Any? = try {
        Logger.d("GameSource", this.toString())
        if (this.code == ResultResponse.Code.SC_SUCCESS && this.data.`is`(GameSource.Response::class.java)) {
            val response = this.data.unpack(GameSource.Response::class.java)
            Logger.d("GameSource", response.toString())
            GameVersionInfo().apply {
                version = response.appVersion
                gameVersion = response.buildVersion
                md5 = response.md5
                url = response.zip
                note = response.note
                setMandatoryUpgrade(response.mandatoryUpgrade)
                try {
                    DbHelper.getWritableSession().gameVersionInfoDao.insertOrReplace(this)
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        } else {
            null
        }
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }

    /**
     * No error callback is passed here, unlike fetchFeedGameMerge.
     */
    override fun fetchGameVersions(request: GameSource.Request, listener: ResponseCallbacks.DataCallback<GameVersionInfo>) = HttpClientHelper.sendMessage(context, request, APIConfigs.gameSourceZipUrl(), ResponseCallbacks.ResultParser<ResultResponse.Result> {
        it.saveGameVersion()
    }, listener, null)

    /**
     * This repository is handed to buildModuleList so that it can call convertBanners for each
     * game module.
     */
    override fun fetchFeedGameMerge(request: FeedGameMergeList.Request, listener: ResponseCallbacks.DataCallback<List<GameModel>?>, errorListener: ResponseCallbacks.ErrorCallback) = HttpClientHelper.sendMessage(context, request, APIConfigs.feedGameMergeListUrl(), ResponseCallbacks.ResultParser<ResultResponse.Result> { buildModuleList(this, it) }, listener, errorListener)

}
