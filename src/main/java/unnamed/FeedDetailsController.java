/*
 * Routes Android Message callbacks for a feed post's detail screen between a data controller
 * (FeedDetailsDC), which holds the screen's state and views, and a presenter
 * (FeedDetailsPresenter), which sends requests. The constructor reads the post and a boolean flag
 * from the fragment arguments. If the post is present with a non-zero rid, it builds both
 * collaborators; otherwise it shows a toast and finishes the screen. In handleMessage, request
 * messages usually show loading and call the presenter, while result messages dismiss loading and
 * push data into detailsDC. Each case casts message.obj to a fixed type, so every sender must
 * attach the matching object.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.feed.details.FeedDetailsDC;
import com.ixdevex.uplive.feed.details.FeedDetailsPresenter;
import com.ixdevex.uplive.feed.model.FeedCommentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.proto.DynamicGetShareUrl;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.proto.DynamicShare;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;

import java.util.List;

public class FeedDetailsController extends LiveManager {

    // 消息ID
    public static final int MSG_COMMENTS_LOADED = 0x6f;
    /**
     * The hex IDs 0x6f to 0x77 are 111 to 119 in decimal, well below the decimal IDs further down.
     */
    public static final int MSG_COMMENTS_REFRESHED = 0x70;
    public static final int MSG_COMMENT_ADDED = 0x71;
    public static final int MSG_LOADING_DONE = 0x72;
    public static final int MSG_COMMENT_REFRESH_REQUESTED = 0x73;
    public static final int MSG_REPLIES_LOADED = 0x74;
    public static final int MSG_REPLIES_DONE = 0x75;
    public static final int MSG_REPLY_ADDED = 0x76;
    public static final int MSG_FEED_REFRESH = 0x77;

    // Fragment 参数
    public static final String FEED_INFO_KEY = "feedinfo";
    /**
     * Read with getBoolean and passed as the first argument of detailsDC.initComments. When the
     * key is absent, getBoolean yields false.
     */
    public static final String COMMENT_KEY = "comment";


    public static final int MSG_USER_STATE_UPDATED = 1117;
    //状态值
    public static final int MSG_RESULT_CODE = 0x456;
    /**
     * 0x456 is 1110 and 0x457 is 1111, so these two IDs run straight into the decimal IDs 1112 to
     * 1125 below without overlapping them.
     */
    public static final int MSG_SHARE_REQUESTED = 0x457;
    //删除评论
    public static final int MSG_DELETE_COMMENT = 1112;
    public static final int MSG_LOADING_HIDDEN = 1113;
    //举报
    public static final int MSG_REPORT_REQUESTED =1114;
    // 举报成功
    public static final int MSG_REPORT_SUCCESS = 1115;
    // 举报失败
    public static final int MSG_REPORT_FAILED = 1116;
    public static final int MSG_LIKE_SUCCESS = 1118;
    public static final int MSG_LIKE_FAILED = 1119;
    public static final int MSG_SHARE_REQUEST = 1120;
    public static final int MSG_SHARE_TYPE_UPDATED = 1121;
    public static final int MSG_COMMENT_PREVIEW = 1122;
    public static final int MSG_FEED_DELETED = 1123;

    /**
     * Assigned only when the constructor finds a post with a non-zero rid; otherwise it stays
     * null, and so does detailsPresenter.
     */
    private FeedDetailsDC detailsDC;
    private FeedDetailsPresenter detailsPresenter;

    public FeedDetailsDC getDetailsDC() {
        return detailsDC;
    }

    public FeedDetailsController(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup viewRoot) {
        super(baseFragment, inflater, viewRoot);

        // getArguments() must be non-null here, and the post must be stored as a Parcelable under
        // FEED_INFO_KEY.
        FeedInfoModel feedInfo = baseFragment.getArguments().getParcelable(FEED_INFO_KEY);
        boolean scrollToComments = baseFragment.getArguments().getBoolean(COMMENT_KEY);

        // An rid of 0 counts as a missing post, just like a null post.
        if (feedInfo != null && feedInfo.getRid() != 0) {
            detailsDC = new FeedDetailsDC(this, inflater, viewRoot, feedInfo.getRid());
            // 初始化评论系统
            detailsDC.initComments(scrollToComments, feedInfo.getCommentNum());

            detailsPresenter = new FeedDetailsPresenter(this);
        } else {
            showToastSys(R.string.feed_not_exist);
            // Finishing the host here means the screen closes before either collaborator exists.
            context.finish();
        }
    }

    /**
     * These two IDs continue the decimal sequence at 1124 and 1125.
     */
    public static final int MSG_FEED_REFRESH_EXTRA = 1124;
    public static final int MSG_LIKE_LIST_UPDATED = 1125;

    @Override
    public DataController getDC() {
        // Storing detailsDC into mainDC as a side effect means the base class's mainDC matches
        // detailsDC after the first call.
        mainDC = detailsDC;
        return detailsDC;
    }

    @Override
    public void handleMessage(Message message) {
        // The literal cases 18, 9, 28 and 20001 to 20003 are message IDs that have no named
        // constant in this class.
        switch (message.what) {
            case 18:
                // 刷新动态详情
                detailsDC.refreshFeed();
                break;

            case 9:
            // IDs 9 and MSG_FEED_REFRESH both take the same path: the post in obj is handed to the
            // presenter to display.
            case MSG_FEED_REFRESH:
                detailsPresenter.showFeed((FeedInfoModel) message.obj);
                break;

            case MSG_LIKE_LIST_UPDATED:
                List likeList = (List) message.obj;
                detailsDC.setLikeList(likeList);
                Logger.info("更新点赞列表");
                break;

            case MSG_COMMENTS_LOADED:
                FeedCommentModel comment = (FeedCommentModel) message.obj;
                detailsDC.addComment(comment);
                break;

            case MSG_COMMENTS_REFRESHED:
                detailsDC.setLoading(true);
                // Setting loading before the request lets later result messages (MSG_LOADING_DONE,
                // MSG_REPLIES_LOADED, and so on) clear it.
                detailsPresenter.loadComments(detailsDC.getFeedId());
                break;

            case MSG_COMMENT_ADDED:
                detailsDC.setLoading(false);
                // Despite the constant's name, obj here is a FeedLikeModel, and this case only
                // clears loading and stores like info.
                FeedLikeModel likeInfo = (FeedLikeModel) message.obj;
                detailsDC.setLikeInfo(likeInfo);
                break;

            case MSG_LOADING_DONE:
                detailsDC.setLoading(false);
                break;

            case MSG_COMMENT_REFRESH_REQUESTED:
                detailsDC.setLoading(true);
                // Unlike MSG_COMMENTS_REFRESHED, this asks for the page after detailsDC's current
                // comment cursor instead of reloading the comments.
                detailsPresenter.loadMoreComments(detailsDC.getFeedId(), detailsDC.getCommentCursor());
                break;

            case MSG_REPLIES_LOADED:
                detailsDC.setLoading(false);
                List replies = (List) message.obj;
                detailsDC.setReplies(replies);
                break;

            case MSG_REPLIES_DONE:
                detailsDC.setLoading(false);
                break;

            case MSG_REPLY_ADDED:
                ReplyArgs reply = (ReplyArgs) message.obj;
                // Arguments are passed in the order content, feed id, comment id, toName, toUser;
                // the feed id comes from detailsDC, not from ReplyArgs.
                detailsPresenter.addReplyToComment(reply.content, detailsDC.getFeedId(), reply.commentId, reply.toName, reply.toUser);

                break;
            case MSG_FEED_DELETED:
                showToastSys(R.string.feed_delete_success);
                context.finish();
                break;
            case MSG_COMMENT_PREVIEW:
                detailsPresenter.previewComment(detailsDC.getFeedInfo());
                break;
            case 28:
                // Position is reset to 0 before the post is passed to VideoDetailActivity under
                // FEED_INFO_KEY.
                FeedInfoModel feedInfoModel = (FeedInfoModel) message.obj;
                feedInfoModel.setPosition(0);
                IntentUtil.startActivity(getContext(), VideoDetailActivity.class, FEED_INFO_KEY, feedInfoModel);
                break;
            case MSG_RESULT_CODE:
                detailsDC.handleResultCode((ResultResponse.Code) message.obj);
                break;
            case MSG_SHARE_REQUESTED:
                showloading();
                FeedCommentModel targetComment = (FeedCommentModel) message.obj;
                // Despite the constant's name, this deletes the comment in obj. The second
                // argument is the post's M1 value, or "" when detailsDC or its feed info is null.
                // MSG_DELETE_COMMENT then dismisses the loading shown above and removes the
                // comment.
                detailsPresenter.deleteComment(targetComment,
                        detailsDC != null && detailsDC.getFeedInfo() != null ? detailsDC.getFeedInfo().getM1() : "");
                break;
            case MSG_DELETE_COMMENT:
                dismissLoading();
                FeedCommentModel commentModel = (FeedCommentModel) message.obj;
                detailsDC.removeComment(commentModel);
                break;
            case MSG_REPORT_FAILED:
                dismissLoading();
                showToastSys(R.string.profile_report_failure);
                break;
            case MSG_REPORT_REQUESTED:
                showloading();
                // The loading shown here is dismissed by MSG_REPORT_SUCCESS or MSG_REPORT_FAILED,
                // each of which also shows its own toast.
                detailsPresenter.reportFeed((DynamicReport.Request)message.obj);
                break;
            case MSG_REPORT_SUCCESS:
                dismissLoading();
                showToastSys(R.string.report_success);
                break;
            case MSG_LOADING_HIDDEN:
                dismissLoading();
                break;
            case MSG_USER_STATE_UPDATED:
                FeedCommentModel repliesUser = (FeedCommentModel) message.obj;
                // obj is a FeedCommentModel, which is added to the screen as a reply.
                detailsDC.addReply(repliesUser);
                break;
            case MSG_LIKE_SUCCESS:
                // 点赞成功
                FeedLikeResult result = (FeedLikeResult) message.obj;
                // Both the count and the liked flag come from the same result object, so the
                // counter and the like state stay consistent.
                detailsDC.setLikeCount(result.getLikeCount());
                detailsDC.setLiked(result.isLiked());
                Logger.info("点赞成功");
                break;
            case MSG_SHARE_REQUEST:
                DynamicShare.Request request = (DynamicShare.Request) message.obj;
                // 分享
                detailsPresenter.shareFeed(request);
                break;
            case MSG_LIKE_FAILED:
                // 点赞失败
                Logger.info("点赞失败");
                break;
            case MSG_SHARE_TYPE_UPDATED:
                ShareRequestModel responseModel = (ShareRequestModel) message.obj;
                // Only the share type is taken from the ShareRequestModel; its request and share
                // count are ignored here.
                detailsDC.updateShareType(responseModel.getShareType());
                break;
            case 20001:
                // 20001 asks the presenter for a share URL, 20002 stores a topic item on the
                // screen, and 20003 shows a share error toast.
                DynamicGetShareUrl.Request req = (DynamicGetShareUrl.Request) message.obj;
                detailsPresenter.fetchShareUrl(req);
                break;
            case 20002:
                FeedTopicItem feedTopicItem = (FeedTopicItem) message.obj;
                detailsDC.setTopicItem(feedTopicItem);
                break;
            case 20003:
                showToastSys(R.string.live_share_error);
                break;

        }
    }


    /**
     * ReplyArgs is the payload expected in message.obj for MSG_REPLY_ADDED. Its constructor takes
     * toName before toUser, which matches the order addReplyToComment receives them.
     */
    public static class ReplyArgs {
        public String content;
        public long commentId;
        public FeedUserModel toUser;
        public String toName;

        public ReplyArgs(String content, long commentId, String toName, FeedUserModel toUser) {
            this.content = content;
            this.commentId = commentId;
            this.toUser = toUser;
            this.toName = toName;
        }
    }

}
