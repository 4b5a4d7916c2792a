/*
 * Wraps the feed's protobuf requests. Each public method sends its request through
 * HttpClientHelper to its APIConfigs url, with a converter lambda that turns the raw result into
 * the model its callback receives. The converters share one pattern: an answer that is not a
 * ResultResponse.Result gives null or a bare model, the result code is copied when one came, and
 * the payload is unpacked only on SC_SUCCESS when its Any holds the expected response type. Unpack
 * failures are logged and leave the payload unset. toFeedInfo, toComment and toUser map server
 * messages into the local post, comment and user models.
 */
package com.ixdevex.uplive.feed.dao;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.feed.common.FeedAdapter;
import com.ixdevex.uplive.feed.model.FeedCommentModel;
import com.ixdevex.uplive.feed.model.FeedDetailModel;
import com.ixdevex.uplive.feed.model.FeedLikeUserModel;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.feed.model.db.FeedShareModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicClickLike;
import com.ixdevex.uplive.proto.DynamicCommentAdd;
import com.ixdevex.uplive.proto.DynamicCommentList;
import com.ixdevex.uplive.proto.DynamicDetail;
import com.ixdevex.uplive.proto.DynamicGetShareUrl;
import com.ixdevex.uplive.proto.DynamicLikeList;
import com.ixdevex.uplive.proto.DynamicRecommendUsers;
import com.ixdevex.uplive.proto.FeedTopList;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicTypeOuterClass;
import com.ixdevex.uplive.proto.DynamicList;
import com.ixdevex.uplive.proto.DynamicSquareList;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.proto.DynamicSquareReginoCodeList;
import com.ixdevex.uplive.proto.DynamicShare;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.DynamicAddModel;
import unnamed.FeedHomeResponseModel;
import unnamed.FeedLikeModel;
import unnamed.FeedLikeResult;
import unnamed.FeedTopicItem;
import unnamed.LikeUserList;
import unnamed.FeedTopResponseModel;
import unnamed.RecommendUsersModel;
import unnamed.Logger;
import unnamed.ShareRequestModel;

/**
 * Feed requests of the publish flow: publish a post (DynamicAdd) and ask for a post's share
 * (DynamicShare). Each answer comes back as a model carrying the result code. It is to be the
 * implementation of unnamed.DynamicApi (the feed API its callers hold).
 */
public class FeedDao {

    /**
     * Used only to send requests; each call hands it to HttpClientHelper.
     */
    private final Context context;

    public FeedDao(Context context) {
        this.context = context;
    }

    /** Publishes the post; the model holds the request, the result code and the response. */
    public void publishDynamic(FeedPublishLocalModel localModel, final DynamicAdd.Request request,
                               ResponseCallbacks.DataCallback<DynamicAddModel> callback, ResponseCallbacks.ErrorCallback error) {
        // The converter sets the request on every model it builds, so the callback knows which
        // post the answer is for even on failure.
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicAddUrl(), result -> {
            DynamicAddModel model = new DynamicAddModel();
            model.setRequest(request);
            if (result instanceof ResultResponse.Result) {
                ResultResponse.Result r = (ResultResponse.Result) result;
                // The code and message are set for every Result, so a refused publish still
                // carries its reason.
                model.setCode(r.getCode());
                model.setMsg(r.getMsg());
                try {
                    // A matching response is unpacked only on success; if unpacking throws, the
                    // model goes out with its code but no response.
                    if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicAdd.Response.class)) {
                        model.setResponse(r.getData().unpack(DynamicAdd.Response.class));
                    }
                } catch (Exception e) {
                    // The exception is logged and swallowed, so the callback still gets the partly
                    // filled model.
                    Logger.error(e);
                }
            }
            return model;
        }, callback, error);
    }

    /** Asks for the share of a post; the model carries the request and the result code. */
    public void shareDynamic(final DynamicShare.Request request,
                             ResponseCallbacks.DataCallback<ShareRequestModel> callback, ResponseCallbacks.ErrorCallback error) {
        // Only the request and the code come back; no response payload is read.
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicShareUrl(), result -> {
            ShareRequestModel model = new ShareRequestModel();
            model.setShareRequest(request);
            if (result instanceof ResultResponse.Result) {
                model.setCode(((ResultResponse.Result) result).getCode());
            }
            return model;
        }, callback, error);
    }

    /** Deletes a post; the answer is the result code (null when none came). */
    public void deleteDynamic(DynamicDelete.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> callback,
                              ResponseCallbacks.ErrorCallback error) {
        // resultCode gives the callback the code of a Result, or null for any other answer.
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicDeleteUrl(), FeedDao::resultCode, callback, error);
    }

    /** Reports a post (or comment) for the picked reason; the answer is the result code. */
    public void reportDynamic(DynamicReport.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> callback,
                              ResponseCallbacks.ErrorCallback error) {
        // The conversion is the same as for delete: the callback gets the code or null.
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicReportUrl(), FeedDao::resultCode, callback, error);
    }

    /** The regions the square can be filtered by; null when the request failed. */
    public void getSquareRegionCodes(ResponseCallbacks.DataCallback<DynamicSquareReginoCodeList.Response> callback) {
        // The request has no fields, and no error callback is passed, so the caller learns of
        // failure through a null answer.
        HttpClientHelper.sendMessage(context, DynamicSquareReginoCodeList.Request.newBuilder().build(),
                APIConfigs.dynamicSquareRegionCodeListUrl(), result -> {
                    if (result instanceof ResultResponse.Result) {
                        ResultResponse.Result r = (ResultResponse.Result) result;
                        try {
                            if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicSquareReginoCodeList.Response.class)) {
                                return r.getData().unpack(DynamicSquareReginoCodeList.Response.class);
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                    // A non-success code, another payload type and an unpack failure all end here
                    // with null.
                    return null;
                }, callback, null);
    }

    /** A user's posts (vuid) after lastRid; the model holds them, the total and the next lastRid. */
    public void getDynamicList(DynamicList.Request request, ResponseCallbacks.DataCallback<FeedHomeResponseModel> callback,
                               ResponseCallbacks.ErrorCallback error) {
        // A user's list and the square share unpack and fill, so both give the same model shape.
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicListUrl(), result -> {
            FeedHomeResponseModel model = new FeedHomeResponseModel();
            // unpack records the code and message in the model; only a successful answer fills the
            // list, the total and the cursors.
            DynamicList.Response response = unpack(result, model, DynamicList.Response.class);
            if (response != null) fill(model, response.getDynamicListList(), response.getTotal(), response.getLastRid());
            return model;
        }, callback, error);
    }

    /** A page of the square (public posts), filtered by gender, hot and region. */
    public void getSquareList(DynamicSquareList.Request request, ResponseCallbacks.DataCallback<FeedHomeResponseModel> callback,
                              ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicSquareListUrl(), result -> {
            FeedHomeResponseModel model = new FeedHomeResponseModel();
            // The requested page is stored before unpacking, so even a failed model says which
            // page it was for.
            model.setPageIndex(request.getPage());
            DynamicSquareList.Response response = unpack(result, model, DynamicSquareList.Response.class);
            if (response != null) fill(model, response.getDynamicListList(), response.getTotal(), response.getLastRid());
            return model;
        }, callback, error);
    }

    /** Likes (or unlikes) a post; the answer holds the result code, the new state and count. */
    public void clickLike(DynamicClickLike.Request request, ResponseCallbacks.DataCallback<FeedLikeResult> callback,
                          ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicClickLikeUrl(), result -> {
            // Without a Result the callback gets null rather than a like model.
            if (!(result instanceof ResultResponse.Result)) return null;
            ResultResponse.Result r = (ResultResponse.Result) result;
            FeedLikeResult like = new FeedLikeResult();
            // The post id comes from the request, so a failed like can still be matched to its
            // post.
            like.rid = request.getRid();
            like.code = r.getCode();
            try {
                // liked and the counts are set only on success; a refused like keeps the model's
                // defaults next to its failing code.
                if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicClickLike.Response.class)) {
                    DynamicClickLike.Response response = r.getData().unpack(DynamicClickLike.Response.class);
                    like.liked = response.getLiked();
                    // likeNum and likeCount hold the same count from the response.
                    like.likeNum = like.likeCount = response.getLikeNum();
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            return like;
        }, callback, error);
    }

    /** Users recommended to follow from the feed; null when the request failed. */
    public void getRecommendUsers(DynamicRecommendUsers.Request request, ResponseCallbacks.DataCallback<RecommendUsersModel> callback,
                                  ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicRecommendUsersUrl(), result -> {
            if (!(result instanceof ResultResponse.Result)) return null;
            ResultResponse.Result r = (ResultResponse.Result) result;
            try {
                if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicRecommendUsers.Response.class)) {
                    // A model is built only on success; any failure gives null, never a model with
                    // a failing code.
                    RecommendUsersModel model = new RecommendUsersModel();
                    model.setCode(r.getCode());
                    // The users are copied into a new ArrayList because the repeated field a
                    // protobuf message returns cannot be changed.
                    model.setUsers(new ArrayList<>(r.getData().unpack(DynamicRecommendUsers.Response.class).getUsersList()));
                    return model;
                }
            } catch (Exception e) {
                // Errors while unpacking are logged and also give null.
                Logger.error(e);
            }
            return null;
        }, callback, error);
    }

    /** The pinned posts over the feed list, with the result code. */
    public void feedTopList(ResponseCallbacks.DataCallback<FeedTopResponseModel> callback, ResponseCallbacks.ErrorCallback error) {
        // The request carries no fields.
        HttpClientHelper.sendMessage(context, FeedTopList.Request.newBuilder().build(), APIConfigs.feedTopListUrl(), result -> {
            if (!(result instanceof ResultResponse.Result)) return null;
            ResultResponse.Result r = (ResultResponse.Result) result;
            FeedTopResponseModel model = new FeedTopResponseModel();
            // The code is kept for any Result; items are set only when the answer succeeded.
            model.code = r.getCode();
            try {
                if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(FeedTopList.Response.class)) {
                    List<FeedInfoModel> items = new ArrayList<>();
                    for (DynamicInfoOuterClass.DynamicInfo info : r.getData().unpack(FeedTopList.Response.class).getItemsList()) {
                        items.add(toFeedInfo(info));
                    }
                    // The list is set only after every item has been mapped, so an exception
                    // part-way through leaves items unset.
                    model.items = items;
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            return model;
        }, callback, error);
    }

    /** Copies the result code into the model and unpacks the answer on success (else null). */
    private static <T extends com.google.protobuf.Message> T unpack(Object result, FeedHomeResponseModel model, Class<T> type) {
        // A non-Result returns null and leaves the model's code and message unset.
        if (!(result instanceof ResultResponse.Result)) return null;
        ResultResponse.Result r = (ResultResponse.Result) result;
        model.setCode(r.getCode());
        model.setMsg(r.getMsg());
        try {
            // The Any is checked with is() before unpack(), so a wrong payload type returns null
            // instead of throwing.
            if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(type)) return r.getData().unpack(type);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Maps each server post and stores the paging data. cursor and next timestamp both get
     * lastRid, so a lastRid of 9812 sets both to 9812.
     */
    private static void fill(FeedHomeResponseModel model, List<DynamicInfoOuterClass.DynamicInfo> infos, long total, long lastRid) {
        List<FeedInfoModel> feeds = new ArrayList<>();
        for (DynamicInfoOuterClass.DynamicInfo info : infos) feeds.add(toFeedInfo(info));
        model.setFeedList(feeds);
        model.setTotal(total);
        model.setCursor(lastRid);
        model.setNextTimestamp(lastRid);
    }

    /** The local model of a post as the server sends it. */
    public static FeedInfoModel toFeedInfo(DynamicInfoOuterClass.DynamicInfo info) {
        FeedInfoModel feed = new FeedInfoModel();
        feed.setRid(info.getRid());
        feed.setDynamicId(info.getDynamicId());
        // The type number is kept both on the post and, below, on its content.
        feed.setDynamicType(info.getDynamicType());
        // The feed lists' row kind: a video capture shows as a video row, anything else as a picture post.
        feed.setViewType(info.getDynamicType() == DynamicTypeOuterClass.DynamicType.VIDEO_CAPTURE_VALUE
                ? FeedAdapter.TYPE_VIDEO : FeedAdapter.TYPE_PIC);
        feed.setM1(info.getM1());
        // Counts, the liked flag, the time and the follow status are copied as sent.
        feed.setCommentNum(info.getCommentNum());
        feed.setLikeNum(info.getLikeNum());
        feed.setLiked(info.getIsLiked());
        feed.setCreateTime(info.getCreateTime());
        feed.setFollowStatus(info.getFollowStatus());
        FeedContentModel content = new FeedContentModel();
        // getContent() returns protobuf's empty default message when the field is unset, so a post
        // without content gets empty text and no urls rather than a null.
        content.setText(info.getContent().getText());
        content.setCoverUrl(info.getContent().getCoverUrl());
        content.setResourceUrls(new ArrayList<>(info.getContent().getResourceUrlsList()));
        content.setDynamicType(info.getDynamicType());
        feed.setContent(content);
        FeedUserModel user = new FeedUserModel();
        // getUserInfo() likewise yields an empty message when unset, so a post without an author
        // gets uid 0 and an empty name and avatar.
        user.setUid(info.getUserInfo().getUid());
        user.setUserName(info.getUserInfo().getUsername());
        user.setAvatar(info.getUserInfo().getAvatar());
        feed.setUserInfo(user);
        // Share info is copied only when the server sent it; otherwise no share model is set here.
        if (info.hasShareInfo()) {
            FeedShareModel share = new FeedShareModel();
            share.set(info.getShareInfo().getShareUrl(), info.getShareInfo().getTitle(), info.getShareInfo().getDesc());
            feed.setShareModel(share);
        }
        return feed;
    }

    /** The post as it stands now (DynamicDetail); the model carries the result code, feedInfo null on failure. */
    public void getDynamicDetail(DynamicDetail.Request request, ResponseCallbacks.DataCallback<FeedLikeModel> callback,
                                 ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicDetailUrl(), result -> {
            if (!(result instanceof ResultResponse.Result)) return null;
            ResultResponse.Result r = (ResultResponse.Result) result;
            FeedLikeModel model = new FeedLikeModel();
            // The code is set for every Result, even when the post cannot be read.
            model.code = r.getCode();
            try {
                if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicDetail.Response.class)) {
                    DynamicDetail.Response response = r.getData().unpack(DynamicDetail.Response.class);
                    // feedInfo is set only on success with a post in the answer; a success without
                    // one still returns the model with its code.
                    if (response.hasDynamic()) {
                        model.feedInfo = toFeedInfo(response.getDynamic());
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            return model;
        }, callback, error);
    }

    /** A page of a post's comments after lastId (0: the first page); null when the request failed. */
    public void getCommentList(DynamicCommentList.Request request, ResponseCallbacks.DataCallback<List<FeedCommentModel>> callback,
                               ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicCommentListUrl(), result -> {
            if (!(result instanceof ResultResponse.Result)) return null;
            ResultResponse.Result r = (ResultResponse.Result) result;
            try {
                if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicCommentList.Response.class)) {
                    DynamicCommentList.Response response = r.getData().unpack(DynamicCommentList.Response.class);
                    List<FeedCommentModel> comments = new ArrayList<>();
                    for (DynamicInfoOuterClass.DynamicComment c : response.getCommentsList()) {
                        // Every comment of the page gets the post id from the request and the
                        // total of the whole list: a page of 20 out of a total of 37 gives each of
                        // the 20 a totalCount of 37.
                        comments.add(toComment(request.getRid(), c, response.getTotal()));
                    }
                    return comments;
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            // Any failure gives null, so an empty page (an empty list) and a failed request can be
            // told apart.
            return null;
        }, callback, error);
    }

    /** Adds a comment (a reply when replyCommentId is set): the stored comment, null when refused or failed. */
    public void addComment(DynamicCommentAdd.Request request, ResponseCallbacks.DataCallback<FeedCommentModel> callback,
                           ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicCommentAddUrl(), result -> {
            if (!(result instanceof ResultResponse.Result)) return null;
            ResultResponse.Result r = (ResultResponse.Result) result;
            try {
                if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicCommentAdd.Response.class)) {
                    DynamicCommentAdd.Response response = r.getData().unpack(DynamicCommentAdd.Response.class);
                    // The new comment is mapped with a totalCount of 0.
                    return toComment(request.getRid(), response.getComment(), 0);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            // A refused or failed addition gives null, so the caller gets no result code from this
            // answer.
            return null;
        }, callback, error);
    }

    /** A page of the users who liked a post; null when the request failed. */
    public void getLikeList(DynamicLikeList.Request request, ResponseCallbacks.DataCallback<LikeUserList> callback,
                            ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicLikeListUrl(), result -> {
            if (!(result instanceof ResultResponse.Result)) return null;
            ResultResponse.Result r = (ResultResponse.Result) result;
            try {
                if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicLikeList.Response.class)) {
                    DynamicLikeList.Response response = r.getData().unpack(DynamicLikeList.Response.class);
                    List<FeedLikeUserModel> users = new ArrayList<>();
                    // Each liker keeps only uid, name and avatar.
                    for (BaseUserInfoOuterClass.BaseUserInfo info : response.getUsersList()) {
                        FeedLikeUserModel user = new FeedLikeUserModel();
                        user.setUid(info.getUid());
                        user.setUserName(info.getUsername());
                        user.setAvatar(info.getAvatar());
                        users.add(user);
                    }
                    LikeUserList list = new LikeUserList();
                    list.setUsers(users);
                    // total is the number of users in this answer, not a count read from the
                    // server: a page of 10 likers gives 10.
                    list.setTotal(users.size());
                    return list;
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            return null;
        }, callback, error);
    }

    /** The share page of a post: title, text and its url (for every channel); null when the request failed. */
    public void getShareUrl(DynamicGetShareUrl.Request request, ResponseCallbacks.DataCallback<FeedTopicItem> callback,
                            ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicShareUrlGetUrl(), result -> {
            if (!(result instanceof ResultResponse.Result)) return null;
            ResultResponse.Result r = (ResultResponse.Result) result;
            // As elsewhere, the payload is read only on SC_SUCCESS with a matching type.
            try {
                if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicGetShareUrl.Response.class)) {
                    DynamicGetShareUrl.Response response = r.getData().unpack(DynamicGetShareUrl.Response.class);
                    FeedTopicItem item = new FeedTopicItem();
                    // The request rides on the item, so the callback can tell which post the share
                    // is for.
                    item.request = request;
                    item.title = response.getShareInfo().getTitle();
                    item.description = response.getShareInfo().getDesc();
                    String url = response.getShareInfo().getShareUrl();
                    // A non-empty share url is stored under each PP_SHARE_CHANNEL value alike; an
                    // empty one leaves shareUrls as FeedTopicItem made it.
                    if (!url.isEmpty()) {
                        for (PP_SHARE_CHANNEL channel : PP_SHARE_CHANNEL.values()) {
                            item.shareUrls.put(channel, url);
                        }
                    }
                    return item;
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            return null;
        }, callback, error);
    }

    /** The local model of a comment on post rid as the server sends it. */
    public static FeedCommentModel toComment(long rid, DynamicInfoOuterClass.DynamicComment c, long total) {
        FeedCommentModel comment = new FeedCommentModel();
        // The comment's id is kept in dynamicId.
        comment.dynamicId = c.getCommentId();
        // The author is mapped by toUser: uid, name and avatar.
        comment.user = toUser(c.getUser());
        // A reply user is set only when present with a uid above 0; otherwise replyUser stays as
        // the model made it.
        if (c.hasReplyUser() && c.getReplyUser().getUid() > 0) {
            comment.replyUser = toUser(c.getReplyUser());
        }
        comment.content = c.getContent();
        // time and commentTime hold the same value, as do likeNum and likeCount below.
        comment.time = comment.commentTime = c.getCommentTime();
        comment.likeNum = c.getLikeNum();
        comment.likeCount = c.getLikeNum();
        comment.liked = c.getLiked();
        comment.replyNum = c.getReplyNum();
        // totalCount is the total the caller passes in, the same on every comment of one answer.
        comment.totalCount = total;
        // A bare FeedDetailModel holding only rid ties the comment to its post.
        FeedDetailModel detail = new FeedDetailModel();
        detail.rid = rid;
        comment.detail = detail;
        return comment;
    }

    private static FeedUserModel toUser(BaseUserInfoOuterClass.BaseUserInfo info) {
        // Used by toComment for both the author and the reply user.
        FeedUserModel user = new FeedUserModel();
        user.setUid(info.getUid());
        user.setUserName(info.getUsername());
        user.setAvatar(info.getAvatar());
        return user;
    }

    private static Object resultCode(Object result) {
        // An answer with no Result gives null, which the callback receives as the code.
        return result instanceof ResultResponse.Result ? ((ResultResponse.Result) result).getCode() : null;
    }
}
