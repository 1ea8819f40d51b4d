/*
 * Delivers the final status and trailers of an outgoing call to its listener's observer, as a task
 * bound to the call's context. runInContext wraps closeStream in task tracing and requires
 * TaskTracer.impl to be non-null both before and after the close. closeStream tears down the
 * call's cancellation handler and prefers an exception status recorded on the listener over the
 * one the task was built with. It then calls onClose and bumps the call's success or failure
 * counter.
 */
package wager;

import metrics.CallStats;
import perf.TaskTracer;
import perf.TracerImpl;
import rpc.CallHeaders;
import rpc.CallStatus;

public final class CloseStreamTask extends ContextTask {
    public final StreamListener session;
    public final CallStatus status;
    public final CallHeaders trailers;

    public CloseStreamTask(StreamListener session, CallStatus status, CallHeaders trailers) {
        this.session = session;
        this.status = status;
        this.trailers = trailers;
        // The task runs in the context of the session's call, so session and session.call must be
        // non-null when the task is built.
        super(session.call.context, 0);
    }

    @Override
    public final void runInContext() {
        TaskTracer.startTask();
        TracerImpl impl;
        try {
            TaskTracer.linkIn();
            // the tracer implementation must be present around the task
            impl = TaskTracer.impl;
            // Calling getClass acts as a bare null check: a null impl throws NullPointerException
            // before closeStream runs.
            impl.getClass();
            closeStream();
        } catch (Throwable th) {
            try {
                // Re-reads TaskTracer.impl for the same null check; a failure here is attached as
                // suppressed, so the original close failure is what propagates.
                TaskTracer.impl.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        // Checks the impl captured before the close, not a fresh read of TaskTracer.impl.
        impl.getClass();
    }

    public final void closeStream() {
        StreamListener session = this.session;
        final OutgoingCall transport = session.call;
        // Torn down before the observer hears anything, whichever status ends up delivered.
        transport.cancellationHandler.tearDown();

        CallStatus closeStatus = session.exceptionStatus;
        CallHeaders closeTrailers;
        // An exception status recorded on the listener wins over this task's status, and it is
        // sent with a new CallHeaders instead of the task's trailers.
        if (closeStatus != null) {
            closeTrailers = new CallHeaders();
        } else {
            closeStatus = this.status;
            closeTrailers = this.trailers;
        }
        try {
            session.observer.onClose(closeStatus, closeTrailers);
        } finally {
            // Runs in finally, so the call is counted even when onClose throws, and it is counted
            // by the status actually delivered rather than this task's own status.
            CallStats stats = transport.callStats;
            if (closeStatus.isOk()) {
                ((Counter) stats.succeeded).increment();
            } else {
                ((Counter) stats.failed).increment();
            }
        }
    }
}
