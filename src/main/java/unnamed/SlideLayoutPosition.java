/*
 * Places a box centred horizontally in a ViewPort for a time window. onScroll shows the box while
 * timer.currentTime minus getTime lies strictly between 0 and duration.value, fixing offset and
 * anchorY at the first show, and otherwise hides it and moves its left edge to the viewport width.
 * getPoints returns left, top, right and bottom from computeOffset and anchorY.
 */
package unnamed;

public class SlideLayoutPosition extends BaseSlider{

    private float offset = 0f;
    public float anchorY = -1f;

    private int cachedWidth;
    private float cachedSize;
    private float cachedOffset;

    private float[] pointBuffer = null;

    public SlideLayoutPosition(Duration l) {
        duration = l;
    }

    @Override
    public void onScroll(ViewPort vp, float x, float y) {
        if(timer != null) {
            long diff = timer.currentTime - getTime();
            // With a duration of 3000, a diff of 0 or 3000 hides the box, and a diff from 1 to
            // 2999 shows it.
            if (diff > 0 && diff < duration.value) {
                if (!isShown()) {
                    offset = computeOffset(vp);
                    anchorY = y;
                    setShown(true);
                }
            } else {
                setShown(false);
                anchorY = -1f;
                // Sets the left edge at the viewport's right edge, so getLeft and getRightEdge
                // fall outside the visible width.
                offset = vp.getWidth();
            }
        }
    }

    public float computeOffset(ViewPort vp) {
        // Reuses the last result while the viewport width and paintWidth are unchanged.
        if (cachedWidth == vp.getWidth() && cachedSize == paintWidth) {
            return cachedOffset;
        }
        // For example, a width of 1080 and a paintWidth of 200 give an offset of 440.
        float o = (vp.getWidth() - paintWidth) / 2.0f;
        cachedWidth = vp.getWidth();
        cachedSize = paintWidth;
        cachedOffset = o;
        return o;
    }

    @Override
    public float getBottom() {
        return anchorY + paintHeight;
    }

    @Override
    public float getLeft() {
        return offset;
    }

    @Override
    public float[] getPoints(ViewPort vp, long time) {
        if (!isVisible()) {
            return null;
        }

        float left = computeOffset(vp);
        if (pointBuffer == null) {
            pointBuffer = new float[4];
        }
        // The same array is returned on every call, so a caller holding it sees it change on the
        // next call.
        float points[] = pointBuffer;
        points[0] = left;
        points[1] = anchorY;
        points[2] = left + paintWidth;
        points[3] = anchorY + paintHeight;
        return points;
    }

    @Override
    public float getRightEdge() {
        return offset + paintWidth;
    }

    @Override
    public float getTop() {
        return anchorY;
    }

    @Override
    public int getVertexCount() {
        return 5;
    }
}
