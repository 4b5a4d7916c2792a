package unnamed;

/**
 * Whether the room's other views show beside the start page; a new config hides them until the
 * broadcast starts.
 */
public class OtherViewsConfig {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
