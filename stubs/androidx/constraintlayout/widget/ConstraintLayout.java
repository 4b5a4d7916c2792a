// Stand-in for androidx.constraintlayout:constraintlayout ConstraintLayout (an AAR): places each child by its side constraints to the parent or a sibling, with margins and bias; an unconstrained child sits at the top left.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int PARENT_ID = 0, UNSET = -1, MATCH_CONSTRAINT = 0;
        public static final int CHAIN_SPREAD = 0, CHAIN_SPREAD_INSIDE = 1, CHAIN_PACKED = 2;

        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int startToStart = UNSET, startToEnd = UNSET, endToStart = UNSET, endToEnd = UNSET;
        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public float horizontalBias = 0.5f, verticalBias = 0.5f;
        /**
         * verticalChainStyle is read but never used by the solve. Chained children are each placed
         * by their own two constraints and bias, not spread or packed as ConstraintLayout does. No
         * horizontal chain style is kept at all.
         */
        public int verticalChainStyle = CHAIN_SPREAD;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null || !name.startsWith("layout_constraint")) continue;
                int target = attrs.getAttributeResourceValue(i, PARENT_ID);
                switch (name) {
                    case "layout_constraintLeft_toLeftOf": leftToLeft = target; break;
                    case "layout_constraintLeft_toRightOf": leftToRight = target; break;
                    case "layout_constraintRight_toLeftOf": rightToLeft = target; break;
                    case "layout_constraintRight_toRightOf": rightToRight = target; break;
                    case "layout_constraintStart_toStartOf": startToStart = target; break;
                    case "layout_constraintStart_toEndOf": startToEnd = target; break;
                    case "layout_constraintEnd_toStartOf": endToStart = target; break;
                    case "layout_constraintEnd_toEndOf": endToEnd = target; break;
                    case "layout_constraintTop_toTopOf": topToTop = target; break;
                    case "layout_constraintTop_toBottomOf": topToBottom = target; break;
                    case "layout_constraintBottom_toTopOf": bottomToTop = target; break;
                    case "layout_constraintBottom_toBottomOf": bottomToBottom = target; break;
                    case "layout_constraintHorizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "layout_constraintVertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "layout_constraintVertical_chainStyle": verticalChainStyle = attrs.getAttributeIntValue(i, CHAIN_SPREAD); break;
                    // Any other layout_constraint attribute, such as a dimension ratio, chain
                    // weights, width percent or circle position, is skipped. ConstraintLayout
                    // applies these.
                    default:
                }
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /** One axis of the solve: where each child starts and how long it is. */
    private final class Axis {
        final boolean horizontal;
        final int size;
        final boolean wrap;
        final int[] start, length;
        final int[] state;

        Axis(boolean horizontal, int size, boolean wrap) {
            this.horizontal = horizontal;
            this.size = size;
            this.wrap = wrap;
            int n = getChildCount();
            start = new int[n];
            length = new int[n];
            state = new int[n];
        }

        private int padStart() {
            return horizontal ? getPaddingLeft() : getPaddingTop();
        }

        private int padEnd() {
            return horizontal ? getPaddingRight() : getPaddingBottom();
        }

        /** The coordinate of a side of the parent or of a sibling; atEnd picks its right or bottom side. */
        private int anchor(int id, boolean atEnd) {
            if (id == LayoutParams.PARENT_ID) return atEnd ? size - padEnd() : padStart();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).getId() == id) {
                    solve(i);
                    return atEnd ? start[i] + length[i] : start[i];
                }
            }
            return Integer.MIN_VALUE;
        }

        void solve(int i) {
            if (state[i] != 0) return;
            state[i] = 1;
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            int sTo, sSide, eTo, eSide;
            int mS, mE, dim;
            float bias;
            if (horizontal) {
                int leftTo = lp.leftToLeft, leftSide = 0, rightTo = lp.rightToRight, rightSide = 1;
                if (lp.leftToRight != LayoutParams.UNSET) { leftTo = lp.leftToRight; leftSide = 1; }
                if (lp.rightToLeft != LayoutParams.UNSET) { rightTo = lp.rightToLeft; rightSide = 0; }
                int startTo = lp.startToStart, startSide = 0, endTo = lp.endToEnd, endSide = 1;
                if (lp.startToEnd != LayoutParams.UNSET) { startTo = lp.startToEnd; startSide = 1; }
                if (lp.endToStart != LayoutParams.UNSET) { endTo = lp.endToStart; endSide = 0; }
                if (rtl) {
                    if (endTo != LayoutParams.UNSET) { leftTo = endTo; leftSide = 1 - endSide; }
                    if (startTo != LayoutParams.UNSET) { rightTo = startTo; rightSide = 1 - startSide; }
                } else {
                    if (startTo != LayoutParams.UNSET) { leftTo = startTo; leftSide = startSide; }
                    if (endTo != LayoutParams.UNSET) { rightTo = endTo; rightSide = endSide; }
                }
                sTo = leftTo; sSide = leftSide; eTo = rightTo; eSide = rightSide;
                mS = lp.getMarginStart() != 0 && !rtl ? lp.getMarginStart() : lp.leftMargin;
                mE = lp.getMarginEnd() != 0 && !rtl ? lp.getMarginEnd() : lp.rightMargin;
                if (rtl) {
                    mS = lp.getMarginEnd() != 0 ? lp.getMarginEnd() : lp.leftMargin;
                    mE = lp.getMarginStart() != 0 ? lp.getMarginStart() : lp.rightMargin;
                }
                dim = lp.width;
                bias = rtl ? 1 - lp.horizontalBias : lp.horizontalBias;
            } else {
                sTo = lp.topToTop; sSide = 0; eTo = lp.bottomToBottom; eSide = 1;
                if (lp.topToBottom != LayoutParams.UNSET) { sTo = lp.topToBottom; sSide = 1; }
                if (lp.bottomToTop != LayoutParams.UNSET) { eTo = lp.bottomToTop; eSide = 0; }
                mS = lp.topMargin;
                mE = lp.bottomMargin;
                dim = lp.height;
                bias = lp.verticalBias;
            }
            if (wrap && eTo == LayoutParams.PARENT_ID) eTo = LayoutParams.UNSET;
            int measured = child.getVisibility() == GONE ? 0 : horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
            int a = sTo == LayoutParams.UNSET ? Integer.MIN_VALUE : anchor(sTo, sSide == 1);
            int b = eTo == LayoutParams.UNSET ? Integer.MIN_VALUE : anchor(eTo, eSide == 1);
            if (child.getVisibility() == GONE) mS = mE = 0;
            if (a != Integer.MIN_VALUE && b != Integer.MIN_VALUE) {
                if (dim == LayoutParams.MATCH_CONSTRAINT) {
                    start[i] = a + mS;
                    length[i] = Math.max(0, b - mE - start[i]);
                } else {
                    start[i] = a + mS + Math.round((b - mE - a - mS - measured) * bias);
                    length[i] = measured;
                }
            } else if (b != Integer.MIN_VALUE) {
                length[i] = measured;
                start[i] = b - mE - measured;
            } else {
                length[i] = measured;
                start[i] = (a != Integer.MIN_VALUE ? a : padStart()) + mS;
            }
            state[i] = 2;
        }

        int solveAll() {
            int end = 0;
            for (int i = 0; i < getChildCount(); i++) {
                solve(i);
                if (getChildAt(i).getVisibility() != GONE) {
                    LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                    end = Math.max(end, start[i] + length[i] + (horizontal ? lp.rightMargin : lp.bottomMargin));
                }
            }
            return end + padEnd();
        }
    }

    private Axis mHorizontal, mVertical;

    private Axis solveAxis(boolean horizontal, int spec) {
        int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.EXACTLY) {
            Axis axis = new Axis(horizontal, size, false);
            axis.solveAll();
            return axis;
        }
        int wrapped = new Axis(horizontal, 0, true).solveAll();
        if (mode == MeasureSpec.AT_MOST) wrapped = Math.min(wrapped, size);
        Axis axis = new Axis(horizontal, Math.max(wrapped, horizontal ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight()), false);
        axis.solveAll();
        return axis;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin,
                    lp.width == LayoutParams.MATCH_CONSTRAINT ? LayoutParams.WRAP_CONTENT : lp.width);
            int h = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin,
                    lp.height == LayoutParams.MATCH_CONSTRAINT ? LayoutParams.WRAP_CONTENT : lp.height);
            child.measure(w, h);
        }
        mHorizontal = solveAxis(true, widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.width == LayoutParams.MATCH_CONSTRAINT || lp.height == LayoutParams.MATCH_CONSTRAINT) {
                int w = lp.width == LayoutParams.MATCH_CONSTRAINT ? MeasureSpec.makeMeasureSpec(mHorizontal.length[i], MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
                child.measure(w, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin,
                        lp.height == LayoutParams.MATCH_CONSTRAINT ? LayoutParams.WRAP_CONTENT : lp.height));
            }
        }
        mVertical = solveAxis(false, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && lp.height == LayoutParams.MATCH_CONSTRAINT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mVertical.length[i], MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(mHorizontal.size, mVertical.size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mHorizontal == null || mHorizontal.start.length != getChildCount()) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int left = mHorizontal.start[i], top = mVertical.start[i];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
