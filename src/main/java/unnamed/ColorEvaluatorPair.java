/*
 * Each with* and set* method assigns one field and returns the same frame, so calls can be
 * chained: new ColorEvaluatorPair(0, 100).withAlpha(0).setScale(0.5f) is a transparent, half-size
 * frame at (0, 100). Alpha, scale and rotation can be set under either name.
 */
package unnamed;

/**
 * One key frame of a gift/label animation: position, alpha (0-255), scale, rotation and an extra
 * offset. The with* methods set a value and return the frame, for building start and end frames.
 */
public class ColorEvaluatorPair {
    private float x;
    private float y;
    /**
     * The defaults describe an unchanged view: fully opaque, unscaled, unrotated and with no
     * offset. x and y start at 0 unless the two-argument constructor sets them.
     */
    private int alpha = 255;
    private float scale = 1f;
    private float rotation;
    private float offset;

    public ColorEvaluatorPair() {
    }

    public ColorEvaluatorPair(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * No clamping is done: values outside 0-255 are stored as given.
     */
    public ColorEvaluatorPair withAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public ColorEvaluatorPair withScale(float scale) {
        this.scale = scale;
        return this;
    }

    public ColorEvaluatorPair withRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public ColorEvaluatorPair withOffset(float offset) {
        this.offset = offset;
        return this;
    }

    public float getX() {
        return x;
    }

    public ColorEvaluatorPair setX(float x) {
        this.x = x;
        return this;
    }

    public float getY() {
        return y;
    }

    public ColorEvaluatorPair setY(float y) {
        this.y = y;
        return this;
    }

    public int getAlpha() {
        return alpha;
    }

    public ColorEvaluatorPair setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getScale() {
        return scale;
    }

    public ColorEvaluatorPair setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public float getRotation() {
        return rotation;
    }

    public ColorEvaluatorPair setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * offset can be written only through withOffset; there is no setOffset.
     */
    public float getOffset() {
        return offset;
    }
}
