/*
 * Callback through which a NumericIncrementer reports a change, passing itself and the integer
 * amount.
 */
package app.state;

import alnovio.danny.riverboatgambler.core.controls.NumericIncrementer;

import java.util.EventListener;

// Listener for increment events
public interface IncrementListener extends EventListener {
    void onIncrement(NumericIncrementer incrementer, int amount);
}
