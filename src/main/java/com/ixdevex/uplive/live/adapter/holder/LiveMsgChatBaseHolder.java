package com.ixdevex.uplive.live.adapter.holder;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.model.db.ProfileModel;

import unnamed.ChatItemListener;
import unnamed.ChatMessage;
import unnamed.GradeView;
import unnamed.LiveManager;
import unnamed.MsgViewHolder;
import unnamed.StringWrapper;

/**
 * A chat-room message row of the room (LiveMsgHolderFactory builds one per message): bind keeps
 * the message and builds its text (the sender's name, then the customised text or the content);
 * the row can carry a clickable part (setClickableContent), and the same text feeds the danmaku.
 * A tap on an available, clickable row goes to the chat item listener.
 * The row's view (text and the sender's grade tag) is made on the first bind; bindContent shows
 * the text and the sender's grade there.
 */
public class LiveMsgChatBaseHolder extends MsgViewHolder {

    public ChatMessage model;
    /** The text of system rows that show no "name:" prefix. */
    public String whiteNoColonText = "";
    protected ChatItemListener chatItemListener;
    private CharSequence content = "";
    /** The row's view, its text and the sender's grade tag. */
    protected View itemView;
    protected TextView contentView;
    protected GradeView gradeView;
    /** The live type of the room the message was sent in (its socket message's). */
    protected int liveType;

    public LiveMsgChatBaseHolder(LiveManager manager) {
        super(manager);
    }

    @Override
    public void bind(ChatMessage model) {
        this.model = model;
        liveType = model != null && model.getGMessage() != null ? model.getGMessage().getLiveType() : 0;
        if (itemView == null && manager != null && manager.getContext() != null) {
            itemView = initContentView(new FrameLayout(manager.getContext()));
        }
        super.bind(model);
        bindContent();
    }

    public LiveManager getManager() {
        return manager;
    }

    public View getItemView() {
        return itemView;
    }

    /** The common row: one text line with the sender's grade tag. */
    @Override
    public View initContentView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_msg_item_common, parent, false);
        initViews(view);
        return view;
    }

    @Override
    public void initViews(View view) {
        contentView = view.findViewById(R.id.txtContent);
        gradeView = new GradeView(view);
    }

    /** Builds the row's text and shows it in the row's view. */
    public void bindContent() {
        content = buildContent();
        showContent();
        Constant.UserInfo user = model != null ? model.getUserInfo() : null;
        if (gradeView != null && user != null) {
            gradeView.setGrade(user.getUserGrade());
        }
    }

    /** A fight row: its text (html, the fighter's name inside it) without a name before it. */
    public void showFightMessage() {
        content = Html.fromHtml(getCustomizeText());
        showContent();
    }

    private void showContent() {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /** The html template of a row of this type: %1$s the sender's name, %2$s the text; a like (type 3) ends with the heart icon. */
    public String getFormat(int type) {
        return type == 3 ? "%1$s %2$s <img src=\"heart\"/>" : "%1$s: %2$s";
    }

    /** The sender's name. */
    public String getUserName() {
        return LiveBaseUtil.getUserName(model != null ? model.getUserInfo() : null);
    }

    /** A name as it goes into a row's html text. */
    public String formatUserName(String name) {
        return name == null ? "" : TextUtils.htmlEncode(name);
    }

    /** How long a mute lasts, in minutes, from the message's user broadcast (0 when it names none). */
    public String getLockTime(Constant.UserInfo user) {
        Object body = model != null ? model.getProtoMessage() : null;
        long minutes = body instanceof ConnectorUser.UserBroadcast ? ((ConnectorUser.UserBroadcast) body).getEffectiveTime() / 1000L / 60L : 0L;
        return String.valueOf(minutes);
    }

    /** Opens the user's card in the room (the room manager's message 2037). */
    public void showUserCard(long uid) {
        ProfileModel profile = new ProfileModel();
        profile.setUid(uid);
        Constant.UserInfo user = model != null ? model.getUserInfo() : null;
        if (user != null && user.getUId() == uid) {
            profile.setUsername(user.getUserName());
        }
        manager.sendMessage(manager.obtainMessage(2037, profile));
    }

    /** The row's view is used for another message: rows stop what they play. */
    public void onRecycle() {
    }

    /** A part of a row that reacts to a tap, with or without an underline. */
    public static class ClickSpan extends ClickableSpan {
        public interface ClickCallback {
            void onClick(String text);
        }

        private final ClickCallback callback;
        private final String text;
        private final boolean underline;

        public ClickSpan(ClickCallback callback, String text, boolean underline) {
            this.callback = callback;
            this.text = text;
            this.underline = underline;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (callback != null) {
                callback.onClick(text);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(underline);
        }
    }

    /** Appends text to the row as a tappable part that calls callback. */
    public void setClickableContent(ClickSpan.ClickCallback callback, boolean underline, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(buildContent());
        int start = builder.length() + 1;
        builder.append(' ').append(text);
        builder.setSpan(new ClickSpan(callback, text, underline), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content = builder;
        showContent();
        if (contentView != null) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private CharSequence buildContent() {
        if (model == null) {
            return "";
        }
        String customized = getCustomizeText();
        CharSequence body = !TextUtils.isEmpty(customized) ? customized : getMsgContent();
        String name = getText(model.getType());
        if (TextUtils.isEmpty(name) || TextUtils.equals(customized, whiteNoColonText) && !TextUtils.isEmpty(whiteNoColonText)) {
            return body != null ? body : "";
        }
        return new SpannableStringBuilder(name).append(": ").append(body != null ? body : "");
    }

    /** The sender's name shown before the text (empty for system messages without a sender). */
    public String getText(int type) {
        Constant.UserInfo user = model != null ? model.getUserInfo() : null;
        return user != null ? user.getUserName() : "";
    }

    /** The text from the message's string resource, if it names one. */
    public String getCustomizeText() {
        return model != null && model.textId > 0 && manager != null ? manager.getString(model.textId) : "";
    }

    public CharSequence getMsgContent() {
        CharSequence text = model != null ? model.getMsgContent() : null;
        if (text == null && model != null && model.getExtra() instanceof StringWrapper) {
            // A local notice (LocalChatMessageSender.sendNoticeText) carries its text in the extra.
            text = model.getExtra().toString();
        }
        return text != null ? text : "";
    }

    /** The row's text as the danmaku shows it. */
    public CharSequence getDanmakuContent() {
        return content;
    }

    public void setChatItemListener(ChatItemListener chatItemListener) {
        this.chatItemListener = chatItemListener;
    }

    public boolean isClickable() {
        return model != null && !model.isClickDisabled;
    }

    public boolean isAvailable() {
        return model != null && model.isAvailable;
    }

    /** The row is shown again: its text is built anew. */
    public void onRefresh() {
        content = buildContent();
    }

    public void onItemClick() {
        if (isAvailable() && isClickable() && chatItemListener != null) {
            chatItemListener.onItemClick(model);
        }
    }

    /** Shows the whole text of the row. */
    public void showClickableText(String text) {
        if (manager != null && manager.getContext() != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(manager.getContext(), text, Toast.LENGTH_LONG).show();
        }
    }
}
