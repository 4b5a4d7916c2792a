/*
 * Styles itself once in the constructor, as white centred 9sp text on an orange pill; afterwards
 * only setGrade changes it.
 */
package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** The VIP grade a gift needs, as a small "V3" badge; grade 0 hides it. */
public class GiftVipBadge extends AppCompatTextView {

    public GiftVipBadge(Context context) {
        this(context, null);
    }

    public GiftVipBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(9);
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.rgb(0xE0, 0x9A, 0x1E));
        // A corner radius far above half the badge height rounds both ends fully, so the badge is
        // a pill at any size.
        bg.setCornerRadius(100f);
        setBackground(bg);
    }

    public void setGrade(int grade) {
        // A negative grade hides the badge just as 0 does; setGrade(3) shows "V3".
        if (grade <= 0) {
            setVisibility(View.GONE);
        } else {
            setText("V" + grade);
            setVisibility(View.VISIBLE);
        }
    }
}
