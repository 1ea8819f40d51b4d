package app.blackjack2;

/**
 * Callback with no arguments, used for completion delegates.
 */
public interface Action
{

    /*
     * defining a simple callback with no arguments or return value.
     */
    void perform();

}
