package unnamed;


public class ChatSettings {
    public Object context;
    public Object uid;
    public Object blockedUids;

    public ChatSettings() {
    }

    public ChatSettings(Object context) {
        this.context = context;
    }
}
