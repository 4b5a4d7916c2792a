package com.ixdevex.uplive.chat.chat.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.chat.im.ImMessageJumper;
import com.ixdevex.uplive.chat.im.ImMessageSender;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.ixdevex.uplive.proto.fans.FansInfoOuterClass;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.UserPreferences;

/**
 * One chat row (chat_item_in / chat_item_out): avatar, sender name with the fans-group badge,
 * the content view that the subclass creates into the "content" frame, and the send state
 * (sending spinner, failed icon that resends). A long press offers copy (text) and delete.
 */
public class ChatItemHolder extends RecyclerHolder<BaseChatModel> implements View.OnLongClickListener {

    /** Set by ChatAdapter for fans-group chats; null elsewhere. */
    public FansGroupInfo.GroupInfo groupInfo;
    public FansInfoOuterClass.FansInfo fansInfo;

    public SimpleDraweeView avatarView;
    public TextView nameView;
    public TextView timeView;
    /** The row area around the bubble, and the frame holding the content view. */
    public View main;
    public ViewGroup content;
    public View chatSending;
    public View chatFail;
    public View contentView;

    public ChatItemHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
        avatarView = itemView.findViewById(R.id.avatar);
        nameView = itemView.findViewById(R.id.tvName);
        timeView = itemView.findViewById(R.id.timeText);
        main = itemView.findViewById(R.id.main);
        content = itemView.findViewById(R.id.content);
        chatSending = itemView.findViewById(R.id.chatSending);
        chatFail = itemView.findViewById(R.id.chatFail);
        if (content != null) {
            contentView = createContentView(LayoutInflater.from(itemView.getContext()), content);
            if (contentView != null) {
                content.addView(contentView);
            }
        }
        init();
    }

    /** The content view of this message kind; by default the one onCreateContentView gives. */
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return onCreateContentView(inflater, container);
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The text view that shows the message text, if this kind has one. */
    public TextView getContentTextView() {
        return getTxtView();
    }

    public TextView getTxtView() {
        return contentView instanceof TextView ? (TextView) contentView : null;
    }

    /** Wires the row's clicks; subclasses add their own after calling super. */
    public void init() {
        if (avatarView != null) {
            avatarView.setOnClickListener(v -> {
                if (data != null && data.getSid() > 0) {
                    ImMessageJumper.jumpToUserProfile(manager, String.valueOf(data.getSid()));
                }
            });
        }
        if (chatFail != null) {
            chatFail.setOnClickListener(v -> {
                if (data != null && manager.getDC() instanceof ChatBaseDC) {
                    ((ChatBaseDC) manager.getDC()).resendMessage(data);
                }
            });
        }
        View pressed = contentView != null ? contentView : itemView;
        pressed.setOnLongClickListener(this);
    }

    /** A long press on the row (or a view a row type hands this holder to) opens its actions. */
    @Override
    public boolean onLongClick(View v) {
        showActions();
        return true;
    }

    private void showActions() {
        if (data == null) {
            return;
        }
        final String text = data.getMessage() instanceof IMMsgContent.MsgText
                ? ((IMMsgContent.MsgText) data.getMessage()).getContent() : null;
        final List<Integer> actions = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            actions.add(R.string.chat_action_copy);
        }
        if (manager.getDC() instanceof ChatBaseDC) {
            actions.add(R.string.chat_action_delete);
        }
        if (actions.isEmpty()) {
            return;
        }
        final BaseChatModel model = data;
        manager.showListDialog(actions.toArray(new Integer[0]), (dialog, which) -> {
            if (actions.get(which) == R.string.chat_action_copy) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("chat", text));
            } else {
                ((ChatBaseDC) manager.getDC()).removeMessage(model);
            }
        });
    }

    public boolean isOut() {
        return data != null && data.getSid() == UserPreferences.getUserId();
    }

    @Override
    public void setDatas(BaseChatModel data) {
        super.setDatas(data);
        if (content != null) {
            content.setTag(data);
        }
        UserInfo user = data.getUserInfo();
        if (avatarView != null) {
            String avatar = user != null ? user.getAvatar() : (isOut() ? UserPreferences.getAvatarUrl() : null);
            if (!TextUtils.isEmpty(avatar)) {
                avatarView.setImageURI(avatar);
            } else {
                avatarView.setImageURI((String) null);
            }
        }
        if (nameView != null) {
            // Names are shown in group chats only; a fans-group member gets the group's badge.
            boolean group = data.getChatType() == 1;
            String name = user != null ? user.getUserName() : "";
            if (group && fansInfo != null && groupInfo != null && !TextUtils.isEmpty(groupInfo.getName())) {
                name = name + " [" + groupInfo.getName() + "]";
            }
            nameView.setText(name);
            nameView.setVisibility(group && !isOut() ? View.VISIBLE : View.GONE);
        }
        int result = data.getSendResult();
        if (chatSending != null) {
            chatSending.setVisibility(isOut() && result == ImMessageSender.SEND_SENDING ? View.VISIBLE : View.GONE);
        }
        if (chatFail != null) {
            chatFail.setVisibility(isOut() && result == ImMessageSender.SEND_FAILED ? View.VISIBLE : View.GONE);
        }
        TextView text = getContentTextView();
        if (text != null && data.getMessage() instanceof IMMsgContent.MsgText) {
            text.setText(((IMMsgContent.MsgText) data.getMessage()).getContent());
        }
        setBg(user != null ? user.getVipLevel() : 0, !isOut(), data);
    }

    /** The bubble background by the sender's level and side. */
    public void setBg(int gradeLevel, boolean isIn, BaseChatModel data) {
        if (contentView != null && contentView.getBackground() == null) {
            contentView.setBackgroundResource(isIn ? R.drawable.chat_bubble_in : R.drawable.chat_bubble_out);
        }
    }

    /** The plain white bubble of official messages. */
    public void setOutWhiteBg() {
        if (contentView != null) {
            contentView.setBackgroundResource(R.drawable.chat_bubble_in);
        }
    }
}
