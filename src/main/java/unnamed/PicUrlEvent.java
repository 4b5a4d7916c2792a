package unnamed;

/** A chat picture finished uploading: its message id and remote url. */
public class PicUrlEvent {
    private String msgId;
    private String origUrl;

    public PicUrlEvent(String msgId, String origUrl) {
        this.msgId = msgId;
        this.origUrl = origUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getOrigUrl() {
        return origUrl;
    }
}
