package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The combo count of a gift ("12×"), drawn with an outline (outer colour) around the fill (inner
 * colour). play() pops it and tells the listener when the pop is over.
 */
public class ComboNumberTextView extends AppCompatTextView {

    public interface ComboCompleteListener {
        void onComplete();
    }

    private int mInnerColor;
    private int mOuterColor;
    private ComboCompleteListener listener;

    public ComboNumberTextView(Context context) {
        super(context);
        mInnerColor = getCurrentTextColor();
        mOuterColor = mInnerColor;
    }

    public ComboNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInnerColor = getCurrentTextColor();
        mOuterColor = mInnerColor;
    }

    public void setmInnerColor(int color) {
        mInnerColor = color;
        invalidate();
    }

    public void setmOuterColor(int color) {
        mOuterColor = color;
        invalidate();
    }

    public void setListener(ComboCompleteListener listener) {
        this.listener = listener;
    }

    /** Pops the number up and back; the listener hears the end. */
    public void play() {
        animate().cancel();
        setScaleX(1.8f);
        setScaleY(1.8f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).withEndAction(() -> {
            if (listener != null) {
                listener.onComplete();
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        setTextColor(mOuterColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(mInnerColor);
        super.onDraw(canvas);
    }
}
