package com.ixdevex.uplive.feed.common;

import android.view.View;

import com.ixdevex.uplive.widget.RecyclerHolder;

import unnamed.FeedListItem;
import unnamed.LiveManager;

/**
 * A row of the feed lists: looks up its views (initView) as it is made, then shows the
 * FeedListItem the adapter binds.
 */
public class FeedBaseHolder extends RecyclerHolder<FeedListItem> {

    public FeedBaseHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }
}
