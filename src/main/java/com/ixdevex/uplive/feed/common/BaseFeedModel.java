package com.ixdevex.uplive.feed.common;

import android.os.Message;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.ResultResponse;

import com.ixdevex.uplive.feed.dao.FeedDao;
import com.ixdevex.uplive.init.dao.user.UserRepository;

import unnamed.LiveManager;

/**
 * Base of the feed presenters: holds the page manager, the user API (follow) and the feed API,
 * and posts each result to the manager as a message (what, obj and arg1).
 */
public class BaseFeedModel {

    protected final Object manager;
    protected final UserRepository api;
    protected final FeedDao feedApi;

    public BaseFeedModel(LiveManager manager) {
        this.manager = manager;
        this.api = new UserRepository(manager.getContext());
        this.feedApi = new FeedDao(manager.getContext());
    }

    private LiveManager host() {
        return (LiveManager) manager;
    }

    public void sendEmptyMessage(int what) {
        host().sendEmptyMessage(what);
    }

    public void sendMessage(int what, Object obj) {
        host().sendMessage(host().obtainMessage(what, obj));
    }

    /**
     * A refused follow: 10021 with arg1 the reason to show (the follow limit, the other user's
     * blacklist), or 0 for the generic failure.
     */
    public void handleFollowError(FollowUserModel data) {
        int reason = 0;
        if (data != null && data.getCode() == ResultResponse.Code.SC_FOLLOW_ALREADY_REACH_MAX_FOLLOW) {
            reason = R.string.follow_response_max_num;
        } else if (data != null && data.getCode() == ResultResponse.Code.SC_FOLLOW_YOU_ARE_IN_OTHERS_BLACKLIST) {
            reason = R.string.follow_response_in_blacklist;
        }
        sendMessageWithArg(10021, data, reason);
    }

    public void sendMessageWithArg(int what, Object obj, int arg1) {
        Message msg = host().obtainMessage(what, obj);
        msg.arg1 = arg1;
        host().sendMessage(msg);
    }
}
