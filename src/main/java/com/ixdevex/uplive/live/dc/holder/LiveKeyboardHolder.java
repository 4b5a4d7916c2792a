package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/**
 * Keeps the soft keyboard state the bottom bar reports on onSoftOpen / onSoftClose.
 */
public class LiveKeyboardHolder extends BaseLiveHolder {
    private boolean keyboardShowing;

    public LiveKeyboardHolder(LiveManager manager) {
        super(manager);
    }

    public void setKeyboardShowing(boolean showing) {
        keyboardShowing = showing;
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }
}
