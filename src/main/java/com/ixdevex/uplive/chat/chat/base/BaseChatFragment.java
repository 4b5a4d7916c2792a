/*
 * Connects one chat page to its loader and the servers through a single message handler: the page
 * posts numbered requests, this class starts the load, user fetch, word upload or violation check,
 * and the results come back as messages or callbacks that it hands to chatView. initialize or
 * setUp has to run after setChatDC and setPresenter, because nothing loads before then. Bus events
 * and lifecycle calls are passed on to the page unchanged.
 */
package com.ixdevex.uplive.chat.chat.base;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.garuda.im.proto.IMSensitiveWords;
import com.ixdevex.uplive.chat.dao.ImAuthDao;
import com.ixdevex.uplive.chat.dao.UserApi;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.event.ChatSendResultEvent;
import com.ixdevex.uplive.live.engine.ViolationReportEngine;
import com.ixdevex.uplive.model.user.PhotoModel;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.SensitiveViolationReport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;
import unnamed.PicUrlEvent;
import unnamed.SystemUserFactory;

/**
 * The manager of one chat page (single or group): it owns the page (chatView, also called
 * chatDC / dc) and the message loader (chatEngine, also called presenter), and carries the
 * page's requests out: message 0 loads older messages, 1 and 15 deliver loaded pages, 12 loads
 * an unknown sender, 14 scrolls to the bottom, 16 uploads the collected sensitive-word records,
 * 300001 asks the server about a text (answer 300002). Messages from the IM connection, send
 * results and uploaded-picture urls arrive as events.
 */
public abstract class BaseChatFragment extends LiveManager {

    /**
     * Both stay null until the page wiring sets them, and the handler and event methods below
     * check for null before each use.
     */
    public ChatBaseDC chatView;
    public ChatBasePresenter<?> chatEngine;
    private MessageListParam messageListParam;

    public BaseChatFragment(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    public ChatBaseDC getChatDC() {
        return chatView;
    }

    /**
     * Also hands the page to LiveManager through setMainDC, so that the base class and getDC see
     * the same page.
     */
    public void setChatDC(ChatBaseDC dc) {
        chatView = dc;
        setMainDC(dc);
    }

    /**
     * Row holders such as ChatItemHolder reach the page through this and check that it is a
     * ChatBaseDC before they resend or delete.
     */
    @Override
    public BaseItemHolder getDC() {
        return chatView;
    }

    public void setDC(BaseItemHolder dc) {
        setChatDC((ChatBaseDC) dc);
    }

    public ChatBasePresenter<?> getPresenter() {
        return chatEngine;
    }

    public void setPresenter(ChatBasePresenter<?> presenter) {
        chatEngine = presenter;
    }

    public void setMessageListParam(MessageListParam param) {
        messageListParam = param;
    }

    public MessageListParam getMessageListParam() {
        return messageListParam;
    }

    /** Shows the newest page of the chat and the unread count once page and loader are set. */
    public void initialize() {
        // ChatBasePresenter.loadMessages(0) queries the newest page on a worker thread and returns
        // it as MSG_PAGE_LOADED, which handleMessage prepends.
        if (chatEngine != null) {
            chatEngine.loadMessages(0);
        }
        if (chatView != null) {
            chatView.refreshUnreadCount();
        }
    }

    public void setUp() {
        initialize();
    }

    /** Back closes an open input panel first; true when it did. */
    public boolean handleBack() {
        // Only an expanded panel takes the back key; with no page or a closed panel, the host
        // handles back itself.
        if (chatView != null && chatView.isPanelExpanded()) {
            chatView.hideSoftInput();
            return true;
        }
        return false;
    }

    /** Whether the picked photos may be sent in this chat. */
    public boolean checkFriendForPhotos(List<PhotoModel> photoModels) {
        return canSendPhotos(photoModels);
    }

    /**
     * Any photos are allowed by default; checkFriendForPhotos always defers to this, so a subclass
     * changes the rule by overriding it.
     */
    public boolean canSendPhotos(List<PhotoModel> photoModels) {
        return true;
    }

    /** Links in text messages are clickable only in chats with the app's own accounts. */
    public boolean canShowTextMsgLink() {
        // True only for a single chat (type 0) with a uid that SystemUserFactory counts as a
        // system account; false while no page is set.
        return chatView != null && chatView.getChatType() == 0 && SystemUserFactory.isSystemUid(chatView.getChatWithUid());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (chatView == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                if (chatEngine != null) {
                    // obj is the time bound: a Long 5000L loads up to 20 messages received before
                    // 5000, while a null or other obj loads the newest page.
                    chatEngine.loadMessages(msg.obj instanceof Long ? (Long) msg.obj : 0L);
                }
                break;
            case ChatBasePresenter.MSG_PAGE_LOADED:
                if (msg.obj instanceof List) {
                    // Older pages go above the rows already shown; the cast relies on the loader
                    // sending a list of BaseChatModel.
                    chatView.prependMessages((List<BaseChatModel>) msg.obj);
                }
                break;
            case ChatBasePresenter.MSG_LATEST_LOADED:
                if (msg.obj instanceof List) {
                    chatView.appendMessages((List<BaseChatModel>) msg.obj);
                }
                break;
            case 12:
                if (msg.obj instanceof Long) {
                    loadSender((Long) msg.obj);
                }
                break;
            case 14:
                chatView.scrollToBottom();
                break;
            case 16:
                if (msg.obj instanceof List) {
                    // A new ImAuthDao sends all of the collected word records in one request.
                    new ImAuthDao(context).reportSensitiveWords(IMSensitiveWords.Request.newBuilder()
                            .addAllWords((List<IMSensitiveWords.Words>) msg.obj).build());
                }
                break;
            case ViolationReportEngine.REQUEST_VIOLATION_INFO:
                // A missing, non-String or empty text has nothing to check, so sending goes on at
                // once; otherwise the server is asked about the word.
                String text = msg.obj instanceof String ? (String) msg.obj : "";
                if (TextUtils.isEmpty(text)) {
                    chatView.continueSend();
                } else {
                    new ViolationReportEngine(this).getViolationReport(
                            SensitiveViolationReport.Request.newBuilder().setWord(text).build());
                }
                break;
            case ViolationReportEngine.REQUEST_VIOLATION_INFO_SUCCESS:
                // A reply that is not a ViolationInfo reaches the page as null.
                chatView.handleViolationInfo(msg.obj instanceof SensitiveViolationReport.ViolationInfo
                        ? (SensitiveViolationReport.ViolationInfo) msg.obj : null);
                break;
            default:
                break;
        }
    }

    /** Fetches a sender the local table doesn't know and shows it on that sender's messages. */
    private void loadSender(final long uid) {
        // Asks for this one uid only; nothing happens when the reply, its list or the page is
        // missing.
        new UserApi(context).loadBatchUserInfo(BatchUserinfoGet.Request.newBuilder().addUids(uid).build(), data -> {
            if (data == null || data.getUserInfoList() == null || chatView == null) {
                return;
            }
            for (UserInfo user : data.getUserInfoList()) {
                if (user.getUid() == null) {
                    continue;
                }
                for (BaseChatModel model : chatView.messages) {
                    // A row matches when the user sent or received it, so every one of that user's
                    // rows gets the info.
                    if (model.getSid() == user.getUid() || model.getRid() == user.getUid()) {
                        model.setUserInfo(user);
                    }
                }
            }
            // There is one redraw after every match is updated, posted through this manager
            // instead of run inside the callback.
            post(chatView::notifyDataChanged);
        }, null);
    }

    /**
     * Each bus event is passed to the page on the main thread and ignored when no page is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseChatModel model) {
        if (chatView != null) {
            chatView.onMessageReceived(model);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatSendResultEvent event) {
        if (chatView != null) {
            chatView.onSendResult(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicUrlEvent event) {
        if (chatView != null) {
            chatView.onPicUrlUpdated(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is refreshed on every resume, since it may have changed while the page
        // was paused.
        if (chatView != null) {
            chatView.onResume();
            chatView.refreshUnreadCount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chatView != null) {
            chatView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped first, so a queued load, scroll or check can't reach a page
        // that is being torn down.
        removeCallbacksAndMessages(null);
        if (chatView != null) {
            chatView.onDestroy();
        }
    }
}
