package com.ixdevex.uplive.main.upload;

import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the feed uploads (one DynamicUploadThread a draft) on a background thread, one after
 * another. Pausing or cancelling stops the running uploads; their drafts stay in the database
 * and can be uploaded again.
 */
public class UploadManager {

    private static final UploadManager INSTANCE = new UploadManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Task> tasks = new ArrayList<>();

    private static final class Task {
        final FeedPublishLocalModel model;
        final DynamicUploadThread thread;

        Task(FeedPublishLocalModel model, DynamicUploadThread thread) {
            this.model = model;
            this.thread = thread;
        }
    }

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /** Queues the draft's upload; the callback hears of its progress and result. */
    public synchronized void startUpload(FeedPublishLocalModel model, DynamicUploadThread.UploadCallback callback) {
        if (model == null) return;
        boolean publish = model.isPublish();
        cancel(model, null);
        model.setPublish(publish);
        DynamicUploadThread thread = new DynamicUploadThread(model, new DynamicUploadThread.UploadCallback() {
            @Override
            public void onStart() {
                if (callback != null) callback.onStart();
            }

            @Override
            public void onReady(DynamicUploadThread t, FeedPublishLocalModel feed) {
                finished(t);
                if (callback != null) callback.onReady(t, feed);
            }

            @Override
            public void onEmpty(DynamicUploadThread t, FeedPublishLocalModel feed) {
                finished(t);
                if (callback != null) callback.onEmpty(t, feed);
            }

            @Override
            public void onError(DynamicUploadThread t, FeedPublishLocalModel feed, Exception e) {
                finished(t);
                if (callback != null) callback.onError(t, feed, e);
            }
        });
        tasks.add(new Task(model, thread));
        executor.execute(thread);
    }

    private synchronized void finished(DynamicUploadThread thread) {
        for (Iterator<Task> it = tasks.iterator(); it.hasNext(); ) {
            if (it.next().thread == thread) it.remove();
        }
    }

    /** Number of uploads queued or running. */
    public synchronized int getUploadCount() {
        return tasks.size();
    }

    /** Stops every upload (network lost); the drafts are kept. */
    public void pauseAll() {
        cancel(null, null);
    }

    /**
     * Stops the upload of the draft, or of every draft when model is null. The reason is only
     * logged by callers and not used here.
     */
    public synchronized void cancel(FeedPublishLocalModel model, Object reason) {
        for (Iterator<Task> it = tasks.iterator(); it.hasNext(); ) {
            Task task = it.next();
            if (model == null || task.model == model) {
                task.model.setPublish(false);
                task.thread.cancel();
                it.remove();
            }
        }
    }

    /** Leaving the feed list keeps the uploads running; drafts whose upload ended are dropped. */
    public synchronized void onBackPressed() {
        for (Iterator<Task> it = tasks.iterator(); it.hasNext(); ) {
            if (!it.next().model.isPublish()) it.remove();
        }
    }
}
