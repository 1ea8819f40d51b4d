// The app's own outlined helper: R8 placed this loader routine of telemetry.ContextAccess under
// this library package name. No library provides it; the behaviour is worked out from that call.
package com.bumptech.glide;

public final class d {

    /** A new instance of a loaded implementation class, checked to be a subclass of the type. */
    public static Object a(Class implementation, Class type) {
        try {
            // asSubclass throws when implementation does not extend type. That failure, a missing
            // public no-argument constructor or a throwing constructor is caught and rethrown as
            // IllegalStateException naming the class.
            return implementation.asSubclass(type).getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Provider " + implementation.getName() + " could not be instantiated.", e);
        }
    }
}
