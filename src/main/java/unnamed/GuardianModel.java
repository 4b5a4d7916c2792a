/*
 * Guard data, either built from a chat system notice or filled through setters. fromResponse takes
 * the price from the notice's money and a BaseUserModel from the sender's user info, leaving every
 * other field at its default. Alias accessors let code use the guard reply's names. getDiamond and
 * setDiamond share diamondPrice with the plain accessors, and getGuardUser and setGuardUser share
 * userModel, so the last write through either name wins.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.model.user.BaseUserModel;

/**
 * 守护模型
 */

public class GuardianModel {
    private long expireTime;
    /**
     * Four fields are public, so callers may also write them directly; the setters add no checks,
     * so both routes behave the same.
     */
    public int diamondPrice;
    public int stepLength;
    public BaseUserModel userModel;
    public int timeLeft;
    private int level;
    private boolean active;
    private int rankNo;
    private boolean guardInvisible;
    private long guardRealUid;


    public static GuardianModel fromResponse(ChatMessage chatMessage) {
        // A null message yields null, not an empty model, so callers must check the result.
        if (chatMessage == null) {
            return null;
        }

        // The content must be a SystemNotice or null; any other type makes this cast throw
        // ClassCastException.
        ConnectorSystem.SystemNotice systemNotice = (ConnectorSystem.SystemNotice) chatMessage.getContent();
        GuardianModel model = new GuardianModel();

        // Without a notice, diamondPrice stays 0.
        if (systemNotice != null) {
            model.setDiamondPrice((int) systemNotice.getMoney());
        }

        Constant.UserInfo userInfo = chatMessage.getUserInfo();
        // Without user info, userModel stays null, so getUserModel can return null.
        if (userInfo != null) {

            // Only name, uid, avatar, gender and grade are copied, and the name comes through
            // LiveBaseUtil.getUserName rather than straight from userInfo.
            BaseUserModel userModel = new BaseUserModel();
            userModel.setUsername(LiveBaseUtil.getUserName(userInfo));
            userModel.setUid(userInfo.getUId());
            userModel.setAvatar(userInfo.getUserIcon());
            userModel.setGender(userInfo.getUserSex());
            userModel.setGrade(userInfo.getUserGrade());
            model.setUserModel(userModel);

        }

        return model;
    }



    public int getDiamondPrice() {
        return diamondPrice;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getLevel() {
        return level;
    }

    public int getStepLength() {
        return stepLength;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    @Nullable
    public BaseUserModel getUserModel() {
        return userModel;
    }

    public boolean isActive() {
        return active;
    }

    public void setDiamondPrice(int diamondPrice) {
        this.diamondPrice = diamondPrice;
    }

    public void setActive(boolean active) {
        this.active = active;
    }


    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setUserModel(BaseUserModel userModel) {
        this.userModel = userModel;
    }

        /** The guard price in diamonds (diamondPrice under the guard reply's name). */
    public int getDiamond() {
        return diamondPrice;
    }

    /**
     * Writes diamondPrice, the same field setDiamondPrice writes.
     */
    public void setDiamond(int diamond) {
        this.diamondPrice = diamond;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public boolean isGuardInvisible() {
        return guardInvisible;
    }

    public void setGuardInvisible(boolean guardInvisible) {
        this.guardInvisible = guardInvisible;
    }

    public long getGuardRealUid() {
        return guardRealUid;
    }

    public void setGuardRealUid(long guardRealUid) {
        this.guardRealUid = guardRealUid;
    }

    /** The current guard (userModel under the guard reply's name). */
    public BaseUserModel getGuardUser() {
        return userModel;
    }

    /**
     * Replaces userModel, the same field setUserModel and fromResponse fill.
     */
    public void setGuardUser(BaseUserModel guardUser) {
        this.userModel = guardUser;
    }

    /**
     * Prints only four fields; expireTime, level, active, rankNo, guardInvisible and guardRealUid
     * are left out.
     */
    @Override
    public String toString() {
        return "GuardianModel{" +
                "diamondPrice=" + diamondPrice +
                ", stepLength=" + stepLength +
                ", userModel=" + userModel +
                ", timeLeft=" + timeLeft +
                '}';
    }
}
