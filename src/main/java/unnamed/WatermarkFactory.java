/*
 * Returns a WaterMark, or null when the build variant hides watermarks or the policy disables
 * them. The mark pairs a logo bitmap with a second bitmap, drawn by drawTextBitmap, that shows
 * "ID:" followed by the user's code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.BuildVariant;

public class WatermarkFactory {

    @Nullable
    public static WaterMark createWatermark(Context context) {
        if (!BuildVariant.isWatermarkHidden() && WatermarkPolicy.isEnabled()) {
            WaterMark waterMark = new WaterMark();
            waterMark.image = BitmapFactory.decodeResource(context.getResources(), R.mipmap.up_watermark_english);
            waterMark.x = 0.8f;
            waterMark.y = 0.87f;
            waterMark.width = 0.15f;
            waterMark.rightImage = drawTextBitmap("ID:" + UserSession.getUpLiveCode(),
                    30, context.getResources().getColor(R.color.white_70), Typeface.DEFAULT);
            return waterMark;
        }
        return null;
    }

    private static Bitmap drawTextBitmap(String text, int fontSize, int fontColor, Typeface mFont) {
        Paint mPaint = new Paint();
        mPaint.setColor(fontColor);
        mPaint.setTypeface(mFont);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setTextSize(fontSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The bitmap is sized to the measured text. Width is measureText truncated to int, and
        // height is descent plus the absolute ascent; for example, ascent -28 and descent 7 give a
        // height of 35. The text always starts with "ID:", so the width is above zero, as
        // createBitmap requires.
        int textWidth = (int) mPaint.measureText(text);
        int textHeight = (int) (fm.descent + Math.abs(fm.ascent));

        Bitmap bitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
        Canvas textCanvas = new Canvas(bitmap);
        textCanvas.drawColor(Color.TRANSPARENT);
        // The baseline is h/2 − descent/2 − ascent/2, with h/2 done in integer division. With h
        // 35, descent 7 and ascent −28, this gives 17 − 3.5 + 14 = 27.5, which centres the glyph
        // box vertically.
        textCanvas.drawText(text, 0, textHeight / 2 - fm.descent / 2 - fm.ascent / 2, mPaint);

        // A second pass draws the same text as a stroke outline, in the colour parsed from the
        // ARGB string, over the filled text.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#50000000"));
        textCanvas.drawText(text, 0, textHeight / 2 - fm.descent / 2 - fm.ascent / 2, mPaint);

        return bitmap;
    }

}
