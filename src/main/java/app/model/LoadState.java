/*
 * Three load states. The constructor takes no arguments and sets nothing.
 */
package app.model;

public enum LoadState {
    NotAvailable,
    Ready,
    Deferred;
    LoadState() {}
}
