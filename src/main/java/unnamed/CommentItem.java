package unnamed;

import com.ixdevex.uplive.feed.model.FeedCommentModel;

/** One comment of a feed group row (FeedListItem.ofGroup): the comment and the post it is on. */
public class CommentItem {
    public final long rid;
    public final FeedCommentModel comment;

    public CommentItem(long rid, FeedCommentModel comment) {
        this.rid = rid;
        this.comment = comment;
    }

    public long getRid() {
        return rid;
    }

    public FeedCommentModel getComment() {
        return comment;
    }
}
