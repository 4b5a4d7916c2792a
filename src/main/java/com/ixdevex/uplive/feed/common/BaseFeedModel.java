package com.ixdevex.uplive.feed.common;

import android.os.Message;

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

    public void sendMessageWithArg(int what, Object obj, int arg1) {
        Message msg = host().obtainMessage(what, obj);
        msg.arg1 = arg1;
        host().sendMessage(msg);
    }
}
