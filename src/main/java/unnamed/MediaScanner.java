package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Adds a saved file to the media library, so the gallery lists it. */
public final class MediaScanner {
    private MediaScanner() {
    }

    public static void scanFile(String path, Context context) {
        if (path == null || context == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                new String[]{path}, null, null);
    }
}
