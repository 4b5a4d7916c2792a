package unnamed;

/** Asks the room to show the guard dialog (message 2074): which action and for which user. */
public class GuardActionModel {
    public int action;
    public long uid;

    public GuardActionModel(int action, long uid) {
        this.action = action;
        this.uid = uid;
    }
}
