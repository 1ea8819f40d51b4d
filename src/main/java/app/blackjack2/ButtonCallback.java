package app.blackjack2;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

/**
 * Callback receiving the button that triggered it.
 */
public interface ButtonCallback
{

    /*
     * An interface that defines a simple callback with a Button
     */
    void onButton( final BaseButton button );

}
