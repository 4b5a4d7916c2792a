/*
 * Base for list items that exposes a stable id and a view type.
 */
package unnamed;

public abstract class ItemModel {

    private int viewType;

    public abstract long getItemId();

    public int getViewType() {
        return this.viewType;
    }
}
