/*
 * Builds the barrage settings popup on the first show() and reuses it; later calls only show it
 * again at the bottom of the anchor. The switch sets whether the danmaku holder shows the barrage
 * and the slider sets its alpha, each change passed straight to the holder. The controls start at
 * shown and 255 when created and keep their positions across dismissals. The caller's dismiss
 * listener is attached to the popup, and onPortraitMode closes a popup that is showing.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;

import com.ixdevex.uplive.live.dc.holder.chatdanmu.ChatDanmakuHolder;

/**
 * The room's barrage settings popup (SettingPopEvent): a switch that shows or hides the barrage
 * and a slider for its opacity (0-255), applied at once to the danmaku holder.
 */
public class LiveDataManager {
    private final LiveManager manager;
    private final View anchor;
    private final PopupWindow.OnDismissListener dismissListener;
    private final ChatDanmakuHolder danmakuHolder;
    /**
     * Null until the first show(); kept afterwards so the controls keep their state after
     * dismissal.
     */
    private PopupWindow popup;

    public LiveDataManager(LiveManager manager, View anchor, PopupWindow.OnDismissListener dismissListener,
                           ChatDanmakuHolder danmakuHolder) {
        this.manager = manager;
        this.anchor = anchor;
        this.dismissListener = dismissListener;
        this.danmakuHolder = danmakuHolder;
    }

    public void show() {
        if (anchor == null) {
            // Without an anchor there is nothing to place the popup against, so nothing is built.
            return;
        }
        if (popup == null) {
            LinearLayout content = new LinearLayout(manager.getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            Switch shown = new Switch(manager.getContext());
            // Set before the listener is attached, so this initial value does not reach the
            // holder.
            shown.setChecked(true);
            shown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    if (danmakuHolder != null) {
                        danmakuHolder.setDanmakuShown(checked);
                    }
                }
            });
            SeekBar alpha = new SeekBar(manager.getContext());
            alpha.setMax(255);
            // Set before the listener, so the starting 255 is not sent to the holder.
            alpha.setProgress(255);
            alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Only drags by the user apply; progress set from code is ignored.
                    if (fromUser && danmakuHolder != null) {
                        danmakuHolder.setDanmakuAlpha(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            content.addView(shown);
            content.addView(alpha);
            // The last argument makes the popup focusable, so it takes key focus and the back key
            // dismisses it.
            popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setOnDismissListener(dismissListener);
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /** The popup is laid out for the portrait bar; back in portrait an open one is closed. */
    public void onPortraitMode() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
