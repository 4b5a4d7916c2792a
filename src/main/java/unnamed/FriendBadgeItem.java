package unnamed;


public class FriendBadgeItem {
    public Object badgeCount;
}
