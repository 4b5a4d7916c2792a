/*
 * Sends protobuf messages over one shared OkHttpClient and hands each outcome to the caller's
 * callbacks. sendMessage and sendRequest pack a message into RequestParams and supply a
 * pass-through parser when none is given. enqueueCall builds the client on first use under a class
 * lock, turns the params into a GET or protobuf POST with a string tag, and enqueues it through
 * the Firebase performance wrapper. Every failure and response is reported to the shared
 * DnsNetConfig tracker. cancelByTag relies on the string tags that enqueueCall sets.
 */
package com.ixdevex.uplive.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.google.api.client.util.Charsets;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.protobuf.Message;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import unnamed.CrashReporter;
import unnamed.DnsNetConfig;
import unnamed.EventBusUtils;
import unnamed.Logger;
import unnamed.RequestParams;
import unnamed.ServerStatusEvent;
import unnamed.UserSession;

public class HttpClientHelper {
    /**
     * Stays null until the first enqueueCall, so both cancel methods do nothing before any request
     * has been made.
     */
    private static volatile OkHttpClient httpClient;
    private static final String LOG_TAG = "okhttp";
    private static final int TIMEOUT_SECONDS = 30;//连接超时

    /**
     * Receives onCallFailed or onCallResponse for every call that enqueueCall starts.
     */
    private static DnsNetConfig sharedTracker = new DnsNetConfig();

    public static DnsNetConfig getSharedTracker() {
        return sharedTracker;
    }

    public static void reset() {
    }

    /**
     * Request.Builder.header replaces any existing value, so these headers always override what
     * the caller set. AB and UserAgent are set inside a try block: if getUserAgent throws, the
     * exception is logged and reported, and the request still goes out with the headers already
     * set, including AB.
     */
    public static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            Request.Builder requestBuilder = original.newBuilder()
                    .header("userToken", UserSession.getUserToken())
                    .header("Accept-Language", AppConfig.acceptLanguage)
                    .header("Charset", "UTF-8")
                    .header("Content-Type", "application/x-protobuf")
                    .header("Accept", "application/x-protobuf");
            try {
                // An empty or null abTest is still sent, as an empty AB header.
                requestBuilder.header("AB", TextUtils.isEmpty(AppConfig.abTest) ? "" : AppConfig.abTest);
                requestBuilder.header("UserAgent", AppConfig.getUserAgent());
            } catch (Exception e) {
                Logger.e(e);
                CrashReporter.instance.recordException2(e);
            }

            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }

    public static boolean isTextType(MediaType mediaType) {
        return isReadableType(mediaType);
    }

    public static Charset getCharset(MediaType mediaType) {
        return resolveCharset(mediaType);
    }

    /**
     * 取消全部
     */
    public static void cancelAll2() {
        // Dispatcher.cancelAll covers both queued and running calls.
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
    }

    /**
     * 根据判断取消
     */
    public static void cancelByTag(Object tag) {
        // Matching compares tag.toString() with the request tag. enqueueCall always stores a
        // String tag, so for example any object whose toString is "home" cancels every queued or
        // running call tagged "home".
        if (httpClient == null || tag == null) {
            return;
        }
        Logger.d("okhttp12", tag.toString());
        for (Call call : httpClient.dispatcher().queuedCalls()) {
            if (tag.toString().equals(call.request().tag())) {
                call.cancel();
            }
        }
        //同步请求和异步请求都存在
        for (Call call : httpClient.dispatcher().runningCalls()) {
            if (tag.toString().equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 从MediaType获取charset，没有指定时默认是utf-8
     */
    private static Charset resolveCharset(MediaType contentType) {
        // MediaType.charset returns the given default when there is no charset parameter, so
        // "application/x-protobuf" resolves to UTF-8.
        return contentType != null ? contentType.charset(Charsets.UTF_8) : Charsets.UTF_8;
    }

    private static boolean isReadableType(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            return subtype.contains("x-www-form-urlencoded") || subtype.contains("protobuf") ||
                    subtype.contains("json") || subtype.contains("xml") || subtype.contains("html");
        }
        return false;
    }

    /**
     * @param resultParser  可为空
     * @param dataCallback  返回数据监听器
     * @param errorCallback 异常监听器
     */
    public static <T, R> void sendMessage(Context context, Message body, String url, ResponseCallbacks.ResultParser<R> resultParser, ResponseCallbacks.DataCallback<T> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Passes a null tag.
        sendRequest(context, null, body, url, resultParser, dataCallback, errorCallback);
    }

    /**
     * @param tag           标记
     * @param resultParser  可为空
     * @param dataCallback  返回数据监听器
     * @param errorCallback 异常监听器
     */
    public static void sendRequest(Context context, String tag, Message body, String url, final ResponseCallbacks.ResultParser resultParser, ResponseCallbacks.DataCallback dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        RequestParams requestParams = new RequestParams();
        // Message.toString prints protobuf text format, so this logs the full request in debug
        // builds only.
        if (BuildVariant.isDebug()) {
            Logger.d("RequestService", "\nurl = " + url + "\nrequest = " + (body == null ? " 没有参数" : body.toString()));
        }
        // A null body forces GET. With a body, the method stays at the RequestParams default, and
        // enqueueCall sends a POST only when that value is 1.
        if (body == null) {
            // 0: GET
            requestParams.method = 0;
        }
        requestParams.setBody(body);
        requestParams.setContext(context);
        requestParams.setTag(tag);
        requestParams.url = url;
        // The fallback parser returns the whole ResultResponse.Result, so dataCallback receives
        // that object rather than a decoded payload.
        if (resultParser != null) {
            enqueueCall(requestParams, resultParser, dataCallback, errorCallback);
        } else {
            enqueueCall(requestParams, new ResponseCallbacks.ResultParser() {
                @Override
                public Object parseResult(Object resultEntry) {
                    return resultEntry;
                }
            }, dataCallback, errorCallback);
        }
    }

    public static void enqueueCall(final RequestParams params, final ResponseCallbacks.ResultParser resultParser, final ResponseCallbacks.DataCallback dataCallback, final ResponseCallbacks.ErrorCallback errorCallback) {
        // A null params object is answered at once, on the caller's thread, with onData(null);
        // errorCallback is never called here.
        if (params == null) {
            if (dataCallback != null) {
                dataCallback.onData(null);
            }
            return;
        }
        // The lock stops two concurrent first calls from each building a client, and the volatile
        // field makes the built client visible to threads outside the block.
        synchronized (HttpClientHelper.class) {
        if (httpClient == null) {
            // 复写log方法打印
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.MessageLogger() {
                @Override
                public void log(String s) {
                    // Any log line that mentions java.net.ConnectException clears
                    // UserSession.urlsByHost.
                    if (!TextUtils.isEmpty(s) && s.contains("java.net.ConnectException")) {
                        UserSession.urlsByHost.clear();
                    }
                    Logger.d(LOG_TAG, s);
                }
            });
            // BODY level logs full request and response bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            Dispatcher dispatcher = new Dispatcher();
            // Below API 20 the client allows 4 concurrent requests, both overall and per host, and
            // lists the modern and compatible TLS specs explicitly. Newer devices get 10 and
            // OkHttp's default specs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                dispatcher.setMaxRequests(4);
                dispatcher.setMaxRequestsPerHost(4);

                httpClient = new OkHttpClient.Builder()
                        .connectionSpecs(Arrays.asList(
                                ConnectionSpec.MODERN_TLS,
                                ConnectionSpec.COMPATIBLE_TLS))
                        .dispatcher(dispatcher)
                        .addInterceptor(new HeaderInterceptor())
                        .addInterceptor(loggingInterceptor)
                        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .build();
            } else {
                dispatcher.setMaxRequests(10);
                dispatcher.setMaxRequestsPerHost(10);
                httpClient = new OkHttpClient().newBuilder()
                        .dispatcher(dispatcher)
                        .addInterceptor(new HeaderInterceptor())
                        .addInterceptor(loggingInterceptor)
                        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .build();
            }
        }
        }
        // OkHttp's Request.Builder.url throws IllegalArgumentException for a malformed URL, and
        // that exception reaches the caller before anything is enqueued.
        Request.Builder builder = new Request.Builder().url(params.url);
        // 1: POST
        if (params.method == 1) {
            if (params.getBody() != null) {
                RequestBody body = RequestBody.create(MediaType.parse("application/x-protobuf"), params.getBody().toByteArray());
                builder.post(body);
            } else {
                // OkHttp rejects a POST without a body, so an empty byte array is sent instead.
                builder.post(RequestBody.create(null, new byte[0]));
            }
        } else {
            builder.get();
        }
        // The tag name wins. Otherwise the tag object's toString is used, which keeps every tag a
        // String for cancelByTag.
        if (TextUtils.isEmpty(params.getTagName())) {
            if (params.getTagObject() != null) {
                builder.tag(params.getTagObject().toString());
            }
        } else {
            builder.tag(params.getTagName());
        }
        Request request = builder.build();
        params.getBody();

        Call enqueue = httpClient.newCall(request);
        // The Firebase wrapper enqueues the call and records network performance data around the
        // callback.
        FirebasePerfOkHttpClient.enqueue(enqueue, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpClientHelper.getSharedTracker().onCallFailed(call, e);
                call.cancel();
                Logger.e(e);

                if (errorCallback == null) {
                    if (dataCallback != null) {
                        try {
                            dataCallback.onData(null);
                        } catch (Exception e1) {
                            Logger.e(e1);
                        }
                    }
                } else {
                    errorCallback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                HttpClientHelper.getSharedTracker().onCallResponse(call);

                // Responses such as HEAD, 204 or 304 have no body and go to the "no response body"
                // branch below.
                if (HttpHeaders.hasBody(response)) {
                    ResponseBody responseBody = null;
                    try {
                        responseBody = response.body();
                        byte[] returnByte = responseBody.bytes();
                        // A body that is not a valid Result, for example an HTML error page,
                        // throws InvalidProtocolBufferException and ends up in the catch block.
                        ResultResponse.Result result = ResultResponse.Result.parseFrom(returnByte);
                        //登录态失效判定
                        if (result.getCode() == ResultResponse.Code.SC_LOGINED_IN_OTHER_DEVICE ||
                                result.getCode() == ResultResponse.Code.SC_ACCOUTN_USER_FORBIDDEN ||
                                result.getCode() == ResultResponse.Code.SC_MALL_USER_FROZEN ||
                                result.getCode() == ResultResponse.Code.SC_ACCOUNT_HAVE_NO_BIND_MOBILE ||
                                result.getCode() == ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH) {
                            EventBusUtils.post(new ServerStatusEvent(result.getCode(), params.getBody(), call.request().url().toString()));
                        }
                        Object object = null;
                        // resultParser is only null when enqueueCall is called directly with null;
                        // dataCallback then receives null.
                        if (resultParser != null) {
                            object = resultParser.parseResult(result);
                        }
                        if (dataCallback != null) {
                            Object finalObject = object;
                            // Data is delivered through TaskScheduler rather than on the OkHttp
                            // thread. finalObject exists because the lambda needs an effectively
                            // final value.
                            TaskScheduler.getInstance().execute(() -> {
                                dataCallback.onData(finalObject);
                            });
                        }
                        MediaType mediaType = responseBody.contentType();
                        if (BuildVariant.isDebug()) {
                            if (isTextType(responseBody.contentType())) {
                                Logger.d(LOG_TAG, new String(returnByte, getCharset(mediaType)));
                            }
                        }
                        // Codes other than SC_SUCCESS are only logged; they are still passed to
                        // the parser and dataCallback like a success.
                        if (result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                            Logger.d(LOG_TAG, "onResponse error code "
                                    + result.getCode() + ",url = " + (call.request() == null ? "" : call.request().url()) + ",request " + params);
                        }
                    } catch (Exception e) {
                        // Parse or parser failures go to errorCallback on the OkHttp thread.
                        // Without one, dataCallback gets null through TaskScheduler, and any
                        // exception it throws is logged.
                        Logger.e(e);
                        if (errorCallback != null) {
                            errorCallback.onError(e);
                        } else if (dataCallback != null) {
                            TaskScheduler.getInstance().execute(() -> {
                                try {
                                    dataCallback.onData(null);
                                } catch (Exception e1) {
                                    Logger.e(e1);
                                }
                            });
                        }
                    } finally {
                        // Closing the body releases the connection, even when parsing failed.
                        if (responseBody != null) {
                            responseBody.close();
                        }
                    }
                } else {
                    // Same fallback order as the catch block: errorCallback first, otherwise a
                    // scheduled onData(null).
                    if (errorCallback != null) {
                        errorCallback.onError(new IllegalArgumentException("no response body"));
                    } else if (dataCallback != null) {
                        TaskScheduler.getInstance().execute(() -> {
                            try {
                                dataCallback.onData(null);
                            } catch (Exception e1) {
                                Logger.e(e1);
                            }
                        });
                    }
                }
            }
        });
    }

}
