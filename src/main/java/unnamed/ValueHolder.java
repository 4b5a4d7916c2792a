/*
 * Mutable holder of an int and a boolean. Each constructor sets only one of them, leaving the
 * other at its default of 0 or false.
 */
package unnamed;

public class ValueHolder {
    private int value;
    private boolean flag;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean getFlag() {return flag;}
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public ValueHolder(boolean flag) {
        this.flag = flag;
    }
}
