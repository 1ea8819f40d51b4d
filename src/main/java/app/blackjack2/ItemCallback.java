package app.blackjack2;

import app.state.ObjectEvent;

/**
 * Callback receiving an object event for a chosen option.
 */
public interface ItemCallback
{

    /*
     * An interface for a callback that receives an ObjectEvent instance.
     */
    void onOption( final ObjectEvent o );

}
