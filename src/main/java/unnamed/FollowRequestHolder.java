package unnamed;

/**
 * A follow the room sends to the game page (1011): the user to follow, the JS callback name and
 * whether the follow came from the profile card.
 */
public class FollowRequestHolder {
    public Long uid;
    public String openId;
    public boolean isProfile;

    public FollowRequestHolder() {
    }

    public FollowRequestHolder(Long uid, String openId, boolean isProfile) {
        this.uid = uid;
        this.openId = openId;
        this.isProfile = isProfile;
    }
}
