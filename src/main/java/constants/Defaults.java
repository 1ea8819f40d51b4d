package constants;

import java.util.Collections;

import net.HostAddress;

import connection.ConnectionSettings;
import connection.SecurityMode;
import connection.TransportMode;

public abstract class Defaults {
    /**
     * Plain constant zero, usable wherever a compile-time int is required.
     */
    public static final int ZERO = 0;


    static {
        // The settings object is built for its side effects only; the instance is not kept.
        HostAddress address = new HostAddress("127.0.0.255", 0, "no-host");
        // Runs once when Defaults is first initialized, so ConnectionSettings construction happens
        // before any static member is read.
        new ConnectionSettings(address, null,
                Collections.emptyList(), false, TransportMode.PLAIN, SecurityMode.PLAIN);
    }
}
