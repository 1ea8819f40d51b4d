package app.war;

import achievements.ActionRequest;

import app.casino.game.BaseGame;

import app.core.BaseApplication;

import app.model.BetType;
import app.model.GameType;

import app.poker.straight.Card;

import app.state.GameCallbacks;
import app.state.ResultEvent;
import app.state.RoundResult;

import money.MoneyFormat;

/**
 * War game. Hand bits use 1 for a player win, 2 for a dealer win, 4 for a push and 16 for a
 * surrender.
 */
public final class WarGame extends BaseGame {

    /**
     * Settles the current card of the player against the dealer's card
     */
    public final void settle() {

        //Use the second card once the war street is in play
        int currentBetType = gameLogic.state == BetType.FirstStreet ? 1 : 0;

        //Gets the Rank of the dealers card
        int dealerCardRank = ((Card) dealerHand.tracker.communityCards.get
                (currentBetType)).sortValue();

        //Gets the Rank of the players card
        int playerCardRank = ((Card) primaryHand.tracker.communityCards.get
                (currentBetType)).sortValue();

        // This is cleared before branching so that only a tie on the first card leaves a tie bonus
        // set.
        this.gameLogic.bonus = -1;

        //flag passed on to the action request when the war street is settled
        boolean fullSettle = currentBetType == 1 ? true : false;

        //Whether the hand is resolved at this point
        boolean settled = false;

        //Check if the player did not surrender (16)
        if (primaryHand.tracker.bits != 16) {
            // On the first card, equal sort values open a war instead of settling. On the war
            // street, a tie settles as a push worth 2.0 on the play bet.
            if (playerCardRank == dealerCardRank) {
                //Mark the hand as a push
                primaryHand.tracker.bits = 4;

                //comp tie bet
                if (currentBetType == 0) {
                    this.gameLogic.bonus = 10;
                    this.gameLogic.getWagerTotal(BetType.Bonus);

                    // The settled flag stays false on a first-card tie, so no request is submitted
                    // and the round stays open until war or surrender.
                    for (GameCallbacks tableListener : listeners) {
                        tableListener.onTie();
                    }
                } else {
                    if (currentBetType == 1) {
                        this.gameLogic.zenlarelWager = 2.0D;
                    }
                    settled = true;
                }
            } else {
                 this.gameLogic.bonus = -1;

                 //Determine the winner: 1 player wins, 2 dealer wins
                primaryHand.tracker.bits = playerCardRank > dealerCardRank ?
                        1 : 2;

                //Set the play bet outcome
                switch (currentBetType) {
                    case 0:
                        // A win or loss is one unit on either street.
                        this.gameLogic.zenlarelWager = playerCardRank > dealerCardRank ? 1 : -1.0D;
                        break;
                    case 1:
                        this.gameLogic.zenlarelWager = playerCardRank > dealerCardRank ?
                                1.0D : -1.0D;
                        break;
                    default:
                        this.gameLogic.zenlarelWager = -1.0D;
                }

                settled = true;
            }

        } else {
            //comp ante
            this.gameLogic.resolveBonus(BetType.Ante, false);
            // A surrender settles at once, without comparing any cards.
            settled = true;
        }

        //Comp play bet
        if (gameLogic.getTotalStake() > 0.0D) {
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
        }

        // The result text is built whether or not the hand settled, so a first-card tie still
        // shows its tie bonus text.
        onRoundStart();

        if (settled) {
            ActionRequest va = new ActionRequest(primaryHand, primaryHand.tracker,
                    dealerHand.tracker, gameLogic,  primaryHand.tracker.bits, fullSettle);
            submitRequest(va);

            // resetBet calls finishRound2 itself after a surrender, so skipping it here keeps it
            // from running twice.
            if (this.primaryHand.tracker.bits != 16) {
                finishRound2();
            }
        }
    }

    /**
     * Build the result text for this round
     */
    @Override
    public final void onRoundStart() {
        //Stores the results text from this round
        RoundResult result = new RoundResult();

        // Uses the bits set by settle. Any other value leaves the text empty and nothing is shown.
        switch (primaryHand.tracker.bits) {
            case 1:
                //Create the win amount text portion
                result.resultText = "Player Wins: " + MoneyFormat.format(this.gameLogic.computeTotalWagers(), gameType);
                break;

            case 2:
                //Create the lose text
                result.resultText = "Dealer Wins";
                break;

            case 4:
                //Check if a tie bonus was paid out
                if (this.gameLogic.state == BetType.FirstStreet) {
                    //Create the tie amount text portion
                    result.resultText = ("War Ended in a Truce!" +
                            (new StringBuilder()).append("\nPlayer Wins: ")
                                    .append(MoneyFormat.format(this.gameLogic.computeTotalWagers(), gameType)).toString());
                } else {
                    // A tie on the first card shows text only when a tie bonus bet was placed.
                    if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0D) {
                        //Create the bonus win amount text portion
                        result.resultText = ("Tie Bonus Paid: " + MoneyFormat.format(this.gameLogic.bonusPayout(), gameType));
                    }
                }
                break;
            case 16:
                result.resultText = "Player Surrendered";
                break;

            default:
                result.resultText = "";
                break;
        }

        //Record the hand result
        if (primaryHand.tracker.bits != 4 || gameLogic.state == BetType.FirstStreet) {
            // Every hand that is over is recorded; a tie on the first card waits for war or surrender.
            updateStatistics(primaryHand.tracker.bits);
        }

        //Check if the Result needs to be set
        if (!result.resultText.isEmpty()) {
            // Empty text skips publishing the result.
            handleError(this, result);
        }

    }

    /**
     * Notify the listeners that the hand is finished and reset the wagers
     */
    @Override
    public final void finishRound2() {
        for (GameCallbacks tableListener : listeners) {
            tableListener.onNewHand(this, primaryHand);
        }
        recordWinnings();

        //reset the wager engine object
        gameLogic.reset();
    }

    /**
     * Nothing to do at the end of a war round
     */
    @Override
    public final void onRoundEnd() {
    }

    /**
     * Handles a game state change
     *
     * @param gameState the event carrying the current bet type
     */
    @Override
    public final void onGameState(ResultEvent gameState) {

        //Bets below the war street start a new round
        if (((BetType) gameState.kind).value < 140) {
            //Check if the player has enough bank for an additional bet
            if (super.checkBankroll()) {
                //Deal the next round after a short delay
                BaseApplication.postDelayed2(new DelayedCall(this, 1), 500L);
            }
        } else {

            // Switching state makes settle compare index 1, the second card of each hand.
            this.gameLogic.state = BetType.FirstStreet;

            //deal card Dealing the cards
            dealer.dealIndividualCard(communityHand);
            // Three cards go to the community hand before each side gets its second card, which
            // settle reads at index 1.
            dealer.dealIndividualCard(communityHand);
            dealer.dealIndividualCard(communityHand);
            dealer.dealIndividualCard(dealerHand);
            dealer.dealIndividualCard(primaryHand);

            // The 1500 ms delay leaves time for the deal before settling.
            BaseApplication.postDelayed2(new DelayedCall(this, 0), 1500);
        }
    }

    @Override
    public final void resetBet() {
        //Mark the hand as surrendered
        primaryHand.tracker.bits = 16;

        // Surrendering forfeits the play bet.
        this.gameLogic.zenlarelWager = -1;

        //Comp all unresolved bets
        settle();
        // settle skips finishRound2 when bits are 16, so it runs exactly once here.
        finishRound2();
    }

    public WarGame(GameType gameType) {
        super(gameType);
    }
}
