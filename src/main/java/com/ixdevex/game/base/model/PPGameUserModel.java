/*
 * Holds one matched player in private fields behind plain getters and setters, with no checks, so
 * unset fields keep Java's defaults of 0, false and null. PPGameManager.showSelectGameUser fills
 * the id, names, avatar, gender, grade and robot flag from a GameMatchUser.
 */
package com.ixdevex.game.base.model;

/** A player of a game match, as the match, resume and VIP-room replies list them. */
public class PPGameUserModel {
    private long uid;
    private String username;
    private String avatar;
    private String openId;
    private int gender;
    private int grade;
    /**
     * PPGameManager sets this true only when the source user's userType is 1.
     */
    private boolean robot;
    /**
     * The match conversion leaves this at 0; only a call to setIndex changes it.
     */
    private int index;
    /**
     * This and httpFlvPlayUrl stay null after the match conversion, which does not copy them.
     */
    private String streamId;
    private String httpFlvPlayUrl;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public boolean isRobot() {
        return robot;
    }

    public void setRobot(boolean robot) {
        this.robot = robot;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getHttpFlvPlayUrl() {
        return httpFlvPlayUrl;
    }

    public void setHttpFlvPlayUrl(String httpFlvPlayUrl) {
        this.httpFlvPlayUrl = httpFlvPlayUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
