package app.task;

import app.support.TaskHandler;

/**
 * Holds a handler together with its arguments.
 */
public final class TaskPayload {
    /**
     * Handler and arguments are public and mutable; nothing here checks that they match.
     */
    public TaskHandler handler;
    public Object[] args;
}
