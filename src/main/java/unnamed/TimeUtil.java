package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.aig.ludoup.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the app. Server times may come in seconds or in milliseconds: a value below 10^11 is
 * taken as seconds (10^11 ms is in 1973, 10^11 s in the year 5138).
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    static long toMillis(long time) {
        return time > 0 && time < 100_000_000_000L ? time * 1000L : time;
    }

    private static String pattern(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(toMillis(time)));
    }

    /** "yyyy-MM-dd HH:mm:ss", for logs. */
    public static String format(long time) {
        return pattern("yyyy-MM-dd HH:mm:ss", time);
    }

    /** How long ago: "5 minutes ago", "yesterday", ... */
    public static String format(Context context, long time) {
        long t = toMillis(time);
        return DateUtils.getRelativeTimeSpanString(t, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** yyyyMMdd of the given time, comparable as a number with a licence's expiration date (SenseLicenseManager). */
    public static String formatDate(long time) {
        return pattern("yyyyMMdd", time);
    }

    public static String formatDate(Context context, long time) {
        return DateUtils.formatDateTime(context, toMillis(time), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** yyyyMMdd of the given seconds, a key that changes once a day. */
    public static String formatDay(long seconds) {
        return pattern("yyyyMMdd", seconds);
    }

    /** Seconds left as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A live's duration (seconds) as "hh:mm:ss". */
    public static String formatTime(long seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formatTime(Context context, long time) {
        return DateUtils.formatDateTime(context, toMillis(time), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public static String formatExpireTime(long time) {
        return pattern("yyyy-MM-dd HH:mm", time);
    }

    /** A time difference in seconds as "5 minutes ago" style text. */
    public static String formatTimeDifference(Context context, long seconds) {
        return DateUtils.getRelativeTimeSpanString(System.currentTimeMillis() - toMillis(Math.max(seconds, 0)),
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** How long the cache has been kept: the span from start to now. */
    public static String formatDuration(Context context, long start) {
        return DateUtils.formatElapsedTime(Math.max(0, (System.currentTimeMillis() - toMillis(start)) / 1000));
    }

    /** Time left until expire, counted from start: days, or minutes under a day. */
    public static String formatDuration(Context context, long start, long expire) {
        return getRemainTime(context, start, expire);
    }

    public static String getRemainTime(Context context, long current, long expire) {
        long left = Math.max(0, toMillis(expire) - toMillis(current));
        long days = left / DateUtils.DAY_IN_MILLIS;
        if (days > 0) {
            return context.getResources().getQuantityString(R.plurals.live_pack_remain_day_plural, (int) days, (int) days);
        }
        int minutes = (int) Math.max(1, left / DateUtils.MINUTE_IN_MILLIS);
        return context.getResources().getQuantityString(R.plurals.live_pack_remain_minute_plural, minutes, minutes);
    }

    /** The uptime (for Handler.postAtTime) of the next full hour plus offsetSeconds. */
    public static long getNextHourTime(int offsetSeconds) {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.HOUR_OF_DAY, 1);
        return SystemClock.uptimeMillis() + (c.getTimeInMillis() - now) + offsetSeconds * 1000L;
    }

    /** The uptime (for Handler.postAtTime) that lies the given seconds ahead. */
    public static long uptimeAfter(long seconds) {
        return SystemClock.uptimeMillis() + seconds * 1000L;
    }

    public static boolean isToday(long time) {
        return time > 0 && DateUtils.isToday(toMillis(time));
    }
}
