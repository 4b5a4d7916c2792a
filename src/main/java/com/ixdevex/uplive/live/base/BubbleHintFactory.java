package com.ixdevex.uplive.live.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.bubbleview.BubbleLinearLayout;
import com.ixdevex.uplive.widget.bubbleview.BubblePopupWindow;
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.LiveManager;

/**
 * The room's hint bubbles: a text bubble whose arrow points at a view, closed by a touch. An
 * instance also keeps the room's hint preferences and the day string that once-a-day hints store.
 */
public class BubbleHintFactory {
    private SharedPreferences preferences;

    /** One per room; the room's manager is not needed by the bubbles. */
    public BubbleHintFactory(LiveManager manager) {
    }

    /** A bubble with the text, not shown yet. */
    public static BubblePopupWindow createBubble(View anchor, int textRes, BubbleStyle.ArrowDirection direction,
                                                 int fillColor, int textColor) {
        Context context = anchor.getContext();
        BubbleLinearLayout bubble = new BubbleLinearLayout(context);
        bubble.setFillColor(new int[]{fillColor});
        bubble.setArrowDirection(direction);
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setTextColor(textColor);
        bubble.addView(text);
        BubblePopupWindow window = new BubblePopupWindow(bubble, bubble);
        window.setCancelOnTouch(true);
        window.setCancelOnTouchOutside(true);
        return window;
    }

    /** Shows the bubble beside the anchor, its arrow pointing at it. */
    public static BubblePopupWindow showBubble(View anchor, int textRes, BubbleStyle.ArrowDirection direction,
                                               int fillColor, int textColor) {
        BubblePopupWindow window = createBubble(anchor, textRes, direction, fillColor, textColor);
        window.showArrowTo(anchor, direction);
        return window;
    }

    /** The room's usual colours: white text on the dark primary colour. */
    public static BubblePopupWindow showBubble(View anchor, int textRes, BubbleStyle.ArrowDirection direction) {
        Context context = anchor.getContext();
        return showBubble(anchor, textRes, direction, context.getColor(R.color.colorPrimaryDark), context.getColor(R.color.white));
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void onPrefsReady(SharedPreferences preferences) {
        setPreferences(preferences);
    }

    /** Today as yyyyMMdd, the value once-a-day hints remember. */
    public String getToday() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public String getDateString() {
        return getToday();
    }
}
