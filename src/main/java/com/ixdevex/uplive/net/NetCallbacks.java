package com.ixdevex.uplive.net;

/**
 * Callbacks of ApiRequests: a ResultCallback (or ResponseHandler) turns the server's
 * ResultResponse.Result into the caller's model, the ResponseListener receives that model, and an
 * ErrorCallback receives a network failure.
 */
public class NetCallbacks {
    /** Turns the result into the value handed to the listener. */
    public interface ResultCallback<T> {
        Object callback(T result);
    }

    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorCallback {
        void onError(Object error);

        default void onErrorResponse(Object error) {
            onError(error);
        }
    }

    public interface ErrorListener extends ErrorCallback {
    }

    public interface ResponseErrorListener extends ErrorCallback {
    }

    /** What was sent: the url, tag and request, and the user token the request carried. */
    public static class RequestExtra {
        public String url;
        public Object tag;
        public Object request;
        public String token;
        public String userToken;

        public String userToken() {
            return userToken;
        }
    }

    /** A ResultCallback that also gets the RequestExtra of its request. */
    public interface ResponseHandler<T> extends ResultCallback<T> {
        Object onResponse(T response, RequestExtra extra);

        @Override
        default Object callback(T result) {
            return onResponse(result, new RequestExtra());
        }
    }

    public interface ResponseParser<T> extends ResponseHandler<T> {
        /** The reply without its request extra; parsers that need none override it. */
        default Object onResponse(Object response) {
            return null;
        }
    }
}
