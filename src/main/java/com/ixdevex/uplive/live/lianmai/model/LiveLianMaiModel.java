package com.ixdevex.uplive.live.lianmai.model;

import android.view.View;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.live.multipk.model.LiveAnchorInfo;
import com.ixdevex.uplive.proto.MultiliveUserOuterClass;

import unnamed.UserPreferences;

/**
 * A co-host seat (lian mai): the seated user's profile, their stream flags and whether they are
 * speaking. The seat list reply and the seat broadcasts update it; state is "Free" when empty and
 * "Using" when taken.
 */
public class LiveLianMaiModel extends LiveAnchorInfo {

    public static final String STATE_FREE = "Free";
    public static final String STATE_USING = "Using";

    private String state = STATE_FREE;
    private int vipLevel;
    private long coins;
    private String avatarFrame;
    private String premiumInfo;
    private boolean selected;
    private boolean speaking;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public String getPremiumInfo() {
        return premiumInfo;
    }

    public void setPremiumInfo(String premiumInfo) {
        this.premiumInfo = premiumInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    /** Takes the seat's user and stream flags from the seat list reply. */
    public void updateByInterface(MultiliveUserOuterClass.MultiliveUser user) {
        if (user.getUid() != getUid()) {
            deleteThisUser();
            setUid(user.getUid());
        }
        setIndex(user.getIndex());
        setVideoFlag(user.getVideoFlag());
        setVoiceFlag(user.getVoiceFlag());
        state = getUid() > 0 ? STATE_USING : STATE_FREE;
    }

    /** Takes the seat's user from a seat broadcast. */
    public void updateModel(ConnectorSystem.MultiLiveEntry entry) {
        long uid = entry.hasUserInfo() ? entry.getUserInfo().getUId() : 0L;
        if (uid != getUid()) {
            deleteThisUser();
            setUid(uid);
        }
        setIndex(entry.getIndex());
        if (entry.hasUserInfo()) {
            setUserName(entry.getUserInfo().getUserName());
            setAvatar(entry.getUserInfo().getUserIcon());
            vipLevel = entry.getUserInfo().getVip();
            avatarFrame = entry.getUserInfo().getFixedAvartarFramInfo();
            premiumInfo = entry.getUserInfo().getPremiumInfo();
        }
        state = uid > 0 ? STATE_USING : STATE_FREE;
    }

    /** This seat is the current user's. */
    public void updateMySelfModel() {
        setUid(UserPreferences.getUid());
        state = STATE_USING;
    }

    /** Empties the seat, keeping its index. */
    public void deleteThisUser() {
        setUid(0L);
        setUserName(null);
        setAvatar(null);
        setRoomId(0L);
        setVideoView(null);
        setVideoFlag(true);
        setVoiceFlag(true);
        state = STATE_FREE;
        vipLevel = 0;
        coins = 0L;
        avatarFrame = null;
        premiumInfo = null;
        selected = false;
        speaking = false;
    }

    /** Shows or hides the seat's video view as the video flag says. */
    public void updateVideoFlag() {
        if (getVideoView() != null) {
            getVideoView().setVisibility(getVideoFlag() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** A muted seat is not speaking. */
    public void updateVoiceFlag() {
        if (!getVoiceFlag()) {
            speaking = false;
        }
    }

    /** Takes another seat's values. */
    public void update(LiveLianMaiModel model) {
        model.copy2Model(this);
    }

    /** Copies this seat's values into model. */
    public void copy2Model(LiveLianMaiModel model) {
        model.setIndex(getIndex());
        model.setUid(getUid());
        model.setUserName(getUserName());
        model.setAvatar(getAvatar());
        model.setRoomId(getRoomId());
        model.setVideoView(getVideoView());
        model.setVideoFlag(getVideoFlag());
        model.setVoiceFlag(getVoiceFlag());
        model.state = state;
        model.vipLevel = vipLevel;
        model.coins = coins;
        model.avatarFrame = avatarFrame;
        model.premiumInfo = premiumInfo;
        model.selected = selected;
        model.speaking = speaking;
    }

    public LiveLianMaiModel cloneModel() {
        LiveLianMaiModel model = new LiveLianMaiModel();
        copy2Model(model);
        return model;
    }
}
