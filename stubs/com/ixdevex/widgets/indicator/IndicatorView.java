// Stand-in for the maker's widgets module: a row of dots that follows a pager.
package com.ixdevex.widgets.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private IndicatorItem indicatorItem = new IndicatorItem(false);
    private Pager pager;
    private int position;
    private float offset;

    /** The pager an indicator follows. */
    public interface Pager {
        int getPageCount();

        void addOnPageScrollListener(OnPageScrollListener listener);
    }

    public interface OnPageScrollListener {
        void onPageScrolled(int position, float positionOffset);
    }

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
    }

    public void setup(Pager pager) {
        this.pager = pager;
        pager.addOnPageScrollListener((p, o) -> {
            position = p;
            offset = o;
            invalidate();
        });
        requestLayout();
    }

    public void setIndicatorItem(IndicatorItem item) {
        indicatorItem = item;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pager == null ? 0 : pager.getPageCount();
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) Math.ceil(2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager != null) {
            indicatorItem.draw(canvas, paint, pager.getPageCount(), position, offset, radius, spacing, Color.argb(0x66, 0xff, 0xff, 0xff), Color.WHITE);
        }
    }
}
