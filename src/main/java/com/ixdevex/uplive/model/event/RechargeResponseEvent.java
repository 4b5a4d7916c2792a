/*
 * Event object pairing an int type with a success flag, set together by the constructor or one at
 * a time by setters.
 */
package com.ixdevex.uplive.model.event;

/**
 * The result of a recharge or exchange of the given type.
 */
public class RechargeResponseEvent {
    private int type;
    /**
     * False after the no-arg constructor, so an unset event reads as a failure.
     */
    private boolean success;

    public RechargeResponseEvent() {
    }

    public RechargeResponseEvent(int type, boolean success) {
        this.type = type;
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
