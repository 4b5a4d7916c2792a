package unnamed;

/** The user's own pending co-host application as the apply list shows it: its id and the user's name. */
public class MultiApplyModel {
    private final long requestId;
    private final String nickName;

    public MultiApplyModel(long requestId, String nickName) {
        this.requestId = requestId;
        this.nickName = nickName;
    }

    public long getRequestId() {
        return requestId;
    }

    public String getNickName() {
        return nickName;
    }
}
