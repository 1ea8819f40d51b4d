/*
 * Shutdownable whose handle() returns null and whose shutdown() does nothing. Finalization calls
 * shutdown and then the superclass finalizer, which the finally block runs even if shutdown
 * throws.
 */
package lifecycle;

import com.bumptech.glide.f;
import executors.Shutdownable;

import java.util.concurrent.atomic.AtomicLong;

public final class ShutdownPool implements Shutdownable {

    private static final AtomicLong nextThreadNum = new AtomicLong();

    @Override
    public final f handle() {
        return null;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            shutdown();
        } finally {
            super.finalize();
        }
    }

    @Override
    public final synchronized void shutdown() {}
}
