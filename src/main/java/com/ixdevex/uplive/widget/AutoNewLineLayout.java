/*
 * Places children in rows by walking them twice in the same way. onMeasure sets the size and
 * records the line count and last-row width, and onLayout repeats the walk against its final width
 * to position each child. Both passes break a row before a child whose margin-inclusive width
 * would pass the content width. Both also stop at the same row once maxLines is reached, so the
 * rows measured and the rows laid out agree. The layout-params overrides make every child carry
 * MarginLayoutParams, which both walks cast to.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when a child does not fit (tags,
 * search history). setMaxLines limits the lines; children past the limit are not shown.
 */
public class AutoNewLineLayout extends ViewGroup {

    /**
     * Row cap. With 1, every child after the first break is hidden.
     */
    private int maxLines = Integer.MAX_VALUE;
    private int lineCount;
    /**
     * Margin-inclusive width, without padding, of the row the last measure ended on.
     */
    private int lastLineWidth;

    public AutoNewLineLayout(Context context) {
        super(context);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // A new cap changes both size and placement, so a full layout pass is requested rather
        // than a redraw.
        requestLayout();
    }

    /** Number of line breaks of the last measure: 0 when everything fits on one line. */
    public int getLineCount() {
        return lineCount;
    }

    /** Width taken by the children on the last line, used to pad room-chat text after them. */
    public int getChildWidthForRoomChat() {
        return lastLineWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the content width is unbounded, so every child stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, widest = 0, lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and never start a new row.
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test keeps a child wider than the row on a row of its own instead of
            // breaking before it on an empty row. Example with a content width of 300 and children
            // 120, 120 and 100 wide: x goes 120, then 240, then 240 + 100 = 340 > 300. The third
            // child starts row 2, and lastLineWidth ends at 100.
            if (x > 0 && x + cw > maxWidth) {
                // Stops before counting a row the cap does not allow, so lines stays below
                // maxLines. Children from here on are not measured.
                if (lines + 1 >= maxLines) break;
                lines++;
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
            widest = Math.max(widest, x);
        }
        lineCount = lines;
        lastLineWidth = x;
        // An exact width is kept as given. Otherwise the widest row plus padding is asked for, and
        // resolveSize caps it at an AT_MOST limit.
        int w = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width comes from the final bounds, so a parent that resized the view after measuring
        // changes where rows break.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int x = 0, y = getPaddingTop(), lineHeight = 0, lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + cw > maxWidth) {
                // Same cap as in onMeasure, checked after the increment. Collapsing every
                // remaining child to an empty rect keeps children past the last allowed row from
                // keeping the bounds of an earlier layout.
                if (++lines >= maxLines) {
                    for (int j = i; j < getChildCount(); j++) getChildAt(j).layout(0, 0, 0, 0);
                    return;
                }
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            // In RTL the row fills from the right edge. x is the space already used on the row, so
            // the child's margin box ends x from the right padding, and the left margin is added
            // back inside it.
            int left = rtl ? r - l - getPaddingRight() - x - cw + lp.leftMargin : getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When this returns false, addView converts the params through
        // generateLayoutParams(LayoutParams), so the MarginLayoutParams casts in onMeasure and
        // onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
