/*
 * Contract for cancellable objects; cancel returns a boolean result to callers.
 */
package callbacks2;

public interface Cancelable {
    boolean cancel();
}
