/*
 * Runs the message list, text input and send flow for a chat screen, and leaves the peer id, chat
 * type and model type to subclasses. Incoming, loaded and sent messages are all stored in the
 * shared messages list, and the messageKeys set of unique keys stops the same message being shown
 * twice. Outgoing text goes through sendMessage, which checks input panels, length, emptiness and
 * local sensitive words. It then either passes the text to the manager's message queue under what
 * 300001 or hands it to sendText. Background work runs on TaskScheduler, and its UI updates are
 * posted back through manager.
 */
package com.ixdevex.uplive.chat.chat.base;

import android.graphics.Rect;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aig.ludoup.R;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.garuda.im.proto.IMSensitiveWords;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.chat.ChatPicSender;
import com.ixdevex.uplive.chat.chat.adapter.ChatAdapter;
import com.ixdevex.uplive.chat.chat.holder.ChatInputHolder;
import com.ixdevex.uplive.chat.chat.holder.LiveBaseHolder;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.im.DaoManager;
import com.ixdevex.uplive.chat.im.ImMessageSender;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.PicResendEvent;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel0;
import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.chat.model.event.ChatSendResultEvent;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;
import com.ixdevex.uplive.model.json.Config;
import com.ixdevex.uplive.model.json.ProfileRefresh;
import com.ixdevex.uplive.model.user.PhotoModel;
import com.ixdevex.uplive.proto.SensitiveViolationReport;
import com.ixdevex.uplive.utils.SensitiveWordChecker;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.AnimationStateListener;
import unnamed.BaseMessageListDC;
import unnamed.ChatLayoutHelper;
import unnamed.CollectionUtils2;
import unnamed.DensityUtil;
import unnamed.DeviceUtil;
import unnamed.EventBusUtils;
import unnamed.PanelGift;
import unnamed.KeyboardUtil;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PicUrlEvent;
import unnamed.PopupTaskBase;
import unnamed.SafeStringFormatter;
import unnamed.TimeUtil;
import unnamed.UserPreferences;
import unnamed.VisitorMessageHelper;

/**
 * Also acts as the input's TextWatcher, the keyboard resize listener, the pull-to-refresh listener
 * and the gift animation listener, so all of these callbacks arrive on this one object.
 */
public abstract class ChatBaseDC extends BaseMessageListDC implements TextWatcher, ResizeLayout.OnResizeListener, SwipeRefreshLayout.OnRefreshListener, AnimationStateListener {
    private PanelGift giftModel;
    /**
     * sendMessage rejects text longer than this many characters with a toast instead of cutting it
     * short.
     */
    public static final int MAX_TEXT_LENGTH = 1500;

    public ImageView ivBack;
    public ChatAdapter adapter;
    public UpToolBar toolBar;
    public RecyclerView rvMsg;
    private SwipeRefreshLayout swipeRefreshLayout;
    public ImageView btnSend;
    private EditText etInput;
    private ResizeLayout mainLayout;
    public ChatLayoutHelper layoutHelper;
    private WrapContentLinearLayoutManager layoutManager;

    private MessageListParam messageListParam;
    public String logTag = "ChatBaseDC"; // logcat keyword
    /**
     * Time of the last sensitive-word batch upload in sendText; starting at zero means the first
     * qualifying send uploads at once.
     */
    private long lastSensitiveUploadTime;
    public ViewGroup llBottom;
    public ViewGroup chatIncludeBottom;
    public View notFriendHint;
    public View followHint;
    public View toNormalChatHint;
    public TextView tvMessageCount;
    /**
     * The adapter shares this list, so every change to it must be followed by a matching notify
     * call on the adapter.
     */
    public final List<BaseChatModel> messages;
    /**
     * Holds the unique key of each entry in messages; the add and remove paths keep the two in
     * step so that duplicate checks stay correct.
     */
    public final Set<String> messageKeys;
    public ChatInputHolder inputHolder;
    /**
     * Static, so sensitive-word records from every chat instance build up in one list until
     * sendText uploads and clears it.
     */
    private static ArrayList<IMSensitiveWords.Words> sensitiveWords = new ArrayList<>();

    public ChatBaseDC(@NonNull LiveManager liveManager, @NonNull LayoutInflater inflater, ViewGroup container, MessageListParam data) {
        super(liveManager, inflater, container, data);
        setContentView(R.layout.chat, inflater, container);

        EventBusUtils.registerIfAbsent(this);
        // The list and the input holder are created before initViews because initViews builds the
        // adapter on messages and passes views to inputHolder.
        messages = new ArrayList<>();
        messageKeys = new HashSet<>();
        inputHolder = new ChatInputHolder(liveManager, this);
        inputHolder.setChatDC(this);
        initViews();
    }

    /**
     * Returns true if a pending what-14 message exists or the last item is fully visible.
     * Otherwise it returns false, so a user reading older messages is not pulled down.
     */
    private boolean shouldScrollToBottom() {
        if (manager.hasMessages(14)) {
            return true;
        }

        boolean shouldScroll;
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

        if (lastVisibleItemPosition == adapter.getItemCount() - 1) {
            shouldScroll = true;
        } else {
            shouldScroll = false;
        }

        // 用户还停留在上面的位置就不用滚动到底部，可以及时看到新消息就行
        if (lastVisibleItemPosition == -1) {
            // A result of -1 means no item is completely visible, for example one tall item
            // filling the screen; scrolling is then allowed only if the first and last visible
            // items are both the final one.
            if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                if (layoutManager.findFirstVisibleItemPosition() == adapter.getItemCount() - 1) {
                    shouldScroll = true;
                }
            }
        }

        return shouldScroll;
    }

    public boolean isPanelExpanded() {
        return inputHolder.isExpanded();
    }

    public void showNotFriendHint(final String hint) {
        Logger.d(logTag, "showNotFriendHint");
        if (toNormalChatHint.getVisibility() == View.VISIBLE) {
            Logger.d(logTag, "showNotFriendHint toNormalChatHint VISIBLE");
            return;
        }
        // The visibility of toNormalChatHint is checked again inside the posted runnable because
        // it may change between this call and the time the runnable runs.
        notFriendHint.post(new Runnable() {
            @Override
            public void run() {
                if (toNormalChatHint.getVisibility() == View.VISIBLE) {
                    Logger.d(logTag, "showNotFriendHint toNormalChatHint VISIBLE");
                    return;
                }
                notFriendHint.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(notFriendHint, View.VISIBLE);
                UserPreferences.bindHint(notFriendHint, hint);
                followHint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(followHint, View.GONE);
                // Scrolls to the end so the newly shown hint does not cover the latest message.
                rvMsg.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
        AnalyticsTracker.onEvent("im_chat_friend_failure_shown");
    }

    /**
     * Clears the violation-report flag and then sends the current input. If a local sensitive word
     * is found, an alert lists it, but the raw text is still passed to sendText.
     */
    public void continueSend() {
        UserPreferences.setViolationReportOn(false);
        if (inputHolder.shouldHandleSendClick()) {
            inputHolder.handleSendClick();
        } else {
            String text = etInput.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                if (SensitiveWordChecker.containsSensitiveWord(text) && isSensitiveCheckEnabled()) {
                    showAlertDialog(SafeStringFormatter.format(getString(R.string.violation_report_prompt),
                            SensitiveWordChecker.getSensitiveWords(text)));
                }
                sendText(text);
            } else {
                etInput.setText("");
            }
        }
    }

    /**
     * Restores the bottom bar when the soft keyboard closes, in case something hid it.
     */
    @Override
    public void onSoftClose(int visibleHeight) {
        if (llBottom.getVisibility() != View.VISIBLE) {
            llBottom.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llBottom, View.VISIBLE);
        }
        Logger.d(logTag, "OnSoftClose isFinish = " + manager.getContext().isFinishing());
    }

    /**
     * An info with a positive time turns the violation flag on and shows when the violation
     * happened and when it expires. A null info or a zero time leads straight to continueSend.
     */
    public void handleViolationInfo(SensitiveViolationReport.ViolationInfo info) {
        if (info != null && info.getTime() > 0L) {
            UserPreferences.setViolationReportOn(true);
            showAlertDialog(SafeStringFormatter.format(getString(R.string.violation_report_content),
                    TimeUtil.formatTime(manager.getContext(), info.getTime()),
                    TimeUtil.formatExpireTime(info.getExpireTime())));
        } else {
            continueSend();
        }
    }

    public void smoothScrollToBottom() {
        rvMsg.smoothScrollToPosition(messages.size() - 1);
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a ChatModel0 stamped now, with from-type 2, where sender and receiver are both the
     * current user.
     */
    private ChatModel createSystemChatModel() {
        ChatModel0 chatModel0 = new ChatModel0();

        chatModel0.setReceiveTime(System.currentTimeMillis());
        chatModel0.setMsgFromType(2);
        chatModel0.setSid(UserPreferences.getUserId());
        chatModel0.setRid(UserPreferences.getUserId());

        return chatModel0;
    }

    /**
     * Clears this conversation's badge in ChatManager and posts a BadgeEvent so that other screens
     * refresh their counts.
     */
    private void clearBadge() {
        ChatManager.getInstance(context).clearChatListBadge(getChatWithUid(), getChatType());
        EventBusUtils.post(new BadgeEvent());
    }

    /**
     * Adds one live message to the end of the list, after filtering it and removing duplicates.
     */
    public void onMessageReceived(BaseChatModel chatModel) {
        // Called before the null check, so overrides must accept a null model.
        onBeforeMessageReceived(chatModel);

        // 清理badge，聊天用户badge
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChatManager.getInstance(context)
                        .clearChatListBadge(getChatWithUid(), getChatType());
                EventBusUtils.post(new BadgeEvent());
            }
        });

        if (chatModel == null) {
            return;
        }
        Logger.log("接收到消息：" + chatModel.getId());
        //过滤掉非当前聊天的消息
        if (chatModel.getMsgFromType() == 0 && chatModel.getChatWithId() != getChatWithUid()) {
            // Only messages of from-type 0 are checked against the open conversation; other
            // from-types are accepted no matter which chat id they carry.
            return;
        }

        // A message whose unique key is already known is dropped without any UI update.
        if (messageKeys.contains(chatModel.getUniqueKey())) {
            Logger.log("接收到重复消息：" + chatModel.getUniqueKey());
            return;
        }

        // Format-8 messages get L2 set to 1 before they are shown.
        if (8 == chatModel.getMFormat()) {
            chatModel.setL2(1L);
        }

        // Evaluated before the insert: once the item is added, the item count grows by one and the
        // old last position would no longer count as the bottom.
        boolean shouldScroll = shouldScrollToBottom();
        messages.add(chatModel);
        messageKeys.add(chatModel.getUniqueKey());
        adapter.notifyItemInserted(messages.size() - 1);
        if (shouldScroll) {
            // Removing any pending what-14 message before queueing a new one 32 ms later means a
            // burst of arrivals leaves only one pending message.
            manager.removeMessages(14);
            manager.sendEmptyMessageDelayed(14, 32);
        }
    }

    @Override
    public void onAnimationStart(PopupTaskBase currentTask) {
        Logger.d("WebpAnimation", "chatlist dc animation onStart tag " + currentTask.getTag());
        onGiftAnimationPlay(currentTask.getTag());
    }

    @Override
    public void onAnimationComplete(PopupTaskBase currentTask) {
        Logger.d("WebpAnimation", "chatlist dc animation onComplete tag " + currentTask.getTag());
    }

    /**
     * Inserts a loaded batch at the top (atBegin) or the bottom, skipping known keys, then fills
     * in missing user info on a background thread.
     */
    public void addMessages(final List<BaseChatModel> models, boolean atBegin) {
        int itemCount = 0;
        // The refresh spinner stops even when the batch is empty or made up only of duplicates.
        swipeRefreshLayout.setRefreshing(false);
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                clearBadge();
            }
        });
        if (CollectionUtils2.isEmpty(models)) {
            return;
        }
        itemCount = models.size();

        // Duplicates are removed from the caller's list in place, so models must be a mutable list
        // and will be shorter after this call.
        for (Iterator<BaseChatModel> iterator = models.iterator(); iterator.hasNext(); ) {
            BaseChatModel chatModel = iterator.next();
            if (messageKeys.contains(chatModel.getUniqueKey())) {
                iterator.remove();
            }
        }
        itemCount = models.size();
        if (itemCount == 0) {
            return;
        }
        if (atBegin) {
            messages.addAll(0, models);
            for (BaseChatModel model : models) {
                messageKeys.add(model.getUniqueKey());
            }
        } else {
            messages.addAll(models);
            for (BaseChatModel model : models) {
                messageKeys.add(model.getUniqueKey());
            }
        }

        Logger.log("加载消息共：" + models.size());

        // itemCount is the batch size counted after duplicates were dropped.
        adapter.notifyItemRangeInserted(atBegin ? 0 : messages.size() - itemCount, itemCount);

        // Example: prepending 3 older messages to 10 gives 13 items, so position 3, the item that
        // used to be first, is shown 50 px from the top. If the list held only the new batch, the
        // last item of that batch is shown instead.
        if (itemCount != messages.size()) {
            layoutManager.scrollToPositionWithOffset(itemCount, 50);
        } else {
            layoutManager.scrollToPositionWithOffset(itemCount - 1, 50);
        }

        // Missing user info is loaded off the main thread for any model with a positive sender id.
        // The adapter is refreshed on the main thread only if something changed and the activity
        // is not finishing.
        TaskScheduler.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                boolean showModelChange = false;
                for (BaseChatModel chatModel : models) {
                    if (chatModel.getSid() > 0 && chatModel.getUserInfo() == null) {
                        chatModel.setUserInfo(loadUserInfo(chatModel.getSid()));
                        showModelChange = true;
                    }
                }

                if (manager.context != null && manager.context.isFinishing()) {
                    return;
                }
                if (showModelChange) {
                    manager.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    public void appendMessages(List<BaseChatModel> models) {
        addMessages(models, false);
    }

    public void prependMessages(List<BaseChatModel> models) {
        addMessages(models, true);
    }

    /**
     * Shows an outgoing message right away, at the end of the list, and smoothly scrolls to it
     * whatever the current scroll position.
     */
    public void addSentMessage(BaseChatModel chatModel) {
        messages.add(chatModel);
        messageKeys.add(chatModel.getUniqueKey());
        adapter.notifyItemInserted(messages.size() - 1);
        rvMsg.smoothScrollToPosition(messages.size() - 1);
    }

    /**
     * Default is true; sendMessage and continueSend skip the local sensitive-word handling when
     * this returns false.
     */
    public boolean isSensitiveCheckEnabled() {
        return true;
    }

    /**
     * Closes both the soft keyboard and any expanded input panel.
     */
    public void hideSoftInput() {
        KeyboardUtil.hideKeyboard(manager.getContext());
        inputHolder.hidePanels();
    }

    public ChatInputHolder getInputHolder() {
        return inputHolder;
    }

    @Override
    public void initViews() {
        initToolbar();
        rvMsg = (RecyclerView) rootView.findViewById(R.id.rvMsg);
        // The adapter is given the same messages list that this class changes.
        adapter = new ChatAdapter(messages, manager);
        layoutManager = new WrapContentLinearLayoutManager(manager.getContext());
        rvMsg.setAdapter(adapter);
        rvMsg.setLayoutManager(layoutManager);
        rvMsg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                // Only the first row gets the subclass-defined top gap from getTopOffset, and only
                // the last row gets a 30 dp bottom gap.
                if (position == 0) {
                    outRect.top = getTopOffset();
                }
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtil.dp2px(manager.context, 30.0F);
                }
            }
        });
        rvMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //收软键盘
                    hideSoftInput();
                }
            }
        });
        // Returns false so the touch still reaches the RecyclerView and scrolling works after the
        // keyboard is hidden.
        rvMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //收软键盘
                    hideSoftInput();
                }
                return false;
            }
        });

        giftModel = new PanelGift();
        giftModel.setName(manager.getString(R.string.live_gift_imagic));

        btnSend = (ImageView) rootView.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);

        etInput = (EditText) rootView.findViewById(R.id.etInput);
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        // Focus is requested at setup so the input is ready for typing.
        etInput.requestFocus();
        etInput.addTextChangedListener(this);

        inputHolder.setSendButton(btnSend);
        inputHolder.setInputView(etInput);

        // Runs after the send button and input view are set, since the holder's own setup may rely
        // on them.
        inputHolder.initViews(rootView);

        // chatList bottom
        llBottom = (ViewGroup) rootView.findViewById(R.id.llBottom);
        chatIncludeBottom = (ViewGroup) rootView.findViewById(R.id.chatIncludeBottom);

        mainLayout = (ResizeLayout) rootView.findViewById(R.id.mainLayout);
        // Keyboard open and close events reach onSoftPop and onSoftClose through this listener.
        mainLayout.setOnResizeListener(this);

        notFriendHint = rootView.findViewById(R.id.notFriendHint);
        followHint = rootView.findViewById(R.id.followHint);
        toNormalChatHint = rootView.findViewById(R.id.toNormalChatHint);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this);

        // Turning off change animations stops notifyItemChanged, used for send results, from
        // cross-fading the row. The cast fails if the list uses another animator, which is why it
        // is guarded.
        try {
            ((SimpleItemAnimator) rvMsg.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    /**
     * Message id joined with message version; onGiftAnimationPlay compares animation tags against
     * this string.
     */
    public String getAnimationTag(final BaseChatModel chatModel) {
        return chatModel.getMsgid() + chatModel.getMsgVersion();
    }

    /**
     * Default mType put on outgoing text models in sendText; subclasses may override it.
     */
    public int getMType() {
        return 256;
    }

    /**
     * Prefers the picture's original URL, then the model's tag if it is a String, then the local
     * thumbnail path. The model's message must be a MsgPic or the cast throws.
     */
    public String getPicUrl(final BaseChatModel baseChatModel) {
        IMMsgContent.MsgPic message = (IMMsgContent.MsgPic) baseChatModel.getMessage();
        if (!TextUtils.isEmpty(message.getOrigUrl())) {
            return message.getOrigUrl();
        } else {

            if (baseChatModel.getTag() != null && baseChatModel.getTag() instanceof String) {
                return (String) baseChatModel.getTag();
            }
            return baseChatModel.getThumbPicPath();
        }
    }

    public abstract long getChatWithUid();

    public abstract int getChatType();

    public abstract int getModelType();

    /**
     * The current user is built from preferences without touching the database; other ids are read
     * from the user-info DAO, and null is returned when no session exists or the row is missing.
     */
    public UserInfo loadUserInfo(long uid) {
        if (uid == UserPreferences.getUserId()) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUid(UserPreferences.getUserId());
            userInfo.setUserName(UserPreferences.getUserName());
            return userInfo;
        }

        if (DaoManager.getInstance(manager.getContext()).getSession2() != null) {
            return DaoManager.getInstance(manager.getContext()).getSession2().getUserInfoDao().load(uid);
        }
        return null;
    }

    /**
     * The send icon and the enabled state both follow whether the input is empty, so a blank field
     * cannot be sent by tapping.
     */
    @Override
    public void afterTextChanged(Editable editable) {

        if (!TextUtils.isEmpty(editable)) {
            btnSend.setImageResource(R.mipmap.chat_icon_send_show);
        } else {
            btnSend.setImageResource(R.mipmap.chat_icon_send_end);
        }
        btnSend.setEnabled(!TextUtils.isEmpty(editable));

        inputHolder.onInputChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Hides the hint and resets the list padding; any failure is logged instead of thrown.
     */
    public void hideNotFriendHint() {
        try {
            notFriendHint.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(notFriendHint, View.GONE);
            rvMsg.setPadding(0, 0, 0, 0);
            Logger.d(logTag, "hideNotFriendHint");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Removes the toolbar's own navigation icon; the back arrow and the unread count both route to
     * onClick, which calls goBack.
     */
    public void initToolbar() {
        toolBar = new UpToolBar(rootView, manager.getContext());
        toolBar.setTitle("");
        ((androidx.appcompat.widget.Toolbar) rootView.findViewById(R.id.upToolbar)).setNavigationIcon(null);
        tvMessageCount = (TextView) rootView.findViewById(R.id.messageCount);
        tvMessageCount.setOnClickListener(this);
        ivBack = (ImageView) rootView.findViewById(R.id.chatBack);
        ivBack.setOnClickListener(this);
    }

    /**
     * Checked in sendMessage after panel handling and before text checks; returning true cancels
     * the text send.
     */
    public abstract boolean interceptSend();

    /**
     * Releases the gift holder and undoes the EventBus registration made in the constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inputHolder != null) {
            inputHolder.getGiftHolder().release();
        }
        EventBusUtils.unregister(this);
    }

    /**
     * Opens the preview at the tapped picture, passing every format-2 message in list order as the
     * gallery. Each of those messages must hold a MsgPic.
     */
    public void openPicPreview(BaseChatModel chatModel) {
        if (chatModel.getMessage() instanceof IMMsgContent.MsgPic) {
            Config config = new Config();
            // 源地址
            config.setCurrentUri(getPicUrl(chatModel));
            config.setChatType(getChatType());
            config.setForWhat(1);
            config.setSendToUid(getChatWithUid());
            config.setPreviewType(1);

            List<PhotoModel> dataList = new ArrayList<>();
            for (BaseChatModel model : messages) {
                if (2 == model.getMFormat()) {
                    PhotoModel models = new PhotoModel();
                    IMMsgContent.MsgPic message = (IMMsgContent.MsgPic) model.getMessage();
                    models.setPath(getPicUrl(model));
                    models.setWidth(message.getW());
                    models.setHeight(message.getH());
                    // Thumbnail paths are stored as bare file paths, so the file scheme is added
                    // here.
                    models.setThumbPath("file://" + model.getThumbPicPath());
                    dataList.add(models);
                }
            }
            config.setModels(dataList);
            Navigator.openPhotoPreview(config, manager.getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(manager.getContext());
    }

    public void resetInput() {
        inputHolder.reset();
    }

    /**
     * Empty hook called first in onMessageReceived.
     */
    public void onBeforeMessageReceived(BaseChatModel chatModel) {

    }

    /**
     * Default is true; sendMessage stops silently if this returns false.
     */
    public boolean canSend() {
        return true;
    }

    /**
     * Finds the first message whose animation tag matches the started animation, marks it read in
     * ChatManager and sets L1 to 1 so the gift is recorded as played. Tags that are not Strings
     * are ignored.
     */
    public void onGiftAnimationPlay(Object currentTag) {
        if (currentTag != null && currentTag instanceof String) {
            for (BaseChatModel model : messages) {
                if (currentTag.equals(getAnimationTag(model))) {
                    // 播放动画后gift chatModel设置L1字段=1
                    ChatManager.getInstance(manager.getContext())
                            .markChatModelRead(model.getId(), getChatWithUid());
                    model.setL1(1L);
                    Logger.log("onGiftAnimationPlay 设置消息已播放动画 tag = " + currentTag + " ,chatmodel = " + model);
                    break;
                }
            }
        }
    }

    /**
     * Updates only the first message whose id matches the event and redraws just that row.
     */
    public void onSendResult(ChatSendResultEvent evt) {
        Logger.log("Send result: id=" + evt.id + ", success=" + evt.sendResult);
        for (int i = 0; i < messages.size(); i++) {
            BaseChatModel chatModel = messages.get(i);
            if (chatModel.getId() != null && chatModel.getId().longValue() == evt.getId()) {
                chatModel.setSendResult(evt.sendResult);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * The back arrow and the unread count both leave the chat; the send button runs the full send
     * flow.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        switch (v.getId()) {
            case R.id.chatBack: // go back
            case R.id.messageCount:
                goBack();
                break;
            case R.id.btnSend:
                sendMessage();
                break;

            default:
                break;
        }
    }

    /**
     * Keeps the gift panel's diamond balance in step with profile refreshes, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileRefresh evt) {
        if (inputHolder != null && inputHolder.getGiftHolder() != null) {
            inputHolder.getGiftHolder().setDiamond(evt.getDiamond());
        }
    }

    /**
     * Asks for history older than the first loaded message by sending what 0 with its receive
     * time; with an empty list, the current time is used.
     */
    @Override
    public void onRefresh() {
        // 获取第一条消息
        long startTime = System.currentTimeMillis();
        if (messages.size() > 0 && messages.get(0) != null) {
            startTime = messages.get(0).getReceiveTime();
        }
        manager.sendMessage(Message.obtain(manager, 0, Long.valueOf(startTime)));
    }

    public void onPicUrlUpdated(PicUrlEvent evt) {
        if (CollectionUtils2.isNotEmpty(messages)) {
            for (BaseChatModel model : messages) {
                if (!TextUtils.isEmpty(model.getMsgid()) && !TextUtils.isEmpty(evt.getMsgId())
                        && model.getMsgid().equals(evt.getMsgId())
                        && model.getMessage() instanceof IMMsgContent.MsgPic) {
                    IMMsgContent.MsgPic message = (IMMsgContent.MsgPic) model.getMessage();
                    // A new MsgPic is built because protobuf messages are immutable; the height,
                    // width, thumbnail file and size are copied over and the new original URL is
                    // set.
                    model.setMessage(IMMsgContent.MsgPic.newBuilder()
                            .setOrigUrl(evt.getOrigUrl())
                            .setH(message.getH())
                            .setW(message.getW())
                            .setThumbFile(message.getThumbFile())
                            .setSize(message.getSize())
                            .build());
                    // 存到本地sd卡
                    model.saveThumbPicToSdCard();
                }
            }
            // One full refresh after the loop covers every message that was updated.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Top gap for the first row in the item decoration; zero by default.
     */
    public int getTopOffset() {
        return 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onShow() {

    }

    public void onHide() {

    }

    /**
     * Removes a message and, if the entry just before it has from-type 1, removes that one too.
     * Database deletion of the tapped message runs in the background.
     */
    public void removeMessage(final BaseChatModel chatModel) {
        int i = messages.indexOf(chatModel);

        if (i != -1) {
            // Index of the entry before the removed one; it still points to that entry after the
            // removal, since only later items shift.
            int nextPosition = i - 1;
            try {
                TaskScheduler.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        deleteMessage(chatModel);
                    }
                });
            } catch (Exception e) {
                Logger.logException(e);
            }
            // The key is removed before the element so that it is read from the entry being
            // deleted.
            messageKeys.remove(messages.get(i).getUniqueKey());
            messages.remove(i);
            int dx = 1;
            if (nextPosition != -1) {
                BaseChatModel nextRemoveModel = messages.get(nextPosition);
                // Example: removing index 5 when index 4 has from-type 1 removes both, dx becomes
                // 2, and the adapter is told that positions 4 to 5 were removed.
                if (nextRemoveModel != null && 1 == nextRemoveModel.getMsgFromType()) {
                    messageKeys.remove(messages.get(nextPosition).getUniqueKey());
                    messages.remove(nextPosition);
                    dx++;
                }
            }
            // 可能删除了两条消息
            adapter.notifyItemRangeRemoved(i - dx + 1, dx);
        }

    }

    private void deleteMessage(BaseChatModel eventModel) {
        ChatManager.getInstance(manager.getContext()).deleteMessage(eventModel);
    }

    /**
     * 重发消息
     */
    public void resendMessage(BaseChatModel chatModel) {
        // A picture with no original URL has not finished uploading, so it goes back to the
        // picture sender instead of being sent again through ImMessageSender.
        boolean resendForReget = true;
        if (2 == chatModel.getMFormat()) {
            try {
                if (TextUtils.isEmpty(((IMMsgContent.MsgPic) chatModel.getMessage()).getOrigUrl())) {
                    resendForReget = false;
                    ChatPicSender.getInstance().onPicResend(new PicResendEvent(chatModel.getMsgid()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Send result 100 is set before either resend path so the row shows the new state once the
        // adapter refreshes.
        chatModel.setSendResult(100);
        if (resendForReget) {
            ImMessageSender.send(context, chatModel);
        }

        adapter.notifyDataSetChanged();
    }

    private void sendMessageModel(BaseChatModel eventModel) {
        ImMessageSender.send(manager.context, eventModel);
    }

    /**
     * A positive count is shown in brackets, for example "(3)"; zero or less clears the label.
     */
    private void showUnreadCount(long count) {
        if (count > 0) {
            tvMessageCount.setText("(" + count + ")");
        } else {
            tvMessageCount.setText("");
        }
    }

    /**
     * Counts unread messages on a background thread and shows the result on the main thread.
     */
    public void refreshUnreadCount() {
        TaskScheduler.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                loadUnreadCount();
            }
        });
    }

    /**
     * The total is the chat list badge plus the visitor feed count. It is dropped if the activity
     * is finishing before the UI post.
     */
    private void loadUnreadCount() {
        final long unReadNum = ChatManager.getInstance(manager.context).getTotalBadge() + VisitorMessageHelper.getFeedMessageCount();

        if (manager == null || manager.getContext() == null || manager.getContext().isFinishing()) {
            return;
        }
        manager.post(new Runnable() {
            @Override
            public void run() {
                showUnreadCount(unReadNum);
            }
        });
    }

    /**
     * Makes the input usable for typing again.
     */
    public void resetEditStatus() {
        etInput.setCursorVisible(true);
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);

        Logger.d(logTag, "resetEditStatus ");
    }

    /**
     * Jumps to the newest message when the keyboard opens so it is not hidden behind the input.
     */
    @Override
    public void onSoftPop(int height) {
        scrollToBottom();
    }

    @Override
    public void onHeightChanged(int height) {
    }

    public void scrollToBottom() {
        rvMsg.scrollToPosition(messages.size() - 1);
    }

    /**
     * Decides how a send tap is handled. The checks run in a set order, and the first one that
     * applies ends the flow: an open panel, canSend, holder-driven sends, interceptSend, then
     * length, empty and sensitive-word checks on the typed text.
     */
    public void sendMessage() {
        final LiveBaseHolder holder = inputHolder.getCurrentHolder();
        // With a panel showing, the first tap only closes it.
        if (holder != null && holder.isShowing()) {
            holder.hide();
            return;
        }

        if (!canSend()) {
            return;
        }
        Logger.d(logTag, "sendMessage showChinaChange = " + DeviceUtil.shouldShowChinaChange() + " ,isViolationReportFlag = " + UserPreferences.isViolationReportOn() + " ,shouldHandleSendClick = " + inputHolder.shouldHandleSendClick());

        // When the input holder handles the tap, the violation flag together with the device check
        // sends what 300001 with an empty string instead of sending.
        if (inputHolder.shouldHandleSendClick()) {
            if (UserPreferences.isViolationReportOn() && DeviceUtil.shouldShowChinaChange()) {
                manager.sendMessage(manager.obtainMessage(300001, ""));
            } else {
                inputHolder.handleSendClick();
            }
            return;
        }
        if (interceptSend()) {
            return;
        }
        String text = etInput.getText().toString();
        final int maxLength = MAX_TEXT_LENGTH;
        // Length is checked on the raw text, before trimming, so trailing spaces count toward the
        // limit.
        if (text.length() > maxLength) {
            manager.showToastSys(R.string.max_text_length_reach);
            return;
        }
        // Whitespace-only input gets a toast and the field is cleared.
        if (TextUtils.isEmpty(text.trim())) {
            manager.showToastSys(R.string.chat_content_empty);
            etInput.setText("");
            return;
        }
        // A local match is recorded with receiver, text, time and country code for the batch
        // upload in sendText.
        if (SensitiveWordChecker.containsSensitiveWord(text) && isSensitiveCheckEnabled()) {
            sensitiveWords.add(IMSensitiveWords.Words.newBuilder()
                    .setRid(getChatWithUid())
                    .setTxtContent(text)
                    .setSendTime(System.currentTimeMillis())
                    .setCc(UserPreferences.getCountryCode())
                    .build());
            // When the device check passes, the raw text goes to the queue under what 300001;
            // otherwise the matched words are replaced and the text is sent right away.
            if (DeviceUtil.shouldShowChinaChange()) {
                manager.sendMessage(manager.obtainMessage(300001, text));
            } else {
                sendText(SensitiveWordChecker.replaceSensitiveWords(text));
            }
        } else {
            if (UserPreferences.isViolationReportOn() && DeviceUtil.shouldShowChinaChange()) {
                // 本地无敏感词汇，走服务器校验
                manager.sendMessage(manager.obtainMessage(300001, text));
            } else {
                sendText(text);
            }
        }
    }

    /**
     * Uploads stored sensitive-word records first if due, then builds a format-0 text model for
     * this chat and either sends it as sensitive or sends and shows it.
     */
    private void sendText(String text) {

        // Uploads at most once per 60 seconds and only when records exist. Example: after an
        // upload at t = 0 s, a send at t = 40 s leaves records waiting, and a send at t = 70 s
        // uploads them.
        if (System.currentTimeMillis() - lastSensitiveUploadTime > 60 * 1000 && !sensitiveWords.isEmpty()) {
            lastSensitiveUploadTime = System.currentTimeMillis();
            // The message gets a copy so that clearing the shared list right after does not empty
            // what was queued.
            List<IMSensitiveWords.Words> clone = new ArrayList<>(sensitiveWords);
            manager.sendMessage(manager.obtainMessage(16, clone));
            sensitiveWords.clear();
        }

        IMMsgContent.MsgText messageTxt = IMMsgContent.MsgText.newBuilder().setContent(text).build();

        final BaseChatModel eventModel = new BaseChatModel.Builder(context).setMessage(messageTxt).setFormat(0).setChatWithUid(getChatWithUid()).setMsgType(getChatType()).setType(getModelType()).setmType(getMType()).build();
        Logger.d(logTag, "sendMessageStr showChinaChange = " + DeviceUtil.shouldShowChinaChange());
        // Sensitive text on devices that pass the check goes through sendSensitive and is not
        // added to the visible list here.
        if (DeviceUtil.shouldShowChinaChange() && SensitiveWordChecker.containsSensitiveWord(text) && isSensitiveCheckEnabled()) {
            ImMessageSender.sendSensitive(manager.context, eventModel);
        } else {
            TaskScheduler.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    sendMessageModel(eventModel);
                }
            });
            // The model is shown at once while the network send runs in the background.
            addSentMessage(eventModel);
        }

        Logger.d("PPIM", "send text Message content " + text + " chatModel " + eventModel.toString());
        // The input is cleared on every path through this method, including the sensitive send.
        etInput.setText("");
    }

    /**
     * Passes the chosen photos on to the input holder.
     */
    public void setPhotoModels(List<PhotoModel> data) {
        inputHolder.setPhotos(data);
    }

    /**
     * Passes chosen image paths on to the input holder.
     */
    public void setPhotoPaths(List<String> data) {
        inputHolder.setImagePaths(data);
    }
}
