package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.live.model.LiveModel;

import unnamed.ChatMessage;
import unnamed.LiveManager;
import unnamed.Logger;

/**
 * The room's live translation panel (the translate/share popup of the bottom bar). For the
 * anchor it shows while speech translation runs, with the speech recognised so far; for
 * everyone it follows the anchor's translate messages (UserMultiLang type 1 opens, 2 closes),
 * which decide whether the room offers translation. LiveShowDc calls the anchor's side
 * startTranslate / stopTranslate / showTranslateResult, TranslateManager calls the same as
 * show / dismiss / showInterimResult.
 */
public class LiveTranslateHolder extends BaseLiveHolder {
    private static final String TAG = "LiveTranslateHolder";

    private PopupWindow popupWindow;
    private boolean autoDismiss = true;
    private View contentView;
    private TextView interimView;
    private boolean shareEnabled;
    private boolean translating;

    public LiveTranslateHolder(LiveManager manager) {
        super(manager);
    }

    public void bindSession(LiveModel session) {
        setLiveSession(session);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        contentView = rootView;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /** With auto dismiss off, a tap outside leaves the panel open; it closes only through dismiss. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(autoDismiss);
            popupWindow.setFocusable(autoDismiss);
        }
    }

    /** Whether the anchor's translation is on in this room (the last translate message said so). */
    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public boolean isTranslating() {
        return translating;
    }

    public void onReceiveTranslateMsg(ChatMessage message) {
        if (message != null && message.getMessage() instanceof ConnectorUser.UserMultiLang) {
            onReceiveTranslateMsg((ConnectorUser.UserMultiLang) message.getMessage());
        }
    }

    public void onReceiveTranslateMsg(ConnectorUser.UserMultiLang lang) {
        Logger.d(TAG, "onReceiveTranslateMsg type=" + lang.getTranslationType());
        switch (lang.getTranslationType()) {
            case 1:
                shareEnabled = true;
                break;
            case 2:
                shareEnabled = false;
                dismiss();
                break;
            default:
                break;
        }
    }

    public void startTranslate() {
        show();
    }

    public void stopTranslate() {
        dismiss();
    }

    public void showTranslateResult(String text) {
        showInterimResult(text);
    }

    /** Opens the panel over the bottom of the room; a new session starts with no text. */
    public void show() {
        translating = true;
        setInterimText(null);
        if (popupWindow != null && !popupWindow.isShowing()) {
            View anchor = rootView != null ? rootView : getManager().getContext().getWindow().getDecorView();
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            VdsAgent.showAtLocation(popupWindow, anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        translating = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** The speech recognised so far, shown at the top of the panel's translate content. */
    public void showInterimResult(String text) {
        if (!translating) {
            return;
        }
        setInterimText(text);
    }

    private void setInterimText(String text) {
        if (interimView == null) {
            if (TextUtils.isEmpty(text) || contentView == null) {
                return;
            }
            View transContent = contentView.findViewById(com.aig.ludoup.R.id.llTransContent);
            if (!(transContent instanceof ViewGroup)) {
                return;
            }
            interimView = new TextView(getManager().getContext());
            ((ViewGroup) transContent).addView(interimView, 0);
        }
        interimView.setText(text);
        interimView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
