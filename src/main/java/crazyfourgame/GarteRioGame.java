/*
 * Runs one round of the four-card game on the shared BaseGame machinery. onGameState either deals
 * five cards to each side or ends the round through finishRound2, and onRoundEnd cuts both hands
 * to four cards. resetRound writes the Queens Up odds, the Ante push, the showdown outcome and the
 * Play and Super Bonus multipliers into gameLogic, and onRoundStart turns them into result text.
 * The player hand's bits field carries the outcome between these steps. onRoundStart therefore has
 * to follow resetRound, or it reads stale bits and payouts.
 */
package crazyfourgame;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.IntExtractor;

import money.MoneyFormat;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

/**
 * GarteRio (Crazy Four) Poker. Player and dealer get five cards each and play their best four.
 * The player discards one card and then folds or plays (FirstStreet) up to 3x the Ante with a pair
 * of aces or better, 1x otherwise. The dealer needs king high to qualify; an unqualified dealer
 * pushes the Ante. Four-card order: four of a kind, straight flush, three of a kind, flush,
 * straight, two pairs, one pair, high card. The Super Bonus (Blind) pays on a winning or tied hand
 * of a straight or better and pushes below that; Queens Up (Bonus) pays on the player's hand
 * alone.
 */
public final class GarteRioGame extends BaseGame {

    public GarteRioGame(GameType type) {
        super(type);
    }

    /**
     * Bet values under 140 (Ante, Super Bonus, Queens Up) deal five cards to each side; the Play
     * wager ends the round.
     */
    @Override
    public void onGameState(ResultEvent event) {
        // The bet's numeric value picks the step. Any value under 140 starts a deal, but only when
        // checkBankroll passes; every other bet finishes the round with no bankroll check.
        if (((BetType) event.kind).value < 140) {
            if (super.checkBankroll()) {
                dealInitialCards(5, 5, 0);
            }
        } else {
            finishRound2();
        }
    }

    /**
     * The player's cards are the four kept after the discard (the best four of five if none was
     * chosen); the dealer plays its best four of five.
     */
    @Override
    public void onRoundEnd() {
        DealerEngine.cyraLiaWithWilds(primaryHand.tracker, 4, gameType);
        DealerEngine.cyraLiaWithWilds(dealerHand.tracker, 4, gameType);
    }

    /**
     * Prices Queens Up, checks that the dealer qualifies, resolves the showdown and sets the
     * wager multipliers, in that order.
     */
    @Override
    public void resetRound() {
        super.resetRound();
        Hand hand = primaryHand.tracker;
        Hand dealerHand = this.dealerHand.tracker;

        // Queens Up: ranks without a case leave the bonus at -1, so the wager loses.
        if (gameLogic.getWagerTotal(BetType.Bonus) > 0.0d) {
            switch (hand.rank) {
                case FourOfAKind:
                    gameLogic.bonus = 50.0d;
                    break;
                case StraightFlush:
                case MiniRoyal:
                case RoyalFlush:
                    gameLogic.bonus = 40.0d;
                    break;
                case ThreeOfAKind:
                    gameLogic.bonus = 7.0d;
                    break;
                case Flush:
                    gameLogic.bonus = 4.0d;
                    break;
                case Straight:
                    gameLogic.bonus = 3.0d;
                    break;
                case TwoPairs:
                    gameLogic.bonus = 2.0d;
                    break;
                case OnePair:
                    // A pair pays 1 only when countUnits is at least 12. A lower pair falls
                    // through with the bonus untouched, as a high card does in the default case.
                    if (hand.countUnits >= 12) {
                        gameLogic.bonus = 1.0d;
                    }
                    break;
                default:
                    break;
            }
        }

        // A fold keeps bits 16, and the Ante, Super Bonus and Play stay at -1.
        if (hand.bits == 16 || dealerHand.cards.isEmpty()) {
            return;
        }

        // This line is reached only when the dealer has cards, because getAsInt throws
        // NoSuchElementException on an empty stream.
        int dealerHigh = dealerHand.cards.stream().mapToInt(new IntExtractor(14)).max().getAsInt();
        // Both conditions must hold for the Ante push: a dealer with a rank value above 1, or with
        // any card valued 13 or more, qualifies. The Ante is settled here, but the Play wager
        // still goes to the showdown below.
        if (dealerHand.rank.value <= 1 && dealerHigh < 13) {
            // The dealer does not qualify: the Ante comes back before the showdown.
            gameLogic.resolveBonus(BetType.Ante, true);
        }

        // Ranks are compared on the four-card scale first. For example, dealer Flush 10 against
        // player Straight 8 sets bits to 2. Only equal scale values go to
        // DealerEngine.compareHands, and the switch below reads the bits it leaves.
        int dealerValue = fourCardValue(dealerHand.rank);
        int playerValue = fourCardValue(hand.rank);
        if (dealerValue > playerValue) {
            hand.bits = 2;
        } else if (dealerValue < playerValue) {
            hand.bits = 1;
        } else {
            DealerEngine.compareHands(hand, dealerHand, gameType);
        }

        // A win pays the Play wager 1 to 1 and a push returns it, and both price the Super Bonus.
        // Any other outcome, including the dealer win 2, loses the Play wager and does not set
        // blind.
        switch (hand.bits) {
            case 1:
                gameLogic.zenlarelWager = 1.0d;
                gameLogic.blind = superBonus(hand);
                break;
            case 4:
                gameLogic.zenlarelWager = 0.0d;
                gameLogic.blind = superBonus(hand);
                break;
            default:
                gameLogic.zenlarelWager = -1.0d;
        }
    }

    @Override
    public void onRoundStart() {
        RoundResult r = new RoundResult();
        Hand hand = primaryHand.tracker;
        Hand dealerHand = this.dealerHand.tracker;

        submitRequest(new ActionRequest(primaryHand, hand, hand, gameLogic, hand.bits, false));

        if (gameLogic.getTotalStake() > 0.0d) {
            com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
        }

        // bits is the round outcome: 1 player wins, 2 dealer wins, 4 push, 16 folded.
        switch (hand.bits) {
            case 1: {
                StringBuilder win = new StringBuilder("Player Wins: ").append(MoneyFormat.format(gameLogic.computeTotalWagers(), gameType)).append(" (");
                r.resultText = com.google.android.gms.internal.vision.a_2.i(hand.rank, win, ")");
                r.winningHand = hand;
                break;
            }
            case 4:
                r.resultText = "Hands Push";
                break;
            case 16:
                r.resultText = "Player Folded";
                break;
            default:
                // Every other bits value, including 2, reports a loss that names both ranks.
                r.resultText = "Lose: " + hand.rank.getLongName() + " to " + dealerHand.rank.getLongName();
        }

        if (gameLogic.bonusPayout() > 0.0d) {
            StringBuilder bonus = new StringBuilder("Queens Up: ").append(MoneyFormat.format(gameLogic.bonusPayout(), gameType)).append(" (");
            r.bonusText = com.google.android.gms.internal.vision.a_2.i(hand.rank, bonus, ")");
        }

        if (gameLogic.blindPayout() > 0.0d) {
            StringBuilder superBonus = new StringBuilder("Super Bonus: ").append(MoneyFormat.format(gameLogic.blindPayout(), gameType)).append(" (");
            r.sideText = com.google.android.gms.internal.vision.a_2.i(hand.rank, superBonus, ")");
        } else if (hand.bits == 1 || hand.bits == 4) {
            r.sideText = "Super Bonus Pushes";
        }

        r.payout = getNetWinText();
        // Statistics are keyed by the same bits code that chose the messages above.
        updateStatistics(hand.bits);
        super.handleError(this, r);
    }

    /**
     * Super Bonus odds for a hand that won or tied; below a straight it pushes (0).
     */
    private static double superBonus(Hand hand) {
        switch (hand.rank) {
            case FourOfAKind:
                // Only four of a kind reads highRank: 14 pays 200 and any other value pays 30.
                // Straight flush and both royal ranks share 15.
                return hand.highRank == 14 ? 200.0d : 30.0d;
            case StraightFlush:
            case MiniRoyal:
            case RoyalFlush:
                return 15.0d;
            case ThreeOfAKind:
                return 2.0d;
            case Flush:
                return 1.5d;
            case Straight:
                return 1.0d;
            default:
                return 0.0d;
        }
    }

    /**
     * Four-card order, doubled so that a four-card royal sits just above a straight flush.
     */
    private static int fourCardValue(HandRank rank) {
        // Ranks from straight up get fixed even values, and the royal ranks sit on the odd 15
        // between straight flush 14 and quads 16. All lower ranks use twice their rank value, so
        // their order follows HandRank.value.
        switch (rank) {
            case FourOfAKind:
                return 16;
            case MiniRoyal:
            case RoyalFlush:
                return 15;
            case StraightFlush:
                return 14;
            case ThreeOfAKind:
                return 12;
            case Flush:
                return 10;
            case Straight:
                return 8;
            default:
                return rank.value * 2;
        }
    }
}
