/*
 * Runs one Three Card Draw round through the base game's hooks: onGameState reacts to each wager,
 * endRound finishes a bonus-only round early, onRoundEnd ranks both hands, resetRound prices the
 * bonus, settles the showdown and sets hand.bits and the multipliers, and onRoundStart turns those
 * bits into the result text. resetRound must run before onRoundStart, since onRoundStart reads the
 * bits and the drawHand that resetRound sets.
 */
package threecarddraw;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.GameStepRunnable;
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
 * Three Card Draw Poker. The player gets three cards and the dealer four, of which the dealer's
 * best three play. After the Ante (and the optional First Three Bonus) the player folds, stands
 * with an In to Win wager (SecondStreet) or pays a Draw wager (FirstStreet) to swap one card. Both
 * wagers equal the Ante. The dealer needs queen high to qualify; an unqualified dealer pays the
 * Ante and pushes the other wager. A qualified dealer is played three-card style: trips beat a
 * straight, which beats a flush.
 */
public final class ThreeCardDrawPokerGame extends BaseGame {

    /**
     * The player's first three cards as dealt, ranked by resetRound for the First Three Bonus;
     * the draw does not change it.
     */
    public Hand drawHand;

    public ThreeCardDrawPokerGame(GameType type) {
        super(type);
    }

    /**
     * Ante and Bonus deal the hands, the Draw wager deals the player one card before the round
     * ends, and any other wager (In to Win) ends the round with the cards held.
     */
    @Override
    public void onGameState(ResultEvent event) {
        BetType eventType = (BetType) event.kind;
        // Either opening wager deals, so the hands come out once checkBankroll passes; if it
        // fails, this event changes nothing.
        if (eventType == BetType.Ante || eventType == BetType.Bonus) {
            if (super.checkBankroll()) {
                dealInitialCards(4, 3, 0);
            }
        } else if (eventType == BetType.FirstStreet) {
            // The screen takes the discarded card out when the new one arrives, so the round is
            // finished (GameStepRunnable's default step) a moment later, on the three cards kept.
            scheduleAction(new GameStepRunnable(this, 3), 1500L);
        } else {
            // In to Win, or any wager type not named above, ends the round at once on the cards
            // held.
            finishRound2();
        }
    }

    /**
     * A round with only the First Three Bonus has no wager left to settle once the cards are
     * out (bits 8: dealt, not yet resolved), so it is finished at once; otherwise the new wager
     * is settled as usual.
     */
    @Override
    public void endRound() {
        // Both tests must hold: with an Ante still active, or a hand in any other state, the round
        // goes through super.endRound.
        if (gameLogic.getActiveWagers().isEmpty() && primaryHand.tracker.bits == 8) {
            finishRound2();
            return;
        }
        super.endRound();
    }

    /**
     * Folded hands (bits 16) are never ranked. Both sides play their best three cards.
     */
    @Override
    public void onRoundEnd() {
        Hand hand = primaryHand.tracker;
        if (hand.bits != 16) {
            // The dealer's hand is ranked in every case, including a fold.
            DealerEngine.cyraLiaWithWilds(hand, 3, gameType);
        }
        DealerEngine.cyraLiaWithWilds(dealerHand.tracker, 3, gameType);
    }

    /**
     * Prices the First Three Bonus on the dealt cards, checks that the dealer qualifies, resolves
     * the showdown and sets the wager multipliers, in that order.
     */
    @Override
    public void resetRound() {
        // Runs the base reset first, before anything here reads the hands.
        super.resetRound();
        Hand hand = primaryHand.tracker;
        Hand dealerHand = this.dealerHand.tracker;

        this.drawHand = new Hand(2);
        // Takes the first three used cards, or all of them when fewer; with two cards, subList(0,
        // 2) avoids an out-of-range error.
        drawHand.communityCards.addAll(hand.usedCards.subList(0, Math.min(3, hand.usedCards.size())));
        DealerEngine.cyraLiaWithWilds(drawHand, 3, gameType);

        // Ranks without a case leave the bonus at -1, so the wager loses.
        if (gameLogic.getWagerTotal(BetType.Bonus) > 0.0d) {
            // Pays by the rank's ordinal, so reordering the HandRank constants would change which
            // hands pay.
            switch (drawHand.rank.ordinal()) {
                case 2:
                    gameLogic.bonus = 1.0d;
                    break;
                case 5:
                    gameLogic.bonus = 6.0d;
                    break;
                case 6:
                    gameLogic.bonus = 4.0d;
                    break;
                case 4:
                    gameLogic.bonus = 30.0d;
                    break;
                case 9:
                    gameLogic.bonus = 40.0d;
                    break;
                case 11:
                    gameLogic.bonus = 50.0d;
                    break;
            }
        }

        // The dealer-cards check also keeps the max().getAsInt() below from throwing on an empty
        // stream.
        if (hand.bits == 16 || gameLogic.getWagerTotal(BetType.Ante) <= 0.0d || dealerHand.cards.isEmpty()) {
            // A fold or a bonus-only round leaves the multipliers at -1.
            return;
        }

        int dealerHigh = dealerHand.cards.stream().mapToInt(new IntExtractor(14)).max().getAsInt();
        // A rank value of 1 or less with every card's value below 12 fails to qualify; a higher
        // rank qualifies whatever the cards.
        if (dealerHand.rank.value <= 1 && dealerHigh < 12) {
            // The dealer does not qualify: the street wager comes back and the Ante wins.
            BetType street = gameLogic.getWagerTotal(BetType.FirstStreet) > 0.0d ? BetType.FirstStreet : BetType.SecondStreet;
            gameLogic.resolveBonus(street, true);
            // bits 1 makes the switch below pay the Ante at 1.
            hand.bits = 1;
        } else {
            int dealerValue = threeCardValue(dealerHand.rank);
            int playerValue = threeCardValue(hand.rank);
            // Compares three-card values, not rank.value: a dealer straight (6) beats a player
            // flush (5), giving bits 2.
            if (dealerValue > playerValue) {
                hand.bits = 2;
            } else if (dealerValue < playerValue) {
                hand.bits = 1;
            } else {
                // Equal values go to DealerEngine.compareHands; the switch below reads hand.bits
                // as it stands afterwards.
                DealerEngine.compareHands(hand, dealerHand, gameType);
            }
        }

        // Win pays 1, push 0, and a loss -1.
        switch (hand.bits) {
            case 1:
                gameLogic.zenlarelWager = 1.0d;
                break;
            case 4:
                gameLogic.zenlarelWager = 0.0d;
                break;
            // A dealer win (2) and any other bits value give -1.
            default:
                gameLogic.zenlarelWager = -1.0d;
        }
    }

    @Override
    public void onRoundStart() {
        RoundResult r = new RoundResult();
        Hand hand = primaryHand.tracker;

        // Sends the outcome bits with both the hand and the dealt-three drawHand.
        submitRequest(new ActionRequest(primaryHand, hand, drawHand, gameLogic, hand.bits, false));

        // Only a round with some stake takes this step.
        if (gameLogic.getTotalStake() > 0.0d) {
            com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
        }

        // bits is the round outcome: 1 player wins, 2 dealer wins, 4 push, 16 folded.
        switch (hand.bits) {
            case 1: {
                // The headline amount is computeTotalWagers, formatted for the game type.
                StringBuilder win = new StringBuilder("Player Wins: ").append(MoneyFormat.format(gameLogic.computeTotalWagers(), gameType)).append(" (");
                r.headline = com.google.android.gms.internal.vision.a_2.i(hand.rank, win, ")");
                break;
            }
            case 2:
                // A dealer win shows the dealer's rank by its long name.
                r.headline = "Dealer Wins: ".concat(dealerHand.tracker.rank.getLongName());
                break;
            case 4:
                r.headline = "Hands Push";
                break;
            case 16:
                r.headline = "Player Folded";
                break;
            default:
                // Any bits value not listed shows this headline.
                r.headline = "Not a Winner";
        }

        // A losing or absent bonus pays nothing, so detail is left unset.
        if (gameLogic.bonusPayout() > 0.0d) {
            StringBuilder bonus = new StringBuilder("First Three Bonus: ").append(MoneyFormat.format(gameLogic.bonusPayout(), gameType)).append(" (");
            r.detail = com.google.android.gms.internal.vision.a_2.i(drawHand.rank, bonus, ")");
        }

        // r is filled in fully before it is handed to handleError, and the statistics are updated
        // with the same bits.
        r.title = getNetWinText();
        updateStatistics(hand.bits);
        super.handleError(this, r);
    }

    /**
     * Three-card order: trips 7, straight 6, flush 5; other ranks keep their value.
     */
    private static int threeCardValue(HandRank rank) {
        if (rank == HandRank.ThreeOfAKind) {
            return 7;
        }
        if (rank == HandRank.Straight) {
            return 6;
        }
        if (rank == HandRank.Flush) {
            return 5;
        }
        return rank.value;
    }
}
