/*
 * Closeable whose close() and finalizer both throw NullPointerException through throw null; the
 * finalizer still runs the superclass finalizer in its finally block.
 */
package lifecycle;

import java.io.Closeable;

public final class ThrowingCloseable implements Closeable {

    // Always fails with a NullPointerException
    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            throw null;
        } finally {
            super.finalize();
        }
    }
}
