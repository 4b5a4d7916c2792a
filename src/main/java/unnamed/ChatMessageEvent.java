package unnamed;


public class ChatMessageEvent {
    public long authorUid;
    public boolean value1;
    public boolean value2;
    public long uid;
    public boolean seatOpen;
    public boolean showLoading;
    public boolean updateSeat;

    public ChatMessageEvent() {
    }

    public ChatMessageEvent(long authorUid, boolean value1, boolean value2) {
        this.authorUid = authorUid;
        this.value1 = value1;
        this.value2 = value2;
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
