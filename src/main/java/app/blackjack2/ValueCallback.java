package app.blackjack2;

import blackjack.Hand;

/**
 * Callback receiving a blackjack hand, such as the active one.
 */
public interface ValueCallback
{

    /*
     * An interface defining a callback that accepts a Blackjack Hand.
     */
    void accept( final Hand hand );

}
