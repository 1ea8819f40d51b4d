/*
 * Turns an uncaught exception into a CallStatus runtime exception with an added description and
 * throws it, so the failure leaves the handler instead of being swallowed.
 */
package wager;

import rpc.CallStatus;

public final class RethrowExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable t) {
        CallStatus status = CallStatus.fromThrowable(t);
        status = status.augmentDescription("Uncaught exception in the SynchronizationContext. Re-thrown.");
        throw status.asRuntimeException();
    }
}
