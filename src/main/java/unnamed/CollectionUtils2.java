/*
 * Static helpers with one piece of shared state: getScreenWidth and getScreenHeight fill two
 * static fields from the first non-null context they get and reuse them afterwards. Several public
 * methods are second names that forward to one implementation (isValid, ellipsizeText,
 * configurePopup, resolveUrl and others), so behaviour lives in one place. Null input is mostly
 * treated as empty or absent.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

import com.ixdevex.uplive.webview.WebViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Small helpers on collections, strings, the screen, popups, files and web urls. */
public final class CollectionUtils2 {
    /**
     * Zero means the size has not been read yet; the getters use that as the cue to call
     * initScreenInfo.
     */
    private static int screenWidth;
    private static int screenHeight;

    private CollectionUtils2() {
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    public static boolean isValid(Collection<?> c) {
        return isNotEmpty(c);
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> c) {
        return isEmpty(c);
    }

    /**
     * trim() removes leading and trailing whitespace, so "  " counts as empty here.
     */
    public static boolean isEmptyString(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Index of the first tab whose tag equals the given one, or 0. */
    public static int indexOfTag(int tag, List<Integer> tags) {
        if (tags == null) return 0;
        // The int is boxed, so indexOf compares by value: tag 5 in [3, 5, 5] gives 1, the first
        // match; tag 9 gives -1, which becomes 0.
        int i = tags.indexOf(tag);
        return i < 0 ? 0 : i;
    }

    public static int indexOfTab(int tab, List<Integer> tabs) {
        return indexOfTag(tab, tabs);
    }

    /** Cuts the text to max characters, adding "..." when ellipsis is set and something was cut. */
    public static String truncate(String text, int max, boolean ellipsis) {
        // The ellipsis is added after max characters, so the result can be max + 3 long:
        // ("abcdef", 3, true) gives "abc...". Text at or under max, or null, comes back as is.
        if (text == null || text.length() <= max) return text;
        return text.substring(0, max) + (ellipsis ? "..." : "");
    }

    public static String ellipsizeText(String text, int max, boolean ellipsis) {
        return truncate(text, max, ellipsis);
    }

    /** 1234 -> "1.2K", 1234567 -> "1.2M". */
    public static String formatCount(long count) {
        if (count < 1000) return String.valueOf(count);
        if (count < 1000000) return trim(count / 1000.0) + "K";
        return trim(count / 1000000.0) + "M";
    }

    public static String formatCount(Context context, long count) {
        return formatCount(count);
    }

    private static String trim(double v) {
        // Floors to one decimal instead of rounding, then drops a trailing ".0". For 1999, 1.999
        // becomes floor(19.99) / 10 = 1.9, giving "1.9K"; 1000 gives "1.0", then "1", so "1K".
        String s = String.format(Locale.US, "%.1f", Math.floor(v * 10) / 10);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    public static String getDateString() {
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe; Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String getTimestampPrefix() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ", Locale.US).format(new Date());
    }

    // ---- screen

    public static void initScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        // A read happens only when the cache is zero and the context is non-null; with a null
        // context before any read, the result is 0.
        if (screenWidth == 0 && context != null) initScreenInfo(context);
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0 && context != null) initScreenInfo(context);
        return screenHeight;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Narrow screens (under 360 dp) use fixed-width columns. */
    public static boolean useFixedWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by density gives dp: 720 px at density 2.0 is 360 dp, so not fixed; 600
        // px at 2.0 is 300 dp, so fixed.
        return dm.widthPixels / dm.density < 360;
    }

    public static boolean isRtl(Context context) {
        return context != null && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtlLayout(Context context) {
        return isRtl(context);
    }

    public static boolean isAppBackground(Context context) {
        // Whenever the state cannot be read (no context, no ActivityManager, no process list, or
        // the app's own process not listed), the app is reported as in the background.
        if (context == null) return true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list == null) return true;
        for (ActivityManager.RunningAppProcessInfo p : list) {
            if (p.processName.equals(context.getPackageName())) {
                return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    // ---- popups: transparent background, dismissed by an outside touch

    public static void configurePopup(PopupWindow pop) {
        applyPopupStyle(pop);
    }

    public static void applyPopupStyle(PopupWindow pop) {
        if (pop == null) return;
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
    }

    // ---- files

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getUserDirName(Context context) {
        // The folder name is the signed-in user's id from UserSession, so each user gets a
        // separate name.
        return String.valueOf(UserSession.getUserId());
    }

    /** Unpacks the zip into the folder; false when the zip is missing or broken. */
    public static boolean unzip(String zipPath, String outDir) {
        File out = new File(outDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            java.util.Enumeration<? extends ZipEntry> entries = zip.entries();
            String root = out.getCanonicalPath() + File.separator;
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                File f = new File(out, e.getName());
                // Entries whose resolved path falls outside the output folder, such as names
                // containing "../", are skipped rather than written.
                if (!f.getCanonicalPath().startsWith(root)) continue;
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                // A file entry can come before its folder entry, so the parent folder is created
                // before writing.
                f.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(e); FileOutputStream os = new FileOutputStream(f)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                }
            }
            // Returns true once all entries are handled, skipped ones included; an exception stops
            // partway and leaves files already written in place.
            return true;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    // ---- web urls: the page gets the user's id and language

    public static String buildWebUrl(Context context, String url, WebViewModel model) {
        // Only urls starting with "http" are changed; null, empty and relative urls come back
        // unchanged.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) return url;
        Uri uri = Uri.parse(url);
        Uri.Builder b = uri.buildUpon();
        // Parameters that are already present are kept: a url with lang=fr keeps it and only gains
        // uid.
        if (uri.getQueryParameter("uid") == null) b.appendQueryParameter("uid", String.valueOf(UserSession.getUserId()));
        if (uri.getQueryParameter("lang") == null) b.appendQueryParameter("lang", Locale.getDefault().getLanguage());
        return b.build().toString();
    }

    public static String resolveUrl(Context context, String url, WebViewModel model) {
        return buildWebUrl(context, url, model);
    }
}
