package unnamed;

/** Base of the page engines (requests whose results go to the page manager as messages). */
public class BaseEngine extends MessageSender {
    public BaseEngine(LiveManager manager) {
        super(manager);
    }
}
