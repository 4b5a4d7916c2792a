/*
 * Renders slider items whose text is Spanned through a StaticLayout held in item.obj behind a
 * SoftReference; plain text goes to the superclass. e measures and caches the layout, and k draws
 * it. k rebuilds the layout when the reference was cleared or requestFlags ask for it. a and g
 * drop the cache.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.lang.ref.SoftReference;

public class CachedTextRenderer extends master.flame.danmaku.danmaku.model.android.c_2 {
    @Override
    public void a(BaseSlider item) {
        // Clears after the superclass pass so the cached layout is released eagerly; a null or
        // non-SoftReference obj is left untouched.
        super.a(item);
        if (item.obj instanceof SoftReference) {
            ((SoftReference) item.obj).clear();
        }
    }

    @Override
    public void b() {
        super.b();
        // Hints a collection after the superclass pass so softly held layouts can be reclaimed;
        // the JVM may ignore it.
        System.gc();
    }

    @Override
    public void e(BaseSlider item, TextPaint textPaint, boolean fromWorkerThread) {
        if (item.text instanceof Spanned && item.text != null) {
            // Width is the ceiling of the unwrapped desired width, e.g. 120.3 px becomes 121, so
            // text stays on one line unless it has explicit breaks; the layout's size becomes
            // paintWidth/paintHeight.
            StaticLayout staticLayout = new StaticLayout(item.text, textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(item.text, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            item.paintWidth = staticLayout.getWidth();
            item.paintHeight = staticLayout.getHeight();
            item.obj = new SoftReference(staticLayout);
        } else {
            super.e(item, textPaint, fromWorkerThread);
        }
    }

    @Override
    public void g(BaseSlider item) {
        a(item);
        super.g(item);
    }

    @Override
    public void j(BaseSlider item, String lineText, Canvas canvas, float left, float top, Paint backgroundPaint) {
        // A non-null obj means k draws the text from the cached layout, so this superclass pass is
        // skipped for such items.
        if (item.obj == null) {
            super.j(item, lineText, canvas, left, top, backgroundPaint);
        }
    }

    @Override
    public void k(BaseSlider item, String lineText, Canvas canvas, float left, float top, TextPaint textPaint, boolean fromWorkerThread) {
        StaticLayout staticLayout = null;
        if (item.obj == null) {
            super.k(item, lineText, canvas, left, top, textPaint, fromWorkerThread);
            return;
        }
        SoftReference softRef = (SoftReference) item.obj;
        staticLayout = (StaticLayout) softRef.get();
        // Bit 1 asks for a re-measure at natural width; bit 2 forces a rebuild and is cleared once
        // consumed.
        boolean needSetSpanned = (item.requestFlags & 1) != 0;
        boolean sizeChanged = (item.requestFlags & 2) != 0;
        boolean needRender = false;
        // A null layout means the collector cleared the soft reference, so it is rebuilt too.
        if (sizeChanged || staticLayout == null) {
            if (sizeChanged) {
                item.requestFlags &= ~2;
            }
            // Without text nothing is drawn, though bit 2 has already been cleared.
            if (item.text == null) {
                return;
            }
            if (needSetSpanned) {
                staticLayout = new StaticLayout(item.text, textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(item.text, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                item.paintWidth = staticLayout.getWidth();
                item.paintHeight = staticLayout.getHeight();
                item.requestFlags &= ~1;
            } else {
                // Reuses the stored paintWidth so wrapping and item size match the earlier
                // measurement.
                staticLayout = new StaticLayout(item.text, textPaint, (int) item.paintWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            }
            item.obj = new SoftReference(staticLayout);
        }
        // Shifts only when both coordinates are non-zero; adding the negative ascent moves from
        // baseline to layout top, e.g. top 50 and ascent -12 give y 38.
        if (left != 0 && top != 0) {
            canvas.save();
            canvas.translate(left, top + textPaint.ascent());
            needRender = true;
        }
        staticLayout.draw(canvas);
        if (needRender) {
            canvas.restore();
        }
    }
}
