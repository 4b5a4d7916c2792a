// Stand-in for androidx.viewpager2:viewpager2 ViewPager2 (an AAR): a RecyclerView that shows its adapter's current page at full size and switches by swipe or setCurrentItem.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Lays out the current page alone, filling the pager. */
    private final class PageLayoutManager extends RecyclerView.LayoutManager {
        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            detachAndScrapAttachedViews(recycler);
            if (state.getItemCount() == 0) return;
            // Only the current page is laid out in this stub; the library also lays out
            // neighbouring pages while a swipe is under way.
            int position = Math.max(0, Math.min(mCurrentItem, state.getItemCount() - 1));
            View page = recycler.getViewForPosition(position);
            addView(page);
            int w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
            page.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            layoutDecorated(page, getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        }
    }

    private final RecyclerView mRecyclerView;
    private final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem;
    private boolean mUserInputEnabled = true;
    private boolean mFirstSelectPending;
    private final int mTouchSlop;
    private float mDownX;
    private boolean mDragging;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setId(View.generateViewId());
        mRecyclerView.setLayoutManager(new PageLayoutManager());
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mCurrentItem = 0;
        mFirstSelectPending = true;
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    private int itemCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (itemCount() <= 0) return;
        item = Math.max(0, Math.min(item, itemCount() - 1));
        if (item == mCurrentItem) return;
        mCurrentItem = item;
        // No scroll is animated here: a smooth change jumps at once and reports SETTLING and then
        // IDLE in the same call, where the library scrolls over time.
        if (smoothScroll) for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageSelected(item);
        // onPageScrolled is reported once with zero offset and never during a drag, while the
        // library reports it on every scroll frame.
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrolled(item, 0f, 0);
        if (smoothScroll) for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        mRecyclerView.requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void setUserInputEnabled(boolean enabled) {
        mUserInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return mUserInputEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRecyclerView, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        mRecyclerView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        if (mFirstSelectPending && itemCount() > 0) {
            mFirstSelectPending = false;
            for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageSelected(mCurrentItem);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mUserInputEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            mDragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mUserInputEnabled) return false;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (action == MotionEvent.ACTION_MOVE && !mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            onInterceptTouchEvent(ev);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mDragging) {
            mDragging = false;
            float dx = ev.getX() - mDownX;
            int target = mCurrentItem;
            // The page does not follow the finger and fling speed is not read; a release past a
            // quarter of the width moves one page, unlike the library, which drags the page and
            // snaps by its position or fling.
            if (action == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f) target += (dx < 0) != (getLayoutDirection() == LAYOUT_DIRECTION_RTL) ? 1 : -1;
            for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
            setCurrentItem(target, false);
            for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
        return true;
    }
}
