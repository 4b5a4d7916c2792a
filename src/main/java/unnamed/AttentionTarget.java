package unnamed;

/** A user to follow from a ranking row: the user and the row's position in the list. */
public class AttentionTarget {
    public long uid;
    public int position;

    public AttentionTarget(long uid, int position) {
        this.uid = uid;
        this.position = position;
    }

    public long getUid() {
        return uid;
    }

    public int getPosition() {
        return position;
    }
}
