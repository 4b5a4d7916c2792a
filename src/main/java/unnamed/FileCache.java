package unnamed;

import com.ixdevex.uplive.utils.download.DownloadManager;

import java.io.File;

/** The cached file of a downloaded url (gift animations, room resources). */
public final class FileCache {
    private FileCache() {
    }

    /**
     * The file the url was downloaded to (isGifto: the new gift directory). A url with no cache
     * place gives a file that does not exist.
     */
    public static File getFile(String url, boolean isGifto) {
        File file = DownloadManager.INSTANCE.getDownloadedFile(url, isGifto);
        return file != null ? file : new File("");
    }
}
