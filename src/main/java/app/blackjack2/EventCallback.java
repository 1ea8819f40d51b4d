package app.blackjack2;

import state.Event;

/**
 * Callback receiving a single state event when it happens.
 */
public interface EventCallback
{

    /*
     * defining a callback with a single Event
     */
    void onEvent( final Event e );

}
