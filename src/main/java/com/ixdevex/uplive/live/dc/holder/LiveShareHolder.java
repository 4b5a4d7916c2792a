package com.ixdevex.uplive.live.dc.holder;

import android.content.Intent;
import android.text.TextUtils;

import com.ixdevex.uplive.live.model.LiveShareResponse;

import unnamed.ChatForwardMsg;
import unnamed.LiveManager;
import unnamed.SendMessageRequest;
import unnamed.ShareHolder;
import unnamed.TranslateState;

/**
 * The room's share panel as the bottom bar names it (the same thing as ShareHolder): a LiveShare
 * response opens the panel; the share request the bottom bar sends is kept.
 */
public class LiveShareHolder extends ShareHolder {
    private SendMessageRequest pendingRequest;
    private ChatForwardMsg forwardMsg;

    public LiveShareHolder(LiveManager manager) {
        super(manager);
    }

    public void onSendRequest(SendMessageRequest request) {
        pendingRequest = request;
    }

    public SendMessageRequest getPendingRequest() {
        return pendingRequest;
    }

    public void onShareResponse(LiveShareResponse response) {
        setShareResponse(response);
        show();
    }

    /** A chat message to pass on: its text goes to the system share sheet. */
    public void onForwardMessage(ChatForwardMsg msg) {
        forwardMsg = msg;
        if (msg == null || msg.message == null || TextUtils.isEmpty(msg.message.getText())
                || getManager().getContext() == null || getManager().getContext().isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, msg.message.getText().toString());
        getManager().getContext().startActivity(Intent.createChooser(intent, null));
    }

    /** A granted share reward opens the share red packet. */
    public void onShareReward(TranslateState reward) {
        if (reward != null && reward.isDone()) {
            showSharePacket();
        }
    }
}
