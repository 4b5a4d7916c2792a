package com.ixdevex.uplive.feed.details;

import android.text.TextUtils;

import com.ixdevex.uplive.feed.common.BaseFeedModel;
import com.ixdevex.uplive.feed.model.FeedCommentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.proto.DynamicClickLike;
import com.ixdevex.uplive.proto.DynamicCommentAdd;
import com.ixdevex.uplive.proto.DynamicCommentList;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicDetail;
import com.ixdevex.uplive.proto.DynamicGetShareUrl;
import com.ixdevex.uplive.proto.DynamicLikeList;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.proto.DynamicShare;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

import unnamed.FeedDetailsController;
import unnamed.FeedLikeModel;
import unnamed.LiveManager;
import unnamed.Logger;

/**
 * The requests of the feed detail page (FeedDetailsController): the post, its comments and latest
 * likes, like, share, report and comment delete. Each answer goes back to the controller as one of
 * its FeedDetailsController.MSG_* messages.
 */
public class FeedDetailsPresenter extends BaseFeedModel {

    /** The comment's dynamic type in DynamicReport / DynamicDelete. */
    private static final int TYPE_COMMENT = 3;

    public FeedDetailsPresenter(LiveManager manager) {
        super(manager);
    }

    /**
     * The post's like button (message 9 / MSG_FEED_REFRESH with the post): likes or unlikes it;
     * MSG_LIKE_SUCCESS carries the new count and state, MSG_LIKE_FAILED a refusal or network error.
     */
    public void showFeed(FeedInfoModel feed) {
        if (feed == null) {
            return;
        }
        feedApi.clickLike(DynamicClickLike.Request.newBuilder().setRid(feed.getRid())
                        .setAb(TextUtils.isEmpty(feed.getM1()) ? "" : feed.getM1()).build(),
                data -> {
                    if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        sendMessage(FeedDetailsController.MSG_LIKE_SUCCESS, data);
                    } else {
                        sendEmptyMessage(FeedDetailsController.MSG_LIKE_FAILED);
                        if (data != null) {
                            sendMessage(FeedDetailsController.MSG_RESULT_CODE, data.getCode());
                        }
                    }
                },
                data -> sendEmptyMessage(FeedDetailsController.MSG_LIKE_FAILED));
    }

    /**
     * Loads the post (MSG_COMMENT_ADDED with its FeedLikeModel; a refusal goes to MSG_RESULT_CODE)
     * and the first page of its comments (MSG_REPLIES_LOADED, or MSG_REPLIES_DONE when that failed).
     */
    public void loadComments(long rid) {
        feedApi.getDynamicDetail(DynamicDetail.Request.newBuilder().setRid(rid).build(),
                data -> {
                    if (data != null && data.getFeedInfo() != null) {
                        sendMessage(FeedDetailsController.MSG_COMMENT_ADDED, data);
                    } else {
                        sendEmptyMessage(FeedDetailsController.MSG_LOADING_DONE);
                        if (data != null) {
                            sendMessage(FeedDetailsController.MSG_RESULT_CODE, data.getCode());
                        }
                    }
                },
                data -> sendEmptyMessage(FeedDetailsController.MSG_LOADING_DONE));
        loadMoreComments(rid, 0);
    }

    /** The page of comments after the comment lastId (0: the first page). */
    public void loadMoreComments(long rid, long lastId) {
        feedApi.getCommentList(DynamicCommentList.Request.newBuilder().setRid(rid).setLastId(lastId).build(),
                data -> {
                    if (data != null) {
                        sendMessage(FeedDetailsController.MSG_REPLIES_LOADED, data);
                    } else {
                        sendEmptyMessage(FeedDetailsController.MSG_REPLIES_DONE);
                    }
                },
                data -> sendEmptyMessage(FeedDetailsController.MSG_REPLIES_DONE));
    }

    /**
     * Sends a comment on the post (a reply to toUser's comment when commentId is set): the stored
     * comment comes back as MSG_USER_STATE_UPDATED; a refusal or network error as MSG_RESULT_CODE.
     */
    public void addReplyToComment(String content, long rid, long commentId, String toName, FeedUserModel toUser) {
        feedApi.addComment(DynamicCommentAdd.Request.newBuilder()
                        .setRid(rid)
                        .setContent(content == null ? "" : content)
                        .setReplyCommentId(commentId)
                        .setReplyUid(toUser == null ? 0 : toUser.getUid())
                        .build(),
                comment -> {
                    if (comment != null) {
                        // The reply names its target even when the server leaves it out.
                        if (comment.getReplyUser() == null && toUser != null) {
                            comment.setReplyUser(toUser);
                        }
                        sendMessage(FeedDetailsController.MSG_USER_STATE_UPDATED, comment);
                    } else {
                        sendMessage(FeedDetailsController.MSG_RESULT_CODE, null);
                    }
                },
                data -> sendMessage(FeedDetailsController.MSG_RESULT_CODE, null));
    }

    /** The post's latest likes (first page of its like list): MSG_LIKE_LIST_UPDATED with the users. */
    public void previewComment(FeedInfoModel feed) {
        if (feed == null) {
            return;
        }
        feedApi.getLikeList(DynamicLikeList.Request.newBuilder().setRid(feed.getRid()).setPage(1).build(),
                data -> {
                    if (data != null && data.getUsers() != null) {
                        sendMessage(FeedDetailsController.MSG_LIKE_LIST_UPDATED, data.getUsers());
                    }
                },
                data -> Logger.info("FeedDetails: like list failed"));
    }

    /** Deletes the comment: MSG_DELETE_COMMENT with it when done, else MSG_LOADING_HIDDEN and the code. */
    public void deleteComment(FeedCommentModel comment, String m1) {
        if (comment == null) {
            sendEmptyMessage(FeedDetailsController.MSG_LOADING_HIDDEN);
            return;
        }
        feedApi.deleteDynamic(DynamicDelete.Request.newBuilder()
                        .setAb(m1 == null ? "" : m1)
                        .setDynamicId(comment.getDynamicId())
                        .setDynamicType(TYPE_COMMENT)
                        .setRid(comment.getRid())
                        .build(),
                code -> {
                    if (code == ResultResponse.Code.SC_SUCCESS) {
                        sendMessage(FeedDetailsController.MSG_DELETE_COMMENT, comment);
                    } else {
                        sendEmptyMessage(FeedDetailsController.MSG_LOADING_HIDDEN);
                        sendMessage(FeedDetailsController.MSG_RESULT_CODE, code);
                    }
                },
                data -> {
                    sendEmptyMessage(FeedDetailsController.MSG_LOADING_HIDDEN);
                    sendMessage(FeedDetailsController.MSG_RESULT_CODE, null);
                });
    }

    /** Reports the post or comment: MSG_REPORT_SUCCESS or MSG_REPORT_FAILED. */
    public void reportFeed(DynamicReport.Request request) {
        feedApi.reportDynamic(request,
                code -> sendEmptyMessage(code == ResultResponse.Code.SC_SUCCESS
                        ? FeedDetailsController.MSG_REPORT_SUCCESS : FeedDetailsController.MSG_REPORT_FAILED),
                data -> sendEmptyMessage(FeedDetailsController.MSG_REPORT_FAILED));
    }

    /** Tells the server the post was shared: MSG_SHARE_TYPE_UPDATED with the answer when it counted. */
    public void shareFeed(DynamicShare.Request request) {
        feedApi.shareDynamic(request,
                data -> {
                    if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        sendMessage(FeedDetailsController.MSG_SHARE_TYPE_UPDATED, data);
                    }
                },
                data -> Logger.info("FeedDetails: share count failed"));
    }

    /** The post's share page: 20002 with its FeedTopicItem, 20003 when there is none. */
    public void fetchShareUrl(DynamicGetShareUrl.Request request) {
        feedApi.getShareUrl(request,
                data -> {
                    if (data != null) {
                        sendMessage(20002, data);
                    } else {
                        sendEmptyMessage(20003);
                    }
                },
                data -> sendEmptyMessage(20003));
    }
}
