package com.ixdevex.uplive.main.focus

import android.view.View
import com.ixdevex.uplive.feed.model.db.FeedInfoModel
import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.model.db.LiveListModel
import unnamed.FeedListItem
import unnamed.FeedVideoUtils
import java.util.WeakHashMap

/** The feed post of a focus-list row (its LiveListItemModel.feedItem); null for the other rows. */
val LiveListModel.feedAdapterItems: FeedListItem?
    get() = (this as? LiveListItemModel)?.feedItem

/** The post the row shows (null for rows without one). */
fun FeedListItem.getInfo() = feed

/** 1 for a video post (one FeedVideoUtils finds a video file in), 0 for any other post. */
fun FeedListItem.itemType(): Int = if (FeedVideoUtils.videoUrl(feed) != null) 1 else 0

val FeedListItem.infoModel: FeedInfoModel?
    get() = feed

private val videoVisibilities = WeakHashMap<FeedListItem, Int>()

/** Visibility of the row's video (View.VISIBLE while the list plays it; GONE until then). */
fun FeedListItem.videoVisibility(): Int = videoVisibilities[this] ?: View.GONE

fun FeedListItem.setVideoVisibility(visibility: Int) {
    videoVisibilities[this] = visibility
}
