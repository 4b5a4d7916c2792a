/*
 * Holds the end-of-live figures as a plain bean on top of the shared response base, so the reply's
 * status travels with the numbers. Each field has one getter and one setter, and nothing is
 * derived or checked.
 */
package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The host's summary when a live ends. */
public class RoomFinishModel extends ResponseBaseModel {
    /**
     * Every count here is a long that starts at 0, so a figure the reply leaves out reads as 0
     * rather than as missing.
     */
    private long fansIncr;
    private long likeNum;
    private long liveTimes;
    private long moneyTotal;
    private long peoples;
    /**
     * Unlike the counts, this is kept as text and returned exactly as set. It stays null until
     * set, so callers showing it must allow for that.
     */
    private String beatPercentage;
    private long beginMRanking;
    private long mRanking;

    public long getFansIncr() {
        return fansIncr;
    }

    public void setFansIncr(long fansIncr) {
        this.fansIncr = fansIncr;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public long getLiveTimes() {
        return liveTimes;
    }

    public void setLiveTimes(long liveTimes) {
        this.liveTimes = liveTimes;
    }

    public long getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(long moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public long getPeoples() {
        return peoples;
    }

    public void setPeoples(long peoples) {
        this.peoples = peoples;
    }

    public String getBeatPercentage() {
        return beatPercentage;
    }

    public void setBeatPercentage(String beatPercentage) {
        this.beatPercentage = beatPercentage;
    }

    public long getBeginMRanking() {
        return beginMRanking;
    }

    public void setBeginMRanking(long beginMRanking) {
        this.beginMRanking = beginMRanking;
    }

    public long getMRanking() {
        return mRanking;
    }

    public void setMRanking(long mRanking) {
        this.mRanking = mRanking;
    }
}
