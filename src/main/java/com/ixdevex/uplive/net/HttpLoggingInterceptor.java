/*
 * An OkHttp Interceptor that writes a few lines per call to a MessageLogger, chosen by the current
 * Level. It never reads or buffers a body and only asks for its declared length. The steps run in
 * order: request line, optional request headers, the timed call, the response line with elapsed
 * milliseconds, optional response headers, and for BODY a closing line.
 */
package com.ixdevex.uplive.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each HTTP exchange through a MessageLogger: the request and response lines (BASIC), their
 * headers (HEADERS) and the body sizes (BODY). A failed call is logged as "<-- HTTP FAILED: " and
 * the exception, then rethrown.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC, HEADERS, BODY }

    public interface MessageLogger {
        void log(String message);
    }

    private final MessageLogger logger;
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(MessageLogger logger) {
        this.logger = logger;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once into a local variable. A setLevel from another thread during a call then can't
        // make one exchange log at two levels.
        Level level = this.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // Relies on the enum order NONE < BASIC < HEADERS < BODY, so BODY also logs headers.
        // Reordering the constants changes what each level logs.
        boolean logHeaders = level.compareTo(Level.HEADERS) >= 0;
        RequestBody requestBody = request.body();
        logger.log("--> " + request.method() + " " + request.url()
                + (requestBody != null ? " (" + requestBody.contentLength() + "-byte body)" : ""));
        if (logHeaders) {
            logHeaders(request.headers());
            logger.log("--> END " + request.method());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Example: a start at 1,000,000,000 ns and an answer at 1,250,000,000 ns logs 250ms. The
        // time includes the later interceptors and the network.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        ResponseBody body = response.body();
        // Only BODY adds this closing line. The body is left unread, so the caller can still
        // consume it.
        if (level == Level.BODY && body != null) {
            logger.log("<-- END HTTP (" + body.contentLength() + "-byte body)");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }
}
