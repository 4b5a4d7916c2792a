package com.ixdevex.uplive.model.json;

import com.ixdevex.garuda.chatroom.proto.Constant;

/**
 * A mic-link invite (message 7001): the invited user, the invite type (where it came from), a
 * flag the sender sets, the conference id and the game flag.
 */
public class ConferenceInviteRequest implements java.io.Serializable {
    private long cid;
    private Constant.UserInfo userInfo;
    private int type;
    private boolean flag;
    private int gameFlag;

    public ConferenceInviteRequest(Constant.UserInfo userInfo, int type, boolean flag) {
        this.userInfo = userInfo;
        this.type = type;
        this.flag = flag;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public Constant.UserInfo getUserInfo() {
        return userInfo;
    }

    public int getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }

    public int getGameFlag() {
        return gameFlag;
    }

    public void setGameFlag(int gameFlag) {
        this.gameFlag = gameFlag;
    }
}
