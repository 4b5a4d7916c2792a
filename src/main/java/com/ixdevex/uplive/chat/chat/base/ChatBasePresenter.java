package com.ixdevex.uplive.chat.chat.base;

import com.ixdevex.uplive.chat.dao.UserApi;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.event.FriendListEvent;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import java.util.List;

import unnamed.EventBusUtils;
import unnamed.LiveManager;

/**
 * Loads a chat's stored messages for its page, a page at a time off the main thread. Older pages
 * (and the first one) reach the page manager as message 1 (prepended), a refresh of the newest
 * page as message 15 (appended; the list drops what it already shows).
 */
public abstract class ChatBasePresenter<T extends BaseChatModel> {

    public static final int PAGE_SIZE = 20;
    public static final int MSG_PAGE_LOADED = 1;
    public static final int MSG_LATEST_LOADED = 15;

    protected final LiveManager toaster;

    public ChatBasePresenter(LiveManager toaster) {
        this.toaster = toaster;
    }

    /** 0 single chat, 1 group chat (the index of ChatManager's tables). */
    public abstract int getChatType();

    public abstract long getChatWithUid();

    /** The page of messages received before the given time (0: the newest page). */
    public void loadMessages(final long before) {
        query(before, MSG_PAGE_LOADED);
    }

    /** Reloads the newest page, e.g. after messages arrived while the page was away. */
    public void refresh() {
        query(0, MSG_LATEST_LOADED);
    }

    /**
     * Reloads the user's mutual-follow friends; the page hears FriendListEvent and shows whether
     * the partner is one of them.
     */
    public void loadUserRelation(long uid) {
        new UserApi(toaster.getContext()).loadFriendUids(uids -> EventBusUtils.post(new FriendListEvent()), null);
    }

    private void query(final long before, final int what) {
        final long chatWith = getChatWithUid();
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<BaseChatModel> list = ChatManager.getInstance(toaster.getContext())
                        .queryChatMessages(chatWith, before, PAGE_SIZE, getChatType());
                toaster.sendMessage(toaster.obtainMessage(what, list));
            }
        });
    }
}
