/*
 * Rect item that slides rightward across the viewport: its x is speed times the time since its
 * start, minus its width, so it enters from just left of x 0. It is visible only while 0 < elapsed
 * < duration, and its y is taken from srcY when it turns visible.
 */
package unnamed;

/**
 * Item whose x position advances with the time elapsed since its start.
 */
public class SlideTrailItem extends BaseItem {
    public SlideTrailItem(DurationConfig durationConfig) {
        super(durationConfig);
    }

    @Override
    public void updateLayout(ViewportController viewportController, float srcX, float srcY) {
        if (timer != null) {
            long timestamp = timer.currentTime;
            long time = timestamp - getStartTime();
            if (time > 0 && time < duration.value) {
                X = computeX(viewportController, timestamp);
                // Y is latched only on the hidden-to-visible switch, so later srcY values do not
                // move a showing item.
                if (!isVisible()) {
                    Y = srcY;
                    setVisible(true);
                }
                lastUpdateTime = timestamp;
                return;
            }
            lastUpdateTime = timestamp;
        }
        setVisible(false);
    }

    @Override
    public float computeX(ViewportController viewportController, long currentTime) {
        long time = currentTime - getStartTime();
        if (time >= duration.value) {
            return viewportController.getWidth();
        }
        // E.g. speed 0.5, time 400, width 100: x is 0.5*400-100 = 100.
        return (speed * time - width);
    }


    @Override
    public float getBottom() {
        return Y + height;
    }

    @Override
    public float getLeft() {
        return X;
    }

    @Override
    public float[] getVertices(ViewportController controller, long time) {
        if (!isShown()) {
            return null;
        }
        float x = computeX(controller, time);

        // One array is reused, so each call overwrites the values a caller got before.
        if (rect == null) {
            rect = new float[4];
        }
        rect[0] = x;
        rect[1] = Y;
        rect[2] = x + width;
        rect[3] = rect[1] + height;

        return rect;
    }

    @Override
    public float getRight() {
        return X + width;
    }

    @Override
    public float getTop() {
        return Y;
    }

    @Override
    public int getType() {
        return 6;
    }
}
