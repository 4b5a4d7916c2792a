package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevex.garuda.chatroom.proto.Constant;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttentionResult;
import unnamed.ChatMessage;
import unnamed.ImMessageType;
import unnamed.LiveManager;
import unnamed.UserPreferences;

/**
 * The room's chat message list (bottom bar): received messages are appended, at most
 * MAX_MESSAGES (oldest dropped), each shown as "name: text"; updateMessage redraws a message
 * already in the list; getNickname finds a sender's name among them. The anchor (updateAuthor)
 * is marked in the list, the list's height can be capped, and the list view can be shown or
 * hidden (screen recording hides it). The list sits in the room's message area (flMessageContiner).
 */
public class LiveMessageHolder extends BaseLiveHolder {
    static final int MAX_MESSAGES = 200;

    private final List<ChatMessage> messages = new ArrayList<>();
    private LinearLayout messageView;
    private LiveAnimationHolder animationHolder;
    private long authorUid;
    private boolean authorIsR4;
    private int maxHeight;
    private boolean followedAuthor;

    public LiveMessageHolder(LiveManager manager) {
        super(manager);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        ViewGroup area = rootView.findViewById(com.aig.ludoup.R.id.flMessageContiner);
        if (area != null && getMessageView().getParent() == null) {
            area.addView(getMessageView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The list view, made on first use. */
    public View getMessageView() {
        if (messageView == null) {
            messageView = new LinearLayout(getManager().getContext());
            messageView.setOrientation(LinearLayout.VERTICAL);
        }
        return messageView;
    }

    /** The room's animation layer, which plays the effects that some messages carry. */
    public void addMessage(LiveAnimationHolder animationHolder) {
        this.animationHolder = animationHolder;
    }

    public LiveAnimationHolder getAnimationHolder() {
        return animationHolder;
    }

    public void addMessage(ChatMessage message) {
        // Gift and loudspeaker messages stay out while the viewer filters them (the bar's message menu).
        if (message == null || message.getType() == ImMessageType.Category.gift() && UserPreferences.isMsgAvoidGift()
                || message.getType() == ImMessageType.Category.loudSpeaker() && UserPreferences.isMsgAvoidLoudSpeak()) {
            return;
        }
        messages.add(message);
        while (messages.size() > MAX_MESSAGES) {
            messages.remove(0);
        }
        refreshMessages();
    }

    public void updateMessage(ChatMessage message) {
        if (messages.contains(message)) {
            refreshMessages();
        } else {
            addMessage(message);
        }
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    /** The name a sender has in the list, or "" when none of their messages is there. */
    public String getNickname(long uid) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            ChatMessage message = messages.get(i);
            Constant.UserInfo user = message.getUserInfo();
            if (user != null && user.getUId() == uid && !TextUtils.isEmpty(user.getUserName())) {
                return user.getUserName();
            }
        }
        return "";
    }

    public void updateAuthor(long authorUid, boolean isR4) {
        if (this.authorUid != authorUid) {
            followedAuthor = false;
        }
        this.authorUid = authorUid;
        this.authorIsR4 = isR4;
        refreshMessages();
    }

    public boolean isAuthorR4() {
        return authorIsR4;
    }

    /** Following the anchor from the list's follow prompt: the prompt goes away. */
    public void onAttentionResult(AttentionResult result) {
        if (result != null && result.getUid() == authorUid) {
            followedAuthor = true;
        }
    }

    public boolean hasFollowedAuthor() {
        return followedAuthor;
    }

    public void setMessageMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        View view = getMessageView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && maxHeight > 0) {
            lp.height = maxHeight;
            view.setLayoutParams(lp);
        }
    }

    public int getMessageMaxHeight() {
        return maxHeight;
    }

    public void setMessageVisibility(int visibility) {
        getMessageView().setVisibility(visibility);
    }

    /** Shows the message at position in the given row view (or the list's own row). */
    public void showMessageAt(int position, View view) {
        if (position < 0 || position >= messages.size()) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(lineOf(messages.get(position)));
        } else if (position < messageView().getChildCount()) {
            messageView().getChildAt(position).setVisibility(View.VISIBLE);
        }
    }

    public void refreshMessages() {
        LinearLayout list = messageView();
        list.removeAllViews();
        for (ChatMessage message : messages) {
            TextView line = new TextView(list.getContext());
            line.setText(lineOf(message));
            // a tap on a line opens its sender's card (LiveRoomBase.onMsgTextClick, manager message 4080)
            line.setOnClickListener(v -> {
                if (getManager() instanceof com.ixdevex.uplive.live.base.BaseLiveManager) {
                    ((com.ixdevex.uplive.live.base.BaseLiveManager) getManager()).getLiveView().onMsgTextClick(message);
                }
            });
            list.addView(line);
        }
    }

    private LinearLayout messageView() {
        return (LinearLayout) getMessageView();
    }

    private CharSequence lineOf(ChatMessage message) {
        Constant.UserInfo user = message.getUserInfo();
        CharSequence text = message.getText() != null ? message.getText() : "";
        if (user == null || TextUtils.isEmpty(user.getUserName())) {
            return text;
        }
        String name = user.getUId() == authorUid ? "\u2605" + user.getUserName() : user.getUserName();
        return name + ": " + text;
    }

    @Override
    public void reset() {
        super.reset();
        messages.clear();
        followedAuthor = false;
        if (messageView != null) {
            messageView.removeAllViews();
        }
    }

    @Override
    public void release() {
        super.release();
        messages.clear();
    }
}
