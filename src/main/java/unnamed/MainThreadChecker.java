/*
 * Returns true only when the calling thread's looper is the main looper.
 */
package unnamed;

import android.os.Looper;

public class MainThreadChecker {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
