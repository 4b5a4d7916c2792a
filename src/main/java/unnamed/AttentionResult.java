package unnamed;


public class AttentionResult {
    public Object code;
    public long uid;

    public Object getCode() {
        return code;
    }

    public long getUid() {
        return uid;
    }
}
