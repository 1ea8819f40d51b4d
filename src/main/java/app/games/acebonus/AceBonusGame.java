/*
 * Settles one round of a three-card game that pays an Ace Plus bonus, using BaseGame's round
 * hooks. onGameState deals three cards each when an Ante or Bonus event passes the bankroll check;
 * otherwise it finishes the round. onRoundEnd fills playerOutcome and dealerOutcome with the best
 * three-card hands and marks bonus hands as folded. resetRound reads those two fields, so
 * onRoundEnd must have run first, and sets the bonus multiplier and an outcome flag: 1 player
 * wins, 2 dealer wins, 4 push, 16 folded. onRoundStart relies on that flag to pay out and build
 * the bonus, outcome and net-win texts.
 */
package app.games.acebonus;

import java.util.ArrayList;

import app.casino.game.BaseGame;
import app.core.CreditTracker;
import app.model.BetType;
import app.model.GameType;
import blackjack.Hand;
import app.round.WagerFilter;
import app.state.ResultEvent;
import app.state.RoundResult;
import achievements.ActionRequest;
import money.MoneyFormat;
import text.Strings;

public final class AceBonusGame extends BaseGame {
    /**
     * Player's best three-card hand from onRoundEnd, null until then; its flags field carries the
     * round result from resetRound to onRoundStart.
     */
    public Hand playerOutcome;
    /**
     * Dealer's best three-card hand from onRoundEnd; the dealer qualifies only with a total of 17
     * or more.
     */
    public Hand dealerOutcome;

    @Override
    public final void resetRound() {
        super.resetRound();
        //Calculate Ace Plus Bonus Payout
        long aceCount = primaryHand.tracker.usedCards.stream().filter(new WagerFilter(3)).count();
        long plusCount = primaryHand.tracker.usedCards.stream().filter(new WagerFilter(4)).count();
        // One match pays 6 with two plus matches, 3 with one, else 1; two matches pay 25 with one
        // plus match, else 15; three pay 100. With 0 or more than 3 matches no branch runs, so
        // gameLogic.bonus keeps its previous value.
        if (aceCount == 1) {
            if (plusCount == 2) {
                gameLogic.bonus = 6;
            } else if (plusCount == 1) {
                gameLogic.bonus = 3;
            } else {
                gameLogic.bonus = 1;
            }
        } else if (aceCount == 2) {
            if (plusCount == 1) {
                gameLogic.bonus = 25;
            } else {
                gameLogic.bonus = 15;
            }
        } else if (aceCount == 3) {
            gameLogic.bonus = 100;
        }
        //Resolve Hands
        if (primaryHand.tracker.bits != 16) {
            // A player blackjack wins outright, whatever the dealer holds.
            if (playerOutcome.isBlackjack()) {
                playerOutcome.flags = 1;
            } else if (dealerOutcome.getTotal() >= 17 && playerOutcome.getTotal() != dealerOutcome.getTotal()) {
                if (playerOutcome.getTotal() > dealerOutcome.getTotal()) {
                    playerOutcome.flags = 1;
                } else {
                    playerOutcome.flags = 2;
                }
            } else {
                // Reached when the dealer is under 17 or the totals are equal. For example, dealer
                // 15 against player 20 is a push.
                playerOutcome.flags = 4;
            }
            // Sets gameLogic.zenlarelWager to 1 for a win, -1 for a loss and 0 for a push.
            switch (playerOutcome.flags) {
                case 1:
                    gameLogic.zenlarelWager = 1;
                    // blind becomes 0 when the dealer did not qualify, as with a player blackjack
                    // against dealer 16, and 1 otherwise.
                    gameLogic.blind = dealerOutcome.getTotal() < 17 ? 0 : 1;
                    break;
                case 2:
                    // A loss leaves gameLogic.blind at its previous value.
                    gameLogic.zenlarelWager = -1;
                    break;
                case 4:
                    gameLogic.zenlarelWager = 0;
                    gameLogic.blind = 0;
                    break;
            }
        } else {
            // A fold is flagged 16 without reading playerOutcome or dealerOutcome.
            playerOutcome.flags = 16;
        }
    }

    @Override
    public final void onRoundStart() {
        RoundResult result = new RoundResult();
        //Checking Hands
        CreditTracker currentHand = primaryHand;
        // Overwrites bits with the flag from resetRound, so the bits == 1 check below and
        // updateStatistics both see the settled outcome.
        currentHand.tracker.bits = playerOutcome.flags;
        submitRequest(new ActionRequest(currentHand, currentHand.tracker, currentHand.tracker, gameLogic, playerOutcome.flags, false));
        double anteBonus = gameLogic.getTotalStake();
        // Pays the total return only for a positive total stake; with a zero stake nothing is
        // paid.
        if (anteBonus > 0) {
            currentHand.payout(gameLogic.getTotalReturn());
        }
        double aceBonus = gameLogic.bonusPayout();
        result.bonusText = "Ace Plus Bonus: "
                .concat(aceBonus > 0 ? MoneyFormat.format(aceBonus, gameType) : "None");
        String baseWinMessage = "";
        // Only a win shows an amount: anteBonus is reused to hold sumAllPayouts, which is added to
        // computeTotalWagers and formatted for gameType. Other outcomes keep the empty string.
        if (currentHand.tracker.bits == 1) {
            anteBonus = gameLogic.sumAllPayouts();
            double mainBonus = gameLogic.computeTotalWagers();
            baseWinMessage = MoneyFormat.format(mainBonus + anteBonus, gameType);
        }
        // Flag 1 names both totals unless the player has blackjack, and flag 2 does the same for
        // the dealer. Flag 4 adds the not-qualified note when the dealer is under 17. Any other
        // flag leaves outcomeText unset.
        switch (playerOutcome.flags) {
            case 1:
                result.outcomeText = "Player Wins: ".concat(baseWinMessage)
                        .concat(!playerOutcome.isBlackjack()
                                ? Strings.format(" (", playerOutcome.getTotal(), " beats ", dealerOutcome.getTotal(), ")")
                                : " (Blackjack)");
                break;
            case 2:
                result.outcomeText = "Dealer Wins ".concat(!dealerOutcome.isBlackjack()
                        ? Strings.format(" (", dealerOutcome.getTotal(), " beats ", playerOutcome.getTotal(), ")")
                        : " (Blackjack)");
                break;
            case 4:
                result.outcomeText = "Push".concat(dealerOutcome.getTotal() < 17
                        ? " (Dealer Failed to Qualify)"
                        : "");
                break;
            case 16:
                result.outcomeText = "Player Folded";
                break;
        }
        result.netWinText = getNetWinText();
        updateStatistics(currentHand.tracker.bits);
        handleError(this, result);
    }

    @Override
    public final void onRoundEnd() {
        ArrayList<CreditTracker> list = playerHands;
        // The player's hand is evaluated with the Ante wager total, the dealer's with 0.
        playerOutcome = Hand.bestThreeCardHand(gameLogic.getWagerTotal(BetType.Ante), primaryHand.tracker);
        dealerOutcome = Hand.bestThreeCardHand(0, dealerHand.tracker);
        for (CreditTracker currentHand : list) {
            // Bonus hands get bits 16, which resetRound treats as a fold.
            if (currentHand.isBonus) {
                currentHand.tracker.bits = 16;
            }
        }
        // A player blackjack against a dealer under 17 resolves the RaiseWager bet through
        // resolveBonus with false.
        if (playerOutcome.isBlackjack() && dealerOutcome.getTotal() < 17) {
            gameLogic.resolveBonus(BetType.RaiseWager, false);
        }
    }

    @Override
    public final void onGameState(ResultEvent event) {
        // The cast throws ClassCastException if event.kind is not a BetType.
        BetType kind = (BetType) event.kind;
        // Any kind other than Ante or Bonus ends the round through finishRound2 and deals nothing.
        if (kind != BetType.Ante && kind != BetType.Bonus) {
            finishRound2();
            return;
        }
        // Cards are dealt only when checkBankroll passes.
        if (super.checkBankroll()) {
            dealInitialCards(3, 3, 0);
        }
    }

    /**
     * Instantiates a new table game.
     *
     * @param gameType the game type
     */
    public AceBonusGame(GameType gameType) {
        // playerOutcome and dealerOutcome stay null until onRoundEnd runs.
        super(gameType);
    }
}
