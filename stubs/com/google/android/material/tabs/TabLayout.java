// Stand-in for Material Components TabLayout (served as an AAR): a scrolling row of tabs (a custom view, or an icon and a text), one selected and underlined; it can follow a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private TabLayout mParent;
        public TabView view;
        private CharSequence mText;
        private View mCustomView;
        private Object mTag;
        private int mPosition = -1;

        public Tab setText(CharSequence text) {
            mText = text;
            if (view != null) view.update();
            return this;
        }

        public Tab setText(int resId) {
            return setText(mParent.getResources().getText(resId));
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setCustomView(View customView) {
            mCustomView = customView;
            if (view != null) view.update();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(android.view.LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false));
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        public int getPosition() {
            return mPosition;
        }

        public boolean isSelected() {
            return mParent != null && mParent.mSelected == this;
        }

        public void select() {
            if (mParent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            mParent.selectTab(this);
        }
    }

    /** A tab's view: its custom view, or an icon (index 0) and a text (index 1). */
    public final class TabView extends LinearLayout {
        private final Tab mTab;
        private final ImageView mIcon;
        private final TextView mText;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, 0, pad, 0);
            mIcon = new ImageView(context);
            // The icon stays hidden, since tabs here have no setIcon, unlike the library's Tab.
            mIcon.setVisibility(GONE);
            mText = new TextView(context);
            mText.setGravity(Gravity.CENTER);
            addView(mIcon);
            addView(mText);
            setOnClickListener(v -> mTab.select());
            update();
        }

        void update() {
            View custom = mTab.mCustomView;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child != mIcon && child != mText && child != custom) removeViewAt(i);
            }
            if (custom != null && custom.getParent() != this) {
                if (custom.getParent() instanceof ViewGroup) ((ViewGroup) custom.getParent()).removeView(custom);
                addView(custom);
            }
            mText.setVisibility(custom == null ? VISIBLE : GONE);
            mText.setText(mTab.mText);
            // A custom view shows the tab's text in its text1, as the library's TabView does.
            View customText = custom == null ? null : custom.findViewById(android.R.id.text1);
            if (customText instanceof TextView) ((TextView) customText).setText(mTab.mText);
        }
    }

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicator = new Paint();
    private Tab mSelected;
    private float mIndicatorPosition;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;
    private OnTabSelectedListener mPagerTabListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The underline colour is fixed and no tab attributes are read from attrs, while the
        // library styles both from XML.
        mIndicator.setColor(0xFF6200EE);
        setWillNotDraw(false);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        if (tab.mParent != this) throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) selectTab(tab);
    }

    /** Inserts the tab at position (later tabs move one along). */
    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.mParent != this) throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        // Out-of-range positions are clamped here; the library's list insert throws instead.
        position = Math.max(0, Math.min(position, mTabs.size()));
        mTabs.add(position, tab);
        for (int i = position; i < mTabs.size(); i++) mTabs.get(i).mPosition = i;
        mStrip.addView(tab.view, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) selectTab(tab);
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getSelectedTabPosition() {
        return mSelected != null ? mSelected.mPosition : -1;
    }

    /**
     * Removed tabs keep their parent, text and view here, while the library resets each removed
     * tab.
     */
    public void removeAllTabs() {
        mStrip.removeAllViews();
        for (Tab t : mTabs) t.mPosition = -1;
        mTabs.clear();
        mSelected = null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    public void selectTab(Tab tab) {
        selectTab(tab, true);
    }

    /** Selects the tab; the underline moves to it only when updateIndicator. */
    public void selectTab(Tab tab, boolean updateIndicator) {
        Tab old = mSelected;
        if (old == tab) {
            if (old != null) for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabReselected(tab);
            return;
        }
        mSelected = tab;
        for (Tab t : mTabs) t.view.setSelected(t == tab);
        if (old != null) for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabUnselected(old);
        if (tab != null) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabSelected(tab);
            setScrollPosition(tab.mPosition, 0f, false, updateIndicator);
        }
        invalidate();
    }

    /** Scrolls the row so that the tab at position (plus an offset toward the next) shows. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        setScrollPosition(position, positionOffset, updateSelectedText, true);
    }

    /** As above; the underline follows (position + offset) only when updateIndicatorPosition. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicatorPosition) {
        Tab tab = getTabAt(position);
        if (tab == null) return;
        if (updateIndicatorPosition) {
            mIndicatorPosition = position + positionOffset;
            invalidate();
        }
        View v = tab.view;
        int x = v.getLeft() + Math.round(v.getWidth() * positionOffset) - (getWidth() - v.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
        if (updateSelectedText) for (Tab t : mTabs) t.view.setSelected(t == tab);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        if (mViewPager != null && mAdapterChangeListener != null) mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        if (mPagerTabListener != null) removeOnTabSelectedListener(mPagerTabListener);
        mViewPager = viewPager;
        if (viewPager == null) return;
        // As material: with autoRefresh the tabs follow an adapter the pager gets later.
        mAdapterChangeListener = autoRefresh ? (pager, oldAdapter, newAdapter) -> populateFromPager() : null;
        if (mAdapterChangeListener != null) viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
        // Only page selections reach the tabs, so the underline jumps instead of tracking the
        // swipe as the library's page listener does.
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && mSelected != tab) selectTab(tab);
            }
        };
        viewPager.addOnPageChangeListener(mPageListener);
        mPagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (mViewPager != null) mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        addOnTabSelectedListener(mPagerTabListener);
        populateFromPager();
    }

    private ViewPager.OnAdapterChangeListener mAdapterChangeListener;

    /** One tab a page of the pager's adapter, titled by it; the pager's page selected. */
    private void populateFromPager() {
        removeAllTabs();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)), false);
        Tab current = getTabAt(mViewPager.getCurrentItem());
        if (current != null) selectTab(current);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int index = (int) mIndicatorPosition;
        Tab tab = getTabAt(index);
        if (mSelected == null || tab == null) return;
        float offset = mIndicatorPosition - index;
        Tab next = getTabAt(index + 1);
        View v = tab.view;
        float left = v.getLeft(), right = v.getRight();
        if (next != null && offset > 0) {
            left += (next.view.getLeft() - left) * offset;
            right += (next.view.getRight() - right) * offset;
        }
        float h = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - h, right, getHeight(), mIndicator);
    }
}
