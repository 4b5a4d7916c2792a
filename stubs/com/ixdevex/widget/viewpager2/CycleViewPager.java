// Stand-in for the maker's widget module: a pager (over ViewPager2) whose pages are inset by a reveal width so the neighbours show at its sides.
package com.ixdevex.widget.viewpager2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdevex.widget.viewpager2.adapter.BaseCycleAdapter;

import java.util.List;

public class CycleViewPager extends FrameLayout {
    private final ViewPager2 pager;
    private BaseCycleAdapter adapter;
    private int pageMargin;
    private int revealWidth;

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The pager does not turn pages by itself here, so it needs nothing from the host's lifecycle. */
    public CycleViewPager setLifecycle(Lifecycle lifecycle) {
        return this;
    }

    public CycleViewPager setPageMargin(int margin) {
        pageMargin = margin;
        return this;
    }

    public CycleViewPager setRevealWidth(int width) {
        revealWidth = width;
        return this;
    }

    /** Side pages keep their full size here. */
    public CycleViewPager setPageScale(int style, float scale) {
        return this;
    }

    public CycleViewPager setAdapter(BaseCycleAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseCycleAdapter getAdapter() {
        return adapter;
    }

    /** Applies the settings and shows the adapter's pages. */
    public void create() {
        int inset = revealWidth + pageMargin;
        pager.setPadding(inset, 0, inset, 0);
        pager.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void setCycleViewPagerList(List list) {
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
    }
}
