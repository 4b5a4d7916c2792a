package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * List row that slides sideways to show its delete button (the right view). The left view is the
 * delete flag shown in edit mode (openFlag). Tapping the delete button calls the delete listener
 * with that button (which carries the row's tag).
 */
public class SlidingButtonView extends HorizontalScrollView {

    public interface SlideListener {
        /** Closes an open menu elsewhere; true when one was open. */
        boolean isOpenMenu();

        void onDownOrMove(SlidingButtonView slidingButtonView);

        void onMenuIsOpen(View view);
    }

    public interface OnDeleteListener {
        void onDelete(View view);
    }

    private View leftView;
    private View rightView;
    private SlideListener slideListener;
    private OnDeleteListener onDeleteListener;
    private boolean rtl;
    private boolean open;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setLeft(View view) {
        leftView = view;
    }

    public void setRight(View view) {
        rightView = view;
        rightView.setOnClickListener(v -> {
            closeMenu();
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(v);
            }
        });
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /** Right-to-left languages slide the other way. */
    public void isRTL(boolean rtl) {
        this.rtl = rtl;
    }

    /** Edit mode: the delete flag shows and the row can slide; otherwise both stay hidden. */
    public void openFlag(boolean show) {
        if (leftView != null) {
            leftView.setVisibility(show ? VISIBLE : GONE);
        }
        if (!show) {
            closeMenu();
        }
    }

    private int menuWidth() {
        return rightView == null ? 0 : rightView.getWidth();
    }

    private boolean editMode() {
        return leftView != null && leftView.getVisibility() == VISIBLE;
    }

    public void openMenu() {
        open = true;
        smoothScrollTo(rtl ? 0 : menuWidth(), 0);
        if (slideListener != null) {
            slideListener.onMenuIsOpen(this);
        }
    }

    public void closeMenu() {
        open = false;
        smoothScrollTo(rtl ? menuWidth() : 0, 0);
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!editMode()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (slideListener != null) {
                    slideListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int shown = rtl ? menuWidth() - getScrollX() : getScrollX();
                if (shown >= menuWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(open != rtl ? menuWidth() : 0, 0);
        }
    }
}
