/*
 * Sends the feed screen's network requests (follow, like, list, report, delete, share, recommended
 * users, top posts, region codes) and reports each outcome to the screen as an integer-coded
 * message through the inherited send helpers. Most transport failures end in message 10000, but
 * the feed list calls use their own failure codes. Alongside the network calls it reads and
 * deletes pending local publishes and cached feeds through greenDAO sessions from DbHelper. Cache
 * loads and deletes run on the TaskScheduler. The shared config decides whether pending publishes
 * join the first page of a list and whether the cached-feed load runs at all.
 */
package com.ixdevex.uplive.feed.list;

import android.text.TextUtils;

import com.aig.ludoup.R;
import com.ixdevex.uplive.feed.common.BaseFeedModel;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.feed.model.db.FeedShareModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.gd.FeedInfoModelDao;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.DynamicClickLike;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicGetShareUrl;
import com.ixdevex.uplive.proto.DynamicList;
import com.ixdevex.uplive.proto.DynamicRecommendUsers;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.proto.DynamicShare;
import com.ixdevex.uplive.proto.DynamicSquareList;
import com.ixdevex.uplive.proto.DynamicSquareReginoCodeList;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserMultiAdd;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.CollectionUtils2;
import unnamed.EmptyChecks;
import unnamed.DbHelper;
import unnamed.FeedHomeResponseModel;
import unnamed.FeedListItem;
import unnamed.FeedLikeResult;
import unnamed.FeedTopResponseModel;
import unnamed.FeedTopicItem;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.RecommendUsersModel;
import unnamed.ShareRequestModel;
import unnamed.SquareFilterModel;
import unnamed.UserPreferences;

public class FeedListPresenter extends BaseFeedModel {
    /**
     * May be null. In loadFeedList a null config means pending publishes are never attached, while
     * in loadLocalFeedsAsync a null config lets the cache load go ahead.
     */
    private FeedConfig config;

    public FeedListPresenter(LiveManager manager, FeedConfig config) {
        super(manager);
        this.config = config;
    }

    /**
     * Returns every pending local publish row, or null when the DAO is absent or any exception is
     * thrown. Callers pass that null straight into messages 5 and 29 and into setLocalPublishList.
     */
    private List<FeedPublishLocalModel> loadPublishLocalModels() {
        try {
            org.greenrobot.greendao.AbstractDao dao = DbHelper.getSession().getFeedPublishLocalModelDao();
            if (dao != null) {
                return dao.loadAll();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Wraps all pending publishes into a single list item. It returns null when there are none,
     * when the DAO is absent or when an exception is thrown.
     */
    public FeedListItem buildPublishLocalItem() {
        try {
            org.greenrobot.greendao.AbstractDao dao = DbHelper.getSession().getFeedPublishLocalModelDao();
            if (dao != null) {
                List<FeedPublishLocalModel> r = dao.loadAll();
                if (CollectionUtils2.isNotEmpty(r)) {
                    FeedListItem item = new FeedListItem();
                    // These values match the pending-publish item built in loadLocalFeeds, so both
                    // paths give the view the same kind of row.
                    item.type = 9;
                    item.spanSize = 8;
                    item.localPublishes = r;
                    return item;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Follows the post's author without adding them as a friend. The feed and its user info must
     * be non-null, or building the request throws before any call is made.
     */
    public void followUser(FeedInfoModel feed) {
        FollowUserAdd.Request requestModel = FollowUserAdd.Request.newBuilder().setAddFriend(false).setFuid(feed.getUserInfo().getUid()).build();
        api.followUser(requestModel
                , new ResponseCallbacks.DataCallback<FollowUserModel>() {
                    @Override
                    public void onData(FollowUserModel data) {
                        if (data == null) {
                            // A null response is reported as 10021, kept apart from the transport
                            // failure 10000.
                            sendEmptyMessage(10021);
                            return;
                        }
                        if (data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            AnalyticsTracker.onAdjustFocusEvent();
                            // Marks the post's own model as followed, so the receiver of 10020 can
                            // redraw from the model.
                            feed.setFollowStatus(1);
                            sendEmptyMessage(10020);
                        } else {
                            // The follow-limit code is handled here directly: the loading
                            // indicator is dismissed and a toast is shown. Exceptions from the
                            // cast or the UI calls are swallowed, and the early return skips
                            // handleFollowError.
                            if (data.getCode() == ResultResponse.Code.SC_FOLLOW_ADD_LIMIT) {
                                try {
                                    ((LiveManager) manager).dismissLoading();
                                    ((LiveManager) manager).showToastShort(R.string.can_not_see_action);
                                } catch (Exception e) {
                                }
                                return;
                            }
                            // Every other non-success code goes to the shared follow error
                            // handling.
                            handleFollowError(data);
                        }
                    }
                }
                , new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendEmptyMessage(10000);
                    }
                }
        );
    }

    /**
     * Works like followUser but for a recommendation item, flagging the item with 1 on success.
     * The follow-limit code gets no special case here and also goes to handleFollowError.
     */
    public void followUserItem(FeedListItem item) {
        FollowUserAdd.Request requestModel = FollowUserAdd.Request.newBuilder().setAddFriend(false).setFuid(item.recommend.getUserInfo().getUid()).build();
        api.followUser(requestModel
                , new ResponseCallbacks.DataCallback<FollowUserModel>() {
                    @Override
                    public void onData(FollowUserModel data) {
                        if (data == null) {
                            sendEmptyMessage(10021);
                            return;
                        }
                        if (data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            AnalyticsTracker.onAdjustFocusEvent();
                            item.flag = 1;
                            sendEmptyMessage(10020);
                        } else {
                            handleFollowError(data);
                        }
                    }
                }
                , new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendEmptyMessage(10000);
                    }
                }
        );
    }

    /**
     * Follows every id in one batch request. Any non-null response is sent as message 7 whatever
     * its code, so the receiver has to check the code; a null response sends 8.
     */
    public void followUsers(List<Long> userIds) {
        FollowUserMultiAdd.Request requestModel = FollowUserMultiAdd.Request.newBuilder().addAllFuids(userIds).build();
        api.followUsers(requestModel
                , new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
                    @Override
                    public void onData(ResponseBaseModel data) {
                        if (data != null) {
                            sendMessage(7, data);
                        } else {
                            sendEmptyMessage(8);
                        }
                    }
                }
                , new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendEmptyMessage(10000);
                    }
                }
        );
    }


    /**
     * A null model is ignored. The request carries the post's rid and its m1 value as ab, replaced
     * by an empty string when m1 is null or empty, because generated protobuf setters throw on
     * null strings.
     */
    public void likeFeed(FeedInfoModel model) {
        if (model == null) {
            return;
        }
        feedApi.clickLike(DynamicClickLike.Request.newBuilder().setRid(model.getRid()).setAb(TextUtils.isEmpty(model.getM1()) ? "" : model.getM1()).build()
                , new ResponseCallbacks.DataCallback<FeedLikeResult>() {
                    @Override
                    public void onData(FeedLikeResult data) {
                        // The result is forwarded even when it is null, so the handler of message
                        // 10 must accept null.
                        sendMessage(10, data);
                    }
                }
                , new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendEmptyMessage(10000);
                    }
                }
        );
    }

    /**
     * Without a filter only the page is set, so gender, hot and region keep their protobuf
     * defaults. Both outcomes go through the two handlers below.
     */
    public void loadSquareList(final int page, SquareFilterModel filterModel) {
        DynamicSquareList.Request.Builder builder = DynamicSquareList.Request.newBuilder();
        builder.setPage(page);
        if (filterModel != null) {
            builder.setGender(filterModel.getGender())
                    .setIsHot(filterModel.getIsHot())
                    .setRegionCode(filterModel.getRegionCode());
        }
        feedApi.getSquareList(builder.build()
                , responseModel -> handleFeedListResult(page, responseModel)
                , data -> handleFeedListError(data)
        );
    }

    /**
     * On success the feed list is converted into items and sent as 31, with the page number as the
     * argument so the receiver knows which page the items belong to. A null response or a failing
     * code sends 32.
     */
    private void handleFeedListResult(final int page, FeedHomeResponseModel responseModel) {
        if (responseModel != null && responseModel.getCode() == ResultResponse.Code.SC_SUCCESS) {
            // toFeedItems returns null for an empty feed list, so a successful message can still
            // carry a null item list.
            responseModel.setItemList(toFeedItems(responseModel.getFeedList()));
            sendMessageWithArg(31, responseModel, page);
        } else {
            sendMessage(32, null);
        }
    }

    /**
     * Transport errors send 33, kept apart from the server failure 32; the error data is ignored.
     */
    private void handleFeedListError(Object data) {
        sendMessage(33, null);
    }

    /**
     * Success sends 1. A failing code sends 5 and a transport error sends 29, both carrying the
     * pending local publishes, so posts waiting to upload can still be shown. Those database reads
     * run on whichever thread delivers the callback.
     */
    public void loadFeedList(DynamicList.Request request) {
        feedApi.getDynamicList(request
                , new ResponseCallbacks.DataCallback<FeedHomeResponseModel>() {
                    @Override
                    public void onData(FeedHomeResponseModel data) {
                        if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            // A lastRid of 0 marks the first page. Later pages never get the
                            // pending publishes, so those rows are not repeated further down the
                            // list.
                            if (request.getLastRid() == 0) {
                                // Attaches pending publishes when the configured uid is 0, when it
                                // equals the signed-in user's id and isSelf is set, or when the
                                // type is 2. For example, uid 42 with user id 42 and isSelf true
                                // attaches them, while uid 42 with isSelf false does not unless
                                // the type is 2.
                                if (config != null && (config.getUid() == 0 || (config.getUid() == UserPreferences.getUserId() && config.isSelf()) || config.getType() == 2)) {//本地发布数据
                                    data.setLocalPublishList(loadPublishLocalModels());
                                }
                            }
                            sendMessage(1, data);
                        } else {
                            sendMessage(5, loadPublishLocalModels());
                        }
                    }
                }
                , new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendMessage(29, loadPublishLocalModels());
                    }
                }
        );
    }


    /**
     * The returned result code is forwarded as 14 without being checked, so the receiver decides
     * what it means. A null code sends 15 and a transport failure sends 10000.
     */
    public void reportFeed(DynamicReport.Request request) {
        feedApi.reportDynamic(request
                , new ResponseCallbacks.DataCallback<ResultResponse.Code>() {
                    @Override
                    public void onData(ResultResponse.Code data) {
                        if (data != null) {
                            sendMessage(14, data);
                        } else {
                            sendEmptyMessage(15);
                        }
                    }
                }
                , new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendEmptyMessage(10000);
                    }
                }
        );
    }

    /**
     * Follows the same pattern as reportFeed: any non-null result code is sent as 20 for the
     * receiver to inspect, a null code sends 21 and a transport failure sends 10000.
     */
    public void deleteFeed(DynamicDelete.Request request) {
        feedApi.deleteDynamic(request
                , new ResponseCallbacks.DataCallback<ResultResponse.Code>() {
                    @Override
                    public void onData(ResultResponse.Code data) {
                        if (data != null) {
                            sendMessage(20, data);
                        } else {
                            sendEmptyMessage(21);
                        }
                    }
                }
                , new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendEmptyMessage(10000);
                    }
                }
        );
    }

    public void shareFeed(DynamicShare.Request request) {
        feedApi.shareDynamic(request
                , new ResponseCallbacks.DataCallback<ShareRequestModel>() {
                    @Override
                    public void onData(ShareRequestModel data) {
                        // Sent as 24 even when the response is null.
                        sendMessage(24, data);
                    }
                }
                , new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendEmptyMessage(10000);
                    }
                }
        );
    }

    /** The post's share page (message 20001): 20002 with its FeedTopicItem, 20003 when there is none. */
    public void getShareUrl(DynamicGetShareUrl.Request request) {
        feedApi.getShareUrl(request
                , new ResponseCallbacks.DataCallback<FeedTopicItem>() {
                    @Override
                    public void onData(FeedTopicItem data) {
                        if (data != null) {
                            sendMessage(20002, data);
                        } else {
                            sendEmptyMessage(20003);
                        }
                    }
                }
                , new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendEmptyMessage(20003);
                    }
                }
        );
    }

    /**
     * A null response sends nothing at all; only a transport failure reaches the screen, as 10000.
     */
    public void loadRecommendUsers() {
        feedApi.getRecommendUsers(DynamicRecommendUsers.Request.newBuilder().build()
                , new ResponseCallbacks.DataCallback<RecommendUsersModel>() {
                    @Override
                    public void onData(RecommendUsersModel data) {
                        if (data != null) {
                            sendMessage(3, data);
                        }
                    }
                }
                , new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendEmptyMessage(10000);
                    }
                }
        );
    }

    /**
     * Every outcome sends 26. The payload is non-null only for a successful response with at least
     * one item, so the receiver only needs a null check.
     */
    public void loadTopFeeds() {
        feedApi.feedTopList(new ResponseCallbacks.DataCallback<FeedTopResponseModel>() {
            @Override
            public void onData(FeedTopResponseModel data) {
                if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS && CollectionUtils2.isNotEmpty(data.getItems())) {
                    sendMessage(26, data);
                } else {
                    sendMessage(26, null);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                sendMessage(26, null);
            }
        });
    }

    public void loadRegionCodes() {
        feedApi.getSquareRegionCodes(new ResponseCallbacks.DataCallback<DynamicSquareReginoCodeList.Response>() {
            @Override
            public void onData(DynamicSquareReginoCodeList.Response data) {
                // Requires more than one region code, so a list with one or no entries produces no
                // message.
                if (data != null && data.getRegionCodeListCount() > 1) {
                    sendMessage(35, data);
                }
            }
        });
    }


    /**
     * Fills each model in place from its stored JSON strings: content, user info and share data. A
     * null or empty list does nothing. Gson returns null for a null string, and malformed JSON
     * throws, which propagates to the caller.
     */
    public void parseFeedJson(List<FeedInfoModel> models) {
        Gson gson = new Gson();
        if (EmptyChecks.notEmpty(models)) {
            for (FeedInfoModel model : models) {
                model.setContent(gson.fromJson(model.getCotentStr(), FeedContentModel.class));
                model.setUserInfo(gson.fromJson(model.getUserinfoStr(), FeedUserModel.class));
                model.setShareModel(gson.fromJson(model.getShareStr(), FeedShareModel.class));
            }
        }
    }

    public void loadLocalFeedsAsync() {
        // Goes ahead only when config is null, or when its uid is 0 and its type is 2. For
        // example, uid 0 with type 2 loads; uid 0 with type 1 returns; uid 5 with type 2 returns.
        if (config != null && (config.getUid() != 0L || config.getType() != 2)) {
            return;
        }
        TaskScheduler.getInstance().execute(() -> loadLocalFeeds());
    }

    /**
     * Builds one list: the pending-publish item first if there is one, then the cached feeds.
     * Message 4 is sent only when cached feeds exist, so pending publishes alone produce no
     * message.
     */
    private void loadLocalFeeds() {
        List<FeedListItem> result = new ArrayList<>();
        try {

            org.greenrobot.greendao.AbstractDao dao1 = DbHelper.getSession().getFeedPublishLocalModelDao();
            if (dao1 != null) {
                List<FeedPublishLocalModel> r = dao1.loadAll();
                if (CollectionUtils2.isNotEmpty(r)) {
                    FeedListItem item = new FeedListItem();
                    item.type = 9;
                    item.spanSize = 8;
                    item.localPublishes = r;
                    result.add(item);
                }
            }

            org.greenrobot.greendao.AbstractDao dao = DbHelper.getSession().getFeedInfoModelDao();
            if (dao != null) {
                // Newest first by creation time, which fixes the order of the cached rows in the
                // result.
                List<FeedInfoModel> models = dao.queryBuilder().orderDesc(FeedInfoModelDao.Properties.CreateTime).list();
                if (EmptyChecks.notEmpty(models)) {
                    // The stored JSON is parsed into the model objects before they are wrapped
                    // into list items.
                    parseFeedJson(models);
                    List<FeedListItem> items = toFeedItems(models);
                    if (CollectionUtils2.isNotEmpty(items)) {
                        result.addAll(items);
                    }
                    // The cast assumes the manager is a LiveManager. Posting is skipped once its
                    // activity is finishing.
                    if (manager != null && !((LiveManager) manager).getContext().isFinishing()) {
                        sendMessage(4, result);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a JSON parse error from parseFeedJson, abandons the whole
            // load, and no message is sent.
            Logger.error(e);
        }
    }

    /**
     * Wraps each model as a feed item in the same order. It returns null rather than an empty list
     * for null or empty input, so callers must handle null.
     */
    public List<FeedListItem> toFeedItems(List<FeedInfoModel> list) {
        if (EmptyChecks.notEmpty(list)) {
            List<FeedListItem> feedItems = new ArrayList<>();
            for (FeedInfoModel model : list) {
                feedItems.add(FeedListItem.ofFeed(model));
            }
            return feedItems;
        }
        return null;
    }

    public void deletePublishLocalAsync(FeedPublishLocalModel model) {
        // The delete runs on the scheduler. Nothing is sent when it finishes, and failures are
        // only logged.
        TaskScheduler.getInstance().execute(() -> deletePublishLocalModel(model));

    }

    /**
     * greenDAO deletes the row whose key matches the given entity. An absent DAO or any exception
     * leaves the row in place.
     */
    private static void deletePublishLocalModel(FeedPublishLocalModel model) {
        try {
            org.greenrobot.greendao.AbstractDao dao = DbHelper.getSession().getFeedPublishLocalModelDao();
            if (dao != null) {
                dao.delete(model);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
