/*
 * Keeps a long-lived started service that flags itself as running, re-initialises the IM layer
 * whenever the screen turns on, and passes network-available events from a NetworkMonitor on to
 * the stream log. onCreate registers the screen receiver and starts the monitor. onDestroy undoes
 * both in separate try blocks, so a failure in one step does not skip the other. The static
 * checkNetwork works without the service running and updates the shared networkAvailable flag from
 * the current mobile and Wi-Fi state.
 */
package com.ixdevex.uplive.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.ixdevex.uplive.chat.im.ImManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.Logger;
import unnamed.NetworkMonitor;
import unnamed.StreamLogImpl;

public class MainService extends Service implements NetworkMonitor.Listener {
    public static String logTag = MainService.class.getSimpleName();

    /**
     * Shared flag read from outside this class; it starts true, so the network counts as up until
     * checkNetwork finds otherwise, and a check that throws leaves it unchanged.
     */
    public static boolean networkAvailable = true;
    /**
     * Set true in onCreate and false in onDestroy, so it reports whether an instance is alive.
     */
    public static boolean running;
    public NetworkMonitor networkMonitor;
    public ConnectivityManager connectivityManager;

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug(logTag, "onBind");
        // Returning null means callers can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        Logger.debug(logTag, "onCreate");

        try {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // Both screen-on and screen-off are registered, but the receiver only acts on
            // screen-on.
            registerReceiver(screenReceiver, filter);
        } catch (Exception e) {
            Logger.logException(e);
        }

        try {
            // The service passes itself as the listener, so the monitor's callbacks arrive at the
            // listener methods further down.
            networkMonitor = new NetworkMonitor(this, this);
            networkMonitor.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate again and re-registers the receiver and monitor.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        Logger.debug(logTag, "onDestroy");
        try {
            // Kept in its own try so that a failed unregister, for instance after registration
            // failed in onCreate, still lets the monitor be stopped.
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (networkMonitor != null) {
                networkMonitor.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Logger.debug(logTag, "屏幕亮起");
                // Every screen-on calls tryInit with the receiver's context.
                ImManager.getInstance().tryInit(context);
            }
        }
    };

    /**
     * Lost and restored events are received but do nothing; only onNetworkAvailable has an effect.
     */
    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onConnectionRestored() {
    }

    @Override
    public void onNetworkAvailable() {
        StreamLogImpl.INSTANCE.onNetWorkChanged();
    }

    /**
     * Static, so it can run before or without the service; any exception is logged and
     * networkAvailable keeps its previous value.
     */
    public static void checkNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // either network type may be absent on a device
            if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
                Logger.log("initNetWorkIsValiable 初始网络正常 network is normal");
                networkAvailable = true;
            } else {
                Logger.debug(logTag, "initNetWorkIsValiable 初始网络出错 network is break");
                networkAvailable = false;
            }
        } catch (Exception e) {
            Logger.logException(e);
            e.printStackTrace();
        }
    }

}
