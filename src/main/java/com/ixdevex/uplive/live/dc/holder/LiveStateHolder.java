package com.ixdevex.uplive.live.dc.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.base.LiveRoomBase;

import unnamed.GiftInfo;
import unnamed.LiveManager;
import unnamed.RoomUpdate;

/**
 * The bottom bar's chat input state: the edit box (text appended by chat hints, "@name " by a
 * mention), whether the input panel and the soft keyboard are up (onKeyboardHeightChanged), and
 * whether the bottom buttons may show (not while typing, nor while the bar is disabled). It keeps
 * the room's latest update, gift info and live status for the input's hints.
 */
public class LiveStateHolder extends BaseLiveHolder implements LiveSwitchHolder {
    private EditText editText;
    private boolean keyboardShown;
    private boolean inputShowing;
    private boolean broadcastInput;
    private boolean bottomEnabled = true;
    private int keyboardHeight;
    private int liveStatus;
    private RoomUpdate roomUpdate;
    private GiftInfo giftInfo;
    private LiveBottomHolder bottomHolder;
    private LiveRoomBase liveRoom;

    public LiveStateHolder(LiveManager manager) {
        super(manager);
    }

    public EditText getEditText() {
        if (editText == null) {
            editText = new EditText(getManager().getContext());
        }
        return editText;
    }

    /** Opens the input with the text added after what is already typed. */
    public void appendText(String text) {
        inputShowing = true;
        if (!TextUtils.isEmpty(text)) {
            getEditText().append(text);
        }
    }

    /** Opens the input addressed to the user: "@name " is added once. */
    public void mentionUser(Constant.UserInfo userInfo) {
        inputShowing = true;
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserName())) {
            return;
        }
        String mention = "@" + userInfo.getUserName() + " ";
        Editable current = getEditText().getText();
        if (current == null || !current.toString().contains(mention)) {
            getEditText().append(mention);
        }
    }

    public void onKeyboardHeightChanged(int height, int type) {
        keyboardHeight = height;
        keyboardShown = height > 0;
        if (!keyboardShown) {
            inputShowing = false;
        }
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public boolean isKeyboardShowing() {
        return keyboardShown;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public boolean isInputShowing() {
        return inputShowing;
    }

    /** Opens the input in broadcast mode (a room-wide broadcast instead of a chat line). */
    public void showBroadcastInput() {
        inputShowing = true;
        broadcastInput = true;
    }

    /** The switch state follows the edit box: the panel counts as open only while it is visible. */
    public void refreshSwitchState() {
        if (editText != null && editText.getVisibility() != View.VISIBLE) {
            inputShowing = false;
            broadcastInput = false;
        }
    }

    /** The bottom bar counts as expanded while the input panel is up. */
    @Override
    public boolean isExpanded() {
        return inputShowing;
    }

    public boolean isEditShowing() {
        return inputShowing && editText != null && editText.getVisibility() == View.VISIBLE;
    }

    public boolean isEditing() {
        return inputShowing && keyboardShown;
    }

    public boolean canShowBottomBtns() {
        return bottomEnabled && !inputShowing;
    }

    public void setBottomEnabled(boolean enabled) {
        this.bottomEnabled = enabled;
    }

    public void setVisible(int visibility) {
        if (editText != null) {
            editText.setVisibility(visibility);
        }
        if (visibility != View.VISIBLE) {
            inputShowing = false;
        }
    }

    public void dispatchRoomUpdate(RoomUpdate update) {
        this.roomUpdate = update;
    }

    public RoomUpdate getRoomUpdate() {
        return roomUpdate;
    }

    public void updateGiftInfo(GiftInfo info) {
        this.giftInfo = info;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setLiveStatus(int status) {
        this.liveStatus = status;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setBottomHolder(LiveBottomHolder bottomHolder) {
        this.bottomHolder = bottomHolder;
    }

    public void setLiveRoom(LiveRoomBase liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public void reset() {
        super.reset();
        inputShowing = false;
        broadcastInput = false;
        keyboardShown = false;
        if (editText != null) {
            editText.setText("");
        }
    }
}
