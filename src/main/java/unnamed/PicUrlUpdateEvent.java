package unnamed;

/** Posted by the picture sender when an upload is done; chat pages handle it as a PicUrlEvent. */
public class PicUrlUpdateEvent extends PicUrlEvent {
    public PicUrlUpdateEvent(String msgId, String origUrl) {
        super(msgId, origUrl);
    }
}
