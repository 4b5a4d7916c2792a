/*
 * Mutable holder for a share view's title, visibility and loading flag, with plain getters and
 * setters and no checks. The booleans start as false and the title as null.
 */
package unnamed;

public class ShareState {
    private String title;
    private boolean visible;
    private boolean loading;

    public String getTitle() {
        return this.title;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public boolean getLoading() {
        return this.loading;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
