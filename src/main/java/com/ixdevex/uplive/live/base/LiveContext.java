package com.ixdevex.uplive.live.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aig.ludoup.R;

import unnamed.LiveManager;

/** What the room's holders share beyond the manager: for now the translate guide shown to viewers. */
public class LiveContext {
    private final LiveManager manager;
    private TranslateGuide translateGuide;

    public LiveContext(LiveManager manager) {
        this.manager = manager;
    }

    public TranslateGuide getTranslateGuide() {
        if (translateGuide == null) {
            translateGuide = new TranslateGuide();
        }
        return translateGuide;
    }

    /** A bubble over the chat input that tells the viewer messages can be translated; a tap closes it. */
    public class TranslateGuide {
        private PopupWindow popup;

        public void show(View anchor) {
            if (anchor == null || (popup != null && popup.isShowing())) {
                return;
            }
            TextView text = new TextView(manager.getContext());
            text.setText(R.string.live_more_translate);
            popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setOutsideTouchable(true);
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
