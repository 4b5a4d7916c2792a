/*
 * Stores an item view and a level as untyped values; setLevel only records the value.
 */
package unnamed;


public class LevelBadgeHelper {
    public Object itemView;
    public Object level;

    public LevelBadgeHelper() {
    }

    public LevelBadgeHelper(Object itemView) {
        this.itemView = itemView;
    }

    public void setLevel(Object value) {
        this.level = value;
    }
}
