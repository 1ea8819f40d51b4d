package app.fensato;

import app.state.HandState;

// Queued steps of FensaToGame; kind picks the body.
public final class StepTask implements Runnable {
    /**
     * The switch in run uses this value; 14 and any number not listed run the default branch.
     */
    public final int kind;
    public final FensaToGame game;

    public StepTask(FensaToGame game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void run() {
        // Cases 1, 6, 9 and 11 run the same body; the distinct numbers only mark where in
        // handleAction the step was queued.
        switch (kind) {
            case 0: {
                // deal a card to the dealer
                game.dealer.dealIndividualCard(game.dealerHand);
                break;
            }
            case 1: {
                // deal a card
                game.dealCard();
                break;
            }
            case 2: {
                // move on to the next bet's phase
                game.advanceFensaTo();
                break;
            }
            case 3: {
                // settle with HandState(5)
                HandState ev = new HandState(5);
                game.settleRound(ev);
                break;
            }
            case 4: {
                // settle with HandState(4)
                HandState ev = new HandState(4);
                game.settleRound(ev);
                break;
            }
            case 5: {
                // settle with the current state
                HandState ev = new HandState(game.fensaToState);
                game.applyStateTo(ev);
                game.settleRound(ev);
                break;
            }
            case 6: {
                // deal a card
                game.dealCard();
                break;
            }
            case 7: {
                // settle with HandState(4), then with the current state
                HandState ev = new HandState(4);
                game.settleRound(ev);
                HandState ev2 = new HandState(game.fensaToState);
                game.applyStateTo(ev2);
                game.settleRound(ev2);
                break;
            }
            case 8: {
                // doubleDown method call
                game.doubleDown();
                break;
            }
            case 9: {
                // deal a card
                game.dealCard();
                break;
            }
            case 10: {
                // still in the blackjack phase: act on key 67
                if (game.fensaToState == 3)
                    game.handleAction(67);
                break;
            }
            case 11: {
                // deal a card
                game.dealCard();
                break;
            }
            case 12: {
                // refreshDisplay
                game.refreshDisplay();
                break;
            }
            case 13: {
                // broadcast the current state
                HandState ev = new HandState(game.fensaToState);
                game.broadcastEvent(ev);
                break;
            }
            default: // 14 — broadcast HandState(4)
            {
                HandState ev = new HandState(4);
                game.broadcastEvent(ev);
                break;
            }
        }
    }
}
