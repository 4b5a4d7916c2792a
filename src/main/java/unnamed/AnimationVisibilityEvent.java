/*
 * Holds one public show flag, also read back through isShow.
 */
package unnamed;


public class AnimationVisibilityEvent {
    public boolean show;

    public boolean isShow() {
        return show;
    }
}
