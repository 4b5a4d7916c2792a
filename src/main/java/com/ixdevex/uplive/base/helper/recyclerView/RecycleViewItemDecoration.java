package com.ixdevex.uplive.base.helper.recyclerView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of strokeWidth pixels between list items, filled with the color colorDrawable:
 * divideMode 0 puts it below each item, 1 to the right of each item.
 */
public class RecycleViewItemDecoration extends RecyclerView.ItemDecoration {
    private int colorDrawable;
    private int divideMode;
    private int strokeWidth;
    private final Paint paint = new Paint();

    public int getColorDrawable() { return colorDrawable; }
    public void setColorDrawable(int color) { colorDrawable = color; }
    public int getDivideMode() { return divideMode; }
    public void setDivideMode(int mode) { divideMode = mode; }
    public int getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(int width) { strokeWidth = width; }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (parent.getChildAdapterPosition(view) == count - 1) return;
        if (divideMode == 1) outRect.right = strokeWidth;
        else outRect.bottom = strokeWidth;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        paint.setColor(colorDrawable);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == count - 1) continue;
            if (divideMode == 1) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + strokeWidth, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + strokeWidth, paint);
            }
        }
    }
}
