/*
 * Stores the lowest speaking grade as an int, with an optional boxed id.
 */
package com.ixdevex.uplive.model.db;

/**
 * The lowest grade that may speak in live rooms.
 */
public class LiveSpeakLimit {
    private Long id;
    private int minSpeakGrade;

    public LiveSpeakLimit() {
    }

    /**
     * Leaves id null. The no-argument constructor also leaves minSpeakGrade at 0 until
     * setMinSpeakGrade runs.
     */
    public LiveSpeakLimit(int minSpeakGrade) {
        this.minSpeakGrade = minSpeakGrade;
    }

    public LiveSpeakLimit(Long id, int minSpeakGrade) {
        this.id = id;
        this.minSpeakGrade = minSpeakGrade;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMinSpeakGrade() {
        return minSpeakGrade;
    }

    public void setMinSpeakGrade(int minSpeakGrade) {
        this.minSpeakGrade = minSpeakGrade;
    }
}
