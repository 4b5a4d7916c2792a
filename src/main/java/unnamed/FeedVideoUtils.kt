package unnamed

import com.ixdevex.uplive.feed.model.db.FeedInfoModel

/** Video helpers for feed posts. */
object FeedVideoUtils {
    /** The video file of a video post (dynamic types 1, 2 and 5), else null. */
    @JvmStatic
    fun videoUrl(model: FeedInfoModel?): String? {
        val type = model?.dynamicType ?: return null
        if (!FeedTypeUtils.isVideo(type)) return null
        return model.content?.resourceUrls?.firstOrNull()
    }
}
