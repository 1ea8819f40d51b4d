/*
 * Chooses the shared ContextManager once, at class load. It loads the class named in the string by
 * reflection with ContextManager's class loader, passes it with ContextManager.class to d.a and
 * keeps the result. Only ClassNotFoundException is caught: it is logged at FINE and a plain
 * ContextManager is used instead. Any other failure, such as a failed cast, aborts class
 * initialization.
 */
package telemetry;

import base.BonusTimer;
import base.ScopedContext;

import com.bumptech.glide.d;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ContextAccess {
    public static final Logger LOGGER = Logger.getLogger(ContextAccess.class.getName());
    public static final ContextManager manager;
    static {
        ContextManager implementation;
        ClassLoader classLoader = ContextManager.class.getClassLoader();

        try {
            implementation =
                    (ContextManager) d.a(
                                    Class.forName(
                                            "io.opentelemetry.opencensusshim.OpenTelemetryContextManager",
                                            true,
                                            classLoader),
                                    ContextManager.class);
        } catch (ClassNotFoundException e) {
            // The current implementation will only be replaced if there was the new implementation
            // available.
            LOGGER.log(
                    Level.FINE,
                    "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.",
                    e);
            implementation = new ContextManager();
        }
        manager = implementation;
    }

    /**
     * Wraps ScopedContext.current() in a new BonusTimer with argument 29 on each call;
     * manager.getClass() throws if manager is null and is not otherwise used.
     */
    public static BonusTimer newContext() {
        manager.getClass();
        ScopedContext context = ScopedContext.current();

        return new BonusTimer(context, 29);
    }
}
