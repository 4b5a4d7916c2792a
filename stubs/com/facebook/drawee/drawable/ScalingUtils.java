// Stand-in for Fresco's ScalingUtils (served as an AAR): how an image is fitted into its bounds.
package com.facebook.drawee.drawable;

import android.graphics.Rect;

public class ScalingUtils {
    public interface ScaleType {
        ScaleType FIT_XY = new Fit(0);
        ScaleType CENTER_INSIDE = new Fit(1);
        ScaleType CENTER_CROP = new Fit(2);
        ScaleType FIT_CENTER = new Fit(3);

        /** Where a w x h image goes inside parent. */
        Rect place(Rect parent, int w, int h);
    }

    private static final class Fit implements ScaleType {
        private final int kind;

        Fit(int kind) {
            this.kind = kind;
        }

        @Override
        public Rect place(Rect p, int w, int h) {
            if (w <= 0 || h <= 0 || kind == 0) return new Rect(p);
            float sx = p.width() / (float) w, sy = p.height() / (float) h;
            float s = kind == 1 ? Math.min(1f, Math.min(sx, sy)) : kind == 2 ? Math.max(sx, sy) : Math.min(sx, sy);
            int dw = Math.round(w * s), dh = Math.round(h * s);
            int left = p.left + (p.width() - dw) / 2, top = p.top + (p.height() - dh) / 2;
            return new Rect(left, top, left + dw, top + dh);
        }
    }
}
