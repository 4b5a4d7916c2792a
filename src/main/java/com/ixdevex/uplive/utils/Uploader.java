/*
 * Runs one upload per Uploader on the TaskScheduler: run builds a multipart form from the user
 * token, the caller's params and the file, posts it synchronously to the image or video URL and
 * turns a successful reply into an UploadResponse. The returned object lets the caller set a
 * progress listener and cancel; cancel stops the call and suppresses the callback. Progress comes
 * from the request body as it streams the file. The callback runs on the main thread, with a null
 * reply on any failure.
 */
package com.ixdevex.uplive.utils;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import unnamed.JsonParams;
import unnamed.UploadResponse;
import unnamed.UserSession;

/**
 * Uploads an image or video file to the upload server (multipart, with the caller's form
 * fields and the user token), reports progress, and hands the server's reply to the callback on
 * the main thread; a failure gives a null reply.
 */
public class Uploader {
    public enum UploadType {
        IMAGE, VIDEO
    }

    /** A file to upload; original keeps it uncompressed. */
    public static class UploadFile {
        public final String path;
        public final boolean original;

        public UploadFile(String path, boolean original) {
            this.path = path;
            this.original = original;
        }
    }

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    /** The upload's result, under whichever name the caller implements. */
    public interface UploadCallback {
        /**
         * The default methods form a chain: onUploadFinished goes to onUploadDone, which goes to
         * onUploadResult, so an implementer overrides just the level whose arguments it wants.
         */
        default void onUploadFinished(String path, UploadType type, UploadResponse result) {
            onUploadDone(path, type, result);
        }

        default void onUploadDone(String path, UploadType type, UploadResponse result) {
            JsonParams data = null;
            try {
                // The reply is converted to JsonParams through its JSON text; a null reply or a
                // conversion error gives null data.
                if (result != null) data = new JsonParams(result.getJSONObject().toString());
            } catch (org.json.JSONException ignored) {
            }
            onUploadResult(path, type, data);
        }

        default void onUploadResult(String url, UploadType type, JsonParams data) {
        }
    }

    public interface UploadListener extends UploadCallback {
    }

    private static final OkHttpClient client = new OkHttpClient();
    private final String path;
    private final UploadType type;
    private final Map<String, ?> params;
    private final UploadCallback callback;
    private ProgressListener progressListener;
    /**
     * Volatile because cancel may run on another thread than the one that sets the call in run.
     */
    private volatile Call call;
    private volatile boolean cancelled;

    private Uploader(String path, UploadType type, Map<String, ?> params, UploadCallback callback) {
        this.path = path;
        this.type = type;
        this.params = params;
        this.callback = callback;
    }

    public static Uploader upload(Context context, UploadType type, String path, Map<String, ?> params, UploadCallback callback) {
        Uploader uploader = new Uploader(path, type, params, callback);
        // The upload starts at once; the returned object is for setProgressListener and cancel,
        // which may therefore come after data begins to flow.
        TaskScheduler.getInstance().execute(uploader::run);
        return uploader;
    }

    public static Uploader upload(Context context, UploadType type, UploadFile file, Map<String, ?> params, UploadCallback callback) {
        return upload(context, type, file.path, params, callback);
    }

    public static Uploader create(Context context, UploadType type, String path, Map<String, ?> params, UploadCallback callback) {
        return upload(context, type, path, params, callback);
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void cancel() {
        cancelled = true;
        // Before the call exists only the flag is set; run checks it before executing.
        if (call != null) call.cancel();
    }

    private void run() {
        UploadResponse result = null;
        try {
            File file = new File(path);
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("userToken", String.valueOf(UserSession.getUserToken()));
            if (params != null) {
                // Each value is sent as its String.valueOf text, so a null value becomes the text
                // "null".
                for (Map.Entry<String, ?> e : params.entrySet()) body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            String mime = type == UploadType.VIDEO ? "video/mp4" : "image/jpeg";
            body.addFormDataPart("file", file.getName(), progressBody(file, MediaType.parse(mime)));
            String url = type == UploadType.VIDEO ? APIConfigs.uploadVideoUrl() : APIConfigs.uploadImageUrl();
            call = client.newCall(new okhttp3.Request.Builder().url(url).post(body.build()).build());
            // A cancel that came while the form was being built skips the request entirely.
            if (!cancelled) {
                try (Response response = call.execute()) {
                    // A non-2xx status or missing body leaves result null, which the callback
                    // receives as a failure.
                    if (response.isSuccessful() && response.body() != null) {
                        result = new UploadResponse(response.body().string());
                    }
                }
            }
        } catch (Exception e) {
            CrashReport.report(e);
        }
        // A cancelled upload reports nothing, even when the request had completed.
        if (cancelled || callback == null) return;
        // Copied to an effectively final local so the lambda can capture it.
        UploadResponse reply = result;
        TaskScheduler.getInstance().runOnMain(() -> callback.onUploadFinished(path, type, reply));
    }

    /** The file as a request body that reports its progress. */
    private RequestBody progressBody(File file, MediaType mediaType) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Progress is the running byte count against the file length, sent after each 8 KB
                // chunk on the thread running the upload; an empty file reports nothing.
                long total = file.length(), done = 0;
                try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        sink.write(buf, 0, n);
                        done += n;
                        ProgressListener l = progressListener;
                        if (l != null && total > 0) l.onProgress(done, total);
                    }
                }
            }
        };
    }
}
