package com.ixdevex.uplive.live.dc.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.json.TreasureInfo;

import java.util.Locale;
import java.util.Timer;

import unnamed.LiveManager;

/**
 * The treasure box of the bottom bar (treasureContainer): while a treasure of the room is open
 * it shows the time left (mm:ss), polled each second (PeriodicUiTimerTask -> onUiPoll); when the
 * time runs out (DelayedUiTimerTask -> onUiRefresh) the box goes away. The keyboard hides it
 * (setVisible) without stopping the count.
 */
public class LiveTreasureHolder extends BaseLiveHolder {
    private static final long POLL_PERIOD_MS = 1000L;

    private ViewGroup treasureContainer;
    private TextView timeLeftView;
    private Timer timer;
    private TreasureInfo treasure;
    private long endTime;
    private boolean visible = true;

    public LiveTreasureHolder(LiveManager manager) {
        super(manager);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        treasureContainer = rootView.findViewById(R.id.treasureContainer);
        if (treasureContainer != null) {
            timeLeftView = new TextView(rootView.getContext());
            timeLeftView.setGravity(Gravity.CENTER);
            treasureContainer.addView(timeLeftView);
            updateContainer();
        }
    }

    /** A treasure opened in the room: the count runs for its timeLeft (ms). */
    public void showTreasure(TreasureInfo info) {
        cancelTimer();
        if (info == null || info.getTimeLeft() <= 0) {
            treasure = null;
            updateContainer();
            return;
        }
        treasure = info;
        endTime = System.currentTimeMillis() + info.getTimeLeft();
        timer = new Timer("live_treasure");
        timer.schedule(new PeriodicUiTimerTask(this), 0L, POLL_PERIOD_MS);
        timer.schedule(new DelayedUiTimerTask(this), info.getTimeLeft());
        updateContainer();
    }

    public TreasureInfo getTreasure() {
        return treasure;
    }

    /** Each second on the UI thread: the time left is shown again. */
    public void onUiPoll() {
        if (treasure == null || timeLeftView == null) {
            return;
        }
        long left = Math.max(0L, endTime - System.currentTimeMillis()) / 1000L;
        timeLeftView.setText(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
    }

    /** The treasure's time ran out: the box closes. */
    public void onUiRefresh() {
        cancelTimer();
        treasure = null;
        updateContainer();
    }

    /** Hidden while the keyboard is up; shown again only if a treasure is still open. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        updateContainer();
    }

    @Override
    public void resetState() {
        super.resetState();
        onUiRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    private void updateContainer() {
        if (treasureContainer != null) {
            treasureContainer.setVisibility(visible && treasure != null ? View.VISIBLE : View.GONE);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
