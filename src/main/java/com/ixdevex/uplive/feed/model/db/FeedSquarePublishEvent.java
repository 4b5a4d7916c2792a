package com.ixdevex.uplive.feed.model.db;

/** Posted when a post is published to the feed square; the feed list hides itself until it reloads. */
public class FeedSquarePublishEvent {
}
