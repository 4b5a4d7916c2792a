package unnamed;


/** A post's comment count changed: the post's rid and its new count. */
public class CommentCountEvent {
    public long rid;
    public int commentNum;
    public int commentNum() {
        return commentNum;
    }

    public long rid() {
        return rid;
    }
}
