/*
 * A single-method contract that callers use to ask a view to redraw; each implementation decides
 * what state refresh reads.
 */
package app.refresh;

/**
 * A view that can redraw itself from its current state.
 */
public interface Refreshable {
    void refresh();
}
