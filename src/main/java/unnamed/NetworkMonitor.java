/*
 * Registers one callback on the system's default network and turns its events into three listener
 * calls: a loss, a return after a loss, and each network that becomes available. The lost flag
 * carries state from one callback to the next, and start and stop pair the registration so the
 * same callback is never registered twice.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/** Watches the default network for the background service: lost, back again, and each network that comes up. */
public class NetworkMonitor {
    public interface Listener {
        void onConnectionLost();

        void onConnectionRestored();

        void onNetworkAvailable();
    }

    private final ConnectivityManager connectivity;
    private final Listener listener;
    private boolean lost;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // The first network after start is not reported as restored, because lost starts false
            // and only an earlier onLost sets it.
            if (lost) {
                lost = false;
                listener.onConnectionRestored();
            }
            listener.onNetworkAvailable();
        }

        @Override
        public void onLost(Network network) {
            lost = true;
            listener.onConnectionLost();
        }
    };
    private boolean started;

    public NetworkMonitor(Context context, Listener listener) {
        this.connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        this.listener = listener;
    }

    public void start() {
        // Repeated starts do nothing, and without a connectivity service the monitor stays
        // unstarted, so stop then does nothing too.
        if (started || connectivity == null) return;
        connectivity.registerDefaultNetworkCallback(callback);
        started = true;
    }

    public void stop() {
        if (!started) return;
        connectivity.unregisterNetworkCallback(callback);
        started = false;
    }
}
