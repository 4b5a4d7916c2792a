/*
 * A TabLayout that paints its own indicator for the selected tab. init lets the view group draw
 * and sets the paint colour. onDraw first lets TabLayout draw as usual, then fills a rectangle as
 * wide as the selected tab's view and flush with the bottom edge. Both height setters call
 * invalidate, so the next draw uses the new value.
 */
package com.ixdevex.uplive.chat.nc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab bar of the notification centre and of the pages styled like it: a TabLayout that draws
 * the selected tab's indicator as a bar of the given height under the tab.
 */
public class NotificationCenterTabLayout extends TabLayout {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both heights are in pixels, because onDraw subtracts them straight from getHeight().
     */
    private int selectedTabIndicatorHeight = 6;
    private int tabIndicatorHeight = 6;

    public NotificationCenterTabLayout(Context context) {
        super(context);
        init();
    }

    public NotificationCenterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A ViewGroup skips onDraw by default, so without this call the indicator bar would never
        // be painted.
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFFFF4A6B);
    }

    public int getSelectedTabIndicatorHeight() {
        return selectedTabIndicatorHeight;
    }

    public void setSelectedTabIndicatorHeight(int height) {
        selectedTabIndicatorHeight = height;
        invalidate();
    }

    public int getTabIndicatorHeight() {
        return tabIndicatorHeight;
    }

    public void setTabIndicatorHeight(int height) {
        tabIndicatorHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Tab tab = getTabAt(getSelectedTabPosition());
        View tabView = tab != null ? tab.view : null;
        if (tabView != null) {
            // The bar uses the larger of the two heights. For example, heights 6 and 10 fill from
            // getHeight() - 10 down to getHeight().
            int h = Math.max(selectedTabIndicatorHeight, tabIndicatorHeight);
            canvas.drawRect(tabView.getLeft(), getHeight() - h, tabView.getRight(), getHeight(), indicatorPaint);
        }
    }
}
