package unnamed

import com.ixdevex.uplive.model.json.BannerModel
import com.ixdevex.uplive.proto.FeedGameMergeList

/**
 * One row of the games list (GameRepository builds them from FeedGameMergeList): the recently
 * played games (lastPlayType), the task card (taskType: image, title, link, the next refresh time
 * and the happy-treasure value) or a game module (moduleType: title, "more" link, banners and its
 * games with their download progress).
 */
class GameModel {
    var type: Int = 0
    var lastPlayGameList: List<FeedGameMergeList.LastPlayGame>? = null
    var url: String? = null
    var image: String? = null
    var title: String? = null
    var showTime: Long = 0
    var happyTreasureInfo: Int? = null
    var banner: List<BannerModel>? = null
    /** 1-based position of the module among the server's modules. */
    var rank: Int = 0
    var gameList: List<DownloadModel>? = null
    /** Only the first game module shows the empty background. */
    var isShowEmptyBg: Boolean = false

    companion object {
        private const val TYPE_LAST_PLAY = 1
        private const val TYPE_TASK = 2
        private const val TYPE_MODULE = 3

        @JvmStatic
        fun lastPlayType() = TYPE_LAST_PLAY

        @JvmStatic
        fun taskType() = TYPE_TASK

        @JvmStatic
        fun moduleType() = TYPE_MODULE
    }
}
