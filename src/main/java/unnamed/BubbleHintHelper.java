package unnamed;

import android.view.View;

import com.ixdevex.uplive.live.base.BubbleHintFactory;
import com.ixdevex.uplive.widget.bubbleview.BubblePopupWindow;
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle;

/** Shows a one-line hint bubble pointing at a view (the room's BubbleHintFactory bubble), moved by an offset in px. */
public final class BubbleHintHelper {
    private BubbleHintHelper() {
    }

    /** Null when there is no view to point at. cancelOnTouchOutside: a touch outside closes it. */
    public static BubblePopupWindow showHint(View anchor, int textRes, BubbleStyle.ArrowDirection direction, int fillColor,
                                             int textColor, boolean cancelOnTouchOutside, int xOffset, int yOffset) {
        if (anchor == null) {
            return null;
        }
        BubblePopupWindow window = BubbleHintFactory.createBubble(anchor, textRes, direction, fillColor, textColor);
        window.setCancelOnTouchOutside(cancelOnTouchOutside);
        window.getContentView().setTranslationX(xOffset);
        window.getContentView().setTranslationY(yOffset);
        window.showArrowTo(anchor, direction);
        return window;
    }
}
