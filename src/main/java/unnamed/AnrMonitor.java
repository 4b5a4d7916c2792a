package unnamed;

import androidx.annotation.NonNull;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.ixdevex.uplive.common.BuildVariant;

import java.util.Timer;
import java.util.TimerTask;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\b\u0010\u0003\u001a\u00020\u0002H\u0002J\u0006\u0010\u0004\u001a\u00020\u0002\u00a8\u0006\u0007", d2 = {"Ll6;", "", "Lhq3;", "f", "g", "<init>", "()V", "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public final class AnrMonitor {
    private static volatile long lastDispatchTime;
    @NonNull
    public static final AnrMonitor instance = new AnrMonitor();
    @NonNull
    private static final Timer timer = new Timer();
    private static final boolean enabled;
    @NonNull
    private static final TimerTask checkTask;
    @NonNull
    private static volatile String lastDispatchLog;
    @NonNull
    private static final Printer messageLogger;

    private AnrMonitor() {
    }

    public static final String getLastDispatchLog() {
        return lastDispatchLog;
    }

    public static final long getLastDispatchTime() {
        return lastDispatchTime;
    }

    public final void install() {
        if(enabled) {
            Looper mainLooper = Looper.getMainLooper();
            mainLooper.setMessageLogging(messageLogger);
        }

    }

    private final void dumpMainThreadStack() {

        StringBuffer buffer = ExceptionFormatter.format(this,
                Looper.getMainLooper().getThread().getStackTrace());
        String stackTrace = buffer == null ? null : buffer.toString();
        Logger.log("AnrTimeUtils", stackTrace);

    }

    public static final void triggerStackDump(AnrMonitor m) {
        m.dumpMainThreadStack();
    }

    private static final void onMessageLogged(String x) {
        if(x != null) {
            if(x.startsWith(">>>>> Dispatching to")) {
                lastDispatchTime = SystemClock.uptimeMillis();
                lastDispatchLog = x;
            }

            if(x.startsWith("<<<<< Finished to")) {
                if(SystemClock.uptimeMillis() - lastDispatchTime > 3000L) {
                    Logger.d("AnrTimeUtils", "used time=" + (SystemClock.uptimeMillis() - lastDispatchTime) + "\uff0c startLog=" + lastDispatchLog + ", endLog=" + x + "\u3002");
                    instance.dumpMainThreadStack();
                }

                lastDispatchTime = 0L;
            }

        }
    }

    static {
        enabled = BuildVariant.isMonitorEnabled();
        checkTask = new TimerTask() {

            @Override
            public void run() {
                long lastDispatchTime = AnrMonitor.getLastDispatchTime();
                long usedTime = SystemClock.uptimeMillis() - lastDispatchTime;
                if(lastDispatchTime > 0L && usedTime > 2000L) {
                    Logger.d("AnrTimeUtils", "used time=" + usedTime + "\uff0cstartTime=" + AnrMonitor.getLastDispatchLog());
                    AnrMonitor.triggerStackDump(AnrMonitor.instance);
                }

            }
        };

        if(enabled) {
            timer.schedule(checkTask, 0L, 1000L);
        }

        lastDispatchLog = "";
        messageLogger = new Printer() {
            @Override
            public final void println(String it) {
                AnrMonitor.onMessageLogged(it);
            }
        };
    }
}
