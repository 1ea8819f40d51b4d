/*
 * A single-callback listener called when a spin begins; extending EventListener only marks it as a
 * listener type.
 */
package app.state;

import java.util.EventListener;

// Listener for the start of a wheel spin
public interface SpinListener extends EventListener {
    void onSpinStarted();
}
