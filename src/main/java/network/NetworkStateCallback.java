/*
 * Network callback that counts available networks in a set and reports a single connected flag to
 * the shared NetworkMonitor. A reachability thread starts only when that flag flips.
 */
package network;

import android.net.ConnectivityManager;
import android.net.Network;

import com.google.firebase.firestore.core.f;

import java.util.HashSet;
import java.util.Set;

/**
 * Network callback registered by BaseApplication for networks with internet access. Each change
 * of connection updates the monitor, then a reachability check on its own thread (kind 20 of
 * firestore.core.f) refreshes reachable and tells the monitor's listeners.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;
    public final int kind;
    /**
     * Tracking each network means losing one of several does not read as a disconnect. For
     * example, with Wi-Fi and mobile both up, losing Wi-Fi leaves the set non-empty.
     */
    private final Set<Network> networks = new HashSet<>();

    public NetworkStateCallback(NetworkMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public final void onAvailable(Network network) {
        networks.add(network);
        update(true);
    }

    @Override
    public final void onLost(Network network) {
        networks.remove(network);
        update(!networks.isEmpty());
    }

    private void update(boolean connected) {
        NetworkMonitor monitor = this.monitor;
        // The previous state must be saved before connected is overwritten, or the transition test
        // below could never be true.
        monitor.wasConnected = monitor.connected;
        monitor.connected = connected;
        // A repeat onAvailable while already connected starts no thread, so checks run once per
        // change.
        if (monitor.wasConnected != connected) {
            new Thread(new f(monitor, 20)).start();
        }
    }
}
