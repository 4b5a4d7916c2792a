package unnamed;


public class CommentCountEvent {
    public Object rid;
    public Object commentNum;
    public Object commentNum() {
        return commentNum;
    }

    public Object rid() {
        return rid;
    }
}
