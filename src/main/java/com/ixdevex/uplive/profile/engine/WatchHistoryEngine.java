/*
 * Fetches a page of watch history or clears it, and answers each request with a message to the
 * manager. Each call builds a protobuf request and passes HttpClientHelper three lambdas. The
 * converter reads the ResultResponse.Result, the data callback gets what the converter returns and
 * picks the message, and the error callback handles a failed request. In loadPage a refused result
 * becomes null, so it ends up as 10000, the same message as a network error.
 */
package com.ixdevex.uplive.profile.engine;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomNormalIntoHistory;
import com.ixdevex.uplive.proto.RoomNormalIntoHistoryDel;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.MessageSender;
import unnamed.WatchHistoryController;

/**
 * The watch-history requests of WatchHistoryController: one page of the rooms the user entered
 * answers 101 (the page's IntoHistoryInfo list, arg1: the page) or 10000 when it failed; clearing
 * the history answers MSG_CLEAR_SUCCESS, MSG_CLEAR_FAILURE (refused) or MSG_NET_ERROR.
 */
public class WatchHistoryEngine extends MessageSender {
    /**
     * Every page request asks for this many entries, whatever page is asked for.
     */
    private static final int PAGE_SIZE = 20;

    public WatchHistoryEngine(LiveManager manager) {
        super(manager);
    }

    /**
     * The page number goes into the request and comes back unchanged as the 101 message's arg1, so
     * the receiver can tell which page the items belong to.
     */
    public void loadPage(int page) {
        RoomNormalIntoHistory.Request request = RoomNormalIntoHistory.Request.newBuilder()
                .setPage(page).setPageSize(PAGE_SIZE).build();
        HttpClientHelper.sendMessage(context, request, APIConfigs.normalIntoHistoryUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            // A refused code returns null instead of a list, and the data callback turns that null
            // into 10000.
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                return null;
            }
            List<RoomNormalIntoHistory.IntoHistoryInfo> items = new ArrayList<>();
            // If the call succeeds but the data is not a RoomNormalIntoHistory.Response, the list
            // stays empty, so the answer is 101 with no items rather than 10000.
            if (result.getData().is(RoomNormalIntoHistory.Response.class)) {
                items.addAll(result.getData().unpack(RoomNormalIntoHistory.Response.class).getIntoHistoryInfosList());
            }
            return items;
        }, (ResponseCallbacks.DataCallback<List<RoomNormalIntoHistory.IntoHistoryInfo>>) items -> {
            if (items == null) {
                sendWhat(10000);
            } else {
                sendWhatObjArg(101, items, page);
            }
        }, error -> sendWhat(10000));
    }

    /**
     * The converter turns the result code into a Boolean, which separates a refused clear
     * (MSG_CLEAR_FAILURE) from a request that failed (MSG_NET_ERROR).
     */
    public void clearHistory() {
        HttpClientHelper.sendMessage(context, RoomNormalIntoHistoryDel.Request.newBuilder().build(),
                APIConfigs.normalIntoHistoryDelUrl(),
                obj -> ((ResultResponse.Result) obj).getCode() == ResultResponse.Code.SC_SUCCESS,
                (ResponseCallbacks.DataCallback<Boolean>) success -> sendWhat(success
                        ? WatchHistoryController.MSG_CLEAR_SUCCESS : WatchHistoryController.MSG_CLEAR_FAILURE),
                error -> sendWhat(WatchHistoryController.MSG_NET_ERROR));
    }
}
