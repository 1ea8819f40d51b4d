/*
 * Stateless class exposing one shared instance as INSTANCE.
 */
package state;

public final class SharedMarker {
    public static final SharedMarker INSTANCE = new SharedMarker();
}
