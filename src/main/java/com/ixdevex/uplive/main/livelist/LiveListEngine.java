package com.ixdevex.uplive.main.livelist;

import android.text.TextUtils;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.SocialHotMessage;
import com.ixdevex.uplive.net.ApiRequests;
import com.ixdevex.uplive.net.NetCallbacks;
import com.ixdevex.uplive.proto.CountryLiveList;
import com.ixdevex.uplive.proto.FeedLableList;
import com.ixdevex.uplive.proto.FeedLatestCountryList;
import com.ixdevex.uplive.proto.FeedMergeList;
import com.ixdevex.uplive.proto.FeedNearList;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass.LiveDetailInfo;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LabelFilter;
import unnamed.LiveHomeModel;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.UserSession;

/**
 * Loads the live lists of the list pages from the app backend and answers their managers by
 * message: 10092 a page (obj LiveHomeModel, arg1 the page), 10093 a server refusal, 10000 a network
 * failure; 10098/10099 the country's hot rooms; 101 (obj the countries) after refresh; 10131 the hot
 * messages by room id; 10142 a page filtered by label; 10020 (obj the uid) / 10021 a follow.
 */
public class LiveListEngine {

    /** The manager replays the domino match under this message after its delay. */
    public static final int RESPONSE_START_MULTI = 10143;

    private static final int PAGE_SIZE = 60;
    /** Hot messages kept per room. */
    private static final int HOT_MESSAGES_PER_ROOM = 10;

    private final LiveManager manager;
    private final Map<Long, List<SocialHotMessage>> hotMessages = new HashMap<>();

    public LiveListEngine(LiveManager manager) {
        this.manager = manager;
    }

    // ---- page lists ----

    /** The social list: the user's country's rooms, or those of the filter's label when one is set. */
    public void loadLiveList(int page, boolean refresh, LabelFilter filter) {
        String label = filter == null ? null : filter.getLabel();
        if (!TextUtils.isEmpty(label)) {
            requestLabelList(page, PAGE_SIZE, label, false, 10092, 10093);
        } else {
            requestMergeList(APIConfigs.feedMergeListUrl(), page, PAGE_SIZE, UserSession.getCountryCode(), 10092, 10093);
        }
    }

    public void requestLiveList(int page, boolean refresh, Object labelSelect) {
        loadLiveList(page, refresh, labelSelect instanceof LabelFilter ? (LabelFilter) labelSelect : null);
    }

    /**
     * A label page by its page type (the LabelType value): country (1), its latest hosts (8, 9) and nearby (3, 12; the place is not known
     * here) list the country's rooms, discover-new (10), PK (11) and hot (0) the merged list, and
     * the other labels the rooms carrying the label (the key).
     */
    public void loadLiveList(int page, int pageSize, String countryCode, int labelType, int pageType) {
        switch (pageType) {
            case 1:
            case 3:
            case 8:
            case 9:
            case 12:
                requestCountryLiveList(page, pageSize, countryCode, 10092, 10093, null);
                break;
            case 0:
                requestMergeList(APIConfigs.feedMergeListUrl(), page, pageSize, countryCode, 10092, 10093);
                break;
            case 10:
            case 11:
                // The discover pages (HotCountryLiveFragment) list a page's rooms as its top lives.
                requestMergeList(APIConfigs.feedMergeListUrl(), page, pageSize, countryCode, 10092, 10093, model -> {
                    model.setTopLives(model.getFeaturedLives());
                    manager.sendMessage(manager.obtainMessage(10092, page, 0, model));
                });
                break;
            default:
                requestLabelList(page, pageSize, countryCode, pageType == 6, 10092, 10093);
                break;
        }
    }

    /** The label page's periodic fetch (token and offset of the last page are not needed here). */
    public void fetchLiveList(int page, int pageSize, String token, int offset, Object pageInfo) {
        if (pageInfo instanceof Number) {
            loadLiveList(page, pageSize, UserSession.getCountryCode(), 0, ((Number) pageInfo).intValue());
        } else {
            requestMergeList(APIConfigs.feedMergeListUrl(), page, pageSize, UserSession.getCountryCode(), 10092, 10093);
        }
    }

    /** Rooms of the hosts the user follows. */
    public void loadFocusList(int page, int pageSize) {
        requestMergeList(APIConfigs.feedFollowListUrl(), page, pageSize, UserSession.getCountryCode(), 10092, 10093);
    }

    /** Hot rooms of the user's country: 10099 with the rooms (a List), or 10098 on failure (LiveListFragment reads them so). */
    public void loadLiveList() {
        requestCountryLiveList(1, PAGE_SIZE, UserSession.getCountryCode(), 10099, 10098,
                model -> manager.sendMessage(manager.obtainMessage(10099, model.getFeaturedLives())));
    }

    public void requestCountryList(int page, int pageSize, String countryCode, NetCallbacks.ResponseListener<LiveHomeModel> callback) {
        requestCountryLiveList(page, pageSize, countryCode, 10092, 10093, callback);
    }

    public void requestNearbyList(int page, double lat, double lng, NetCallbacks.ResponseListener<LiveHomeModel> callback) {
        FeedNearList.Request request = FeedNearList.Request.newBuilder()
                .setLat(String.valueOf(lat)).setLng(String.valueOf(lng))
                .setPage(page).setPageSize(PAGE_SIZE).build();
        send(APIConfigs.feedNearListUrl(), request, page, 10092, 10093, callback,
                any -> any.unpack(FeedNearList.Response.class).getInfosList());
    }

    /** The country picker's reload: countries that have rooms now (101 with the list; 10001 refused or none: the page shows it empty). */
    public void refresh() {
        ApiRequests.request(manager.getContext(), FeedLatestCountryList.Request.newBuilder().build(),
                APIConfigs.feedLatestCountryListUrl(),
                (NetCallbacks.ResultCallback<ResultResponse.Result>) result -> {
                    if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.hasData()) {
                        return null;
                    }
                    try {
                        return new ArrayList<>(result.getData().unpack(FeedLatestCountryList.Response.class).getCountryIconsList());
                    } catch (Exception e) {
                        Logger.logException(e);
                        return null;
                    }
                },
                (NetCallbacks.ResponseListener<List<FeedLatestCountryList.CountryICon>>) list -> {
                    if (list == null || list.isEmpty()) {
                        manager.sendEmptyMessage(10001);
                    } else {
                        manager.sendMessage(manager.obtainMessage(101, list));
                    }
                },
                error -> manager.sendEmptyMessage(10000));
    }

    private void requestCountryLiveList(int page, int pageSize, String countryCode, int okWhat, int failWhat,
                                        NetCallbacks.ResponseListener<LiveHomeModel> callback) {
        CountryLiveList.Request request = CountryLiveList.Request.newBuilder()
                .setCountry(countryCode == null ? "" : countryCode).setPage(page).setPageSize(pageSize).build();
        send(APIConfigs.countryLiveListUrl(), request, page, okWhat, failWhat, callback,
                any -> any.unpack(CountryLiveList.Response.class).getInfosList());
    }

    /** A page of the PK tab's rooms (the merged list, as label 11), handed to the callback. */
    public void loadPkList(int page, NetCallbacks.ResponseListener<LiveHomeModel> callback) {
        requestMergeList(APIConfigs.feedMergeListUrl(), page, PAGE_SIZE, UserSession.getCountryCode(), 10092, 10093, callback);
    }

    private void requestMergeList(String url, int page, int pageSize, String countryCode, int okWhat, int failWhat) {
        requestMergeList(url, page, pageSize, countryCode, okWhat, failWhat, null);
    }

    private void requestMergeList(String url, int page, int pageSize, String countryCode, int okWhat, int failWhat,
                                  NetCallbacks.ResponseListener<LiveHomeModel> callback) {
        FeedMergeList.Request request = FeedMergeList.Request.newBuilder()
                .setCountryCode(countryCode == null ? "" : countryCode).setPage(page).setPageSize(pageSize).build();
        send(url, request, page, okWhat, failWhat, callback,
                any -> any.unpack(FeedMergeList.Response.class).getInfosList());
    }

    private void requestLabelList(int page, int pageSize, String label, boolean language, int okWhat, int failWhat) {
        FeedLableList.Request request = FeedLableList.Request.newBuilder()
                .setLable(label == null ? "" : label).setIsLanguageLable(language)
                .setPage(page).setPageSize(pageSize).build();
        send(APIConfigs.feedLabelListUrl(), request, page, okWhat, failWhat, null,
                any -> any.unpack(FeedLableList.Response.class).getInfosList());
    }

    private interface InfosReader {
        List<LiveDetailInfo> read(Any data) throws InvalidProtocolBufferException;
    }

    /**
     * Sends a list request; the rooms of a successful reply become a LiveHomeModel handed to the
     * callback, or posted to the manager as okWhat with the page in arg1.
     */
    private void send(String url, Message request, int page, int okWhat, int failWhat,
                      NetCallbacks.ResponseListener<LiveHomeModel> callback, InfosReader reader) {
        ApiRequests.request(manager.getContext(), request, url,
                (NetCallbacks.ResultCallback<ResultResponse.Result>) result -> {
                    if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.hasData()) {
                        return null;
                    }
                    try {
                        return toHomeModel(reader.read(result.getData()), page);
                    } catch (Exception e) {
                        Logger.logException(e);
                        return null;
                    }
                },
                (NetCallbacks.ResponseListener<LiveHomeModel>) model -> {
                    if (callback != null && model != null) {
                        callback.onResponse(model);
                    } else if (model == null) {
                        manager.sendEmptyMessage(failWhat);
                    } else {
                        android.os.Message msg = manager.obtainMessage(okWhat, model);
                        msg.arg1 = page;
                        manager.sendMessage(msg);
                    }
                },
                error -> manager.sendEmptyMessage(10000));
    }

    /** The rooms of a list reply as list rows, each at its index. */
    public static List<LiveListModel> toLiveListModels(List<LiveDetailInfo> infos) {
        List<LiveListModel> lives = new ArrayList<>();
        for (LiveDetailInfo info : infos) {
            LiveListModel model = new LiveListModel();
            model.parseLiveListModel(info, true, false);
            // The host and room fields travel as JSON in the live message.
            model.parseChatAndLiveRoomJsonInfo();
            model.setPosition(lives.size());
            lives.add(model);
        }
        return lives;
    }

    private static LiveHomeModel toHomeModel(List<LiveDetailInfo> infos, int page) {
        List<LiveListModel> lives = toLiveListModels(infos);
        LiveHomeModel home = new LiveHomeModel();
        home.setFeaturedLives(lives);
        home.setPageNum(page);
        home.setHasMore(!lives.isEmpty());
        home.setTimestamp(System.currentTimeMillis());
        return home;
    }

    // ---- label filter on a loaded page ----

    /** Keeps the page's rooms that carry the filter's label; the result comes back as 10142. */
    public void loadNextPage(LiveHomeModel model, LabelFilter filter) {
        manager.sendMessage(manager.obtainMessage(10142, filter(model, filter)));
    }

    public void filterLiveList(LiveHomeModel model, Object labelSelect) {
        loadNextPage(model, labelSelect instanceof LabelFilter ? (LabelFilter) labelSelect : null);
    }

    private static LiveHomeModel filter(LiveHomeModel model, LabelFilter filter) {
        if (model == null || filter == null || model.getFeaturedLives() == null) {
            return model;
        }
        int typeValue = filter.getTypeValue();
        if (typeValue == 0) {
            return model;
        }
        List<LiveListModel> kept = new ArrayList<>();
        for (LiveListModel live : model.getFeaturedLives()) {
            if (live.getLabels() != null && live.getLabels().contains(typeValue)) {
                kept.add(live);
            }
        }
        LiveHomeModel filtered = new LiveHomeModel();
        filtered.setFeaturedLives(kept);
        filtered.setPageNum(model.getPageNum());
        filtered.setTimestamp(model.getTimestamp());
        return filtered;
    }

    // ---- hot messages ----

    /** Posts (10131) the hot messages held for these rooms; rooms without any get an empty list. */
    public void requestHotMessages(List<Long> roomIds) {
        HashMap<Long, List<SocialHotMessage>> result = new HashMap<>();
        if (roomIds != null) {
            for (Long roomId : roomIds) {
                List<SocialHotMessage> messages = hotMessages.get(roomId);
                result.put(roomId, messages == null ? new ArrayList<>() : new ArrayList<>(messages));
            }
        }
        manager.sendMessage(manager.obtainMessage(10131, result));
    }

    /** A hot message for the page: each of its rooms keeps it among its latest ones. */
    public void updateHotMessage(LiveHomeModel model, String text) {
        if (model == null || model.getFeaturedLives() == null || TextUtils.isEmpty(text)) {
            return;
        }
        for (LiveListModel live : model.getFeaturedLives()) {
            SocialHotMessage message = new SocialHotMessage();
            message.setContent(java.util.Collections.singletonList(text));
            List<SocialHotMessage> messages = hotMessages.get(live.getRoomId());
            if (messages == null) {
                messages = new ArrayList<>();
                hotMessages.put(live.getRoomId(), messages);
            }
            messages.add(message);
            while (messages.size() > HOT_MESSAGES_PER_ROOM) {
                messages.remove(0);
            }
        }
    }

    // ---- timed data and follow ----

    /** The minute timer: rooms of the user's country are reloaded quietly (page 1). */
    public void refreshTimerData() {
        requestMergeList(APIConfigs.feedMergeListUrl(), 1, PAGE_SIZE, UserSession.getCountryCode(), 10092, 10093);
    }

    public void refreshRedPackets() {
        refreshTimerData();
    }

    /** A red packet was taken in one of these rooms: the list is reloaded to show it gone. */
    public void refreshRedPacket(List<LiveListModel> lives, long redPacketId) {
        refreshTimerData();
    }

    /** The same, for the cached page of the social list (the red packet's id as text). */
    public void refreshRedPacket(LiveHomeModel page, String redPacketId) {
        refreshTimerData();
    }

    public void followUser(long uid) {
        FollowUserAdd.Request request = FollowUserAdd.Request.newBuilder().setFuid(uid).build();
        ApiRequests.request(manager.getContext(), request, APIConfigs.followUserAddUrl(),
                (NetCallbacks.ResultCallback<ResultResponse.Result>) result ->
                        result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS,
                (NetCallbacks.ResponseListener<Boolean>) ok -> {
                    if (Boolean.TRUE.equals(ok)) {
                        manager.sendMessage(manager.obtainMessage(10020, uid));
                    } else {
                        manager.sendEmptyMessage(10021);
                    }
                },
                error -> manager.sendEmptyMessage(10021));
    }
}
