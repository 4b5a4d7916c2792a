/*
 * Shows a popup with one beauty-level slider from 0 to 100, anchored at the bottom of the screen.
 * show does nothing until setSelfLive(true) has been called and rootView exists. The popup is
 * built on the first show and reused afterwards. The slider starts from the stored level, or 50
 * when none is stored. Only drags by the user write a new level back.
 */
package com.ixdevex.uplive.live.dc.holder.beautifyconfig;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;

import unnamed.LiveManager;
import unnamed.PlayerController;

/**
 * The host's beauty settings panel of the bottom bar ("beauty" in the more menu): a popup with one
 * level slider, kept in the room's hint preferences under "beauty_level". Only the user's own live
 * opens it.
 */
public class BeautifyConfigHolder extends BaseLiveHolder {
    static final String KEY_LEVEL = "beauty_level";
    static final int MAX_LEVEL = 100;

    private boolean selfLive;
    private PopupWindow popup;

    public BeautifyConfigHolder(LiveManager manager) {
        super(manager);
    }

    public void setSelfLive(boolean selfLive) {
        this.selfLive = selfLive;
    }

    public void show() {
        // Viewers and unattached holders get no panel.
        if (!selfLive || rootView == null) {
            return;
        }
        // Built once, so later shows keep the slider where the last drag left it rather than
        // reading the stored value again.
        if (popup == null) {
            final PlayerController prefs = new PlayerController(getManager().getContext());
            SeekBar seekBar = new SeekBar(getManager().getContext());
            seekBar.setMax(MAX_LEVEL);
            // With nothing stored, the default is MAX_LEVEL / 2 = 50.
            seekBar.setProgress(prefs.getInt(KEY_LEVEL, MAX_LEVEL / 2));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // The setProgress call during building also fires this callback with fromUser
                    // false, so that call writes nothing.
                    if (fromUser) {
                        prefs.putInt(KEY_LEVEL, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            LinearLayout content = new LinearLayout(getManager().getContext());
            content.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The fourth argument makes the popup focusable, so it takes key input such as back.
            popup = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            // Hands the popup to the base holder's list of popup windows.
            addPopupWindow(popup);
        }
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
