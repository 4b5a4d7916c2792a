/*
 * Builds the feed detail page's view in code: a vertical root whose RecyclerView takes the height
 * the bottom bar of like, share, input and send leaves. User actions and paging go out as messages
 * to the manager, and results come back through the public setters, each of which rebuilds the row
 * list from feedInfo, likeList and comments and notifies the adapter. initComments or refreshFeed
 * starts the page by resetting paging and asking for the post; the comment preview is asked for
 * once the post is known. The scroll listener and setReplies share the paging state: loading,
 * noMoreComments and commentCursor.
 */
package com.ixdevex.uplive.feed.details;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.feed.common.FeedAdapter;
import com.ixdevex.uplive.feed.model.FeedCommentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.proto.DynamicGetShareUrl;
import com.ixdevex.uplive.proto.DynamicShare;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataController;
import unnamed.FeedDetailsController;
import unnamed.FeedLikeModel;
import unnamed.FeedListItem;
import unnamed.FeedTopicItem;
import unnamed.LiveManager;
import unnamed.ShareCallback;

/**
 * The feed detail page's view (FeedDetailsController's DC): one list of the post, its latest likes,
 * the comment title and the comments (FeedAdapter rows), and a bar with like, share and the comment
 * input. The list loads the next comment page at its end; a tapped comment becomes the reply target
 * of the input.
 */
public class FeedDetailsDC extends DataController {

    /**
     * A null id from the caller is stored as 0.
     */
    private final long rid;
    /**
     * The adapter was given this same list, so rebuild clears and refills it in place rather than
     * replacing it.
     */
    private final List<FeedListItem> items = new ArrayList<>();
    /**
     * Display order: setReplies appends server pages, addReply puts a newly sent comment first.
     */
    private final List<FeedCommentModel> comments = new ArrayList<>();
    private final FeedAdapter adapter;
    private final RecyclerView list;
    private final TextView likeText;
    private final EditText input;

    private FeedInfoModel feedInfo;
    private List<?> likeList;
    /**
     * Set true by refreshFeed and changed only through setLoading; while true the scroll listener
     * asks for no page.
     */
    private boolean loading;
    private boolean noMoreComments;
    /**
     * One-shot: setReplies clears it after its first scroll.
     */
    private boolean scrollToComments;
    /**
     * Kept in step with feedInfo's count on local adds and removes, and replaced by the server's
     * count in setLikeInfo.
     */
    private int commentNum;
    /** The id of the last comment shown: the next page starts after it. */
    private long commentCursor;
    /** The comment the input replies to (null: a comment on the post). */
    private FeedCommentModel replyTarget;
    private FeedTopicItem topicItem;

    public FeedDetailsDC(LiveManager manager, LayoutInflater inflater, ViewGroup container, Long rid) {
        super(manager, inflater, container);
        this.rid = rid == null ? 0 : rid;

        LinearLayout root = new LinearLayout(manager.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adapter = new FeedAdapter(items, manager, 1);
        // Inflated against root only for its layout params; it is attached below with its own
        // params.
        list = (RecyclerView) inflater.inflate(R.layout.container_recycler, root, false);
        list.setLayoutManager(new LinearLayoutManager(manager.getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page only on a downward scroll that reaches the bottom, with
                // no request in flight, paging not ended, and a cursor above 0, so at least one
                // comment page has arrived; the first page comes from refreshFeed instead.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && !noMoreComments && commentCursor > 0) {
                    manager.sendEmptyMessage(FeedDetailsController.MSG_COMMENT_REFRESH_REQUESTED);
                }
            }
        });
        // Height 0 with weight 1 lets the list fill whatever the bar leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(manager.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        likeText = new TextView(manager.getContext());
        likeText.setOnClickListener(v -> {
            // Ignored until the post is loaded or when the login check intercepts; the message
            // carries the current post.
            if (feedInfo != null && !LoginChecker.interceptIfNotLoggedIn(manager.getContext())) {
                manager.sendMessage(manager.obtainMessage(9, feedInfo));
            }
        });
        TextView shareText = new TextView(manager.getContext());
        shareText.setText(R.string.live_chat_more_share);
        // Only asks for the share page by rid; the actual share happens in setTopicItem when it
        // arrives.
        shareText.setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(20001,
                DynamicGetShareUrl.Request.newBuilder().setRid(this.rid).build())));
        input = new EditText(manager.getContext());
        TextView sendText = new TextView(manager.getContext());
        sendText.setText(R.string.live_reply);
        sendText.setOnClickListener(v -> sendComment());
        bar.addView(likeText);
        bar.addView(shareText);
        // Width 0 with weight 1 gives the input all the width the other bar views leave.
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sendText);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setRootView(root);
    }

    /**
     * Starts the page: loads the post with its first comments and its latest likes; with
     * scrollToComments the list goes to the comments once they are shown.
     */
    public void initComments(boolean scrollToComments, int commentNum) {
        this.scrollToComments = scrollToComments;
        this.commentNum = commentNum;
        // Reached with feedInfo still null on a fresh page, so no preview is asked here;
        // setLikeInfo asks once the post arrives.
        refreshFeed();
    }

    /** Loads the post, its first comment page and its latest likes again. */
    public void refreshFeed() {
        // Rows are not rebuilt here, so the old comments stay visible until the new answers come
        // in.
        comments.clear();
        commentCursor = 0;
        noMoreComments = false;
        setLoading(true);
        manager.sendEmptyMessage(FeedDetailsController.MSG_COMMENTS_REFRESHED);
        // Asks for the preview here only when the post is already known; otherwise setLikeInfo
        // asks on the post's first arrival, so it is not requested twice.
        if (feedInfo != null) {
            manager.sendEmptyMessage(FeedDetailsController.MSG_COMMENT_PREVIEW);
        }
    }

    public long getFeedId() {
        return rid;
    }

    public long getCommentCursor() {
        return commentCursor;
    }

    public FeedInfoModel getFeedInfo() {
        return feedInfo;
    }

    public List<?> getLikeList() {
        return likeList;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** The post as the server has it now (its detail answer). */
    public void setLikeInfo(FeedLikeModel likeInfo) {
        if (likeInfo == null || likeInfo.getFeedInfo() == null) {
            return;
        }
        // Only the first arrival of the post triggers the comment preview; later refreshes of the
        // post do not.
        boolean first = feedInfo == null;
        feedInfo = likeInfo.getFeedInfo();
        // The server's count replaces any count built up by local adds and removes.
        commentNum = feedInfo.getCommentNum();
        rebuild();
        if (first) {
            manager.sendEmptyMessage(FeedDetailsController.MSG_COMMENT_PREVIEW);
        }
    }

    /** The post's latest likers (FeedLikeUserModel). */
    public void setLikeList(List<?> likeList) {
        this.likeList = likeList;
        rebuild();
    }

    /** The next page of comments: appended; an empty page ends the paging. */
    public void setReplies(List<?> page) {
        // An empty or null page sets noMoreComments, which stops the scroll listener until
        // refreshFeed resets it.
        if (page == null || page.isEmpty()) {
            noMoreComments = true;
        } else {
            for (Object o : page) {
                if (o instanceof FeedCommentModel) {
                    comments.add((FeedCommentModel) o);
                    // The cursor ends at the id of the page's last comment, e.g. a page of
                    // comments with ids 50 then 42 leaves it at 42; elements that are not
                    // FeedCommentModel are skipped.
                    commentCursor = ((FeedCommentModel) o).getDynamicId();
                }
            }
        }
        rebuild();
        // Scrolls once, and only when the post row exists.
        if (scrollToComments && feedInfo != null) {
            scrollToComments = false;
            // Targets the comment title row, which sits after the post and, when likes are shown,
            // the like row: with likes, rows post, likes, title, empty give min(3, 2) = 2; the min
            // keeps the index inside a shorter list.
            list.scrollToPosition(Math.min(items.size() - 1, likeList != null && !likeList.isEmpty() ? 2 : 1));
        }
    }

    /** A tapped comment: the input now replies to its author. */
    public void addComment(FeedCommentModel comment) {
        // A null comment clears the target but leaves the current hint.
        replyTarget = comment;
        if (comment != null) {
            input.setHint(manager.getString(R.string.live_reply) + " " + comment.getUserName());
            input.requestFocus();
        }
    }

    /** A comment the user just sent: shown first. */
    public void addReply(FeedCommentModel comment) {
        if (comment == null) {
            return;
        }
        // Count and post are updated together so the post row shows the new total.
        comments.add(0, comment);
        commentNum++;
        if (feedInfo != null) {
            feedInfo.setCommentNum(commentNum);
        }
        rebuild();
    }

    public void removeComment(FeedCommentModel comment) {
        // Removes by equals; the count drops only when the comment was in the list, and never
        // below 0.
        if (comment != null && comments.remove(comment)) {
            commentNum = Math.max(0, commentNum - 1);
            if (feedInfo != null) {
                feedInfo.setCommentNum(commentNum);
            }
            rebuild();
        }
    }

    public void setLikeCount(int likeCount) {
        if (feedInfo != null) {
            feedInfo.setLikeNum(likeCount);
            rebuild();
        }
    }

    public void setLiked(boolean liked) {
        if (feedInfo != null) {
            feedInfo.setLiked(liked);
            rebuild();
        }
    }

    /** The server counted a share of the post. */
    public void updateShareType(int shareType) {
        if (feedInfo != null) {
            // The share type is not used; the count rises by one locally.
            feedInfo.setShareNum(feedInfo.getShareNum() + 1);
            rebuild();
        }
    }

    /** A refused request: the page says why (a deleted post) or that it failed. */
    public void handleResultCode(ResultResponse.Code code) {
        // The loading indicator is dismissed before the code is checked, on success too.
        manager.dismissLoading();
        if (code == ResultResponse.Code.SC_SUCCESS) {
            return;
        }
        manager.showToastSys(code == ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED ? R.string.feed_not_exist : R.string.net_error);
    }

    /** The post's share page arrived: shares it, and tells the server once it went out. */
    public void setTopicItem(FeedTopicItem topicItem) {
        this.topicItem = topicItem;
        if (topicItem == null || feedInfo == null) {
            return;
        }
        String url = topicItem.shareUrl(PP_SHARE_CHANNEL.OTHER);
        // Falls back to the post's own share URL when the share page gives none.
        if (TextUtils.isEmpty(url) && feedInfo.getShareModel() != null) {
            url = feedInfo.getShareModel().getShareUrl();
        }
        String image = feedInfo.getContent() != null ? feedInfo.getContent().getCoverUrl() : null;
        LiveBaseUtil.share(manager, PP_SHARE_CHANNEL.OTHER, topicItem.getTitle(), topicItem.description(), url, image, null,
                new ShareCallback() {
                    @Override
                    public void onShareSuccess(PP_SHARE_CHANNEL channel) {
                        // Reports the share with rid and the post's M1, sent as an empty string
                        // when it is null or empty; feedInfo is read when the callback runs.
                        manager.sendMessage(manager.obtainMessage(FeedDetailsController.MSG_SHARE_REQUEST,
                                DynamicShare.Request.newBuilder().setRid(rid)
                                        .setAb(TextUtils.isEmpty(feedInfo.getM1()) ? "" : feedInfo.getM1()).build()));
                    }
                });
    }

    private void sendComment() {
        if (LoginChecker.interceptIfNotLoggedIn(manager.getContext())) {
            return;
        }
        // Null text counts as empty; blank or whitespace-only input sends nothing.
        String content = input.getText() == null ? "" : input.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        // With no target the reply goes to the post, with id 0, an empty name and no user.
        FeedCommentModel target = replyTarget;
        manager.sendMessage(manager.obtainMessage(FeedDetailsController.MSG_REPLY_ADDED, new FeedDetailsController.ReplyArgs(content,
                target == null ? 0 : target.getDynamicId(),
                target == null ? "" : target.getUserName(),
                target == null ? null : target.getUser())));
        // The input and its target are cleared as soon as the message is sent, before any answer
        // comes back.
        input.setText("");
        input.setHint(null);
        replyTarget = null;
    }

    /** The rows: the post, its latest likes, the comment title, then the comments (or the empty row). */
    private void rebuild() {
        // With no post loaded the list stays empty, and only adapter notification happens.
        items.clear();
        if (feedInfo != null) {
            items.add(FeedListItem.ofFeed(feedInfo));
            if (likeList != null && !likeList.isEmpty()) {
                // The like row appears only when at least one liker is known.
                items.add(FeedListItem.ofGroup(rid, feedInfo.getLikeNum(), null));
            }
            items.add(FeedListItem.ofRepost(feedInfo));
            // The publisher's uid, 0 when the post has no user info, is given to each comment row.
            long publisher = feedInfo.getUserInfo() != null ? feedInfo.getUserInfo().getUid() : 0;
            if (comments.isEmpty()) {
                items.add(FeedListItem.ofEmpty());
            }
            for (FeedCommentModel comment : comments) {
                items.add(FeedListItem.ofAd(comment, publisher));
            }
            // A filled heart when liked, an outline heart when not, then the like count.
            likeText.setText((feedInfo.isLiked() ? "\u2665 " : "\u2661 ") + feedInfo.getLikeNum());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing to bind here: rows are filled by rebuild whenever data changes.
     */
    @Override
    public void bindData() {
    }
}
