package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;

import unnamed.LiveManager;

/**
 * The bottom bar's chat holder: the translate/share tips state (whether the tips popup may still
 * open by itself, the seconds the room has run, one tick a second from the bottom bar's timer,
 * and whether sharing from chat is offered) and the chat room's connection status line (manager
 * message 4072). The bottom bar skips it when it sets up its children's views: it has none of
 * its own.
 */
public class ChatHolder extends BaseLiveHolder {
    private boolean autoShow = true;
    private boolean shareEnabled = true;
    private boolean translatePanelShown;
    private int ticks;

    public ChatHolder(LiveManager manager) {
        super(manager);
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    /** The tips popup opened by itself: it does so only once. */
    public void onAutoShow() {
        autoShow = false;
    }

    /** The tips popup opened by a tap: sharing from it is offered. */
    public void onManualShow() {
        shareEnabled = true;
    }

    public void onTimerTick() {
        ticks++;
    }

    /** The host of a private live sees the translate panel instead of the tips; it shows once. */
    public void showTranslatePanel() {
        if (translatePanelShown) {
            return;
        }
        translatePanelShown = true;
        shareEnabled = false;
    }

    /** The chat room's connection status text, shown as it changes. */
    public void showConnectStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            getManager().showToastShort(status);
        }
    }

    /** Closes what the chat shows (before the room is shared). */
    public void hide() {
        dismissPopups();
    }

    /** On room release: closes what the chat shows and forgets the tips state. */
    public void clear() {
        hide();
        autoShow = true;
        shareEnabled = true;
        translatePanelShown = false;
        ticks = 0;
    }
}
