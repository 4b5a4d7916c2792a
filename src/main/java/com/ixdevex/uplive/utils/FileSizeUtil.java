package com.ixdevex.uplive.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File sizes and file housekeeping: total size of a file or folder, readable sizes, deleting
 * files or folders, copying and appending text.
 */
public class FileSizeUtil {
    /** Size in bytes of a file, or of everything inside a folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getSize(child);
        }
        return size;
    }

    /** 512 → "512B", 2048 → "2.00KB", 3 MB → "3.00MB", ... */
    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) return true;
        deleteChildren(file);
        return file.delete();
    }

    /** Deletes what a folder holds, keeping the folder. */
    public static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) deleteRecursive(child);
    }

    public static boolean delete(File file) {
        return deleteRecursive(file);
    }

    public static boolean deleteFile(File file) {
        return deleteRecursive(file);
    }

    public static void deleteQuietly(File file) {
        try {
            deleteRecursive(file);
        } catch (Exception ignored) {
        }
    }

    public static boolean deleteFolder(String path) {
        return path != null && deleteRecursive(new File(path));
    }

    /** Copies a file over target (made with its folders); false when it fails. */
    public static boolean copy(File source, File target) {
        if (source == null || !source.isFile()) return false;
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Appends a line of text to the file at path (made with its folders). */
    public static void writeToFile(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
            writer.write('\n');
        } catch (Exception e) {
            CrashReport.report(e);
        }
    }
}
