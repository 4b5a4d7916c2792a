package unnamed;

/** A co-host's answer to the host's invite: who answered and whether they accepted. */
public class CoHostReply {
    private final long uid;
    private final String userName;
    private final boolean accepted;

    public CoHostReply(long uid, String userName, boolean accepted) {
        this.uid = uid;
        this.userName = userName;
        this.accepted = accepted;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAccepted() {
        return accepted;
    }
}
