/*
 * Scores a street-poker round on top of BaseGame. endRound moves gameLogic.state from Ante to
 * FirstStreet to SecondStreet, dealing or notifying listeners at each step and calling
 * finishRound2 at the last. onRoundEnd runs cyraLiaWithWilds on the player tracker, and on the
 * dealer tracker after merging it with the player's. resetRound maps the resulting ranks to bonus,
 * zenlarelWager and progressiveJackpotBonus multipliers and stores a win-or-lose capacity on the
 * dealer tracker, which onRoundStart reads to build the RoundResult text and statistics.
 */
package app.poker.streets;

import app.casino.game.BaseGame;
import events.DealEvent;
import money.MoneyFormat;
import achievements.ActionRequest;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.GameCallbacks;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.viewactions.ViewFilter;

import java.util.Map;

public final class StreetPokerGame extends BaseGame {
    public StreetPokerGame(GameType type) { super(type); }

    @Override public final void resetRound() {
        super.resetRound();

        // Player-hand multipliers: a Flush pays 3 and a Straight 6, and any rank not listed,
        // TwoPairs for one, sets -1.
        switch (primaryHand.tracker.rank) {
            case Flush:             gameLogic.bonus = 3; break;
            case Straight:          gameLogic.bonus = 6; break;
            case ThreeOfAKind:   gameLogic.bonus = 30; break;
            case StraightFlush:    gameLogic.bonus = 50; break;
            case MiniRoyal:        gameLogic.bonus = 100; break;
            case OnePair:              gameLogic.bonus = 1; break;
            default:                gameLogic.bonus = -1;
        }

        boolean isJackpotBet = gameLogic.getWagerTotal(BetType.ProgressiveJackpotBonus) > 0;
        // Reset first, so only dealer ranks from ThreeOfAKind up, with a jackpot wager placed,
        // leave a positive value; e.g. a dealer Flush gives 50 with that wager and -1 without it.
        gameLogic.progressiveJackpotBonus = -1;

        Hand dealer = dealerHand.tracker;
        switch (dealer.rank) {
            case OnePair:
                // The Integer key of the first rank-count entry passing ViewFilter(13) is compared
                // with 9: a key of 10 gives zenlarelWager 1, a key of 9 gives -1; if no entry
                // passes, get() throws NoSuchElementException.
                Map pairMatch = DealerEngine.sortedRankCounts(dealer.communityCards);
                boolean isPairAboveNine = (Integer) ((Map.Entry) pairMatch.entrySet().stream().filter(new ViewFilter(13)).findFirst().get()).getKey() > 9;
                gameLogic.zenlarelWager = isPairAboveNine ? 1 : -1; break;
            case TwoPairs:          gameLogic.zenlarelWager = 2; break;
            case ThreeOfAKind:   gameLogic.zenlarelWager = 3;
                                    gameLogic.progressiveJackpotBonus = isJackpotBet ? 5 : -1; break;
            case Straight:          gameLogic.zenlarelWager = 5;
                                    gameLogic.progressiveJackpotBonus = isJackpotBet ? 25 : -1; break;
            case Flush:             gameLogic.zenlarelWager = 8;
                                    gameLogic.progressiveJackpotBonus = isJackpotBet ? 50 : -1; break;
            case FullHouse:        gameLogic.zenlarelWager = 11;
                                    gameLogic.progressiveJackpotBonus = isJackpotBet ? 200 : -1; break;
            case FourOfAKind:    gameLogic.zenlarelWager = 50;
                                    gameLogic.progressiveJackpotBonus = isJackpotBet ? 400 : -1; break;
            case StraightFlush:    gameLogic.zenlarelWager = 200;
                                    gameLogic.progressiveJackpotBonus = isJackpotBet ? 2500 : -1; break;
            case RoyalFlush:       gameLogic.zenlarelWager = 1000;
                                    gameLogic.progressiveJackpotBonus = isJackpotBet ? 25000 : -1; break;
            // Ranks not listed leave zenlarelWager as it stood after super.resetRound(), and
            // progressiveJackpotBonus at -1.
            default:                break;
        }

        // A negative zenlarelWager (no qualifying dealer hand, or a pair of nine or lower) sets
        // capacity 2, which onRoundStart reports as a loss; anything else sets 1, a player win.
        dealer.capacity = gameLogic.zenlarelWager < 0 ? 2 : 1;
    }

    @Override public final void onRoundStart() {
        RoundResult result = new RoundResult();
        // Clearing before addAll replaces the dealer's used cards with the player's, so none from
        // an earlier call remain and both trackers list the same cards when the request below is
        // built.
        dealerHand.tracker.usedCards.clear();
        dealerHand.tracker.usedCards.addAll(primaryHand.tracker.usedCards);

        // The copy takes the hand state, which leaves the live dealer tracker
        // untouched; the outcome is read from the live tracker, as the copy keeps no capacity.
        Hand dealer = Hand.copy(dealerHand.tracker);
        dealer.bits = 2;

        submitRequest(new ActionRequest(primaryHand, dealerHand.tracker, primaryHand.tracker, gameLogic, primaryHand.tracker.capacity, false));
        if (gameLogic.getTotalStake() > 0) com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);

        if (gameLogic.bonusPayout() > 0) {
            result.bonusText = com.google.android.gms.internal.vision.a_2.i(primaryHand.tracker.rank,
                    new StringBuilder("3 Card Bonus: ").append(MoneyFormat.format(gameLogic.bonusPayout(), gameType)).append(" ("), ")");
        }

        // Only capacities 1 and 2 produce an outcome line; any other value leaves outcomeText as
        // the new RoundResult holds it. The One Pair to Low Pair swap matches resetRound, where a
        // dealer pair reaches capacity 2 only when its key is 9 or less.
        switch (dealerHand.tracker.capacity) {
            case 2: result.outcomeText = com.google.android.gms.internal.vision.a_2.i(dealerHand.tracker.rank, new StringBuilder("Lose  ("), ")"); result.outcomeText = result.outcomeText.replace("One Pair", "Low Pair");
                break;
            case 1: result.outcomeText = com.google.android.gms.internal.vision.a_2.i(dealerHand.tracker.rank,
                    new StringBuilder("Player Wins: ").append(MoneyFormat.format(gameLogic.computeTotalWagers(), gameType)).append(" ("), ")");
                break;
        }
        if (gameLogic.progressiveJackpotPayout() > 0) {
            result.jackpotText = "Jackpot Bonus: " + MoneyFormat.format(gameLogic.progressiveJackpotPayout(), gameType);
        }
        result.netWinText = getNetWinText();

        // Statistics use the same dealer capacity that chose the outcome text.
        updateStatistics(dealerHand.tracker.capacity);
        handleError(this, result);
    }

    @Override public final void onRoundEnd() {
        // The player tracker is handled first and then merged into the dealer tracker, so the
        // dealer's cyraLiaWithWilds call runs on the merged state; both calls use a count of 5.
        DealerEngine.cyraLiaWithWilds(primaryHand.tracker, 5, gameType);
        dealerHand.tracker.merge(primaryHand.tracker, false);
        DealerEngine.cyraLiaWithWilds(dealerHand.tracker, 5, gameType);
    }

    @Override public final void onGameState(ResultEvent event) {
        for (GameCallbacks callbacks : listeners) {
            // nothing to forward to the listeners in this game
        }
    }

    @Override public final void endRound() {
        // States other than these three leave the round untouched, and SecondStreet sets no new
        // state here.
        switch (gameLogic.state) {
            case Ante:
                gameLogic.settle();
                // Settling comes before the first cards are dealt, and the state advances only
                // after dealing.
                dealInitialCards(2, 3, 0);
                gameLogic.state = BetType.FirstStreet;
                break;
            case FirstStreet:
                notifyListenersOf(new DealEvent(1));
                gameLogic.state = BetType.SecondStreet;
                break;
            case SecondStreet:
                finishRound2();
                break;
        }
    }
}
