/*
 * Describes one PK pairing as a live list shows it: a uuid, a status, start and end times, and two
 * sides. The z-prefixed fields mirror the unprefixed ones one for one (zUid and uid, zRoomId and
 * roomId, zuserName and userName, zavatar and avatar, zFightExp and fightExp). Every field has a
 * plain getter and setter with no checks.
 */
package com.ixdevex.uplive.model.json;

/**
 * Live list pk info: the fields its callers read and set.
 */
public class LiveListPkInfo implements java.io.Serializable {
    /**
     * The accessors capitalise the z for zUid, zRoomId and zFightExp (getZUid, getZRoomId,
     * getZFightExp) but not for zuserName and zavatar (getZuserName, getZavatar). Callers must
     * match each spelling exactly.
     */
    private long zUid;
    private String zuserName;
    private String zavatar;
    private long zRoomId;
    private String pkUuid;
    private long uid;
    private long roomId;
    private int status;
    /**
     * Start and end are plain longs, and no unit is checked here. Nothing keeps pkEndTime at or
     * after pkStartTime.
     */
    private long pkStartTime;
    private long pkEndTime;
    /**
     * These fight values are ints, while PkUserInfo holds its fight as a float. Copying from here
     * into that class widens the value implicitly; copying back needs an explicit cast.
     */
    private int zFightExp;
    private int fightExp;
    private String userName;
    private String avatar;

    public long getZUid() {
        return zUid;
    }

    public void setZUid(long zUid) {
        this.zUid = zUid;
    }

    public String getZuserName() {
        return zuserName;
    }

    public void setZuserName(String zuserName) {
        this.zuserName = zuserName;
    }

    public String getZavatar() {
        return zavatar;
    }

    public void setZavatar(String zavatar) {
        this.zavatar = zavatar;
    }

    public long getZRoomId() {
        return zRoomId;
    }

    public void setZRoomId(long zRoomId) {
        this.zRoomId = zRoomId;
    }

    public String getPkUuid() {
        return pkUuid;
    }

    public void setPkUuid(String pkUuid) {
        this.pkUuid = pkUuid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPkStartTime() {
        return pkStartTime;
    }

    public void setPkStartTime(long pkStartTime) {
        this.pkStartTime = pkStartTime;
    }

    public long getPkEndTime() {
        return pkEndTime;
    }

    public void setPkEndTime(long pkEndTime) {
        this.pkEndTime = pkEndTime;
    }

    public int getZFightExp() {
        return zFightExp;
    }

    public void setZFightExp(int zFightExp) {
        this.zFightExp = zFightExp;
    }

    public int getFightExp() {
        return fightExp;
    }

    public void setFightExp(int fightExp) {
        this.fightExp = fightExp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

