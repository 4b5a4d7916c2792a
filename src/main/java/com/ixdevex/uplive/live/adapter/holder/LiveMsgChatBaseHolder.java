package com.ixdevex.uplive.live.adapter.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixdevex.garuda.chatroom.proto.Constant;

import unnamed.ChatItemListener;
import unnamed.ChatMessage;
import unnamed.LiveManager;
import unnamed.MsgViewHolder;

/**
 * A chat-room message row of the room (LiveMsgHolderFactory builds one per message): bind keeps
 * the message and builds its text (the sender's name, then the customised text or the content);
 * the row can carry a clickable part (setClickableContent), and the same text feeds the danmaku.
 * A tap on an available, clickable row goes to the chat item listener.
 */
public class LiveMsgChatBaseHolder extends MsgViewHolder {

    public ChatMessage model;
    /** The text of system rows that show no "name:" prefix. */
    public String whiteNoColonText = "";
    protected ChatItemListener chatItemListener;
    private CharSequence content = "";

    public LiveMsgChatBaseHolder(LiveManager manager) {
        super(manager);
    }

    @Override
    public void bind(ChatMessage model) {
        this.model = model;
        super.bind(model);
        content = buildContent();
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
