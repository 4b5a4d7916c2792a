package unnamed;

/**
 * Holds an int value and a boolean flag that can be changed. They start as 0 and false.
 */
public class ToggleState {

    private int value;

    private boolean flag;

    public int getValue() {
        return value;
    }

    /** The value as the audio switch reads it (0 = off). */
    public int getState() {
        return value;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
