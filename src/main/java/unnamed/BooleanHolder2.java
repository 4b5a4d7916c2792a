package unnamed;

/**
 * Mutable boolean box with no synchronization; the constructor sets the first value.
 */
public class BooleanHolder2 {
    private boolean value;

    public BooleanHolder2(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
