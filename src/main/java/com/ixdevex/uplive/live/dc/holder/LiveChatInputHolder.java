package com.ixdevex.uplive.live.dc.holder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;

import unnamed.GiftInfo;
import unnamed.LiveManager;

/**
 * The room's chat input (LiveInputHolder) as the bottom bar feeds it: the room config, the
 * translate language and switch, the sender's profile and the room's gift info, kept for the next
 * message. showInput opens an edit box with a send button over the bottom of the room; the text
 * goes to the room's chat and closing the input brings the bar's buttons back.
 */
public class LiveChatInputHolder extends LiveInputHolder {
    private RoomConfigInfoModel roomConfig;
    private String language;
    private ProfileModel profile;
    private GiftInfo giftInfo;
    private boolean translateEnabled;
    private LiveBottomHolder bar;
    private LiveRoomBase room;
    private PopupWindow inputWindow;

    public LiveChatInputHolder(LiveManager manager) {
        super(manager);
    }

    /** The bar the input opens over and the room its text goes to. */
    public void attach(LiveBottomHolder bar, LiveRoomBase room) {
        this.bar = bar;
        this.room = room;
    }

    @Override
    public void showInput() {
        super.showInput();
        if (inputWindow == null) {
            LinearLayout panel = new LinearLayout(getManager().getContext());
            EditText edit = new EditText(getManager().getContext());
            Button send = new Button(getManager().getContext());
            send.setText(com.aig.ludoup.R.string.chat_send_gift);
            panel.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            panel.addView(send);
            send.setOnClickListener(v -> {
                String text = edit.getText().toString().trim();
                if (!text.isEmpty()) {
                    sendChatText(text);
                    edit.setText("");
                }
                inputWindow.dismiss();
            });
            inputWindow = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            inputWindow.setOnDismissListener(() -> {
                hideInput();
                if (bar != null) {
                    bar.resetBottomState();
                }
            });
        }
        if (!inputWindow.isShowing()) {
            inputWindow.showAtLocation(getManager().getContext().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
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
        } else if (room != null) {
            room.onSendText(text);
        }
    }
}
