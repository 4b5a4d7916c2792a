package unnamed;

/** Base of the page engines (requests whose results go to the page manager as messages). */
public class BaseEngine extends MessageSender {
    public BaseEngine(LiveManager manager) {
        super(manager);
    }

    /** Sends the manager an empty message (same as sendWhat). */
    public void sendMsgToManager(int what) {
        sendWhat(what);
    }

    /** Sends the manager a message carrying obj (same as sendWhatObj). */
    public void sendMsgToManager(int what, Object obj) {
        sendWhatObj(what, obj);
    }
}
