/*
 * Every public method is a thin overload over the private enqueue. enqueue packs the url, tag,
 * request and current user token into a RequestExtra, then hands the call to
 * HttpClientHelper.sendRequest with three functions: a converter, a delivery step and an optional
 * error step. The overloads differ only in their generic types and in whether the url and tag come
 * as loose arguments or from an ApiRequest. The context-taking overloads always pass a null tag,
 * so a tag to cancel by comes only through an ApiRequest.
 */
package com.ixdevex.uplive.net;

import android.content.Context;

import com.google.protobuf.Message;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.proto.ResultResponse;

import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import unnamed.UserSession;

/**
 * Sends protobuf API requests through HttpClientHelper. The ResultCallback turns the server's
 * ResultResponse.Result into the value the listener gets (on the main thread, where its callers show
 * dialogs and toasts); a network failure goes to the error callback (main thread too), or as null to
 * the listener when there is none.
 */
public class ApiRequests {

    private static <T> void enqueue(Context context, Object tag, Message request, String url,
                                     NetCallbacks.ResultCallback cb,
                                     NetCallbacks.ResponseListener<T> listener, NetCallbacks.ErrorCallback error) {
        NetCallbacks.RequestExtra extra = new NetCallbacks.RequestExtra();
        extra.url = url;
        extra.tag = tag;
        extra.request = request;
        // The token is read once, when the call is queued, and copied into both token and
        // userToken. A ResponseHandler therefore sees the token current at enqueue time, even if
        // the session changes before the reply.
        extra.token = extra.userToken = UserSession.getUserToken();
        // A null context falls back to the application context; the ApiRequest overloads rely on
        // this because they always pass null. A null tag is passed down as a null string, not as
        // the text "null".
        HttpClientHelper.sendRequest(context != null ? context : AppConfig.appContext,
                tag == null ? null : tag.toString(), request, url,
                result -> {
                    // With no converter, the raw Result itself becomes the value delivered to the
                    // listener.
                    if (cb == null) return result;
                    // A ResponseHandler is called with this filled extra rather than through
                    // callback, whose default would give it an empty RequestExtra.
                    if (cb instanceof NetCallbacks.ResponseHandler) {
                        return ((NetCallbacks.ResponseHandler) cb).onResponse(result, extra);
                    }
                    return cb.callback(result);
                },
                data -> {
                    // The cast to T is unchecked because generics are erased. A converter that
                    // returns another type therefore fails only where the listener uses the value.
                    // Without a listener, the converted value is dropped.
                    if (listener != null) TaskScheduler.mainThread().post(() -> listener.onResponse((T) data));
                },
                error == null ? null : e -> TaskScheduler.mainThread().post(() -> error.onError(e)));
    }

    public static <T> void request(Context context, Message request, String url,
                                   NetCallbacks.ResultCallback<? super ResultResponse.Result> cb,
                                   NetCallbacks.ResponseListener<T> listener, NetCallbacks.ErrorCallback error) {
        enqueue(context, null, request, url, cb, listener, error);
    }

    public static void request(Context context, Message request, String url,
                               NetCallbacks.ResultCallback<? super ResultResponse.Result> cb) {
        enqueue(context, null, request, url, cb, null, null);
    }

    /** The listener gets the converted value as its callback made it (any type, or null). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void post(Context context, Message request, String url,
                            NetCallbacks.ResultCallback<? super ResultResponse.Result> cb,
                            NetCallbacks.ResponseListener listener, NetCallbacks.ErrorCallback error) {
        enqueue(context, null, request, url, cb, listener, error);
    }

    public static void postRequest(Context context, Message request, String url,
                                   NetCallbacks.ResultCallback<? super ResultResponse.Result> cb) {
        enqueue(context, null, request, url, cb, null, null);
    }

    public static <T> void postRequest(Context context, Message request, String url,
                                       NetCallbacks.ResultCallback<? super ResultResponse.Result> cb,
                                       NetCallbacks.ResponseListener<T> listener, NetCallbacks.ErrorCallback error) {
        enqueue(context, null, request, url, cb, listener, error);
    }

    public static <T> void send(Context context, Message request, String url,
                                NetCallbacks.ResultCallback<? super ResultResponse.Result> cb,
                                NetCallbacks.ResponseListener<T> listener, NetCallbacks.ErrorCallback error) {
        enqueue(context, null, request, url, cb, listener, error);
    }

    public static <T> void send(ApiRequest request, NetCallbacks.ResultCallback<? super ResultResponse.Result> cb,
                                NetCallbacks.ResponseListener<T> listener, NetCallbacks.ErrorCallback error) {
        // The ApiRequest fields are read now, so changing that object afterwards does not affect
        // the queued call. The request itself must not be null.
        enqueue(null, request.tag, request.request, request.url, cb, listener, error);
    }

    public static void send(ApiRequest request, NetCallbacks.ResultCallback<? super ResultResponse.Result> cb) {
        enqueue(null, request.tag, request.request, request.url, cb, null, null);
    }

    /** The callback gets the Result as type R (for example Object or the Result itself). */
    public static <R, T> void sendRequest(Context context, Message request, String url, NetCallbacks.ResultCallback<R> cb,
                                          NetCallbacks.ResponseListener<T> listener, NetCallbacks.ErrorCallback error) {
        enqueue(context, null, request, url, cb, listener, error);
    }

    public static <R> void sendRequest(Context context, Message request, String url, NetCallbacks.ResultCallback<R> cb) {
        enqueue(context, null, request, url, cb, null, null);
    }

    public static <T> void sendPbRequest(ApiRequest request, NetCallbacks.ResponseHandler<? super ResultResponse.Result> handler,
                                         NetCallbacks.ResponseListener<T> listener, NetCallbacks.ErrorCallback error) {
        // Takes the same path as send, but the parameter type requires a ResponseHandler, so the
        // handler always receives the filled RequestExtra.
        enqueue(null, request.tag, request.request, request.url, handler, listener, error);
    }

    public static void sendPbRequest(ApiRequest request, NetCallbacks.ResponseHandler<? super ResultResponse.Result> handler) {
        enqueue(null, request.tag, request.request, request.url, handler, null, null);
    }

    public static void cancel(Object tag) {
        // cancel, cancelByTag and cancelRequest all forward the same tag to
        // HttpClientHelper.cancelByTag and differ only in name.
        HttpClientHelper.cancelByTag(tag);
    }

    public static void cancelByTag(Object tag) {
        HttpClientHelper.cancelByTag(tag);
    }

    public static void cancelRequest(Object tag) {
        HttpClientHelper.cancelByTag(tag);
    }
}
