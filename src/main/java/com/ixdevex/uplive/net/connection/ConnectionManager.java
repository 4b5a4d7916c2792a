package com.ixdevex.uplive.net.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.net.HttpClientHelper;

/**
 * Follows the device's network: when a network becomes available again, the API client drops
 * its old connections so the next calls open fresh ones.
 */
public class ConnectionManager {
    private static boolean registered;

    public static synchronized void init() {
        if (registered || AppConfig.appContext == null) return;
        ConnectivityManager cm = (ConnectivityManager) AppConfig.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                HttpClientHelper.reset();
            }
        });
        registered = true;
    }
}
