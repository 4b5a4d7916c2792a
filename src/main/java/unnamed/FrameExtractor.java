package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a video's frames as JPEG files (frame_0.jpg, frame_1.jpg, ...) into a folder, one frame
 * every interval microseconds from the start, then calls back. Runs on the calling thread.
 */
public final class FrameExtractor {

    public interface FrameCallback {
        void finish();

        /** The video could not be read; finish follows with the frames saved so far. */
        void onError(Throwable error);
    }

    private FrameExtractor() {
    }

    public static void extractFrames(String videoPath, String outDir, long intervalUs, FrameCallback callback) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            new File(outDir).mkdirs();
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationUs = duration == null ? 0 : Long.parseLong(duration) * 1000L;
            int index = 0;
            for (long timeUs = 0; timeUs <= durationUs && intervalUs > 0; timeUs += intervalUs) {
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(new File(outDir, "frame_" + index++ + ".jpg"))) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                frame.recycle();
            }
        } catch (RuntimeException | IOException e) {
            Logger.error(e);
            if (callback != null) {
                callback.onError(e);
            }
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
            if (callback != null) {
                callback.finish();
            }
        }
    }
}
