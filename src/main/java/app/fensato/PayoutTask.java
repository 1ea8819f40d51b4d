package app.fensato;

// Pays an amount into the primary hand.
// kind 0: war payout, kind 1: six card poker payout. Same body.
public final class PayoutTask implements Runnable {
    /**
     * Stored but never read: both kinds pay the same way.
     */
    public final int kind;
    public final FensaToGame game;
    public final double amount;

    public PayoutTask(FensaToGame game, double amount, int kind) {
        this.kind = kind;
        this.game = game;
        this.amount = amount;
    }

    @Override
    public final void run() {
        // Runs whenever the queue reaches it, so the amount lands after the steps queued ahead of
        // it.
        game.primaryHand.addWinnings(amount);
    }
}
