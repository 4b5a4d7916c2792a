package unnamed;


public class FansGroupMessages {
    public int refreshCode;
    public Object leaveGroupCode;
    public static final FansGroupMessages INSTANCE = new FansGroupMessages();
    public static final FansGroupMessages instance = INSTANCE;

    private FansGroupMessages() {
    }

    public Object leaveGroupCode() {
        return leaveGroupCode;
    }

    public int refreshCode() {
        return refreshCode;
    }
}
