/*
 * Single-constant enum whose INSTANCE serves as a shared singleton value.
 */
package wager;

public enum SharedInstance {
    INSTANCE;

    private SharedInstance() {
    }
}
