package unnamed;


/** The reply to following or unfollowing a user in the room: its code, the user, and the relation now. */
public class AttentionResult {
    public Object code;
    public long uid;
    /** The followed user with the relation the follow reply gives (null when the reply has none). */
    public User user;

    public Object getCode() {
        return code;
    }

    public long getUid() {
        return uid;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** A followed user: id, name and relation, the kind of follow asked (FollowRequest type; RelationType.FOLLOWED is follow-and-quit). */
    public static class User {
        private final long uid;
        private final String name;
        private final int relation;

        public User(long uid, String name, int relation) {
            this.uid = uid;
            this.name = name;
            this.relation = relation;
        }

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public int getRelation() {
            return relation;
        }
    }
}
