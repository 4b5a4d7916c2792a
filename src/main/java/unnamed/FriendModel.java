package unnamed;

/**
 * A recent game opponent row of the message page (a RecentItem, the type the friends page casts
 * the records to), with the follow relation under the name its adapter reads (1 or 3 = followed).
 */
public class FriendModel extends RecentItem {

    public int getFollowState() {
        return getAttention();
    }

    public void setFollowState(int value) {
        setAttention(value);
    }
}
