package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.AppConfig;

/** The application context, as set by the app's start (AppConfig.appContext). */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        return AppConfig.appContext;
    }

    public static Context appContext() {
        return AppConfig.appContext;
    }
}
