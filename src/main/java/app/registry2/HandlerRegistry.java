/*
 * Keeps handlers in a concurrent map keyed by lower-cased name. Names differing only in case share
 * one entry, and a later registration replaces the earlier one.
 */
package app.registry2;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.handlers.Handler;

public final class HandlerRegistry {
    public final ConcurrentHashMap handlers = new ConcurrentHashMap();

    public final void register(String name, Handler handler) {
        String lowerName = name.toLowerCase(Locale.ENGLISH);
        handlers.put(lowerName, handler);
    }
}
