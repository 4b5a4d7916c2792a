package unnamed;


public class FeedLikeResult {
    public Object rid;
    public Object likeNum;
    public Object code;
    public Object likeCount;
    public boolean liked;

    public Object getCode() {
        return code;
    }

    public Object getLikeCount() {
        return likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public Object likeNum() {
        return likeNum;
    }

    public Object liked() {
        return liked;
    }

    public Object rid() {
        return rid;
    }
}
