package com.ixdevex.game.base.model;

/** A message between the protocol processors ("station" message): a code and its payload. */
public class StationMessages {
    public final int code;
    private final Object data;

    public StationMessages(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public StationMessages(int code) {
        this(code, null);
    }

    public Object getData() {
        return data;
    }
}
