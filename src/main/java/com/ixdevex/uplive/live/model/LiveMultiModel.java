package com.ixdevex.uplive.live.model;

import android.graphics.Point;
import android.view.View;

import java.util.List;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.proto.MultiliveUserOuterClass;

import unnamed.ItemListener;
import unnamed.MultiSeatViewHolder;

/**
 * One seat of a multi-live room: who sits there (index 0 is the host), the seat's state, the
 * user's video and mic, charm and how the seat is shown. The seat's view holder redraws it.
 */
public class LiveMultiModel {

    /** FREE: empty; PREPARE: taken, stream connecting; USING: streaming; USER_LEAVE: the user dropped out. */
    public enum State {
        FREE, PREPARE, USING, USER_LEAVE
    }

    public long uid;
    public int index;
    /** The seat the user asked for, before the seat list placed them. */
    public int position;
    public com.ixdevex.uplive.live.dc.holder.LiveMultiHolder.CellRect cellRect;
    /** Where the seat sits in the room (its cell's top-left), known once the seat is laid out and drawn. */
    public Point location;
    /** The seat's drawn size (BroadcastViewHolder sizes its pop to it). */
    public android.util.Size itemSize;
    /** The room's seat holder, which opens the broadcast pop. */
    public LiveMultiHolder roomHolder;
    private State state = State.FREE;
    private boolean joined;
    private boolean videoOn = true;
    private boolean voiceOn = true;
    private boolean silent;
    private String userName;
    private String avatar;
    private String avatarFrameInfo;
    private String premiumInfo;
    private String label;
    private int frameType;
    private int vipGrade;
    private int gender;
    private String broadcast;
    private boolean selected;
    private boolean dimmed;
    public boolean speaking;
    private boolean highestCharm;
    private long charm;
    private Boolean showInfo;
    private boolean visible = true;
    private View videoView;
    private MultiSeatViewHolder holder;
    private ItemListener itemListener;
    private List<MultiliveUserOuterClass.MultiliveUser> userList;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The seat number shown: the index. */
    public int getPosition() {
        return index;
    }

    public int getSeatIndex() {
        return index;
    }

    /** The whole seat list this update carries, when it carries one. */
    public List<MultiliveUserOuterClass.MultiliveUser> getUserList() {
        return userList;
    }

    public void setUserList(List<MultiliveUserOuterClass.MultiliveUser> userList) {
        this.userList = userList;
    }

    /** The seat's user for logs: name and uid. */
    public String getNameText() {
        return "[" + index + ":" + userName + "(" + uid + ")]";
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean isJoined() {
        return joined;
    }

    /** The user's stream joined (true) or left; a joined seat is in use. */
    public void setJoined(boolean joined) {
        this.joined = joined;
        if (uid > 0L) {
            state = joined ? State.USING : State.PREPARE;
        }
    }

    /** The host can switch this seat's video and mic: someone is streaming there. */
    public boolean isControlEnabled() {
        return uid > 0L && state == State.USING;
    }

    /** Taken, waiting for the user's stream. */
    public boolean isConnecting() {
        return state == State.PREPARE;
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    public void setVideoOn(boolean videoOn) {
        this.videoOn = videoOn;
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }

    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

    public boolean isMicOpen() {
        return voiceOn && !silent;
    }

    /** The host muted this seat. */
    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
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

    public String getAvatarUrl() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFrameInfo() {
        return avatarFrameInfo;
    }

    public void setAvatarFrameInfo(String avatarFrameInfo) {
        this.avatarFrameInfo = avatarFrameInfo;
    }

    public int getFrameType() {
        return frameType;
    }

    public String getLabel() {
        return label;
    }

    /** What the seat's frame shows; it changes when the frame, its type or the label does. */
    public String getMessage() {
        return frameType + "|" + label + "|" + avatarFrameInfo;
    }

    public String getPremiumInfo() {
        return premiumInfo;
    }

    public void setPremiumInfo(String premiumInfo) {
        this.premiumInfo = premiumInfo;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBroadcast() {
        return broadcast;
    }

    /** The host seat's broadcast title. */
    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
        refreshView();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDimmed() {
        return dimmed;
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    public boolean isHighest() {
        return highestCharm;
    }

    public void setHighestCharm(boolean highestCharm) {
        this.highestCharm = highestCharm;
    }

    public long getCharm() {
        return charm;
    }

    public long getCoin() {
        return charm;
    }

    public void setCharm(long charm) {
        this.charm = charm;
    }

    /** null shows the seat's info. */
    public Boolean isShowInfo() {
        return showInfo;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        showInfo = visible;
        if (holder != null) {
            holder.getItemView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    public MultiSeatViewHolder getHolder() {
        return holder;
    }

    public MultiSeatViewHolder getSeatHolder() {
        return holder;
    }

    public void setHolder(MultiSeatViewHolder holder) {
        this.holder = holder;
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /** Redraws the seat. */
    public void refreshView() {
        if (cellRect != null) {
            location = new Point(cellRect.absX, cellRect.absY);
        }
        if (holder != null) {
            holder.bind(this);
        }
    }

    public void refreshCharmView() {
        if (holder != null) {
            holder.updateHighestVisibility();
            holder.updateView();
        }
    }

    /** Takes the seat's user and stream flags from the seat list. */
    public void updateFromUser(MultiliveUserOuterClass.MultiliveUser user) {
        if (user.getUid() != uid) {
            clear();
            uid = user.getUid();
        }
        index = user.getIndex();
        videoOn = user.getVideoFlag();
        voiceOn = user.getVoiceFlag();
        if (uid > 0L && state == State.FREE) {
            state = State.PREPARE;
        }
    }

    /** Takes the seat's user from a seat broadcast. The host keeps its own seat list, so it takes the user only. */
    public void updateFromEntry(ConnectorSystem.MultiLiveEntry entry, boolean isAuthor) {
        long entryUid = entry.hasUserInfo() ? entry.getUserInfo().getUId() : 0L;
        if (entryUid != uid && !isAuthor) {
            clear();
            uid = entryUid;
            if (uid > 0L) {
                state = State.PREPARE;
            }
        }
        if (entry.hasUserInfo() && entryUid == uid) {
            userName = entry.getUserInfo().getUserName();
            avatar = entry.getUserInfo().getUserIcon();
            gender = entry.getUserInfo().getUserSex();
            vipGrade = entry.getUserInfo().getVip();
            avatarFrameInfo = entry.getUserInfo().getFixedAvartarFramInfo();
            premiumInfo = entry.getUserInfo().getPremiumInfo();
        }
        refreshView();
    }

    /** Applies a stream state that arrived before the user had this seat. */
    public void applyPendingState(LiveMultiHolder.CharmInfo pendingState) {
        if (pendingState != null) {
            videoOn = pendingState.video;
            voiceOn = pendingState.voice;
            setJoined(true);
        }
    }

    /** Empties the seat, keeping its index and view holder. */
    public void clear() {
        uid = 0L;
        state = State.FREE;
        joined = false;
        videoOn = true;
        voiceOn = true;
        silent = false;
        userName = null;
        avatar = null;
        avatarFrameInfo = null;
        premiumInfo = null;
        label = null;
        frameType = 0;
        vipGrade = 0;
        gender = 0;
        selected = false;
        dimmed = false;
        speaking = false;
        highestCharm = false;
        charm = 0L;
        videoView = null;
    }

    public void release() {
        clear();
        if (holder != null) {
            holder.release2();
            holder = null;
        }
        itemListener = null;
    }

    @Override
    public String toString() {
        return "LiveMultiModel{uid=" + uid + ", index=" + index + ", state=" + state + ", videoOn=" + videoOn + ", voiceOn=" + voiceOn + ", charm=" + charm + '}';
    }
}
