package com.ixdevex.uplive.live.dc.holder;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.ChatMessage;
import unnamed.CoHostReply;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.PkMatchResponse;
import unnamed.SafeStringFormatter;

/**
 * The host's PK requests: the replies to a PK invite, a random match, an agree and a start, the
 * co-host's answer, and the PK messages of the room. The host is told of a sent invite or match,
 * a failure or a refusal. A PK
 * message that comes while co-host (conference) windows show is logged.
 */
public class MultiHolder extends BaseLiveHolder {
    private static final String TAG = "MultiHolder";
    private boolean conferenceActive;

    public MultiHolder(LiveManager manager) {
        super(manager);
    }

    public void setConferenceActive(boolean active) {
        conferenceActive = active;
    }

    private boolean isSuccess(ResponseBaseModel response) {
        return response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS;
    }

    private void onFailed(ResponseBaseModel response) {
        getManager().showToastShort(R.string.live_pk_error);
        Logger.d(TAG, "pk request failed " + (response == null ? "null" : response.getCode()));
    }

    public void handlePkInviteResponse(ResponseBaseModel response) {
        if (isSuccess(response)) {
            getManager().showToastShort(R.string.live_pk_start_msg_hint_invite);
        } else {
            onFailed(response);
        }
    }

    /** Already waiting for a match counts as a match under way. */
    public void handlePkResponse(PkMatchResponse response) {
        if (isSuccess(response) || (response != null && response.getCode() == ResultResponse.Code.PK_USER_ALREADY_IN_MATCH_WAITING)) {
            getManager().showToastShort(R.string.live_pk_start_msg_hint_match);
        } else {
            onFailed(response);
        }
    }

    public void handlePkAgreeResponse(ResponseBaseModel response) {
        if (!isSuccess(response)) {
            onFailed(response);
        }
    }

    public void handlePkStartResponse(ResponseBaseModel response) {
        if (!isSuccess(response)) {
            onFailed(response);
        }
    }

    /** A refused invite names who refused. */
    public void onCoHostReply(CoHostReply reply) {
        if (reply == null || reply.isAccepted()) {
            return;
        }
        getManager().showToastSys(SafeStringFormatter.format(getManager().getString(R.string.live_pk_reject_invite), reply.getUserName()));
    }

    public void onPkMsg(ChatMessage chatMessage, boolean hasConferenceWindows) {
        if (hasConferenceWindows || conferenceActive) {
            Logger.d(TAG, "pk message while co-host windows show " + chatMessage);
        }
    }
}
