package com.ixdevex.uplive.live.dc.holder;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.LiveManager;

/**
 * A side panel of the live room that slides in from the screen edge (e.g. the recommended rooms).
 * Subclasses name the panel (getContentView), the part that can be flung away (getFlingView) and
 * where the panel rests (getDefaultMargin, from the start edge); onShowInitViews runs on the first
 * show. show slides the panel in, dismiss slides it out and hides it; a fling towards the edge it
 * came from dismisses it.
 */
public abstract class LiveFlingBaseHolder extends BaseLiveHolder {
    private static final long SLIDE_DURATION = 250L;
    private boolean shownOnce;
    private float downX;

    public LiveFlingBaseHolder(LiveManager manager) {
        super(manager);
    }

    public abstract View getFlingView();

    public abstract View getContentView();

    /** Builds the panel's views; called on the first show. */
    public void onShowInitViews() {
    }

    /** Start margin of the panel when open, in pixels. */
    public int getDefaultMargin() {
        return 0;
    }

    public void show() {
        if (!shownOnce) {
            shownOnce = true;
            onShowInitViews();
            bindFling();
        }
        View content = getContentView();
        if (content == null) {
            return;
        }
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMarginStart(getDefaultMargin());
            content.setLayoutParams(lp);
        }
        content.setVisibility(View.VISIBLE);
        content.setTranslationX(outOffset(content));
        content.animate().translationX(0f).setDuration(SLIDE_DURATION).start();
    }

    public void dismiss() {
        final View content = getContentView();
        if (content == null || content.getVisibility() != View.VISIBLE) {
            return;
        }
        content.animate().translationX(outOffset(content)).setDuration(SLIDE_DURATION)
                .withEndAction(() -> {
                    content.setVisibility(View.GONE);
                    content.setTranslationX(0f);
                }).start();
    }

    @Override
    public boolean isPopShow() {
        View content = getContentView();
        return content != null && content.getVisibility() == View.VISIBLE;
    }

    /** The panel leaves towards the end edge (left in RTL). */
    private float outOffset(View content) {
        int width = content.getWidth() > 0 ? content.getWidth() : content.getResources().getDisplayMetrics().widthPixels;
        return content.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -width : width;
    }

    private void bindFling() {
        View fling = getFlingView();
        if (fling == null) {
            return;
        }
        fling.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = event.getRawX() - downX;
                    boolean rtl = v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    // A swipe of a quarter panel towards the edge closes it.
                    if ((rtl ? -dx : dx) > v.getWidth() / 4f) {
                        dismiss();
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
