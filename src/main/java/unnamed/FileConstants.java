package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Where downloaded resources live: gifts, mounts, guardian, PK sounds, stickers and level images
 * under the app's files folder ("resource", the new layout), beside the old per-type cache folders
 * under the cache folder. initPaths (from the start) fills them in.
 */
public final class FileConstants {
    public static final FileConstants INSTANCE = new FileConstants();
    public static final FileConstants instance = INSTANCE;

    public static String newResourceRoot = "";
    public static String newResourceDir = "";
    public static String DOWNLOAD_PK = "";

    public static final class Dirs {
        public static String DEFAULT_CACHE_DIR = "";
        public static String GIFT_CACHE_DIR = "";
        public static String GIFT_NEW_CACHE_DIR = "";
        public static String giftoDownloadDir = "";
    }

    public static final class Dir {
        public static String GIFT_DIR = "";
        public static String GUARDIAN_DIR = "";
        public static String SOUND_GIFT_DIR = "";
    }

    public static final class Paths {
        public static String GIFT_DIR = "";
        public static String DOWNLOAD_PATH = "";
        public static String guardResourcePath = "";
        public static String mountPath = "";
    }

    public static final class CacheDirs {
        public static String resourceDir = "";
        public static String legacyDir = "";
    }

    public static final class Folder {
        public static String GIFT = "";
    }

    public static final class Folders {
        public static String LEVEL_IMAGE = "";
    }

    public static final class DownloadType {
        public static String sticker = "";
    }

    /** Lower-case alias of Dirs used by some callers. */
    public static final class dirs {
        public static String giftDir = "";
    }

    private String oldRoot = "";

    private FileConstants() {
    }

    private static String dir(File parent, String name) {
        File f = new File(parent, name);
        f.mkdirs();
        return f.getAbsolutePath();
    }

    /** Lays the folders out under the app's files and cache folders. */
    public void initPaths(Context context) {
        File cache = context.getCacheDir();
        File root = new File(context.getFilesDir(), "resource");
        root.mkdirs();
        oldRoot = dir(cache, "download");
        newResourceRoot = root.getAbsolutePath();
        newResourceDir = dir(root, "gift");
        Dirs.DEFAULT_CACHE_DIR = oldRoot;
        Dirs.GIFT_CACHE_DIR = dir(new File(oldRoot), "gift");
        Dirs.GIFT_NEW_CACHE_DIR = newResourceDir;
        Dirs.giftoDownloadDir = dir(root, "gifto");
        Dir.GIFT_DIR = newResourceDir;
        Dir.GUARDIAN_DIR = dir(root, "guardian");
        Dir.SOUND_GIFT_DIR = dir(root, "sound");
        Paths.GIFT_DIR = newResourceDir;
        Paths.DOWNLOAD_PATH = oldRoot;
        Paths.guardResourcePath = Dir.GUARDIAN_DIR;
        Paths.mountPath = dir(root, "mount");
        DOWNLOAD_PK = dir(root, "pk");
        CacheDirs.resourceDir = newResourceRoot;
        CacheDirs.legacyDir = oldRoot;
        Folder.GIFT = newResourceDir;
        Folders.LEVEL_IMAGE = dir(root, "level");
        DownloadType.sticker = dir(root, "sticker");
        dirs.giftDir = newResourceDir;
    }

    public static String cacheDir() {
        return Dirs.DEFAULT_CACHE_DIR;
    }

    public static String giftDir() {
        return Dir.GIFT_DIR;
    }

    public static String giftNewDir() {
        return Dirs.GIFT_NEW_CACHE_DIR;
    }

    public static File resolveFile(String dir, String name) {
        return new File(dir, name);
    }

    /** Resources are kept in the new layout (files/resource). */
    public boolean isNewLayout() {
        return true;
    }

    /** The old folders are cleaned only while they still exist. */
    public boolean skipOldPathCleanup() {
        return !new File(oldRoot).exists();
    }

    /** The new-layout path of an old cache path (paths already in the new layout stay). */
    public String toNewPath(String path) {
        if (path == null || oldRoot.isEmpty() || !path.startsWith(oldRoot)) return path;
        return newResourceRoot + path.substring(oldRoot.length());
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
