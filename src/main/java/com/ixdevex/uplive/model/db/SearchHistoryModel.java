/*
 * Plain record of one search: an optional row id, the keyword and a long time value, filled either
 * through the full constructor or field by field.
 */
package com.ixdevex.uplive.model.db;

/**
 * A search the user made.
 */
public class SearchHistoryModel {
    /**
     * Boxed, so null is possible; the no-arg constructor leaves it null.
     */
    private Long id;
    private String keyword;
    private long time;

    public SearchHistoryModel() {
    }

    public SearchHistoryModel(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
