/*
 * Publishes one feed item by uploading its local media and then reporting through an
 * UploadCallback. run decides what to upload: a local video is uploaded first and its cover after
 * it; a local image is uploaded alone; media already at an http URL skips that upload.
 * onUploadFinished receives each Uploader result, saves the remote URL into the feed model, starts
 * the cover upload after a video, and calls onReady once the image or cover is done. Progress is
 * written to the feed on a 0–100 scale: 0–70 for the video and 70–100 for its cover, or 0–95 for
 * an image upload started from run. cancel sets a flag that run, every progress listener and
 * onUploadFinished check first, and it also drops the callback.
 */
package com.ixdevex.uplive.main.upload;

import android.text.TextUtils;

import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.utils.Uploader;
import com.google.gson.JsonArray;

import java.io.File;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.Logger;
import unnamed.UploadResponse;
import unnamed.UserPreferences;

public class DynamicUploadThread implements Runnable, Uploader.UploadListener {

    /**
     * Both uploaders are kept so that starting a new upload of the same kind cancels the earlier
     * one, and cancel can stop both.
     */
    private Uploader imageUploader;
    private Uploader videoUploader;

    private FeedPublishLocalModel feed;

    /**
     * The flag is never reset, so once cancelled the object stays inert even if run is called
     * again.
     */
    private boolean cancelled;

    private UploadCallback callback;

    public DynamicUploadThread(FeedPublishLocalModel feed, UploadCallback callback) {
        this.feed = feed;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        String path = feed.getResourceUrl();
        // The feed is marked as publishing with progress 1 before the first onStart call.
        feed.setPublish(true);
        feed.setProgress(1);
        Logger.d("FeedPublish", "start progress");
        if (callback != null) {
            callback.onStart();
        }
        if (feed.isVideo()) {
            // For remote video, only a local cover still needs uploading. If the cover is remote
            // too, the feed is ready immediately and nothing is uploaded.
            if (path.startsWith("http") || path.startsWith("https")) {
                if (!feed.getCoverUrl().startsWith("http") && !feed.getCoverUrl().startsWith("https")) {
                    Logger.d("FeedPublish", "upload image start");
                    // This cover upload uses uploadImage's 0–95 progress scale, and its result
                    // goes through the image branch of onUploadFinished. That branch keeps the
                    // resource list because the feed is a video.
                    uploadImage(feed.getCoverUrl());
                } else if (callback != null) {
                    Logger.d("FeedPublish", "dynamic add");
                    callback.onReady(this, feed);
                }
                return;
            }

            Logger.d("FeedPublish", "upload video feed");
            if (videoUploader != null) {
                videoUploader.cancel();
            }

            File resourceFile = new File(path);
            // A missing local file ends the publish at once: the feed is unmarked, the callback
            // gets VideoNotExistException, and a failure analytics event is sent.
            if (!resourceFile.exists()) {
                Logger.d("FeedPublish", "file not exists when upload video");
                feed.setPublish(false);
                if (callback != null) {
                    callback.onError(this, feed, new VideoNotExistException());
                }
                AnalyticsTracker.onEvent("Publish_failed_tips_exposure");
                return;
            }

            // Passing this as the listener routes the finished video to onUploadFinished, which
            // then starts the cover upload.
            videoUploader = Uploader.upload(UPApplication.instance.getAppContext(), Uploader.UploadType.VIDEO, path, buildUploadParams(), this);
            videoUploader.setProgressListener(new Uploader.ProgressListener() {
                @Override
                public void onProgress(long curSize, long count) {
                    if (cancelled) {
                        return;
                    }
                    // Video upload fills 0–70 of the progress; for example, 5 MB sent out of 10 MB
                    // gives 5 × 70 / 10 = 35.
                    feed.setProgress(curSize * 70 / count);
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            });

        } else {
            if (path.startsWith("http") || path.startsWith("https")) {
                if (callback != null) {
                    Logger.d("FeedPublish", "dynamic add");
                    callback.onReady(this, feed);
                }
                return;
            }
            Logger.d("FeedPublish", "upload image feed");
            uploadImage(path);
        }
    }

    private HashMap<String, Object> buildUploadParams() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("module", "feed");
        // The user id is sent as a string, built by concatenating it with an empty string.
        data.put("uid", UserPreferences.getUserId() + "");
        data.put("desc", "upload feed");
        return data;
    }

    private void uploadImage(String path) {
        if (imageUploader != null) {
            imageUploader.cancel();
        }
        File imageFile = new File(path);
        if (!imageFile.exists()) {
            Logger.d("FeedPublish", "file not exists when upload image");
            feed.setPublish(false);
            if (callback != null) {
                callback.onError(this, feed, new ImageNotExistException());
            }
            AnalyticsTracker.onEvent("Publish_failed_tips_exposure");
            return;
        }

        imageUploader = Uploader.upload(UPApplication.instance.getAppContext(), Uploader.UploadType.IMAGE, path, buildUploadParams(), this);
        imageUploader.setProgressListener(new Uploader.ProgressListener() {
            @Override
            public void onProgress(long curSize, long count) {
                if (cancelled) {
                    return;
                }
                // Image upload fills 0–95 with long integer division; for example, 50 of 100 bytes
                // gives 4750 / 100 = 47.
                feed.setProgress(curSize * 95 / count);
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
        callback = null;
        if (videoUploader != null) {
            videoUploader.cancel();
            videoUploader = null;
        }
        if (imageUploader != null) {
            imageUploader.cancel();
            imageUploader = null;
        }
    }

    @Override
    public void onUploadFinished(String path, Uploader.UploadType type, UploadResponse uploadResponse) {

        if (cancelled) {
            return;
        }
        try {
            String url = "";
            if (uploadResponse != null) {
                // The URL is read from data.url in the response. If those fields are missing and
                // this throws, the catch block reports the failure through onError.
                url = uploadResponse.getObject("data").getString("url");
                Logger.d("feedPublic", "url=" + url + ", type=" + type.toString());
            }

            // A null response or an empty URL counts as an empty result. The feed is unmarked and
            // onEmpty is called, but only when a callback is still set.
            if (TextUtils.isEmpty(url)) {
                Logger.d("FeedPublish", "upload error: return empty");
                if (callback != null) {
                    feed.setPublish(false);
                    callback.onEmpty(this, feed);
                }
            } else {
                // After a video, the resource list becomes a one-element JSON array holding the
                // video URL and is saved. Then the local cover must exist and be uploaded.
                if (type == Uploader.UploadType.VIDEO) {
                    Logger.d("FeedPublish", "video upload success, upload image next");
                    JsonArray jsonArray = new JsonArray();
                    jsonArray.add(url);
                    feed.setResourceList(jsonArray.toString());
                    feed.update();
                    if (imageUploader != null) {
                        imageUploader.cancel();
                    }
                    File imageFile = new File(feed.getCoverUrl());

                    if (!imageFile.exists()) {
                        feed.setPublish(false);
                        Logger.d("FeedPublish", "cover not exists");
                        if (callback != null) {
                            callback.onError(this, feed, new ImageNotExistException());
                        }
                        AnalyticsTracker.onEvent("Publish_failed_tips_exposure");
                        return;
                    }
                    imageUploader = Uploader.upload(UPApplication.instance.getAppContext(), Uploader.UploadType.IMAGE, feed.getCoverUrl(), buildUploadParams(), this);
                    imageUploader.setProgressListener(new Uploader.ProgressListener() {
                        @Override
                        public void onProgress(long curSize, long count) {
                            if (cancelled) {
                                return;
                            }
                            // Cover progress after a video fills 70–100; for example, half the
                            // cover sent gives 50 × 30 / 100 + 70 = 85.
                            feed.setProgress(curSize * 30 / count + 70);
                            if (callback != null) {
                                callback.onStart();
                            }
                        }
                    });
                } else {
                    Logger.d("FeedPublish", "image upload success");
                    // The local cover path is replaced by the remote URL. For an image feed, that
                    // URL also becomes the only resource before the model is saved.
                    feed.setCoverUrl(url);
                    if (!feed.isVideo()) {
                        JsonArray jsonArray = new JsonArray();
                        jsonArray.add(url);
                        feed.setResourceList(jsonArray.toString());
                    }
                    feed.update();

                    Logger.d("FeedPublish", "dynamic add");
                    callback.onReady(this, feed);
                }
            }
        } catch (Exception e) {
            Logger.d("FeedPublish", "upload error");
            Logger.logException(e);
            if (callback != null) {
                feed.setPublish(false);
                callback.onError(this, feed, e);
            }
        }


    }

    public interface UploadCallback {
        /**
         * onStart is called once when run begins and again on every progress tick, so an
         * implementation should treat it as a progress update.
         */
        void onStart();

        void onReady(DynamicUploadThread thread, FeedPublishLocalModel feed);

        void onEmpty(DynamicUploadThread thread, FeedPublishLocalModel feed);

        void onError(DynamicUploadThread thread, FeedPublishLocalModel feed, Exception e);
    }

    public class VideoNotExistException extends Exception {

    }

    public class ImageNotExistException extends Exception {

    }
}
