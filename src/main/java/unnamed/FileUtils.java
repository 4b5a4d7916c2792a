package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File helpers. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Writes the bytes to path (replacing the file when overwrite, else appending); false on failure. */
    public static boolean writeBytes(String path, byte[] bytes, boolean overwrite) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, !overwrite)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }
}
