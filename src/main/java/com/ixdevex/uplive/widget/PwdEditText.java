/*
 * Sets itself up as a numeric password field capped at LENGTH characters, with the cursor and
 * background removed. onDraw replaces the visible text with its own boxes and dots. A TextWatcher
 * calls the listener from afterTextChanged whenever the length equals LENGTH. The listener
 * therefore fires again if a digit is deleted and retyped. Box size, spacing and the number of
 * filled dots are recomputed from the current size and text on every draw.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Four-digit password field drawn as four boxes with a dot for each digit typed. When the fourth
 * digit is typed the input-finish listener gets the password.
 */
public class PwdEditText extends AppCompatEditText {

    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }

    private static final int LENGTH = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputFinishListener onInputFinishListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter rejects input past four characters, so the length can reach LENGTH but
        // never exceed it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        // With no background, the boxes drawn in onDraw are the only frame.
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one density unit wide, that is 1dp.
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(0xFF999999);
        dotPaint.setColor(0xFF333333);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check is for equality, so setting four-digit text from code also calls the
                // listener.
                if (s.length() == LENGTH && onInputFinishListener != null) {
                    onInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.onInputFinishListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        // The box side is the smaller of the height and an equal share of the width left after the
        // three gaps. Example: width 300, density 1 and height 80 give min(80, (300 - 24) / 4 =
        // 69) = 69.
        float size = Math.min(getHeight(), (getWidth() - gap * (LENGTH - 1)) / LENGTH);
        // Centres the row horizontally: in that example (300 - 276 - 24) / 2 = 0.
        float left = (getWidth() - size * LENGTH - gap * (LENGTH - 1)) / 2;
        // A null text counts as nothing typed.
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            float x = left + i * (size + gap);
            box.set(x, (getHeight() - size) / 2, x + size, (getHeight() + size) / 2);
            canvas.drawRoundRect(box, size / 8, size / 8, boxPaint);
            if (i < typed) {
                // Draws one dot per typed digit, filling boxes from the left.
                canvas.drawCircle(box.centerX(), box.centerY(), size / 8, dotPaint);
            }
        }
    }
}
