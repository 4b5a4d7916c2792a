/*
 * Uses one lazily created shared instance. onTouchEvent maps DOWN and UP positions to a character
 * offset and looks for a ClickableSpan there. When a link is found it consumes both events, and on
 * UP it calls the first span's onClick only if less than CLICK_DELAY ms have passed since DOWN.
 * Every other event returns false. downTime is an instance field, so all text views using the
 * shared instance share one timestamp.
 */
package com.ixdevex.uplive.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that runs a link's click on a tap only: a touch that moves or is held long is
 * passed on, so the row under the text keeps its scroll and long press.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    private static final long CLICK_DELAY = 500L;
    private static LinkMovementClickMethod instance;
    private long downTime;

    public static LinkMovementClickMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementClickMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Turns the touch point into layout coordinates by removing the padding and adding the
            // view's own scroll.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                // Without a layout there are no text positions to test against.
                return false;
            }
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                // Example: DOWN at 1000 ms and UP at 1300 ms gives 300 < 500, so the link fires.
                // An UP at 1600 ms only consumes the event.
                if (action == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime < CLICK_DELAY) {
                    links[0].onClick(widget);
                }
                return true;
            }
        }
        return false;
    }
}
