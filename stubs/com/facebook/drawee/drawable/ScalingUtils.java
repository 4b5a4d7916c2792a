// Stand-in for Fresco's ScalingUtils (served as an AAR): how an image is fitted into its bounds.
package com.facebook.drawee.drawable;

import android.graphics.Rect;

public class ScalingUtils {
    public interface ScaleType {
        ScaleType FIT_XY = new Fit(0);
        ScaleType FIT_START = new Fit(1);
        ScaleType FIT_CENTER = new Fit(2);
        ScaleType FIT_END = new Fit(3);
        ScaleType CENTER = new Fit(4);
        ScaleType CENTER_INSIDE = new Fit(5);
        ScaleType CENTER_CROP = new Fit(6);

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
            float s;
            switch (kind) {
                case 4: s = 1f; break;
                case 5: s = Math.min(1f, Math.min(sx, sy)); break;
                case 6: s = Math.max(sx, sy); break;
                default: s = Math.min(sx, sy);
            }
            int dw = Math.round(w * s), dh = Math.round(h * s);
            int left = kind == 1 ? p.left : kind == 3 ? p.right - dw : p.left + (p.width() - dw) / 2;
            int top = kind == 1 ? p.top : kind == 3 ? p.bottom - dh : p.top + (p.height() - dh) / 2;
            return new Rect(left, top, left + dw, top + dh);
        }
    }
}
