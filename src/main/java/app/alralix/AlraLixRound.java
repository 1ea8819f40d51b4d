/*
 * Settles the side wagers for one street of a round. settleSideBets picks a street hand from the
 * current stage and looks up a multiplier in the pay table that matches how many cards the hand
 * was ranked from. It stores that multiplier in the shared wager engine and posts a result
 * message. Each multiplier starts the settlement at -1, so a rank outside a table reads as a loss.
 * After the progressive stage, or after third street when no 7-card wager applies, the round
 * finishes after a delay, and finishing clears the busted flag. Game-state events deal a new hand
 * only when the bankroll check passes.
 */
package app.alralix;

import app.casino.game.BaseGame;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Hand;
import app.state.ResultEvent;
import app.state.RoundResult;

import money.MoneyFormat;

public final class AlraLixRound extends BaseGame
{
    /**
     * Stage still to settle. settleSideBets reads its ordinal to choose a hand, then overwrites it
     * with the stage just settled, and the finish check at the end reads that new value.
     */
    public BetType currentStage;
    /**
     * Hands settled in turn by stage. The third-street hand's countUnits also decides whether the
     * 5-card pair rank pays.
     */
    public Hand secondStreetHand, thirdStreetHand, progressiveHand;
    /**
     * While set, the 7-card wager is not ranked and settling third street ends the round. In this
     * class it is only cleared, in finishRound2.
     */
    public boolean busted;

    public AlraLixRound(GameType arg0)
    { super(arg0); }

    @Override
    public final void finishRound2()
    {
        super.finishRound2();
        // Cleared after the base finish so that the next round starts with busted false.
        busted = false;
    }

    @Override
    public final void onGameState(ResultEvent arg0)
    {
        // Cards are dealt only when the base bankroll check passes; otherwise the event does
        // nothing.
        if (super.checkBankroll())
                dealInitialCards(4, 3, 0);
    }

    @Override
    public final void onRoundStart()
    { /* Not Used for this Version */ }

    @Override
    public final void onRoundEnd()
    { /* Not Used for this Version */ }

    public final void settleSideBets()
    {
        Hand streetHand = null;
        var outcome = "";
        // All three multipliers start at -1, so a table that is not consulted, or a rank with no
        // entry, is not greater than 0 and counts as a loss.
        gameLogic.threeCardHandWager = -1;
        gameLogic.fiveCardHandWager = -1;
        gameLogic.sevenCardHandWager = -1;

        // Ordinals 37, 38 and 39 select the second-street, third-street and progressive hands.
        // currentStage is then set to the matching settled stage.
        switch (currentStage.ordinal())
        {
            case 37:
            {
                streetHand = secondStreetHand;
                currentStage = BetType.SecondStreet;
                break;
            }
            case 38:
            {
                streetHand = thirdStreetHand;
                currentStage = BetType.ThirdStreet;
                break;
            }
            case 39:
            {
                streetHand = progressiveHand;
                currentStage = BetType.ProgressiveBonus;
                break;
            }
        }

        // The count of cards the hand was ranked from (3, 5 or 7) picks the pay table; any other
        // size returns before a message is posted or the round is finished.
        switch (streetHand.communityCards.size())
        {
            case 3:
            {           // 3 Card Hand Wager
                // Rank ordinals 2, 4, 5 and 6 pay 1, 25, 6 and 4; ordinals 9 and 11 pay 40; any
                // other rank keeps -1.
                switch (streetHand.rank.ordinal())
                {
                    case 2:
                    {
                        gameLogic.threeCardHandWager = 1;
                        break;
                    }
                    case 4:
                    {
                        gameLogic.threeCardHandWager = 25;
                        break;
                    }
                    case 5:
                    {
                        gameLogic.threeCardHandWager = 6;
                        break;
                    }
                    case 6:
                    {
                        gameLogic.threeCardHandWager = 4;
                        break;
                    }
                    case 9:
                    case 11:
                    {
                        gameLogic.threeCardHandWager = 40;
                        break;
                    }
                }
                // bits becomes 1 for a paying hand and 2 for a loss.
                streetHand.bits = (gameLogic.threeCardHandWager > 0) ? 1 : 2;
                // The payout is the wager total times the multiplier. For example, a 3-card wager
                // of 10 at rank ordinal 5 (multiplier 6) gives "Paid 60 for" plus the rank's long
                // name, formatted for gameType. A loss gives "Loses".
                outcome = (streetHand.bits == 1) ? "Paid " + MoneyFormat.format((gameLogic.threeCardHandWager > 0) ? gameLogic.getWagerTotal(BetType.ThreeCardHandWager) * gameLogic.threeCardHandWager : 0, gameType) + " for " + streetHand.rank.getLongName() : "Loses";
                outcome = "3 Card Hand " + outcome;
            }
            break;

            case 5:
            {           // 5 Card Hand Wager
                // Ordinals 3 through 10 pay from 3 up to 500. Ordinal 2 depends on the
                // third-street check below, and any other rank loses.
                switch (streetHand.rank.ordinal())
                {
                    case 10:
                    {
                        gameLogic.fiveCardHandWager = 500;
                        break;
                    }
                    case 9:
                    {
                        gameLogic.fiveCardHandWager = 100;
                        break;
                    }
                    case 8:
                    {
                        gameLogic.fiveCardHandWager = 40;
                        break;
                    }
                    case 7:
                    {
                        gameLogic.fiveCardHandWager = 12;
                        break;
                    }
                    case 6:
                    {
                        gameLogic.fiveCardHandWager = 9;
                        break;
                    }
                    case 5:
                    {
                        gameLogic.fiveCardHandWager = 6;
                        break;
                    }
                    case 4:
                    {
                        gameLogic.fiveCardHandWager = 4;
                        break;
                    }
                    case 3:
                    {
                        gameLogic.fiveCardHandWager = 3;
                        break;
                    }
                    case 2:
                    {
                        // Rank ordinal 2 pays 1 only when the third-street hand's countUnits is at
                        // least 6. At 5 the multiplier stays -1 and the hand loses.
                        gameLogic.fiveCardHandWager = (thirdStreetHand.countUnits >= 6) ? 1 : -1;
                        break;
                    }
                }
                streetHand.bits = (gameLogic.fiveCardHandWager > 0) ? 1 : 2;
                outcome = (streetHand.bits == 1) ? "Paid " + MoneyFormat.format((gameLogic.fiveCardHandWager > 0) ? gameLogic.getWagerTotal(BetType.FiveCardHandWager) * gameLogic.fiveCardHandWager : 0, gameType) + " for " + streetHand.rank.getLongName() : "Loses";
                outcome = "5 Card Hand " + outcome;
            }
            break;

            case 7:
            {           // 7 Card Hand Wager
                // When busted is set or no 7-card wager was placed, nothing is ranked and outcome
                // stays empty, so no message is posted.
                if (!busted)
                {
                    if (gameLogic.hasWager(BetType.SevenCardHandWager))
                    {
                        switch (streetHand.rank.ordinal())
                        {
                            case 10:
                            {
                                gameLogic.sevenCardHandWager = 100;
                                break;
                            }
                            case 9:
                            {
                                gameLogic.sevenCardHandWager = 20;
                                break;
                            }
                            case 8:
                            {
                                gameLogic.sevenCardHandWager = 7;
                                break;
                            }
                            case 7:
                            {
                                gameLogic.sevenCardHandWager = 5;
                                break;
                            }
                            case 6:
                            {
                                gameLogic.sevenCardHandWager = 4;
                                break;
                            }
                            case 5:
                            {
                                gameLogic.sevenCardHandWager = 3;
                                break;
                            }
                            case 4:
                            {
                                gameLogic.sevenCardHandWager = 2;
                                break;
                            }
                            case 3:
                            {
                                // Rank ordinal 3 pays 1 only when this hand's lengthA is at least
                                // 10; otherwise it loses.
                                gameLogic.sevenCardHandWager = (streetHand.lengthA >= 10) ? 1 : -1;
                                break;
                            }
                        }
                        streetHand.bits = (gameLogic.sevenCardHandWager > 0) ? 1 : 2;
                        outcome = (streetHand.bits == 1) ? "Paid " + MoneyFormat.format((gameLogic.sevenCardHandWager > 0) ? gameLogic.getWagerTotal(BetType.SevenCardHandWager) * gameLogic.sevenCardHandWager : 0, gameType) + " for " + streetHand.rank.getLongName() : "Loses";
                        outcome = "7 Card Hand " + outcome;
                    }
                }
            }
            break;

            default:
                // Any other card count returns here, so neither the message step nor the finish
                // check runs.
                return;
        }
        // Only a settled wager builds a result; the empty outcome left by a skipped 7-card hand
        // posts nothing.
        if (!outcome.isEmpty())
        {
            final RoundResult result = new RoundResult();
            result.message = outcome;
            // This call runs only while the total stake is above zero.
            if (gameLogic.getTotalStake() > 0)
                com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
            handleError(this, result);
        }

        // The round finishes 1.5 seconds later after the progressive stage, or after third street
        // when busted or without a 7-card wager. After second street, or after third street with
        // an active 7-card wager, the round stays open.
        if ((currentStage == BetType.ProgressiveBonus) || ((currentStage == BetType.ThirdStreet) && ((busted) || (!gameLogic.hasWager(BetType.SevenCardHandWager)))))
        { BaseApplication.postDelayed2(() -> finishRound2(), 1500); }
    }

}
