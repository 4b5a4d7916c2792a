/*
 * Holds a user's profile and notification switches as a serializable bean. The int fields read 0
 * when never set. The Integer fields from msgChatWithStrangers on read null, so an unset switch
 * can be told from an off one only for those. Access is uneven: birthDayModify, push, notSetDND
 * and the game, dynamic, IM and group-invitation switches have only getters, and userInfoModify
 * has only a setter.
 */
package com.ixdevex.uplive.model.json;

/**
 * Profile settings model: the fields its callers read and set.
 */
public class ProfileSettingsModel implements java.io.Serializable {
    private int locationShowSwitch;
    /**
     * birthDayModify has a getter but no setter, so code outside this class cannot change it.
     */
    private int birthDayModify;
    /**
     * userInfoModify can be written but never read through this class.
     */
    private int userInfoModify;
    private int positionSwitch;
    /** The host-live push switch: 1 on. */
    private int push;
    /** 1 when the user has not set do-not-disturb (23:00-9:00). */
    private int notSetDND;
    /**
     * These four push switches are read-only here. Only locationShowSwitch, positionSwitch,
     * roomNotice, highLevelText and the Integer switches can be written.
     */
    private int gameMessagePush;
    private int dynamicMessagePush;
    private int imMessagePush;
    private int imGroupInvitation;
    private int roomNotice;
    private int highLevelText;
    /** The chat switches as 1/0; unset reads as null. */
    private Integer msgChatWithStrangers;
    private Integer msgChatWithStrangersNotif;
    /** The interaction-messages switch: 1 receives them; unset reads as null. */
    private Integer interactMsgChat;
    private Integer thirdFriendShowFB;
    private Integer userFollowReplay;

    public int getLocationShowSwitch() {
        return locationShowSwitch;
    }

    public void setLocationShowSwitch(int locationShowSwitch) {
        this.locationShowSwitch = locationShowSwitch;
    }

    public int getBirthDayModify() {
        return birthDayModify;
    }

    /**
     * This setter is the only accessor for userInfoModify; no matching getter exists.
     */
    public void setUserInfoModify(int userInfoModify) {
        this.userInfoModify = userInfoModify;
    }

    public int getPositionSwitch() {
        return positionSwitch;
    }

    public void setPositionSwitch(int positionSwitch) {
        this.positionSwitch = positionSwitch;
    }

    public int getPush() {
        return push;
    }

    public int getNotSetDND() {
        return notSetDND;
    }

    public int getGameMessagePush() {
        return gameMessagePush;
    }

    public int getDynamicMessagePush() {
        return dynamicMessagePush;
    }

    public int getImMessagePush() {
        return imMessagePush;
    }

    public int getImGroupInvitation() {
        return imGroupInvitation;
    }

    public int getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(int roomNotice) {
        this.roomNotice = roomNotice;
    }

    public int getHighLevelText() {
        return highLevelText;
    }

    public void setHighLevelText(int highLevelText) {
        this.highLevelText = highLevelText;
    }

    /**
     * Returns the boxed value. A direct comparison such as == 1 unboxes it and throws
     * NullPointerException when the switch is unset, so check for null first.
     */
    public Integer getMsgChatWithStrangers() {
        return msgChatWithStrangers;
    }

    public void setMsgChatWithStrangers(Integer msgChatWithStrangers) {
        this.msgChatWithStrangers = msgChatWithStrangers;
    }

    public Integer getInteractMsgChat() {
        return interactMsgChat;
    }

    public void setInteractMsgChat(Integer interactMsgChat) {
        this.interactMsgChat = interactMsgChat;
    }

    public Integer getMsgChatWithStrangersNotif() {
        return msgChatWithStrangersNotif;
    }

    public void setMsgChatWithStrangersNotif(Integer msgChatWithStrangersNotif) {
        this.msgChatWithStrangersNotif = msgChatWithStrangersNotif;
    }

    /**
     * Like the other Integer switches, this returns null until it is set.
     */
    public Integer getThirdFriendShowFB() {
        return thirdFriendShowFB;
    }

    public void setThirdFriendShowFB(Integer thirdFriendShowFB) {
        this.thirdFriendShowFB = thirdFriendShowFB;
    }

    public Integer getUserFollowReplay() {
        return userFollowReplay;
    }

    public void setUserFollowReplay(Integer userFollowReplay) {
        this.userFollowReplay = userFollowReplay;
    }
}

