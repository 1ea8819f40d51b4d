package telemetry;

import base.ConsumeParams;
import base.ScopedContext;

import java.util.logging.Logger;

/**
 * Holds the single shared ConsumeParams that is created when this class loads.
 */
public abstract class TelemetryDefaults {
    public static final ConsumeParams defaultHolder;
    static {
        // Reading the logger initializes the context class first.
        Logger logger = ScopedContext.logger;
        defaultHolder = new ConsumeParams();
    }
}
