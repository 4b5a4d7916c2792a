/*
 * Plain holder of an item's public fields: position, size, speed and timing values typed as
 * Object, plus shown and visible flags. Only durationConfig can be set through a constructor.
 */
package unnamed;


public class BaseItem {
    public DurationConfig durationConfig;
    public Object timer;
    public Object duration;
    public Object X;
    public Object Y;
    public Object lastUpdateTime;
    public Object speed;
    public Object width;
    public Object height;
    public Object rect;
    public Object startTime;
    public boolean shown;
    public boolean visible;

    public BaseItem() {
    }

    public BaseItem(DurationConfig durationConfig) {
        this.durationConfig = durationConfig;
    }

    public Object getStartTime() {
        return startTime;
    }

    /**
     * shown has no setter here, so it changes only by writing the field directly.
     */
    public boolean isShown() {
        return shown;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }
}
