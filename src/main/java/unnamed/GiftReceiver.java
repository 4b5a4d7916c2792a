package unnamed;

/** Who a room gift went to: the user's uid and name, and whether the row shows "sent to". */
public class GiftReceiver {
    public long uid;
    public String name;
    /** The receiver is someone else than the room's anchor, so the row names them. */
    public boolean showSendTo;

    public GiftReceiver() {
    }

    public GiftReceiver(long uid, String name, boolean showSendTo) {
        this.uid = uid;
        this.name = name;
        this.showSendTo = showSendTo;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public boolean isShowSendTo() {
        return showSendTo;
    }
}
