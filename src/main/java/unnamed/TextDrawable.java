/*
 * Draws one line of text with two paints: the fill paint carries colour, shadow and colour filter,
 * and the stroke paint draws only the outline. Size and typeface setters update both paints
 * together so the outline stays aligned with the letters. The intrinsic size pads the measured
 * text by the stroke width on each side. Every setter calls invalidateSelf so a host that has set
 * a callback redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A drawable that draws one line of text, centred in its bounds, with an optional outline (stroke)
 * and shadow. Its intrinsic size is the text's size, so animations can place it like an image.
 */
public class TextDrawable extends Drawable {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    /**
     * Zero means no outline: draw then skips the stroke pass, and the intrinsic size gets no
     * padding.
     */
    private float strokeWidth;

    public TextDrawable(Context context) {
        this.context = context;
        // With centre alignment the x passed to drawText is the middle of the text, so draw can
        // pass the centre of the bounds directly.
        paint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The default 14 sp is converted to pixels by the display metrics; a scaled density of 2
        // gives 28 px.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        // Null becomes "" so measureText and toString in the size and draw methods never see null.
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        setTextColor(color);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextSize(int unit, float size) {
        // Both paints must get the same pixel size, or the outline would not line up with the
        // fill.
        float px = TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
        paint.setTextSize(px);
        strokePaint.setTextSize(px);
        invalidateSelf();
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);
        invalidateSelf();
    }

    /** An outline of the given width (px) and colour around the letters. */
    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokePaint.setStrokeWidth(width);
        strokePaint.setColor(color);
        invalidateSelf();
    }

    public void setStroke(int width, int color) {
        setStroke((float) width, color);
    }

    public void setShadow(float radius, int color) {
        paint.setShadowLayer(radius, 0f, 0f, color);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // The measured advance is padded by the stroke on both sides and rounded up: 40.2 px of
        // text with a 3 px stroke gives ceil(46.2) = 47.
        return (int) Math.ceil(paint.measureText(text, 0, text.length()) + strokeWidth * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height; for ascent -30,
        // descent 8 and no stroke this gives 38.
        return (int) Math.ceil(fm.descent - fm.ascent + strokeWidth * 2);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = b.exactCenterX();
        // Moves the baseline so the glyph box is centred vertically: for ascent -30 and descent 8
        // the midpoint is -11, so the baseline sits 11 px below the centre.
        float y = b.exactCenterY() - (fm.ascent + fm.descent) / 2f;
        String s = text.toString();
        // The outline is drawn first so the fill covers its inner half.
        if (strokeWidth > 0) canvas.drawText(s, x, y, strokePaint);
        canvas.drawText(s, x, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
