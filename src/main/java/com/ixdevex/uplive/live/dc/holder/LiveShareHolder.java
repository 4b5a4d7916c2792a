package com.ixdevex.uplive.live.dc.holder;

import com.ixdevex.uplive.live.model.LiveShareResponse;

import unnamed.LiveManager;
import unnamed.SendMessageRequest;

/**
 * Share panel of the bottom bar: keeps the share request sent and the LiveShare response.
 */
public class LiveShareHolder extends BaseLiveHolder {
    private SendMessageRequest pendingRequest;
    private LiveShareResponse lastResponse;

    public LiveShareHolder(LiveManager manager) {
        super(manager);
    }

    public void onSendRequest(SendMessageRequest request) {
        pendingRequest = request;
    }

    public void onShareResponse(LiveShareResponse response) {
        lastResponse = response;
        pendingRequest = null;
    }

    public LiveShareResponse getLastResponse() {
        return lastResponse;
    }
}
