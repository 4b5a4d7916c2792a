package com.ixdevex.uplive.main.focus

import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.model.db.LiveListModel
import unnamed.FeedListItem

/** The feed post of a focus-list row (its LiveListItemModel.feedItem); null for the other rows. */
val LiveListModel.feedAdapterItems: FeedListItem?
    get() = (this as? LiveListItemModel)?.feedItem
