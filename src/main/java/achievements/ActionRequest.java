package achievements;

import app.casino.game.WagerEngine;
import app.core.CreditTracker;
import app.poker.round.RoundState;
import app.poker.straight.Hand;
import v6.BillingFlowParamsBuilder;

import java.util.ArrayList;

/**
 * Per-request game state. The constructor arguments are stored in final fields. The builder, round
 * state and player hand list start fresh each time, and the two GalneTro hands start as null.
 */
public final class ActionRequest {

    public BillingFlowParamsBuilder paramsBuilder;
    public RoundState roundState;
    public Hand firstGalneTroHand;
    public Hand secondGalneTroHand;
    public final CreditTracker tracker;
    public final Hand hand;
    public final Hand alternateHand;
    public final WagerEngine wagers;
    public final int actionType;
    public final boolean skipped;
    /** Set after construction when the player's hand won (result 1). */
    public boolean isPlayerFirst;
    public ArrayList playerHands;

    public ActionRequest(CreditTracker creditTracker, Hand hand, Hand hand2, WagerEngine wagerEngine, int index, boolean enabled) {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // Each request gets its own builder, round state and entry list; none are shared between
        // instances.
        paramsBuilder = new BillingFlowParamsBuilder(5);
        roundState = new RoundState();
        playerHands = new ArrayList();
        firstGalneTroHand = null;
        secondGalneTroHand = null;
        this.tracker = creditTracker;
        this.hand = hand;
        alternateHand = hand2;
        this.wagers = wagerEngine;
        this.skipped = enabled;
        this.actionType = index;
    }
}
