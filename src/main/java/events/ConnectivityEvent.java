/*
 * An event that carries one mutable connected flag.
 */
package events;

import app.events2.GameEvent;

/**
 * Sent to the network monitor's listeners after a reachability check; carries whether the device
 * is connected.
 */
public final class ConnectivityEvent extends GameEvent {
    public boolean connected;
}
