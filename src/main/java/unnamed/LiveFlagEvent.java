/*
 * A single public show flag, false until set, read back through isShow.
 */
package unnamed;


public class LiveFlagEvent {
    public boolean show;

    public boolean isShow() {
        return show;
    }
}
