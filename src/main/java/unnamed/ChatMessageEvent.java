package unnamed;

/** Asks the room (4080) for a user's profile card: whose, with a loading view, and whether the seat state updates first. */
public class ChatMessageEvent {
    public long uid;
    public boolean seatOpen;
    public boolean showLoading;
    public boolean updateSeat;

    public ChatMessageEvent() {
    }

    public ChatMessageEvent(long uid, boolean showLoading, boolean updateSeat) {
        this.uid = uid;
        this.showLoading = showLoading;
        this.updateSeat = updateSeat;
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
}
