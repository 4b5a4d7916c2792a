package unnamed;

/** Rank cloaking for one host was set (status 1 = hidden). */
public class RankCloakingSetEvent {
    public long uid;
    public int status;

    public RankCloakingSetEvent(long uid, int status) {
        this.uid = uid;
        this.status = status;
    }

    public long getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }
}
