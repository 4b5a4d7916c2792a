/*
 * Turns each video-list load into a protobuf request and sends it with HttpClientHelper. All seven
 * public loaders go through send and differ only in request fields, url, page index and refresh
 * flag. In send, the first callback unpacks the Any payload of the ResultResponse.Result into the
 * expected response type and builds a FeedHomeResponseModel from it. The second callback posts
 * that model to the manager. Network errors go to the third callback. listOf and lastRidOf read
 * fields by name so one parser serves every response type.
 */
package com.ixdevex.uplive.video.videolist;

import android.location.Location;

import com.google.protobuf.Message;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.dao.FeedDao;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.proto.DynamicCountrys;
import com.ixdevex.uplive.proto.DynamicInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicLanguages;
import com.ixdevex.uplive.proto.DynamicNearbys;
import com.ixdevex.uplive.proto.DynamicNewList;
import com.ixdevex.uplive.proto.DynamicTopicHots;
import com.ixdevex.uplive.proto.DynamicTopicNews;
import com.ixdevex.uplive.proto.DynamicVideoList;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedHomeResponseModel;
import unnamed.LiveManager;
import unnamed.Logger;

/**
 * Loads the video lists of the video pages, one source per VideoListConfig type, and answers the
 * handler by message: 101 a page (obj FeedHomeResponseModel, arg1 1 for a refresh), 100 a refused
 * request, 10000 a network failure.
 */
public class VideoListRequester {

    /**
     * Gives the context for each request and is the handler that receives messages 100, 101 and
     * 10000.
     */
    private final LiveManager manager;

    public VideoListRequester(LiveManager manager) {
        this.manager = manager;
    }

    public void loadRecommendVideos(int pageIndex, int pageSize, boolean isRefresh) {
        send(DynamicVideoList.Request.newBuilder().setPage(pageIndex).setPageSize(pageSize).build(),
                APIConfigs.dynamicVideoListUrl(), pageIndex, isRefresh, DynamicVideoList.Response.class);
    }

    public void loadNewVideos(int pageIndex, boolean isRefresh) {
        send(DynamicNewList.Request.newBuilder().setPage(pageIndex).build(),
                APIConfigs.dynamicNewListUrl(), pageIndex, isRefresh, DynamicNewList.Response.class);
    }

    public void loadLanguageVideos(String language) {
        // Protobuf builder setters reject null, so a missing language or country is sent as an
        // empty string.
        send(DynamicLanguages.Request.newBuilder().setLanguage(language == null ? "" : language).build(),
                APIConfigs.dynamicLanguagesUrl(), 0, true, DynamicLanguages.Response.class);
    }

    public void loadCountryVideos(String countryCode) {
        send(DynamicCountrys.Request.newBuilder().setCountryCode(countryCode == null ? "" : countryCode).build(),
                APIConfigs.dynamicCountriesUrl(), 0, true, DynamicCountrys.Response.class);
    }

    /** Videos near that place (no place: near an unknown one, as the server answers it). */
    public void loadNearbyVideos(Location location) {
        DynamicNearbys.Request.Builder builder = DynamicNearbys.Request.newBuilder();
        // With no location, lat and lng stay unset. Values are sent as decimal text, e.g. 12.5
        // becomes "12.5".
        if (location != null) {
            builder.setLat(String.valueOf(location.getLatitude())).setLng(String.valueOf(location.getLongitude()));
        }
        send(builder.build(), APIConfigs.dynamicNearbysUrl(), 0, true, DynamicNearbys.Response.class);
    }

    public void loadTopicHotVideos(long topicId) {
        send(DynamicTopicHots.Request.newBuilder().setTopicId(topicId).build(),
                APIConfigs.dynamicTopicHotsUrl(), 0, true, DynamicTopicHots.Response.class);
    }

    public void loadTopicNewVideos(long topicId, int pageIndex) {
        // Only the first page counts as a refresh: page 0 gives arg1 1, while page 2 gives arg1 0.
        send(DynamicTopicNews.Request.newBuilder().setTopicId(topicId).setPage(pageIndex).build(),
                APIConfigs.dynamicTopicNewsUrl(), pageIndex, pageIndex == 0, DynamicTopicNews.Response.class);
    }

    private <T extends Message> void send(Message request, String url, int pageIndex, boolean isRefresh, Class<T> type) {
        HttpClientHelper.sendMessage(manager.getContext(), request, url, result -> {
            // Any result that is not a Result yields a null model, which the delivery callback
            // reports as message 100.
            if (!(result instanceof ResultResponse.Result)) {
                return null;
            }
            ResultResponse.Result r = (ResultResponse.Result) result;
            FeedHomeResponseModel model = new FeedHomeResponseModel();
            model.setCode(r.getCode());
            model.setPageIndex(pageIndex);
            // A failed code returns a model with only the code and page index set, which is
            // reported as 100. A success whose payload is not of the expected type is still posted
            // as 101, with no feed list set.
            if (r.getCode() != ResultResponse.Code.SC_SUCCESS || !r.getData().is(type)) {
                return model;
            }
            // An exception here is only logged, and the partly filled model is still returned. For
            // example, feeds may be set while the cursor is not.
            try {
                T reply = r.getData().unpack(type);
                List<DynamicInfoOuterClass.DynamicInfo> infos = listOf(reply);
                List<FeedInfoModel> feeds = new ArrayList<>();
                for (DynamicInfoOuterClass.DynamicInfo info : infos) {
                    feeds.add(FeedDao.toFeedInfo(info));
                }
                model.setFeedList(feeds);
                long lastRid = lastRidOf(reply);
                // The same lastRid serves as both the cursor and the next timestamp, and is 0 when
                // the reply gives no Long.
                model.setCursor(lastRid);
                model.setNextTimestamp(lastRid);
            } catch (Exception e) {
                Logger.error(e);
            }
            return model;
        }, (FeedHomeResponseModel model) -> {
            if (model == null || model.getCode() != ResultResponse.Code.SC_SUCCESS) {
                manager.sendEmptyMessage(100);
            } else {
                android.os.Message msg = manager.obtainMessage(101, model);
                // The handler tells a refresh (1) from an appended page (0) by arg1.
                msg.arg1 = isRefresh ? 1 : 0;
                manager.sendMessage(msg);
            }
        }, error -> manager.sendEmptyMessage(10000));
    }

    /** Every list answers its posts as dynamicList, with the next page's lastRid. */
    @SuppressWarnings("unchecked")
    private static List<DynamicInfoOuterClass.DynamicInfo> listOf(Message reply) {
        // Any value that is not a List gives an empty page rather than failing.
        Object list = reply.getField(reply.getDescriptorForType().findFieldByName("dynamicList"));
        return list instanceof List ? (List<DynamicInfoOuterClass.DynamicInfo>) list : new ArrayList<>();
    }

    private static long lastRidOf(Message reply) {
        Object value = reply.getField(reply.getDescriptorForType().findFieldByName("lastRid"));
        // Only a boxed Long is taken; a value of any other type yields 0.
        return value instanceof Long ? (Long) value : 0L;
    }
}
