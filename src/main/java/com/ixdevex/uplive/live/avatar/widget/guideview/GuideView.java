/*
 * GuideBuilder.createGuide makes this view. show() measures where the target sits relative to the
 * parent and keeps that rectangle. If the builder asks for it, show() also snapshots the target
 * into a bitmap. It then inflates each component, tagged with its provider, adds itself to the
 * parent and calls onShown. onLayout places each component against the stored rectangle, onDraw
 * dims and punches the highlight, and onTouchEvent decides whether to dismiss. parentView is set
 * only while the guide is shown. setGuideContainerHeight and setForceDirectionUp take effect only
 * if they are called before show.
 */
package com.ixdevex.uplive.live.avatar.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The guide overlay: it dims its parent, leaves the target's highlight clear (or shows a copy of
 * the target) and lays each component out beside the target. Touches close it as its builder
 * allows (a touch on the target always closes it); the builder's listener hears when it is shown and closed.
 */
public class GuideView extends FrameLayout {

    /**
     * Its fields are read at draw and touch time, not copied.
     */
    private final GuideBuilder builder;
    /**
     * The target's bounds relative to the parent's top-left, fixed at show time; the highlight
     * does not follow the target if it moves later.
     */
    private final Rect targetRect = new Rect();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Made only for a cutout target with a non-zero size; recycled in dismiss.
     */
    private Bitmap targetCopy;
    /**
     * Non-null exactly while shown; show and dismiss use it to ignore repeated calls.
     */
    private ViewGroup parentView;
    private int guideContainerHeight;
    private boolean forceDirectionUp;

    GuideView(Context context, GuideBuilder builder) {
        super(context);
        this.builder = builder;
        // CLEAR wipes pixels to transparent, which punches the highlight hole through the dim
        // colour.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // FrameLayout skips onDraw by default; without this nothing would be dimmed.
        setWillNotDraw(false);
        // An offscreen software layer lets the CLEAR paint erase only the dim colour this view
        // drew, so the parent shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public int getGuideContainerHeight() {
        return guideContainerHeight;
    }

    /** The overlay's height; 0 fills the parent. */
    public void setGuideContainerHeight(int guideContainerHeight) {
        // Read only in show(), so set it before calling show.
        this.guideContainerHeight = guideContainerHeight;
    }

    public boolean getForceDirectionUp() {
        return forceDirectionUp;
    }

    /** Components anchored below the target go above it instead. */
    public void setForceDirectionUp(boolean forceDirectionUp) {
        // Read in onLayout; set it before show, or request a new layout afterwards.
        this.forceDirectionUp = forceDirectionUp;
    }

    public void show(Activity activity) {
        if (activity != null) {
            // The decor view spans the whole window.
            show(activity, (ViewGroup) activity.getWindow().getDecorView());
        }
    }

    public void show(Activity activity, ViewGroup parent) {
        // A second show while shown, or a builder with no target, returns without calling the
        // listener.
        if (parent == null || parentView != null || builder.targetView == null) {
            return;
        }
        parentView = parent;
        int[] parentLoc = new int[2];
        int[] targetLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        builder.targetView.getLocationInWindow(targetLoc);
        // Example: a target at window (100, 300) in a parent at (0, 80) gives a rectangle whose
        // top-left is (100, 220).
        int left = targetLoc[0] - parentLoc[0];
        int top = targetLoc[1] - parentLoc[1];
        targetRect.set(left, top, left + builder.targetView.getWidth(), top + builder.targetView.getHeight());
        // A target that has not been laid out yet (zero size) gets no copy, and onDraw falls back
        // to the hole.
        if (builder.cutoutTarget && builder.targetView.getWidth() > 0 && builder.targetView.getHeight() > 0) {
            targetCopy = Bitmap.createBitmap(builder.targetView.getWidth(), builder.targetView.getHeight(), Bitmap.Config.ARGB_8888);
            // This is a one-time snapshot; later changes to the target do not appear in it.
            builder.targetView.draw(new Canvas(targetCopy));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (GuideProvider component : builder.components) {
            View view = component.getView(inflater);
            if (view != null) {
                addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The tag ties the child to its provider for onLayout; a component that returns a
                // null view is skipped.
                view.setTag(component);
            }
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                guideContainerHeight > 0 ? guideContainerHeight : ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (parentView == null) {
            return;
        }
        // The view is removed and parentView cleared before the listener runs, so a second dismiss
        // does nothing.
        parentView.removeView(this);
        parentView = null;
        if (targetCopy != null) {
            targetCopy.recycle();
            targetCopy = null;
        }
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // super.onLayout is never called, so a child without a provider tag is not laid out at
            // all.
            if (!(child.getTag() instanceof GuideProvider)) {
                continue;
            }
            GuideProvider component = (GuideProvider) child.getTag();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int anchor = component.getAnchor();
            // Only a bottom anchor is flipped; left, right and over are unchanged.
            if (forceDirectionUp && anchor == GuideComponent.ANCHOR_BOTTOM) {
                anchor = GuideComponent.ANCHOR_TOP;
            }
            int x;
            int y;
            switch (anchor) {
                case GuideComponent.ANCHOR_LEFT:
                    x = targetRect.left - w;
                    y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                    break;
                case GuideComponent.ANCHOR_RIGHT:
                    x = targetRect.right;
                    y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                    break;
                case GuideComponent.ANCHOR_TOP:
                    x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                    y = targetRect.top - h;
                    break;
                case GuideComponent.ANCHOR_BOTTOM:
                    x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                    y = targetRect.bottom;
                    break;
                // ANCHOR_OVER, and any unknown anchor, centres the component on the target.
                default:
                    x = targetRect.centerX() - w / 2;
                    y = targetRect.centerY() - h / 2;
                    break;
            }
            // Offsets are in dp; for example, 10 dp at density 3 moves the component 30 px.
            x += Math.round(component.getXOffset() * density);
            y += Math.round(component.getYOffset() * density);
            child.layout(x, y, x + w, y + h);
        }
    }

    private static int fit(int fitPosition, int start, int end, int size) {
        if (fitPosition == GuideComponent.FIT_START) {
            return start;
        } else if (fitPosition == GuideComponent.FIT_END) {
            return end - size;
        }
        // FIT_CENTER, or any other value, centres the component: start 100, end 300 and size 50
        // give 175.
        return (start + end - size) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
        // With a copy, no hole is cleared; the snapshot is drawn over the dimming at the target's
        // bounds, without padding or margin.
        if (targetCopy != null) {
            canvas.drawBitmap(targetCopy, targetRect.left, targetRect.top, null);
        } else if (!builder.overlayTarget) {
            RectF hole = highlightRect();
            if (builder.graphStyle == 1) {
                // The radius is half the larger side, so a 200×100 hole gets a 100 px circle that
                // spills past its short sides.
                canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2f, clearPaint);
            } else {
                canvas.drawRoundRect(hole, builder.corner, builder.corner, clearPaint);
            }
        }
    }

    private RectF highlightRect() {
        // Padding grows the hole and margin shrinks it; padding 10 and margin 4 widen each side by
        // 6. paddingBottom adds to the bottom edge only.
        int grow = builder.padding - builder.margin;
        return new RectF(targetRect.left - grow, targetRect.top - grow, targetRect.right + grow,
                targetRect.bottom + grow + builder.paddingBottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit test uses the rectangle even in circle style.
            boolean inTarget = highlightRect().contains(event.getX(), event.getY());
            // outsideTouchable defaults to true, so by default any release dismisses the guide.
            // With it and autoDismiss both false, only a release inside the highlight does.
            if (builder.autoDismiss || inTarget || builder.outsideTouchable) {
                dismiss();
            }
        }
        // Every touch is consumed, so views beneath, including the real target, receive none.
        return true;
    }
}
