package app.blackjack2;

/*
 * Runnable that performs one of two actions on the fragment, chosen by the
 * value passed to the constructor.
 */
public final class DelayedAction implements Runnable
{

    public final int arg;
    public final BlackjackFragment owner;

    public DelayedAction( final BlackjackFragment owner, final int argument )
    {
        this.arg   = argument;
        this.owner = owner;
    }

/*
 * 0 passes the game's active hand to the fragment's hand callback; any other
 * value runs the fragment's completion delegate.
 */
    @Override
    public final void run()
    {
        switch( arg )
        {
            case 0:
                // Reads the active hand when the action runs, not when it is built.
                owner.activeHandDelegate.accept( owner.game.getActiveHand() );
                break;
            // Case 1 shares the default branch, so any argument other than 0 runs the completion
            // delegate.
            case 1: default:
                owner.fragmentCompletedDelegate.perform();
        }
    }

}
