// Stand-in for androidx.recyclerview:recyclerview GridLayoutManager (an AAR): lays items out in lines of spanCount spans, each item as wide as its span size.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    private int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };
    private int[] mSpanStart = new int[0];

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    /** From XML: app:spanCount, android:orientation and app:reverseLayout. */
    public GridLayoutManager(Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSpanCount(attrs == null ? 1 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "spanCount", 1));
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        mSpanCount = spanCount;
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == HORIZONTAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int crossSpace() {
        return mOrientation == VERTICAL ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    int fillLines(RecyclerView.Recycler recycler, int count, View[] views, int[] starts, int[] lineSizes) {
        lineIndex = new int[count];
        mSpanStart = new int[count];
        int cross = crossSpace();
        int line = 0, span = 0;
        for (int i = 0; i < count; i++) {
            // A span size above spanCount is cut down to spanCount here and one below 1 is raised
            // to 1; the library's GridLayoutManager instead throws IllegalArgumentException when
            // an item asks for more spans than spanCount.
            int size = Math.min(mSpanCount, Math.max(1, mSpanSizeLookup.getSpanSize(i)));
            if (span + size > mSpanCount) {
                starts[line + 1] = starts[line] + lineSizes[line];
                line++;
                span = 0;
            }
            View v = recycler.getViewForPosition(i);
            addView(v);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
            int cellStart = cross * span / mSpanCount, cellEnd = cross * (span + size) / mSpanCount;
            int cell = cellEnd - cellStart;
            if (mOrientation == VERTICAL) {
                lp.width = Math.max(0, cell - lp.leftMargin - lp.rightMargin);
                measureChildWithMargins(v, 0, 0);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lineSizes[line] = Math.max(lineSizes[line], getDecoratedMeasuredHeight(v));
            } else {
                lp.height = Math.max(0, cell - lp.topMargin - lp.bottomMargin);
                measureChildWithMargins(v, 0, 0);
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lineSizes[line] = Math.max(lineSizes[line], getDecoratedMeasuredWidth(v));
            }
            views[i] = v;
            lineIndex[i] = line;
            mSpanStart[i] = cellStart;
            span += size;
        }
        if (count == 0) return 0;
        starts[line + 1] = starts[line] + lineSizes[line];
        return line + 1;
    }

    @Override
    void placeInLine(View v, int position, int lineStart, int lineSize) {
        int crossStart = mSpanStart[position];
        if (mOrientation == VERTICAL) {
            int top = getPaddingTop() + lineStart, left = getPaddingLeft() + crossStart;
            layoutDecoratedWithMargins(v, left, top, left + getDecoratedMeasuredWidth(v), top + getDecoratedMeasuredHeight(v));
        } else {
            int left = getPaddingLeft() + lineStart, top = getPaddingTop() + crossStart;
            layoutDecoratedWithMargins(v, left, top, left + getDecoratedMeasuredWidth(v), top + getDecoratedMeasuredHeight(v));
        }
    }
}
