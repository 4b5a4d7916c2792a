package unnamed;

/** The fan-group list page's messages to its host (FansGroupController): reload the list, leave the selected groups. */
public class FansGroupMessages {
    public int refreshCode = PayOrderHandler.LOAD_LIST;
    public int leaveGroupCode = PayOrderHandler.REMOVE_GROUPS;
    public static final FansGroupMessages INSTANCE = new FansGroupMessages();
    public static final FansGroupMessages instance = INSTANCE;

    private FansGroupMessages() {
    }

    public int leaveGroupCode() {
        return leaveGroupCode;
    }

    public int refreshCode() {
        return refreshCode;
    }
}
