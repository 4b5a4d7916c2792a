/*
 * Shows a centred popup that reports how many rewards wait in the shared queue. The popup is built
 * on the first show and reused, with only its count text refreshed each time. Its button empties
 * the whole queue and dismisses it. A dismiss listener set before or after the build still reaches
 * the popup.
 */
package com.ixdevex.uplive.live.dc.holder.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.base.LiveBaseUtil;

/**
 * The popup that announces the rewards waiting in LiveBaseUtil.rewardQueue. Its button takes them
 * (the queue empties) and closes it; the dismiss listener then runs.
 */
public class LiveBaseHolder {
    private final Activity activity;
    private PopupWindow popupWindow;
    /**
     * Kept so that a listener set before the popup exists is applied when show builds it.
     */
    private PopupWindow.OnDismissListener onDismissListener;

    public LiveBaseHolder(Activity activity) {
        this.activity = activity;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        // If the popup already exists, the new listener applies at once.
        if (popupWindow != null) popupWindow.setOnDismissListener(listener);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Shows the waiting rewards in the middle of the screen; nothing when none waits. */
    public void show(boolean animate) {
        // A finishing activity or an empty queue shows nothing and builds nothing.
        if (activity.isFinishing() || LiveBaseUtil.rewardQueue.isEmpty()) return;
        if (popupWindow == null) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setBackgroundColor(activity.getColor(R.color.white));
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(pad, pad, pad, pad);
            TextView text = new TextView(activity);
            // The text view gets a system id so later shows can find it again and update the
            // count.
            text.setId(android.R.id.text1);
            content.addView(text);
            Button ok = new Button(activity);
            ok.setText(R.string.get_reward_btn);
            // Clearing the queue before dismissing means a later show with no new rewards returns
            // early.
            ok.setOnClickListener(v -> {
                LiveBaseUtil.rewardQueue.clear();
                popupWindow.dismiss();
            });
            content.addView(ok);
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOnDismissListener(onDismissListener);
        }
        TextView text = popupWindow.getContentView().findViewById(android.R.id.text1);
        // With 3 rewards waiting, this reads the can_get_reward text followed by " x3".
        text.setText(activity.getString(R.string.can_get_reward) + " x" + LiveBaseUtil.rewardQueue.size());
        // Once set, the dialog animation stays for later shows, even when they pass false.
        if (animate) popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        View decor = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(decor, Gravity.CENTER, 0, 0);
    }
}
