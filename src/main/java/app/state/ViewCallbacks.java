/*
 * Adds view concerns to GameCallbacks: the BaseButton for a blackjack Hand, binding left and right
 * buttons with a dispatch object, and setup and teardown hooks.
 */
package app.state;

import blackjack.Hand;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import com.google.firebase.firestore.core.b_2;

import java.util.EventListener;

public interface ViewCallbacks extends GameCallbacks, EventListener {
    // Button setup
    BaseButton buttonFor(Hand hand);
    void bindButtons(BaseButton left, BaseButton right, b_2 dispatch);

    // Lifecycle methods
    void onSetup();
    void onTeardown();
}
