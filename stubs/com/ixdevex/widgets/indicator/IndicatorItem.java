// Stand-in for the maker's widgets module: draws a pager's dots, the selected one moving with the scroll; in right-to-left layouts the order is mirrored.
package com.ixdevex.widgets.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

public class IndicatorItem {
    private final boolean rtl;

    public IndicatorItem(boolean rtl) {
        this.rtl = rtl;
    }

    public void draw(Canvas canvas, Paint paint, int count, int position, float offset, float radius, float spacing, int color, int selectedColor) {
        float cy = radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(color);
            canvas.drawCircle(dotCenterX(i, count, radius, spacing), cy, radius, paint);
        }
        if (count > 0) {
            float from = dotCenterX(position, count, radius, spacing);
            float to = dotCenterX(Math.min(position + 1, count - 1), count, radius, spacing);
            paint.setColor(selectedColor);
            canvas.drawCircle(from + (to - from) * offset, cy, radius, paint);
        }
    }

    private float dotCenterX(int index, int count, float radius, float spacing) {
        int slot = rtl ? count - 1 - index : index;
        return radius + slot * (2 * radius + spacing);
    }
}
