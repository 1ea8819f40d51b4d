/*
 * Callback through which a BaseButton reports that a wager was cancelled.
 */
package app.state;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

import java.util.EventListener;

// Listener for button events
public interface ButtonListener extends EventListener {
    void onWagerCancelled(BaseButton button);
}
