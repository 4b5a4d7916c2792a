/*
 * Turns a RequestData into a one-shot call: send or newCall wraps it in a RequestCall, enqueue
 * builds RequestParams from its config, body and id, and HttpClientHelper runs it. The success and
 * error paths wrap the reply or the fault and hand it to whichever callback type the caller used.
 * The request id doubles as the network tag, so cancel on the manager and cancel on one call reach
 * the same queued or running work.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.Message;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;

/**
 * Sends the daos' RequestData: each call POSTs the protobuf body to the request's url through
 * HttpClientHelper and hands the parsed reply over as ApiResponse.body. The request id is the tag
 * that cancel() takes.
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public RequestCall send(Context context, RequestData<?> request) {
        return newCall(context, request);
    }

    public RequestCall newCall(Context context, RequestData<?> request) {
        return new RequestCall(context, request);
    }

    /** Cancels the queued and running calls of the request id. */
    public void cancel(Object tag) {
        HttpClientHelper.cancelByTag(tag);
    }

    /** One request, run once by enqueue; answers as a Call or an ApiCall, whichever callback it is given. */
    public static class RequestCall implements Call<ApiResponse<?>, Object>, ApiCall<ApiResponse<?>, Object> {
        private final Context context;
        private final RequestData<?> request;
        /**
         * Defaults to ResponseMapper, so the body comes out as a ResultResponse.Result or null
         * unless a caller swaps the parser in before enqueue.
         */
        private ResponseCallbacks.ResultParser converter = new ResponseMapper();
        private ErrorHandler errorHandler;
        /**
         * Volatile so that a cancel made on another thread is seen by run.
         */
        private volatile boolean canceled;
        private boolean executed;

        RequestCall(Context context, RequestData<?> request) {
            this.context = context;
            this.request = request;
        }

        public RequestCall setConverter(ResponseCallbacks.ResultParser converter) {
            this.converter = converter;
            return this;
        }

        public RequestCall setErrorHandler(ErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        @Override
        public void enqueue(Callback<Object, ApiResponse<?>> callback) {
            // Both enqueue overloads funnel into run with adapters that pass this call back along
            // with the result, so one body serves both callback types.
            run(response -> callback.onResponse(this, response), t -> callback.onFailure(this, t));
        }

        @Override
        public void enqueue(ApiCallback<Object, ApiResponse<?>> callback) {
            run(response -> callback.onResponse(this, response), t -> callback.onFailure(this, t));
        }

        @Override
        public void cancel() {
            canceled = true;
            HttpClientHelper.cancelByTag(request.requestId);
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        private interface Outcome<V> {
            void on(V value);
        }

        /**
         * Synchronized together with the executed flag, so a second enqueue, even from another
         * thread, throws instead of sending twice; a call cancelled before it runs fails at once
         * with a Canceled IOException and never reaches the network.
         */
        private synchronized void run(Outcome<ApiResponse<?>> onResponse, Outcome<Throwable> onFailure) {
            if (executed) {
                throw new IllegalStateException("Already executed");
            }
            executed = true;
            if (canceled) {
                onFailure.on(new java.io.IOException("Canceled"));
                return;
            }
            request.extras.put("userToken", UserSession.getUserToken());
            RequestParams params = new RequestParams();
            params.url = request.config == null ? null : request.config.url;
            // Method keeps its POST default unless the config says GET; a null config leaves the
            // url null and the method at POST.
            if (request.config != null && request.config.isGet()) {
                params.method = 0;
            }
            // A body that is not a protobuf Message is not attached, so the request goes out with
            // no body.
            if (request.body instanceof Message) {
                params.setBody((Message) request.body);
            }
            params.setContext(context);
            params.setTag(request.requestId);
            HttpClientHelper.enqueueCall(params, converter, data -> {
                ApiResponse<Object> response = new ApiResponse<>();
                response.body = data;
                response.request = request;
                onResponse.on(response);
            }, error -> {
                // An error that is not a Throwable becomes an IOException carrying its string
                // form; the error handler, when set, sees the fault before the callback does.
                Throwable t = error instanceof Throwable ? (Throwable) error : new java.io.IOException(String.valueOf(error));
                if (errorHandler != null) {
                    errorHandler.handle(context, t);
                }
                onFailure.on(t);
            });
        }
    }
}
