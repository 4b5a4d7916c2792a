package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** Asks the room (4080) for a user's profile card: whose, with a loading view, and whether the seat state updates first. */
public class ChatMessageEvent {
    public long uid;
    public boolean seatOpen;
    public boolean showLoading;
    public boolean updateSeat;
    /** The user as the chat row knows them (a tapped message's sender). */
    public Constant.UserInfo userInfo;

    public ChatMessageEvent() {
    }

    public ChatMessageEvent(long uid, boolean showLoading, boolean updateSeat) {
        this.uid = uid;
        this.showLoading = showLoading;
        this.updateSeat = updateSeat;
    }

    public ChatMessageEvent(long uid, boolean seatOpen, boolean showLoading, boolean updateSeat) {
        this(uid, showLoading, updateSeat);
        this.seatOpen = seatOpen;
    }

    public long getUid() {
        return uid;
    }

    public boolean isSeatOpen() {
        return seatOpen;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isUpdateSeat() {
        return updateSeat;
    }

    /** The card was asked by a tap that opens the profile popup (it shows a loading view meanwhile). */
    public boolean isFromPopup() {
        return showLoading;
    }

    public Constant.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Constant.UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
