/*
 * Starts MainService through a Robolectric ServiceController and checks its static flags: running
 * is true once it is started and false after destroy, and networkAvailable follows checkNetwork's
 * reading of a shadowed ConnectivityManager. wifi() switches the shadowed network state between
 * checks.
 */
package com.ixdevex.uplive.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The background main service (MainService): AppInitializer starts it below Android 10 only (this
 * build runs Android 14), so the test starts it as that would; its network check is read by the live
 * managers.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    /**
     * Sets wifi as connected or disconnected (subtype 0, marked available) and removes the mobile
     * entry, so wifi is the only network the shadow reports.
     */
    static void wifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    @Test
    public void itStaysRunningAndKnowsWhetherTheNetworkIsUp() {
        ServiceController<MainService> service = Robolectric.buildService(MainService.class, new Intent());
        service.create();
        // onStartCommand is called directly; START_STICKY asks Android to recreate the service if
        // its process is killed.
        assertEquals(Service.START_STICKY, service.get().onStartCommand(new Intent(), 0, 1));
        assertTrue(MainService.running);
        wifi(false);
        // The flag is read after an explicit checkNetwork call following each change of the
        // shadowed state.
        MainService.checkNetwork(RuntimeEnvironment.getApplication());
        assertFalse(MainService.networkAvailable);
        wifi(true);
        MainService.checkNetwork(RuntimeEnvironment.getApplication());
        assertTrue(MainService.networkAvailable);
        service.destroy();
        // Destroying the service clears running.
        assertFalse(MainService.running);
    }
}
