// Stand-in for androidx.recyclerview:recyclerview LinearLayoutManager (an AAR): lays all items out in one line and scrolls along it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;
    boolean mReverseLayout;
    int mScrollOffset;
    int mContentSize;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mPendingOffset;
    private int mPendingSnap;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    /** From XML: android:orientation and app:reverseLayout. */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs == null ? VERTICAL : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL),
                attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "reverseLayout", false));
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) throw new IllegalArgumentException("invalid orientation:" + orientation);
        mOrientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    /** True when the list shows right to left; a horizontal list then starts at the right. */
    protected boolean isLayoutRTL() {
        return mRecyclerView != null && mRecyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether items run from the end: reverseLayout, flipped for a horizontal list in RTL. */
    boolean shouldReverse() {
        return mOrientation == HORIZONTAL && isLayoutRTL() ? !mReverseLayout : mReverseLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    int space() {
        return mOrientation == VERTICAL ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Lays out positions [0, count) as lines; a line holds one item here and several in a grid. Returns the content size. */
    int layoutLines(RecyclerView.Recycler recycler, int count) {
        int[] starts = new int[count + 1];
        View[] views = new View[count];
        int[] lineSizes = new int[count];
        int lines = fillLines(recycler, count, views, starts, lineSizes);
        int total = starts[lines];
        mContentSize = total;
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            int line = lineOf(mPendingPosition, count);
            int snap = mPendingSnap;
            if (snap == LinearSmoothScroller.SNAP_TO_ANY) {
                boolean before = starts[line] < mScrollOffset, after = starts[line + 1] > mScrollOffset + space();
                snap = before ? LinearSmoothScroller.SNAP_TO_START : after ? LinearSmoothScroller.SNAP_TO_END : 0;
            }
            if (snap == LinearSmoothScroller.SNAP_TO_START) mScrollOffset = starts[line] - mPendingOffset;
            else if (snap == LinearSmoothScroller.SNAP_TO_END) mScrollOffset = starts[line + 1] - space();
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, Math.max(0, total - space())));
        for (int i = 0; i < count; i++) {
            if (views[i] == null) continue;
            int line = lineIndex[i];
            int lineStart = shouldReverse() ? space() - starts[line + 1] + mScrollOffset : starts[line] - mScrollOffset;
            placeInLine(views[i], i, lineStart, lineSizes[line]);
        }
        return total;
    }

    int[] lineIndex = new int[0];

    /** One item a line: measures each item and notes where its line starts. */
    int fillLines(RecyclerView.Recycler recycler, int count, View[] views, int[] starts, int[] lineSizes) {
        lineIndex = new int[count];
        for (int i = 0; i < count; i++) {
            View v = recycler.getViewForPosition(i);
            addView(v);
            measureChildWithMargins(v, 0, 0);
            views[i] = v;
            lineIndex[i] = i;
            lineSizes[i] = mOrientation == VERTICAL ? getDecoratedMeasuredHeight(v) : getDecoratedMeasuredWidth(v);
            starts[i + 1] = starts[i] + lineSizes[i];
        }
        return count;
    }

    int lineOf(int position, int count) {
        return position < 0 || position >= lineIndex.length ? 0 : lineIndex[position];
    }

    /** Places an item at the start of its line; in a plain list it takes the whole line. */
    void placeInLine(View v, int position, int lineStart, int lineSize) {
        if (mOrientation == VERTICAL) {
            int top = getPaddingTop() + lineStart;
            layoutDecoratedWithMargins(v, getPaddingLeft(), top, getPaddingLeft() + getDecoratedMeasuredWidth(v), top + lineSize);
        } else {
            int left = getPaddingLeft() + lineStart;
            layoutDecoratedWithMargins(v, left, getPaddingTop(), left + lineSize, getPaddingTop() + getDecoratedMeasuredHeight(v));
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Every adapter position is created, bound, measured and laid out on each layout pass,
        // even items far outside the visible space. The library's LinearLayoutManager instead
        // fills only the views that fit the space, plus any extra it is asked for.
        layoutLines(recycler, state.getItemCount());
    }

    private int scrollBy(int delta) {
        int max = Math.max(0, mContentSize - space());
        int target = Math.max(0, Math.min(mScrollOffset + (shouldReverse() ? -delta : delta), max));
        int moved = target - mScrollOffset;
        mScrollOffset = target;
        int shift = shouldReverse() ? moved : -moved;
        // Scrolling only shifts the children that are already laid out. No view is recycled or
        // added, unlike the library, which recycles views that leave the space and lays out the
        // ones that come into it.
        if (mOrientation == VERTICAL) offsetChildrenVertical(shift);
        else offsetChildrenHorizontal(shift);
        return shouldReverse() ? -moved : moved;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? scrollBy(dy) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? scrollBy(dx) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        scrollTo(position, offset, LinearSmoothScroller.SNAP_TO_START);
    }

    @Override
    void scrollToSnapped(int position, int snapPreference) {
        scrollTo(position, 0, snapPreference);
    }

    private void scrollTo(int position, int offset, int snap) {
        mPendingPosition = position;
        mPendingOffset = offset;
        mPendingSnap = snap;
        requestLayout();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return shouldReverse() ? Math.max(0, mContentSize - space()) - mScrollOffset : mScrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mContentSize;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return Math.min(space(), mContentSize);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return computeVerticalScrollOffset(state);
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return mContentSize;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return Math.min(space(), mContentSize);
    }

    /** The adapter position of the first or last child that shows (completely, if asked) between the paddings. */
    private int findVisible(boolean first, boolean completely) {
        int lo = mOrientation == VERTICAL ? getPaddingTop() : getPaddingLeft();
        int hi = lo + space();
        int found = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int s = mOrientation == VERTICAL ? getDecoratedTop(c) : getDecoratedLeft(c);
            int e = mOrientation == VERTICAL ? getDecoratedBottom(c) : getDecoratedRight(c);
            boolean shows = completely ? s >= lo && e <= hi : s < hi && e > lo;
            int pos = getPosition(c);
            if (!shows || pos == RecyclerView.NO_POSITION) continue;
            if (found == RecyclerView.NO_POSITION || (first ? pos < found : pos > found)) found = pos;
        }
        return found;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }
}
