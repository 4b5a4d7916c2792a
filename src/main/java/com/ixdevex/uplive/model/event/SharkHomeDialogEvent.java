/*
 * Event object holding a dialog type, an untyped payload and an auto flag.
 */
package com.ixdevex.uplive.model.event;

/**
 * Asks the Ludo home to show a dialog of the given type with its data.
 */
public class SharkHomeDialogEvent {
    private int type;
    /**
     * Typed as Object, so the receiver must cast it according to type; a mismatched cast fails
     * only at runtime.
     */
    private Object data;
    private boolean auto;

    public SharkHomeDialogEvent() {
    }

    /**
     * Leaves auto at false; use the three-argument form to set it.
     */
    public SharkHomeDialogEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public SharkHomeDialogEvent(int type, Object data, boolean auto) {
        this.type = type;
        this.data = data;
        this.auto = auto;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }
}
