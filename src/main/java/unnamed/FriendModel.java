package unnamed;


public class FriendModel {
    public int followState;
    public Object user;

    public int getFollowState() {
        return followState;
    }

    public Object getUser() {
        return user;
    }

    public void setFollowState(int value) {
        this.followState = value;
    }
}
