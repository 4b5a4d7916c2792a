package unnamed;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and countdown texts (times below 10^11 are seconds, see TimeUtil). */
public final class TimeFormatUtils {
    /** Minimum time between two update checks: one day. */
    public static final long INTERVAL = DateUtils.DAY_IN_MILLIS;

    private TimeFormatUtils() {
    }

    /** A date text that is already formatted, shown as it is. */
    public static String format(String text) {
        return text == null ? "" : text;
    }

    public static String getFormatDayTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(TimeUtil.toMillis(time)));
    }

    public static String formatDate(long time) {
        return getFormatDayTime(time, "yyyy-MM-dd");
    }

    /** "MM-dd HH:mm". */
    public static String formatTime4(long time) {
        return getFormatDayTime(time, "MM-dd HH:mm");
    }

    /** Milliseconds left as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String formatTime(long millis) {
        long s = Math.max(0, millis / 1000);
        return s >= 3600 ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Milliseconds left as "dd:hh:mm:ss" when days are left, else "hh:mm:ss". */
    public static String formatCountDown(long millis) {
        long s = Math.max(0, millis / 1000);
        long d = s / 86400;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", s % 86400 / 3600, s % 3600 / 60, s % 60);
        return d > 0 ? String.format(Locale.US, "%02d:", d) + hms : hms;
    }

    public static boolean isToday(long time) {
        return TimeUtil.isToday(time);
    }

    // Kotlin callers pass Int values; Kotlin does not widen them to long.
    public static String formatDate(int time) {
        return formatDate((long) time);
    }

    public static String formatTime4(int time) {
        return formatTime4((long) time);
    }

    public static String formatTime(int millis) {
        return formatTime((long) millis);
    }

    public static String formatCountDown(int millis) {
        return formatCountDown((long) millis);
    }
}
