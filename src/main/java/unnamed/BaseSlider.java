/*
 * Public slider fields, most typed as Object, with a float position and shown and visible flags;
 * shown is the only one with a setter.
 */
package unnamed;


public class BaseSlider {
    public Object obj;
    public Object text;
    public Object paintWidth;
    public Object paintHeight;
    public Object requestFlags;
    public Object duration;
    public Object timer;
    public float position;
    public Object time;
    public boolean shown;
    public boolean visible;

    public float getPosition() {
        return position;
    }

    public Object getTime() {
        return time;
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * visible has no setter here and changes only through the field.
     */
    public boolean isVisible() {
        return visible;
    }

    public void setShown(boolean value) {
        this.shown = value;
    }
}
