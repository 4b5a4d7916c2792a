// Stand-in for RxDownload2 (not served by Maven Central): downloads a URL to a file over OkHttp, reporting progress through an RxJava Observable; z is the short name a caller uses.
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * Runs each download as one plain GET on a single connection, so at most as many downloads as the
 * semaphore's slots run together (5 unless maxDownloadNumber changes it). maxThread is stored but
 * never splits a file into parallel ranges as the library does. download blocks the subscribing
 * thread while it waits for a slot and while it copies.
 */
public class RxDownload {
    private static volatile RxDownload instance;
    private final OkHttpClient client = new OkHttpClient();
    private int maxThread = 3;
    private int maxRetryCount = 3;
    private Semaphore slots = new Semaphore(5);
    private String defaultSavePath;

    private RxDownload(Context context) {
        File dir = context.getExternalFilesDir(null);
        defaultSavePath = (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + File.separator + "download";
    }

    public static RxDownload getInstance(Context context) {
        if (instance == null) {
            synchronized (RxDownload.class) {
                if (instance == null) {
                    instance = new RxDownload(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public RxDownload maxThread(int count) {
        maxThread = count;
        return this;
    }

    public RxDownload maxDownloadNumber(int count) {
        slots = new Semaphore(Math.max(1, count));
        return this;
    }

    public RxDownload maxRetryCount(int count) {
        maxRetryCount = count;
        return this;
    }

    public RxDownload defaultSavePath(String path) {
        defaultSavePath = path;
        return this;
    }

    /** The saved file first, then its partial download. */
    public File[] getRealFiles(String saveName, String savePath) {
        String dir = savePath == null || savePath.isEmpty() ? defaultSavePath : savePath;
        return new File[]{new File(dir, saveName), new File(dir, saveName + ".tmp")};
    }

    /**
     * Downloads url into savePath/saveName (through a .tmp file), emitting progress; a failed
     * attempt is retried up to the retry count before the error is emitted.
     */
    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(emitter -> {
            File[] files = getRealFiles(saveName, savePath);
            slots.acquire();
            try {
                IOException last = null;
                for (int attempt = 0; attempt <= maxRetryCount && !emitter.isDisposed(); attempt++) {
                    try {
                        fetch(url, files[0], files[1], emitter);
                        emitter.onComplete();
                        return;
                    } catch (IOException e) {
                        last = e;
                    }
                }
                if (!emitter.isDisposed() && last != null) {
                    emitter.onError(last);
                }
            } finally {
                slots.release();
            }
        });
    }

    /** The app calls this before it re-queues a waiting task; downloads here hold no shared queue, so there is nothing to reorder. */
    public void z() {
    }

    private void fetch(String url, File target, File temp, ObservableEmitter<DownloadStatus> emitter) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            long done = 0;
            emitter.onNext(new DownloadStatus(0, total));
            try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(temp.toPath())) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    emitter.onNext(new DownloadStatus(done, total));
                }
            }
        }
        if (target.exists() && !target.delete() || !temp.renameTo(target)) {
            throw new IOException("cannot move " + temp + " to " + target);
        }
    }
}
