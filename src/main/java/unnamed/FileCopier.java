/*
 * Copies a regular file, creating the target's folders first, and deletes a file or folder tree.
 * Both return a boolean instead of throwing, and a copy's IOException is logged.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies files and deletes files or folders (with their content). */
public final class FileCopier {
    private FileCopier() {
    }

    public static boolean copy(File from, File to) {
        // A folder or a missing source is refused here, so only a regular file is ever copied.
        if (from == null || to == null || !from.isFile()) return false;
        File parent = to.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            Logger.logException(e);
            return false;
        }
    }

    /** The same delete for a path. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        // Children go first because File.delete fails on a non-empty folder. A child's failure is
        // not reported, so the final delete then returns false.
        if (children != null) for (File c : children) delete(c);
        return file.delete();
    }
}
