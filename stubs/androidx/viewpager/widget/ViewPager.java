// Stand-in for androidx.viewpager:viewpager ViewPager (an AAR): lays its adapter's pages side by side, shows the current one and switches by swipe or setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private static final class ItemInfo {
        Object object;
        int position;
    }

    private final List<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> mAdapterChangeListeners = new ArrayList<>();

    /** As androidx: told when the pager gets another adapter (TabLayout rebuilds its tabs). */
    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterChangeListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterChangeListeners.remove(listener);
    }
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private final int mTouchSlop;
    private float mDownX;
    private boolean mDragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setViewPager(null);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) mAdapter.destroyItem(this, ii.position, ii.object);
            mAdapter.finishUpdate(this);
            mItems.clear();
        }
        PagerAdapter oldAdapter = mAdapter;
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.setViewPager(this);
            populate();
        }
        for (OnAdapterChangeListener l : new ArrayList<>(mAdapterChangeListeners)) l.onAdapterChanged(this, oldAdapter, adapter);
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored. The pager jumps straight to the page and reports onPageScrolled at
     * offset 0, whereas androidx animates the scroll through the settling state when smoothScroll
     * is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && !mItems.isEmpty()) {
            scrollTo(item * pageWidth(), 0);
            return;
        }
        // As androidx: onPageSelected only when the item changes.
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        scrollTo(item * pageWidth(), 0);
        if (changed) for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageSelected(item);
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrolled(item, 0f, 0);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    private void populate() {
        // As androidx: no pages until the pager is attached to a window (onAttachedToWindow populates).
        if (mAdapter == null || getWindowToken() == null) return;
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (ItemInfo ii : new ArrayList<>(mItems)) {
            if (ii.position < start || ii.position > end) {
                mItems.remove(ii);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        Object primary = null;
        for (int pos = start; pos <= end; pos++) {
            ItemInfo found = infoForPosition(pos);
            if (found == null) {
                found = new ItemInfo();
                found.position = pos;
                found.object = mAdapter.instantiateItem(this, pos);
                mItems.add(found);
            }
            if (pos == mCurItem) primary = found.object;
        }
        mItems.sort((a, b) -> a.position - b.position);
        mAdapter.setPrimaryItem(this, mCurItem, primary);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    void dataSetChanged() {
        int count = mAdapter.getCount();
        int newCurItem = mCurItem;
        mAdapter.startUpdate(this);
        for (ItemInfo ii : new ArrayList<>(mItems)) {
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) continue;
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(ii);
                mAdapter.destroyItem(this, ii.position, ii.object);
                if (mCurItem == ii.position) newCurItem = Math.max(0, Math.min(mCurItem, count - 1));
            } else {
                if (ii.position == mCurItem) newCurItem = newPos;
                ii.position = newPos;
            }
        }
        mAdapter.finishUpdate(this);
        boolean changed = newCurItem != mCurItem;
        mCurItem = Math.max(0, Math.min(newCurItem, count - 1));
        populate();
        scrollTo(mCurItem * pageWidth(), 0);
        if (changed) for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageSelected(mCurItem);
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) if (ii.position == position) return ii;
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) if (mAdapter.isViewFromObject(child, ii.object)) return ii;
        return null;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        int h = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            // Every child is laid out as a page, and a child with no adapter item goes at page 0.
            // androidx lays out decor children, such as a title strip, apart from the pages.
            int left = getPaddingLeft() + (ii == null ? 0 : ii.position) * w;
            child.layout(left, getPaddingTop(), left + w, getPaddingTop() + h);
        }
        if (!mDragging) scrollTo(mCurItem * w, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            startDrag();
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) return false;
        int w = Math.max(1, pageWidth());
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(dx) > mTouchSlop) startDrag();
                if (mDragging) {
                    int x = Math.max(0, Math.min((int) (mCurItem * w - dx), (mAdapter.getCount() - 1) * w));
                    scrollTo(x, 0);
                    for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrolled(x / w, (x % w) / (float) w, x % w);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
                    int target = mCurItem;
                    // The target page comes from drag distance alone, moving once the drag passes
                    // a third of a page. androidx also weighs fling velocity.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > w / 3f) target += dx < 0 ? 1 : -1;
                    setCurrentItem(target, true);
                    scrollTo(mCurItem * w, 0);
                    // Settling and idle are reported back to back, with no animation between them,
                    // unlike androidx.
                    for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
    }
}
