package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One official-certification row of a profile: a round mark (its colour tells the certification
 * id apart) followed by the certification text.
 */
public class OfficialAuthNewView extends LinearLayout {

    private final TextView markView;
    private final TextView textView;

    public OfficialAuthNewView(Context context) {
        this(context, null);
    }

    public OfficialAuthNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        markView = new TextView(context);
        markView.setGravity(Gravity.CENTER);
        markView.setText("V");
        markView.setTextColor(0xFFFFFFFF);
        textView = new TextView(context);
        addView(markView);
        addView(textView);
    }

    /**
     * Shows the text with the mark of the certification id. Returns false (and shows nothing) when
     * the id is 0 or less or the text is empty.
     */
    public boolean setOfficialAuthContent(String text, int officialAuthId, int iconSizeRes, int textSizeRes) {
        if (officialAuthId <= 0 || TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            return false;
        }
        int iconSize = getResources().getDimensionPixelSize(iconSizeRes);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(officialAuthId == 30 ? 0xFFF2994A : 0xFF2F80ED);
        markView.setBackground(mark);
        markView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize * 0.7f);
        LayoutParams lp = new LayoutParams(iconSize, iconSize);
        lp.setMarginEnd(iconSize / 3);
        markView.setLayoutParams(lp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeRes));
        textView.setText(text);
        setVisibility(VISIBLE);
        return true;
    }
}
