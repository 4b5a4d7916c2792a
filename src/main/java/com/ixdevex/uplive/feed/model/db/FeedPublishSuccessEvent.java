package com.ixdevex.uplive.feed.model.db;

/**
 * Posted when a feed has been published; it carries the published draft.
 */
public class FeedPublishSuccessEvent {

    private final FeedPublishLocalModel model;

    public FeedPublishSuccessEvent(FeedPublishLocalModel model) {
        this.model = model;
    }

    public FeedPublishLocalModel getModel() {
        return model;
    }
}
