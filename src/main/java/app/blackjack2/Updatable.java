package app.blackjack2;

/**
 * Something that refreshes its own state when asked to.
 */
public interface Updatable
{

    /*
     * Asks this entity to update itself.
     */
    void update();

}
