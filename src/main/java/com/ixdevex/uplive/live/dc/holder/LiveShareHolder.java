package com.ixdevex.uplive.live.dc.holder;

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

    /** A chat message to pass on: the share panel opens for it. */
    public void onForwardMessage(ChatForwardMsg msg) {
        forwardMsg = msg;
        show();
    }

    /** A granted share reward opens the share red packet. */
    public void onShareReward(TranslateState reward) {
        if (reward != null && reward.isDone()) {
            showSharePacket();
        }
    }
}
