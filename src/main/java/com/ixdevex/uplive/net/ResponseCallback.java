package com.ixdevex.uplive.net;

/**
 * A response handler that keeps the plain request it belongs to (the one sent may be encoded).
 */
public abstract class ResponseCallback implements NetCallbacks.ResponseHandler<Object> {
    public final Object request;

    public ResponseCallback(Object request) {
        this.request = request;
    }
}
