/*
 * Creates unnamed PriorityThreads, so each one runs its task at lowered priority 9.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {


    @Override
    public final Thread newThread(Runnable runnable) {

        return new PriorityThread(runnable);
    }
}
