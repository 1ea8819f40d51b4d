/*
 * Its single constant lets a caller tell an unfinished call from a real result.
 */
package suspension;

/**
 * The marker a suspending call returns when it did not complete yet.
 */
public enum SuspendSignal {
    COROUTINE_SUSPENDED
}
