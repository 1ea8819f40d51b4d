/*
 * Plain holder of connection state with no behaviour. Whoever writes the flags, reachable and
 * listeners keeps them consistent, and listeners is a raw list read by casting.
 */
package network;

import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * Connection state of the device. NetworkStateCallback keeps connected and wasConnected current;
 * a reachability check (firestore.core.f kind 20) sets reachable and tells each listener, a
 * GameEventListener, through a ConnectivityEvent.
 */
public class NetworkMonitor {
    public boolean connected;
    /**
     * The value connected had before its last change, written just before connected is
     * overwritten.
     */
    public boolean wasConnected;
    /** Result of the last reachability check; null until one has run. */
    public Boolean reachable;
    public ArrayList listeners = new ArrayList();
    public ConnectivityManager connectivityManager;
}
