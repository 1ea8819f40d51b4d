/*
 * Scores a three-shot poker round. The dealer's and player's cards are ranked together as a
 * five-card bonus hand, and the player's cards are also ranked three times, each with one of the
 * first three dealer cards. onRoundEnd builds those hands and refills handResults, resetRound
 * turns their ranks into bonus and per-hand payout multipliers stored on gameLogic, and
 * onRoundStart turns them into result lines. Capacity 16 on a tracker marks a fold and capacity 1
 * a win. onGameState deals on a ThreeShotFirst event once checkBankroll passes and finishes the
 * round on ThreeShotThird.
 */
package app.poker.threeshot;

import achievements.ActionRequest;
import app.casino.game.BaseGame;
import app.core.CreditTracker;
import money.MoneyFormat;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.ResultEvent;
import app.state.RoundResult;
import text.Strings;
import app.viewactions.ViewFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class ThreeShotPokerGame extends BaseGame {
    /**
     * fiveCardHand scores the dealer's and player's used cards together, and each of the other
     * three scores the player's cards plus the dealer card at index 0, 1 or 2.
     */
    public final Hand fiveCardHand, firstHand, secondHand, thirdHand;
    /**
     * Cleared and refilled on each onRoundEnd, with entries numbered 1 to 3 for every playerHands
     * entry that is neither bonus nor folded; resetRound then fills in payouts and descriptions.
     */
    public final ArrayList<HandResult> handResults = new ArrayList<>();

    public ThreeShotPokerGame() {
        super(GameType.ThreeShotPoker);
        fiveCardHand = new Hand(2);
        firstHand = new Hand(2);
        secondHand = new Hand(2);
        thirdHand = new Hand(2);
    }

    @Override public final void resetRound() {
        super.resetRound();

        switch (fiveCardHand.rank) {
            // A pair earns the bonus only when countUnits is at least 10; below that, bonus keeps
            // the value it had after super.resetRound().
            case OnePair:              if (fiveCardHand.countUnits >= 10) gameLogic.bonus = 1;
                break;
            case TwoPairs:            gameLogic.bonus = 2; break;
            case ThreeOfAKind:     gameLogic.bonus = 10; break;
            case Straight:            gameLogic.bonus = 20; break;
            case Flush:               gameLogic.bonus = 30; break;
            case FullHouse:          gameLogic.bonus = 40; break;
            case FourOfAKind:      gameLogic.bonus = 50; break;
            case StraightFlush:      gameLogic.bonus = 200; break;
            case RoyalFlush:         gameLogic.bonus = 500; break;
            default:                  gameLogic.bonus = -1;
        }

        // Only entries passing ViewFilter(19) are scored.
        List<CreditTracker> actives = (List<CreditTracker>) playerHands.stream().filter(new ViewFilter(19)).collect(Collectors.toList());
        // a capacity of 16 marks a folded hand
        for (CreditTracker wrapper : actives) { if (wrapper.tracker.capacity == 16) continue;

            // All three hands pay against the ThreeShotSecond wager; e.g. a baseStake of 10 and a
            // Straight on hand 2 give payout 5 and a shown win of 50, formatted by MoneyFormat.
            double baseStake = gameLogic.getWagerTotal(BetType.ThreeShotSecond);

            for (HandResult objHandResult : handResults) {
                int handNumber = objHandResult.handNumber;
                switch (objHandResult.rank) {
                    case OnePair:              objHandResult.payout = 1; break;
                    case Flush:             objHandResult.payout = 2; break;
                    case Straight:          objHandResult.payout = 5; break;
                    case ThreeOfAKind:   objHandResult.payout = 10; break;
                    case StraightFlush:    objHandResult.payout = 25; break;
                    case MiniRoyal:        objHandResult.payout = 50; break;
                    default:                objHandResult.payout = -1;
                }
                // Any one winning hand sets the entry's capacity to 1; losing hands leave the
                // capacity as it was.
                if (objHandResult.payout > 0) {
                    wrapper.tracker.capacity = 1;
                    String formattedPayout = MoneyFormat.format(objHandResult.payout * baseStake, gameType);
                    objHandResult.description = Strings.appendAndBuild(new StringBuilder("Hand ").append(handNumber).append(" Wins: ").append(formattedPayout).append(" ("),
                            objHandResult.rank.getLongName(), ")");
                } else {
                    objHandResult.description = Strings.handLabel(handNumber, "Hand ", " Loses");
                }
                // Any hand number other than 1 or 2 lands in threeShotThird, and losing hands
                // store their -1 there too.
                switch (handNumber) {
                    case 1: gameLogic.threeShotFirst = objHandResult.payout; break;
                    case 2: gameLogic.threeShotSecond = objHandResult.payout; break;
                    default: gameLogic.threeShotThird = objHandResult.payout; break;
                }
            }

        }
    }

    @Override public final void onRoundStart() {
        RoundResult roundResult = new RoundResult();

        submitRequest(new ActionRequest(primaryHand, primaryHand.tracker, dealerHand.tracker, gameLogic, primaryHand.tracker.capacity, false));
        if (gameLogic.getTotalStake() > 0) com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);

        double bonusPay = gameLogic.bonusPayout();
        if (bonusPay > 0) {
            roundResult.bonusText = com.google.android.gms.internal.vision.a_2.i(fiveCardHand.rank,
                    new StringBuilder("5 Card Hand: ").append(MoneyFormat.format(gameLogic.bonusPayout(), gameType)).append(" ("), ")");
        }

        // A folded player gets a single line in place of the three per-hand descriptions.
        if (primaryHand.tracker.capacity == 16) {
            roundResult.lines.add("Player Folded");
        } else {
            for (HandResult handResult : handResults) { roundResult.lines.add(handResult.description); }
        }
        roundResult.netWinText = getNetWinText();

        updateStatistics(primaryHand.tracker.capacity);
        handleError(this, roundResult);
    }

    @Override public final void onRoundEnd() {
        DealerEngine.cyraLiaWithWilds(dealerHand.tracker, 5, gameType);

        // Resetting before addAll keeps cards from the previous round out of each scored hand.
        fiveCardHand.reset();
        fiveCardHand.communityCards.addAll(dealerHand.tracker.usedCards);
        fiveCardHand.communityCards.addAll(primaryHand.tracker.usedCards);
        DealerEngine.cyraLiaWithWilds(fiveCardHand, 5, gameType);

        handResults.clear();

        // Bonus entries are marked folded and skipped, so they get no hand results and resetRound
        // passes over them.
        for (CreditTracker w : playerHands) { if (w.isBonus) { w.tracker.capacity = 16; continue; }
            if (w.tracker.capacity == 16) continue;

            firstHand.reset();
            firstHand.communityCards.addAll(primaryHand.tracker.usedCards);
            // The dealer tracker must hold at least three used cards here, or get() throws
            // IndexOutOfBoundsException.
            firstHand.communityCards.add(dealerHand.tracker.usedCards.get(0));
            DealerEngine.cyraLiaWithWilds(firstHand, 3, gameType);
            handResults.add(new HandResult(1, firstHand.rank));

            secondHand.reset();
            secondHand.communityCards.addAll(primaryHand.tracker.usedCards);
            secondHand.communityCards.add(dealerHand.tracker.usedCards.get(1));
            DealerEngine.cyraLiaWithWilds(secondHand, 3, gameType);
            handResults.add(new HandResult(2, secondHand.rank));

            thirdHand.reset();
            thirdHand.communityCards.addAll(primaryHand.tracker.usedCards);
            thirdHand.communityCards.add(dealerHand.tracker.usedCards.get(2));
            DealerEngine.cyraLiaWithWilds(thirdHand, 3, gameType);
            handResults.add(new HandResult(3, thirdHand.rank));
        }
    }

    @Override public final void onGameState(ResultEvent resultEvent) {
        // The event's kind must be a BetType or the cast throws ClassCastException; kinds other
        // than ThreeShotFirst and ThreeShotThird are ignored.
        BetType type = (BetType) resultEvent.kind;
        if (type == BetType.ThreeShotFirst) {
            if (super.checkBankroll()) dealInitialCards(3, 2, 0);
        }
        else if (type == BetType.ThreeShotThird) finishRound2();
    }
}
