/*
 * Runs a self-reposting timer on the view's handler. startAutoScroll posts next, which advances
 * current, shows that item with the fade animations and posts itself again. This repeats until
 * stopAutoScroll clears scrolling and removes it. setTextList resets the position and shows the
 * first item at once, and the click listener reads the same current index.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticker that shows the items of textList one after another (each item's text is its
 * toString), switching every textStillTime ms while auto scroll runs. A tap tells the item click
 * listener the position of the item shown.
 */
public class AutoTextSwither extends TextSwitcher {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final long DEFAULT_STILL_TIME = 3000L;
    private List<?> textList = new ArrayList<>();
    private long stillTime = DEFAULT_STILL_TIME;
    private int current;
    private boolean scrolling;
    private OnItemClickListener onItemClickListener;

    /**
     * Stops rescheduling when scrolling is off or there is nothing to switch to. The modulo wraps
     * the index, so with 3 items current goes 0, 1, 2, 0.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || textList.size() < 2) return;
            current = (current + 1) % textList.size();
            setText(String.valueOf(textList.get(current)));
            postDelayed(this, stillTime);
        }
    };

    public AutoTextSwither(Context context) {
        this(context, null);
    }

    public AutoTextSwither(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            return tv;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        setOnClickListener(v -> {
            // The bound check skips the callback when current is past the end of the list.
            if (onItemClickListener != null && current < textList.size()) {
                onItemClickListener.onItemClick(current);
            }
        });
    }

    public List<?> getTextList() {
        return textList;
    }

    public void setTextList(List<?> list) {
        textList = list == null ? new ArrayList<>() : list;
        current = 0;
        // setCurrentText shows the first item without the switch animation. An empty list shows
        // empty text.
        setCurrentText(textList.isEmpty() ? "" : String.valueOf(textList.get(0)));
    }

    public void setTextStillTime() {
        setTextStillTime(DEFAULT_STILL_TIME);
    }

    public void setTextStillTime(long time) {
        // The new time applies from the next post. A switch already scheduled keeps its old delay.
        stillTime = time;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void startAutoScroll() {
        scrolling = true;
        // Removing any pending switch first keeps repeated starts from running two timers at once.
        removeCallbacks(next);
        postDelayed(next, stillTime);
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(next);
    }
}
