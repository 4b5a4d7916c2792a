package com.ixdevex.uplive.feed.model.db;

/**
 * Stored unread count of feed interaction messages (one row; VisitorMessageHelper reads and
 * resets it).
 */
public class FeedMessageModel {

    private Long id;
    private int count;

    public FeedMessageModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
