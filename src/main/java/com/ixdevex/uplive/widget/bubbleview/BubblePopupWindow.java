package com.ixdevex.uplive.widget.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup that shows a bubble next to an anchor view with its arrow pointing at the anchor.
 */
public class BubblePopupWindow extends PopupWindow {

    private final BubbleLinearLayout bubbleView;

    public BubblePopupWindow(View contentView, BubbleLinearLayout bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** A touch inside the popup closes it. */
    public void setCancelOnTouch(boolean cancel) {
        if (cancel) {
            getContentView().setOnClickListener(v -> dismiss());
        } else {
            getContentView().setOnClickListener(null);
        }
    }

    /** Closes the bubble by itself after the delay (if it is still shown). */
    public BubblePopupWindow setCancelOnLater(long delayMillis) {
        getContentView().postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, delayMillis);
        return this;
    }

    /** A touch outside the popup closes it. */
    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /** Shows the bubble beside the anchor on the side the arrow points from. */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        bubbleView.setArrowDirection(direction);
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int screenW = anchor.getRootView().getWidth();
        int x;
        int y;
        if (direction == BubbleStyle.ArrowDirection.Up || direction == BubbleStyle.ArrowDirection.Down) {
            int centerX = loc[0] + anchor.getWidth() / 2;
            x = Math.max(0, Math.min(centerX - w / 2, Math.max(0, screenW - w)));
            y = direction == BubbleStyle.ArrowDirection.Up ? loc[1] + anchor.getHeight() : loc[1] - h;
            bubbleView.setArrowPosPolicy(BubbleStyle.ArrowPosPolicy.TargetCenter);
            bubbleView.bubble.setArrowTo(centerX - x);
        } else {
            y = loc[1] + anchor.getHeight() / 2 - h / 2;
            x = direction == BubbleStyle.ArrowDirection.Left ? loc[0] + anchor.getWidth() : loc[0] - w;
        }
        showAtLocation(anchor, Gravity.START | Gravity.TOP, x, y);
    }
}
