package achievements;

import app.casino.game.WagerEngine;
import app.core.CreditTracker;
import app.poker.round.RoundState;
import app.poker.straight.Hand;
import billing.BillingFlowParamsBuilder;

import java.util.ArrayList;

/**
 * Per-request game state. The constructor arguments are stored in final fields. The builder, round
 * state and entry list start fresh each time, and the current and previous hands start as null.
 */
public final class ActionRequest {

    public BillingFlowParamsBuilder paramsBuilder;
    public RoundState roundState;
    public Hand currentHand;
    public Hand previousHand;
    public final CreditTracker creditTracker;
    public final Hand hand;
    public final Hand otherHand;
    public final WagerEngine wagerEngine;
    public final int index;
    public final boolean enabled;
    public boolean completed;
    public ArrayList entries;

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
        entries = new ArrayList();
        currentHand = null;
        previousHand = null;
        this.creditTracker = creditTracker;
        this.hand = hand;
        otherHand = hand2;
        this.wagerEngine = wagerEngine;
        this.enabled = enabled;
        this.index = index;
    }
}
