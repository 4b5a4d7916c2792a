package com.ixdevex.pplive.stream;

/**
 * A stream state event (type and message) handed to stream listeners.
 */
public class StreamEvent {
    public final int type;
    public final String message;

    public StreamEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
