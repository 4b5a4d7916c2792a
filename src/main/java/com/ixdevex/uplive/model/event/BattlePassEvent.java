/*
 * Event object carrying a battle-pass snapshot; it has no logic, so each field holds exactly what
 * the nine-argument constructor or its setter was given.
 */
package com.ixdevex.uplive.model.event;

/**
 * The user's battle pass: banner, season times, level and exp, and the reward position.
 */
public class BattlePassEvent {
    private String banner;
    /**
     * No check ties beginTime to endTime; an event built with the no-arg constructor has both at
     * 0.
     */
    private long beginTime;
    private long endTime;
    private int lv;
    /**
     * expCur and expMax are independent ints; nothing here keeps expCur at or below expMax, so a
     * reader computing progress must guard against expMax being 0.
     */
    private int expCur;
    private int expMax;
    private int getn;
    private int exp;
    private String pos;

    public BattlePassEvent() {
    }

    /**
     * Arguments are assigned in declaration order; the five int parameters sit side by side, so
     * swapping two of them compiles without any warning.
     */
    public BattlePassEvent(String banner, long beginTime, long endTime, int lv, int expCur, int expMax, int getn, int exp, String pos) {
        this.banner = banner;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.lv = lv;
        this.expCur = expCur;
        this.expMax = expMax;
        this.getn = getn;
        this.exp = exp;
        this.pos = pos;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getExpCur() {
        return expCur;
    }

    public void setExpCur(int expCur) {
        this.expCur = expCur;
    }

    public int getExpMax() {
        return expMax;
    }

    public void setExpMax(int expMax) {
        this.expMax = expMax;
    }

    public int getGetn() {
        return getn;
    }

    public void setGetn(int getn) {
        this.getn = getn;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
