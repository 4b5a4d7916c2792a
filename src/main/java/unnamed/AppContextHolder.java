/*
 * Holds one application-wide Context in a mutable public static field, which is null until
 * something assigns it.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;
}
