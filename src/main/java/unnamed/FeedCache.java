package unnamed;


public class FeedCache {
    public static Object feedList;
}
