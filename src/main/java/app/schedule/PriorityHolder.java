/*
 * Scheduler base whose defaultPriority is always 0.
 */
package app.schedule;

import reactive.Scheduler;

public abstract class PriorityHolder extends Scheduler {

    public static final int defaultPriority;

    static {
        int p = 0;
        defaultPriority = p;
    }
}
