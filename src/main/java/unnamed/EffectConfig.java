/*
 * Mutable set of effect parameters with defaults, plus a check of whether they change anything.
 */
package unnamed;

public class EffectConfig {
    public boolean enabled = true;
    public float softness = 0.36f;
    public float contrast = 0.76f;
    public float scale = 1.0f;
    public float step = 0.02f;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public float radius = 0.0f;

    /**
     * True when an offset or the radius is positive, or when scale is not 1 while contrast is
     * positive. With the defaults it is false, and a scale of 1.2 makes it true.
     */
    public boolean hasEffect() {
        return offsetX > 0 || offsetY > 0 || radius > 0 ||
                (scale != 1f && contrast > 0);
    }
}
