package unnamed;


public class CloseLiveEvent {
    public Object uid;

    public Object getUid() {
        return uid;
    }
}
