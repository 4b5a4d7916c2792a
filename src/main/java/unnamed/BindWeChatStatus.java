/*
 * Mutable wrapper around a single boolean that is set at construction and can be changed through
 * setValue.
 */
package unnamed;

public class BindWeChatStatus {
    private boolean value;

    public BindWeChatStatus(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
