/*
 * These constants are written to the parcel by ordinal, so their order is part of the saved
 * format.
 */
package app.saved;

/**
 * Which kind of table control a SavedWager holds.
 */
public enum SavedWagerKind {
    WagerButton,
    ActionButton,
    Card
}
