/*
 * Holds one process-wide AppEnvironment, created by init from the application context; getInstance
 * returns null until init runs, and later init calls keep the first instance.
 */
package unnamed;

import android.content.Context;

public abstract class AppEnvironment {
    @IgnoreLint("StaticFieldLeak") private static AppEnvironment instance;

    public abstract <T> T getService(Class<? super T> clazz);

    public abstract Context getContext();

    public static AppEnvironment getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) context = appContext;
        if (instance == null) instance = new AgConnectContext(context);
    }
}
