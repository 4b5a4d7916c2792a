/*
 * Keeps a row of page dots in step with a ViewPager. The constructor rebuilds the dots from the
 * adapter's page count. It registers for page changes only when there are at least two pages, then
 * paints the dots once for the current page. Each later page change repaints every dot with a
 * fresh oval drawable.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of the pager in the points layout; the dot of the page on screen is filled.
 * A pager of one page shows no dots.
 */
public class PagePointHelper implements ViewPager.OnPageChangeListener {
    private final LinearLayout pointsLayout;

    public PagePointHelper(ViewPager pager, LinearLayout pointsLayout, Context context) {
        this.pointsLayout = pointsLayout;
        // A pager without an adapter counts as zero pages.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Clears earlier dots, so reusing the layout for another pager does not stack dots.
        pointsLayout.removeAllViews();
        if (count > 1) {
            // Six dp in pixels, e.g. density 3 gives 18 px dots with 9 px margins on each side, so
            // 18 px between dots.
            int size = (int) (6 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                View dot = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                pointsLayout.addView(dot, params);
            }
            pager.addOnPageChangeListener(this);
        }
        // With zero or one page the layout has no children, so this call changes nothing.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pointsLayout.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are partly transparent white.
            shape.setColor(i == position ? Color.WHITE : 0x66FFFFFF);
            pointsLayout.getChildAt(i).setBackground(shape);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
