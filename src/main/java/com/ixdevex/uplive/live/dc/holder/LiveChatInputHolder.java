package com.ixdevex.uplive.live.dc.holder;

import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;

import unnamed.GiftInfo;
import unnamed.LiveManager;

/**
 * The room's chat input (LiveInputHolder) as the bottom bar feeds it: the room config, the
 * translate language and switch, the sender's profile and the room's gift info, kept for the next
 * message.
 */
public class LiveChatInputHolder extends LiveInputHolder {
    private RoomConfigInfoModel roomConfig;
    private String language;
    private ProfileModel profile;
    private GiftInfo giftInfo;
    private boolean translateEnabled;

    public LiveChatInputHolder(LiveManager manager) {
        super(manager);
    }

    public void setRoomConfig(RoomConfigInfoModel roomConfig) {
        this.roomConfig = roomConfig;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setProfile(ProfileModel profile) {
        this.profile = profile;
    }

    public void onGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setTranslateEnabled(boolean translateEnabled) {
        this.translateEnabled = translateEnabled;
    }

    /**
     * Before a voice input starts: while the text input panel is open it keeps the user (the
     * language is picked there), so onShown runs and true is answered; otherwise false.
     */
    public boolean showLangGuideIfNeed(Runnable onShown) {
        if (isInputActive()) {
            onShown.run();
            return true;
        }
        return false;
    }

    /** Sends text (e.g. recognised speech) to the room's chat as the user typed it. */
    public void sendChatText(String text) {
        if (super.roomConfig != null && super.roomConfig.getBaseLiveDC() != null) {
            super.roomConfig.getBaseLiveDC().onSendText(text);
        }
    }
}
