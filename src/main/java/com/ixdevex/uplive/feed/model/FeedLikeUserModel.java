package com.ixdevex.uplive.feed.model;

import com.ixdevex.uplive.feed.model.db.FeedUserModel;

/** A user who liked a post (a row of a post's like list): uid, name and avatar of a FeedUserModel. */
public class FeedLikeUserModel extends FeedUserModel {
}
