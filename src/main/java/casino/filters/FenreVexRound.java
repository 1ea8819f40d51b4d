/*
 * Runs one round of a game that compares two hand splits and turns the comparison into payout
 * values and result text. onBetPlaced stores the incoming split in outcome, makes sure a split for
 * DealerSeat.DEALER exists in fallbackOutcome, compares the two and calls finishRound2;
 * onBetResolved can supply that dealer-side split ahead of time. resetRound merges the back hand's
 * cards into the front hand, evaluates outcome against the wager engine and sets
 * gameLogic.zenlarelWager according to which split won both halves. onRoundStart reads the same
 * fields to build a RoundResult, and onGameState calls dealInitialCards(7, 7, 0) when the bankroll
 * check passes. resetStatistics resets DealerEngine's deck state and records a fixed list of card
 * names.
 */
package casino.filters;

import text.Strings;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;

import achievements.ActionRequest;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

import java.util.List;

import money.MoneyFormat;

/**
 * Each instance keeps two splits between callbacks: outcome, set by onBetPlaced, and
 * fallbackOutcome, which onBetResolved replaces or onBetPlaced creates while it is still null. The
 * round's result text and zenlarelWager are computed from these two fields and from gameLogic. The
 * callbacks that fill the fields must therefore run before resetRound and onRoundStart.
 */
public final class FenreVexRound extends BaseGame implements BetListener {
    /**
     * The split on the dealer side of the comparison. onBetPlaced creates one for
     * DealerSeat.DEALER only while this is null, so a split stored earlier by onBetResolved is
     * kept and used instead. resetRound reads its lowResult and highResult only when outcome did
     * not win both halves.
     */
    public FenreVexHandSplit fallbackOutcome;
    /**
     * The split last passed to onBetPlaced. resetRound and onRoundStart dereference it and its
     * front hand without any null check, so onBetPlaced must have run on this instance before
     * either of them is called.
     */
    public FenreVexHandSplit outcome;

    /**
     * Builds a new Hand from a list of cards. The list goes into communityCards, then
     * DealerEngine.cyraLiaWithWilds works on that hand with the given int and the FenreVexPoker
     * game type. The list parameter is a raw type, so the compiler checks no element type. The
     * caller gets back the same Hand object that was filled.
     */
    public static Hand buildHand(List cards, int i) {
        // The cards are added after construction, so whatever Hand sets up from the argument 2 is
        // already in place before communityCards is filled.
        Hand hand = new Hand(2);
        hand.communityCards.addAll(cards);
        // Runs after the cards are added, so it sees the full list. The game type is fixed to
        // FenreVexPoker here instead of being read from an instance, which is what lets the method
        // stay static.
        DealerEngine.cyraLiaWithWilds(hand, i, GameType.FenreVexPoker);
        return hand;
    }

    /**
     * Only forwards the game type. fallbackOutcome and outcome stay null until the bet callbacks
     * run.
     */
    public FenreVexRound(GameType gameType) {
        super(gameType);
    }

    /**
     * Handles a placed bet in three steps: make sure a dealer-side split exists, record the
     * incoming split as outcome, then compare the two and call finishRound2. The order matters.
     * compare needs both splits to be non-null, and finishRound2 runs only after outcome is set,
     * so anything it triggers that reads outcome sees this bet's split rather than the previous
     * one.
     */
    @Override // casino.filters.BetListener
    public final void onBetPlaced(FenreVexHandSplit baseSplit) {
        // Created at most once while the field stays non-null, and later bets reuse the same
        // dealer split. Example: on a first bet with no earlier onBetResolved, a new DEALER split
        // is made; on a second bet the field is already set and is kept.
        if (this.fallbackOutcome == null) {
            this.fallbackOutcome = new FenreVexHandSplit(DealerSeat.DEALER);
        }
        // Assigned before compare and finishRound2 so both of them, and later readers of the
        // field, work on this bet's split.
        this.outcome = baseSplit;
        // Any value compare returns is not stored. Only what it does to the two split objects
        // carries forward into resetRound and onRoundStart.
        FenreVexHandSplit.compare(baseSplit, this.fallbackOutcome);
        // Called last, when both fields already hold the splits for this bet.
        finishRound2();
    }

    /**
     * Stores the given split as the dealer side for the next comparison. onBetPlaced creates a
     * split only when this field is null, so calling this first makes onBetPlaced compare against
     * this split instead of a fresh DEALER one. It neither compares nor finishes the round itself.
     */
    @Override // casino.filters.BetListener
    public final void onBetResolved(FenreVexHandSplit split) {
        this.fallbackOutcome = split;
    }

    /**
     * Left empty, so nothing is cleared at round end. outcome and fallbackOutcome keep the last
     * round's splits until the bet callbacks replace them.
     */
    @Override // app.casino.game.BaseGame
    public final void onRoundEnd() {
    }

    /**
     * Turns the finished round into text and hands it on. It submits an ActionRequest, then fills
     * in the optional bonus line, the low and high hand lines and the summary. Finally it updates
     * statistics with the overall result and passes the RoundResult to handleError. It reads
     * zenlarelWager, so resetRound should already have set that value for the same outcome.
     */
    @Override // app.casino.game.BaseGame
    public final void onRoundStart() {
        // Fields not assigned below keep whatever RoundResult starts with. For example, summary
        // stays unset when neither payout branch applies.
        RoundResult roundResult = new RoundResult();
        // outcome.front is cast to Hand, so it must hold a Hand here or a ClassCastException is
        // thrown. The last argument is passed as false.
        ActionRequest actionRequest = new ActionRequest(this.primaryHand, this.primaryHand.tracker, (Hand) this.outcome.front, this.gameLogic, this.primaryHand.tracker.bits, false);
        // True only when overallResult returns exactly 1. Any other value, such as 2, leaves it
        // false.
        actionRequest.isPlayerFirst = this.outcome.overallResult() == 1;
        // Submitted before any result text is built, so the request goes out whatever the later
        // branches decide.
        submitRequest(actionRequest);
        // The call below runs only when the total stake is above zero. A zero or negative stake
        // skips it.
        if (this.gameLogic.getTotalStake() > 0.0d) {
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
        }
        // The bonus line is built only when bonusPayout is positive. Otherwise pushResult is never
        // assigned in this method.
        if (this.gameLogic.bonusPayout() > 0.0d) {
            // Starts from the rank's long name. Only the HighCard branch below replaces it, so
            // every other rank keeps its long name in the bonus line.
            String longName = ((Hand) this.outcome.front).rank.getLongName();
            Hand front = (Hand) this.outcome.front;
            if (front.rank == HandRank.HighCard) {
                // topValue chooses the label. The values 9, 10 and 11 get fixed names and every
                // other value gets an empty label. Example: a HighCard front with topValue 10
                // gives "10 High Pai Gow", while topValue 13 gives an empty label.
                int i = front.topValue;
                if (i == 9) {
                    longName = "9 High Pai Gow";
                } else if (i == 10) {
                    longName = "10 High Pai Gow";
                } else if (i == 11) {
                    longName = "Jack High Pai Gow";
                } else {
                    // An empty label is still passed on, so the bonus line then carries the
                    // parentheses with nothing between them.
                    longName = "";
                }
            }
            // The builder holds the "Bonus Paid: " prefix, the bonus amount formatted for this
            // game type and an opening parenthesis. Strings.join receives it together with the
            // label and the closing parenthesis, and its result becomes pushResult.
            roundResult.pushResult = Strings.join(new StringBuilder("Bonus Paid: ").append(MoneyFormat.format(this.gameLogic.bonusPayout(), this.gameType)).append(" ("), longName, ")");
        }
        // lowResult maps 1 to a player win, 2 to a dealer win and every other value to a push. An
        // unexpected code such as 3 therefore still shows as "Push".
        roundResult.secondResult = "Low Hand: " + (this.outcome.lowResult == 1 ? "Player Wins" : this.outcome.lowResult == 2 ? "Dealer Wins" : "Push");
        // Uses the same mapping as the low hand. The high hand goes into firstResult and the low
        // hand into secondResult.
        roundResult.firstResult = "High Hand: " + (this.outcome.highResult == 1 ? "Player Wins" : this.outcome.highResult == 2 ? "Dealer Wins" : "Push");
        // A positive cappedPayout takes precedence. The net win text is shown even when
        // zenlarelWager is 0.0.
        if (this.gameLogic.cappedPayout() > 0.0d) {
            roundResult.summary = getNetWinText();
        } else if (this.gameLogic.zenlarelWager == 0.0d) {
            roundResult.summary = "Hands Push";
        }
        // Uses the same overallResult call as isPlayerFirst above, so both reflect the same state
        // of outcome.
        updateStatistics(this.outcome.overallResult());
        // Called last, after every text field that will be set has been set, so the receiver gets
        // the complete RoundResult together with this game.
        handleError(this, roundResult);
    }

    /**
     * Does not look at the event's contents. When the inherited bankroll check passes, it deals
     * and moves the engine to FirstStreet; otherwise it changes neither the cards nor the state.
     */
    @Override // app.casino.game.BaseGame
    public final void onGameState(ResultEvent resultEvent) {
        if (super.checkBankroll()) {
            // Dealing comes before the state change, so gameLogic.state becomes FirstStreet only
            // after dealInitialCards has returned. The arguments 7, 7 and 0 are passed as they
            // stand.
            dealInitialCards(7, 7, 0);
            this.gameLogic.state = BetType.FirstStreet;
        }
    }

    /**
     * Gets outcome ready for payout. After the base reset it adds the back hand's cards to the
     * front hand. It then evaluates the split once with true and, if a bonus was wagered, a second
     * time with false. Last, it sets gameLogic.zenlarelWager from which split won both the low and
     * the high hand. outcome must already be set, and so must fallbackOutcome whenever outcome did
     * not win both halves.
     */
    @Override // app.casino.game.BaseGame
    public final void resetRound() {
        // The base reset runs first. The merge, the evaluations and zenlarelWager below all come
        // after it, so their values are the last ones this method writes.
        super.resetRound();
        FenreVexHandSplit baseSplit = this.outcome;
        ((Hand) baseSplit.front).communityCards.addAll(((Hand) baseSplit.back).communityCards);
        FenreVexHandSplit fenreVexHandSplit = this.outcome;
        WagerEngine wagerEngine = this.gameLogic;
        GameType gameType = this.gameType;
        // The locals are only aliases of the fields. This first evaluation always runs and is
        // flagged true.
        FenreVexHandSplit.evaluate(fenreVexHandSplit, wagerEngine, gameType, true);
        // The bonus wager is read by BetType.Bonus. Only a positive total leads to the second
        // evaluation, so with no bonus bet the split is evaluated once.
        if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0d) {
            // Uses the same split, engine and game type as the first call, now flagged false.
            FenreVexHandSplit.evaluate(this.outcome, this.gameLogic, gameType, false);
        }
        // This branch needs both halves to be 1; winning only one half falls through. Example:
        // lowResult 1 and highResult 1 give 0.95, and fallbackOutcome is then not read at all.
        if (this.outcome.lowResult == 1 && this.outcome.highResult == 1) {
            this.gameLogic.zenlarelWager = 0.95d;
        } else if (this.fallbackOutcome.lowResult == 1 && this.fallbackOutcome.highResult == 1) {
            this.gameLogic.zenlarelWager = -1.0d;
        } else {
            this.gameLogic.zenlarelWager = 0.0d;
        }
    }

    /**
     * Resets DealerEngine's deck state, then records a fixed list of card names in a fixed order.
     * Each name is looked up with findCardByName when it is recorded, so a name that appears many
     * times is looked up again each time. The list has 658 entries, which divide evenly into 47
     * runs of 14. The notes below count entries from 1 and refer to runs by their first entry.
     */
    @Override // app.casino.game.BaseGame
    public final void resetStatistics() {
        // Runs outside the try, so an exception from the reset reaches the caller and no card is
        // recorded.
        DealerEngine.resetDeckState();
        // Records a fixed sequence of cards; any exception silently ends it.
        try {
            // Entry 1 of 658, opening the first run of 14. All calls share one try, so an
            // exception at entry k leaves entries 1 to k-1 recorded. For example, a failure at
            // entry 10 keeps exactly nine. Within this run "jc" appears twice, second and seventh.
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            // Entries 15 to 28 repeat entries 1 to 14 name for name except at the tenth place of
            // the run, where "ah" replaces "bj".
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            // Entries 29 to 42 follow the first run again. This time "bj" stays, and only the
            // thirteenth name changes: "7h" instead of "2h".
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            // Entry 43 starts a new run. Its first seven names return at the start of the run at
            // entry 57.
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            // Entries 57 to 63 repeat entries 43 to 49, after which this run takes different
            // names.
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            // Entry 71 starts the sixth run. "bj" appears once in it, in eighth place.
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            // Entry 85 starts the seventh run. No name is repeated within it.
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            // Entry 113 starts a run that ends with "bj" as its fourteenth name.
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            // Entry 127 starts a run whose first eight names come back unchanged at entries 141,
            // 309, 407, 421 and 435.
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            // The runs at entries 127 and 141 differ only in their ninth name: "8s" here versus
            // "as" in the later one.
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            // Entry 169 starts a run that has "bj" in thirteenth place.
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            // Entry 183 starts a run that has "bj" in eighth place.
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            // Entry 253 starts a run that has "bj" in seventh place.
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            // Entry 267 starts a run that has "bj" in twelfth place. The run after it has "bj" in
            // third place.
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            // Entry 309 starts a run that recurs name for name, with no change, at entry 407.
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            // Entry 323 opens with "ad", "kd", "4c", "4s". The same four names begin the runs at
            // entries 337, 365, 379, 393, 449, 463, 589 and 603, and entry 351 differs from them
            // only by "ac" in first place.
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            // The runs at entries 337 and 365 differ only in their eighth name: "4h" here versus
            // "bj" in the later one.
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            // This run matches the one at entry 365 except for its first name and its eleventh to
            // thirteenth names.
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            // Entry 379 shares its first seven names with the runs at entries 337 and 365. Its
            // eighth and ninth names are "ah" and "bj".
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            // Entry 393 starts a run whose first seven names recur at entries 449, 463, 589 and
            // 603.
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            // Entries 407 to 420 repeat entries 309 to 322 exactly.
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            // The runs at entries 407, 421 and 435 share their first eight names and their last
            // two.
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            // This run differs from the one at entry 421 only in its eleventh name: "8c" instead
            // of "4c".
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            // Entry 449 shares its first seven names with entry 393 and has "bj" in tenth place.
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            // Entry 463 shares its first seven names with entry 393 and has "bj" in eleventh
            // place.
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            // Entry 505 starts a run in which "ac", "kc", "qs", "10c" and "9h" each appear twice.
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            // Entry 533 starts a run with "bj" in third and tenth places. Its first seven names
            // return at the start of the run at entry 547.
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            // Entry 561 starts a run whose first seven names recur at entry 617.
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            // The runs at entries 589 and 603 match in every name except the thirteenth: "kc"
            // here, "ad" in the later run. That run therefore holds "ad" twice.
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            // Entries 617 to 623 repeat entries 561 to 567. The rest of this run differs.
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            // Entry 645 starts the forty-seventh and last run, which covers entries 645 to 658.
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            // Entry 658, the last. If every lookup and record succeeded, all 658 entries have been
            // recorded once the method returns.
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
        } catch (Exception unused) {
        }
    }
}
