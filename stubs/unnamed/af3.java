// Stand-in for DanmakuFlameMaster's text cache stuffer (SpannedCacheStuffer), under the short name the app imports: measures a danmaku, draws its background and text.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

public class af3 {
    /** Measures the danmaku's text with the paint into its width (p) and height (q), padding included. */
    public void e(dc danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = danmaku.c == null ? "" : danmaku.c.toString();
        if (danmaku.l > 0) {
            paint.setTextSize(danmaku.l);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        danmaku.p = paint.measureText(text) + 2 * danmaku.n;
        danmaku.q = fm.descent - fm.ascent + 2 * danmaku.n;
    }

    /** Draws the background; none by default. */
    public void i(dc danmaku, Canvas canvas, float left, float top) {
    }

    /** Draws one line of text at (left, top). */
    public void j(dc danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        if (lineText != null) {
            canvas.drawText(lineText, left, top - paint.ascent(), paint);
        }
    }
}
