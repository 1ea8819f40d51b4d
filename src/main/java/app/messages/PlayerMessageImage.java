/*
 * Has a single constant, so every message is shown without an image.
 */
package app.messages;

/**
 * The image shown with a player message; None shows the message on its own.
 */
public enum PlayerMessageImage {
    None
}
