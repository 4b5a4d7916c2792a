/*
 * Holds a uid and a word with a nullable Long id, which only the three-argument constructor or
 * setId fills in.
 */
package com.ixdevex.uplive.model.db;

/**
 * A user whose chat words are not checked for sensitive words.
 */
public class ChatWordWhiteList {
    private Long id;
    private long uid;
    /**
     * The word is kept as given; nothing here checks or changes it.
     */
    private String word;

    public ChatWordWhiteList() {
    }

    /**
     * Builds a row without an id, leaving id null.
     */
    public ChatWordWhiteList(long uid, String word) {
        this.uid = uid;
        this.word = word;
    }

    public ChatWordWhiteList(Long id, long uid, String word) {
        this.id = id;
        this.uid = uid;
        this.word = word;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
