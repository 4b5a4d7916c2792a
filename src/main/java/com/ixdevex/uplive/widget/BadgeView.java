/*
 * onDraw turns badgeNumber into text through badgeText, sizes a pill or a dot from the text paint
 * and padding, and places it inside the view's own bounds by badgeGravity and the offsets.
 * bindTarget adds the view at full size into the same frame as its target, so its bounds cover the
 * target's area and gravity places the badge relative to the target. Each setter only stores a
 * value and invalidates, so a change shows on the next draw.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Number badge drawn over a target view. bindTarget puts the target and the badge into one frame
 * at the target's place. A number above 0 shows it ("99+" past 99), a negative number shows a
 * dot, 0 hides the badge.
 */
public class BadgeView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private View targetView;
    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private float padding;
    private boolean showShadow = true;

    public BadgeView(Context context) {
        super(context);
        // Every dp-based size, including the defaults of 11dp text, 5dp padding and 1dp offsets,
        // is multiplied by this.
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
        bgPaint.setColor(0xFFE84E40);
        strokePaint.setStyle(Paint.Style.STROKE);
        padding = 5 * density;
        offsetX = offsetY = density;
        // Applies the default shadow to the background paint, which the field initialiser alone
        // does not do.
        setShowShadow(showShadow);
    }

    private float px(float value, boolean isDp) {
        // With isDp false the value is already in pixels and passes through unchanged.
        return isDp ? value * density : value;
    }

    public View bindTarget(View target) {
        if (target == null) {
            return this;
        }
        // Detaching from any earlier frame first lets a badge move to a new target. Adding a view
        // that still has a parent would throw.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        targetView = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        // Without a parent, only the target is recorded and the badge is not attached anywhere.
        if (parent != null) {
            FrameLayout holder;
            // Reusing a frame made by an earlier bind keeps the target from being wrapped again.
            if (parent instanceof BadgeContainer) {
                holder = (BadgeContainer) parent;
            } else {
                // The new frame takes the target's index and layout params, so it sits exactly
                // where the target was, and the target fills it.
                int index = parent.indexOfChild(target);
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                parent.removeView(target);
                holder = new BadgeContainer(getContext());
                parent.addView(holder, index, lp);
                holder.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            holder.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public View getTargetView() {
        return targetView;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
    }

    public void setBadgeTextSize(float size, boolean isDp) {
        textPaint.setTextSize(px(size, isDp));
        invalidate();
    }

    public int getBadgeTextColor() {
        return textPaint.getColor();
    }

    public void setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public int getBadgeBackgroundColor() {
        return bgPaint.getColor();
    }

    public void setBadgeBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public int getBadgeGravity() {
        return badgeGravity;
    }

    public void setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
    }

    public void setGravityOffset(float x, float y, boolean isDp) {
        offsetX = px(x, isDp);
        offsetY = px(y, isDp);
        invalidate();
    }

    public void setBadgePadding(float value, boolean isDp) {
        padding = px(value, isDp);
        invalidate();
    }

    public void stroke(int color, float width, boolean isDp) {
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(px(width, isDp));
        invalidate();
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        if (showShadow) {
            // Shadow blur and downward shift are both 1dp.
            bgPaint.setShadowLayer(density, 0, density, 0x55000000);
        } else {
            bgPaint.clearShadowLayer();
        }
        invalidate();
    }

    /** Text the badge shows: "" for a dot, null when hidden. */
    String badgeText() {
        if (badgeNumber == 0) return null;
        if (badgeNumber < 0) return "";
        // Examples: 5 gives "5", 150 gives "99+", and -1 gives the empty dot text.
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = badgeText();
        if (text == null) {
            return;
        }
        float textH = textPaint.descent() - textPaint.ascent();
        // A dot is 1.2 paddings across, and text gets its line height plus 0.6 padding. With a
        // density of 2, padding is 10px and a dot is a 12px circle.
        float h = text.isEmpty() ? padding * 1.2f : textH + padding * 0.6f;
        // Width never drops below the height, so one digit draws a circle and longer text
        // stretches it into a pill.
        float w = text.isEmpty() ? h : Math.max(h, textPaint.measureText(text) + padding);
        // Horizontal gravity is resolved against the layout direction, so START and END become
        // LEFT and RIGHT. Any other horizontal value centres the badge, and the same holds
        // vertically.
        int hg = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vg = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = hg == Gravity.LEFT ? offsetX : hg == Gravity.RIGHT ? getWidth() - w - offsetX : (getWidth() - w) / 2;
        float top = vg == Gravity.TOP ? offsetY : vg == Gravity.BOTTOM ? getHeight() - h - offsetY : (getHeight() - h) / 2;
        rect.set(left, top, left + w, top + h);
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, bgPaint);
        // The outline is drawn only after stroke has set a positive width.
        if (strokePaint.getStrokeWidth() > 0) {
            canvas.drawRoundRect(rect, h / 2, h / 2, strokePaint);
        }
        if (!text.isEmpty()) {
            // Subtracting the mean of ascent and descent from the rect's centre gives the baseline
            // that centres the glyphs vertically.
            canvas.drawText(text, rect.centerX(), rect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    /** Frame that holds a badge target and its badge. */
    private static class BadgeContainer extends FrameLayout {
        /**
         * Marker type that tells bindTarget a parent frame was made for a badge.
         */
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
