package app.war;

/**
 * Runs a deferred step of a war round. Kind 0 settles the hand and any other value deals a new
 * round.
 */
public final class DelayedCall implements Runnable {
    public final int kind;
    public final WarGame game;

    public DelayedCall(WarGame game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                //Settle hand after animation delay
                game.settle();
                break;
            default:
                //Deal the cards for a new round
                game.dealInitialCards(1, 1, 0);
        }
    }
}
