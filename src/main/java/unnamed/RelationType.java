package unnamed;

/**
 * How the signed-in user relates to another user, as the follow reply's user carries it
 * (getRelation()). The values follow the follow types the profile page reads: 1 = followed.
 */
public enum RelationType {
    FOLLOWED(1);

    private final int value;

    RelationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
