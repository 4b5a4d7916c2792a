package com.ixdevex.uplive.live.dc.holder;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import com.ixdevex.garuda.chatroom.proto.ConnectorUser;

import unnamed.ChatMessage;
import unnamed.LiveManager;

/**
 * The bottom bar's panel for user popups (chat-room UserPopUp: a text the server asks to show
 * the user) and its barrage switch state.
 */
public class BottomPanelHolder extends BaseLiveHolder {
    private boolean barrageOn;
    private AlertDialog popupDialog;

    public BottomPanelHolder(LiveManager manager) {
        super(manager);
    }

    public void setBarrageOn(boolean barrageOn) {
        this.barrageOn = barrageOn;
    }

    /** Shows the popup's text; an empty text shows nothing. */
    public void show(ChatMessage msg) {
        if (msg == null || !(msg.getBody() instanceof ConnectorUser.UserPopUp)) {
            return;
        }
        String content = ((ConnectorUser.UserPopUp) msg.getBody()).getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        release();
        popupDialog = getManager().showAlert(content);
    }

    public void release() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        popupDialog = null;
    }
}
