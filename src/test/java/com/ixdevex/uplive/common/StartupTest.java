/*
 * Covers the app process's start. It checks the startup request to the system preload path, the
 * SDK setup that waits for the login screen until consent, and MMKVInit's move of
 * SharedPreferences stores into MMKV. Each migration test clears the mmkv_mmkv.default
 * preferences, attaches MMKVInit with a ProviderInfo whose authority is the package plus
 * .mmkvinit, and polls until the source stores are empty. It then reads the values back through
 * UserSession.getPrefs.
 */
package com.ixdevex.uplive.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.ixdevex.ppmmkvholder.MMKVInit;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.init.login.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.UserSession;

/** The app process's start: its startup work, the SDK setup after consent, the stores' move into MMKV. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Passes once the test API has recorded a call to the preload path. That call comes after work
     * off the main thread, so a single check at startup could miss it.
     */
    @Test
    public void startAsksForTheSystemPreload() throws InterruptedException {
        // AppInitializer.initOnApp: the web-game preload off the main thread, then the system config.
        AppRun.idleUntil("the system preload", () -> TestUPApplication.api.calls().contains("/safe/system/preload/new"));
    }

    @Test
    public void loginScreenRunsTheSetupAfterConsent() {
        // A release build whose user has not agreed yet: the SDKs wait for the login screen.
        assertFalse(AppConfig.initialized);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // No wait comes between building the activity and this check, so the setup must run
        // synchronously within the activity's setup.
        assertTrue(AppConfig.initialized);
        // The user agent is passed as the assertion message, so a failure shows the actual string.
        assertTrue(AppConfig.getUserAgent(), AppConfig.getUserAgent().startsWith("Android/google version/7.1.0 build/25968 "));
        assertTrue(AppConfig.getUserAgent().contains(" appkey/uplive "));
    }

    @Test
    public void olderStoresMoveIntoMmkvAtProcessStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The app's data as a version before MMKV left it: the push store in SharedPreferences and
        // no MMKV stores yet.
        app.getSharedPreferences("mmkv_mmkv.default", Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("token", "fcm-token-1").putInt("type", 3).commit();
        ProviderInfo info = new ProviderInfo();
        info.authority = app.getPackageName() + ".mmkvinit";
        new MMKVInit().attachInfo(app, info);
        // The move is finished when the original push store is empty. Its token and type must then
        // be readable through the MMKV-backed store.
        AppRun.idleUntil("the move of the push store", () -> app.getSharedPreferences("push", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals("fcm-token-1", UserSession.getPrefs("push").getString("token", ""));
        assertEquals(3, UserSession.getPrefs("push").getInt("type", 0));
    }

    @Test
    public void storesNotMovedBeforeTheProcessEndedMoveAtTheNextStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mmkv_mmkv.default", Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("videoConstant", Context.MODE_PRIVATE).edit().putInt("bitrate", 800).commit();
        app.getSharedPreferences("liveHint", Context.MODE_PRIVATE).edit().putBoolean("seen", true).commit();
        // A start whose process ends after the first store's import, when the second store's begins.
        Set<String> imports = ConcurrentHashMap.newKeySet();
        // ended lets the test wait until the failing import has actually been reached before it
        // starts the second attach.
        AtomicBoolean ended = new AtomicBoolean();
        ContextWrapper endsMidway = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                // Returning the wrapper itself means code that switches to the application context
                // still goes through the failing override below.
                return this;
            }

            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                // Only background-thread access to the two store names counts, and a name is
                // counted once because add returns false for a repeat. The access that brings the
                // set to two throws, so one store's import has started normally and the other's is
                // cut off, whichever order they run in.
                if ((name.equals("mmkv_videoConstant") || name.equals("mmkv_liveHint")) && Looper.myLooper() != Looper.getMainLooper()
                        && imports.add(name) && imports.size() == 2) {
                    ended.set(true);
                    throw new IllegalStateException("the process ended");
                }
                return super.getSharedPreferences(name, mode);
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = app.getPackageName() + ".mmkvinit";
        new MMKVInit().attachInfo(endsMidway, info);
        AppRun.idleUntil("the end of the first start", ended::get);
        // A second attach with the plain application has to complete both moves, including the one
        // that was cut off, before both source stores read as empty.
        new MMKVInit().attachInfo(app, info);
        AppRun.idleUntil("the move of both stores", () -> app.getSharedPreferences("videoConstant", Context.MODE_PRIVATE).getAll().isEmpty()
                && app.getSharedPreferences("liveHint", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(800, UserSession.getPrefs("videoConstant").getInt("bitrate", 0));
        assertTrue(UserSession.getPrefs("liveHint").getBoolean("seen", false));
    }
}
