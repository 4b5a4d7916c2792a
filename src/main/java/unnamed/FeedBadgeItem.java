package unnamed;


public class FeedBadgeItem {
    public Object badgeCount;
}
