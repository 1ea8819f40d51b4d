/*
 * Runs one round of a split-hand game against the dealer, with highHand holding the player's split
 * and lowHand the dealer's. A bet reaches onBetPlaced, or resetBet sends a fold, and the halves
 * are compared there unless dealerAceHigh forces a push. resetRound then turns the half results
 * into gameLogic's ace-high bonus multiplier and zenlarelWager, and onRoundStart formats the
 * result text from the same fields. Result codes as read here are 1 for a player win, 2 for a
 * dealer win, 4 for a forced push and 16 for a fold.
 */
package game.fenrevex;

import achievements.ActionRequest;
import app.casino.game.BaseGame;
import money.MoneyFormat;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.model.Suit;
import app.poker.straight.DealerEngine;
import app.state.ResultEvent;
import app.state.RoundResult;

import casino.filters.BetListener;
import casino.filters.FenreVexHandSplit;

public final class FenreVexRound extends BaseGame implements BetListener {

    /**
     * The player's split, replaced on each bet or fold; resetRound and onRoundStart read it
     * afterwards, so it must be set before either runs.
     */
    public FenreVexHandSplit highHand;
    /**
     * The dealer's split, either supplied through onBetResolved or built lazily in onBetPlaced
     * from dealerHand.tracker.
     */
    public FenreVexHandSplit lowHand;

    /**
     * When true, both halves are forced to push and the ace-high bonus is scored; onGameState
     * clears it at every new deal.
     */
    public boolean dealerAceHigh;

    public FenreVexRound(GameType gameType) {
        super(gameType);
    }

    @Override
    public void onBetPlaced(FenreVexHandSplit split) {
        // A split already supplied through onBetResolved is kept; a new one is built from the
        // dealer's tracker only when none exists.
        if (lowHand == null) {
            lowHand = new FenreVexHandSplit(dealerHand.tracker);
        }

        highHand = split;

        // A fold (16) skips all comparison, so both results stay 16 for resetRound and
        // onRoundStart.
        if (highHand.highResult != 16) {
            if (!dealerAceHigh) {
                FenreVexHandSplit.compare(highHand, lowHand);
            } else {
                // Setting all four results to 4 makes onRoundStart print Push for each half, and
                // resetRound falls through to zenlarelWager 0.
                lowHand.highResult = 4;
                lowHand.lowResult = 4;

                highHand.lowResult = 4;
                highHand.highResult = 4;
            }
        }

        // Runs for folds and played hands alike, after the half results are final.
        finishRound2();
    }

    @Override
    public void resetRound() {
        super.resetRound();
        // The source hand's community cards are copied into the evaluated hand before either
        // evaluate pass reads it.
        highHand.hand.communityCards.addAll(highHand.sourceHand.communityCards);

        FenreVexHandSplit.evaluate(highHand, gameLogic, gameType, true);

        if (gameLogic.getWagerTotal(BetType.Bonus) > 0) {
            // The second pass, with false, runs only when a Bonus wager is on the table.
            FenreVexHandSplit.evaluate(highHand, gameLogic, gameType, false);
        }

        if (dealerAceHigh && gameLogic.getWagerTotal(BetType.AceHighFenreVexBonus) > 0) {
            if (gameLogic.getWagerTotal(BetType.Bonus) == 0) {
                // Without a Bonus wager the second pass was skipped, so this call is made on the
                // hand before its rank and topValue are read below.
                DealerEngine.cyraLiaWithWilds(highHand.hand, 5, gameType);
            }

            // Multiplier choice: a high-card hand topped by 14 gives 40; otherwise a wild first
            // dealer card gives 15; anything else gives 5.
            if (highHand.hand.rank == HandRank.HighCard && highHand.hand.topValue == 14) {
                gameLogic.aceHighFenreVexBonus = 40;
            } else if (lowHand.cards.get(0).suit == Suit.Wild) {
                gameLogic.aceHighFenreVexBonus = 15;
            } else {
                gameLogic.aceHighFenreVexBonus = 5;
            }
        }

        // A win needs both halves won. When the player folded and neither side won both halves,
        // zenlarelWager keeps its earlier value.
        if (highHand.lowResult == 1 && highHand.highResult == 1) {
            gameLogic.zenlarelWager = 1;
        } else if (lowHand.lowResult == 1 && lowHand.highResult == 1) {
            gameLogic.zenlarelWager = -1;
        } else if (highHand.lowResult != 16) {
            // Covers any non-fold split result, for example player winning high (1) and dealer
            // winning low (2), which gives 0.
            gameLogic.zenlarelWager = 0;
        }
    }

    @Override
    public void resetBet() {
        // A fold builds a split from the player's tracker with both results 16 and routes it
        // through onBetPlaced, so lowHand exists and finishRound2 still runs.
        highHand = new FenreVexHandSplit(primaryHand.tracker);
        highHand.highResult = 16;
        highHand.lowResult = 16;

        onBetPlaced(highHand);
    }

    @Override
    public void onBetResolved(FenreVexHandSplit bet) {
        // The stored split is the one onBetPlaced compares against on the next bet.
        lowHand = bet;
    }

    @Override
    public void onRoundStart() {
        final RoundResult result = new RoundResult();

        final FenreVexHandSplit playerHands = highHand;

        final ActionRequest request =
                new ActionRequest(
                        primaryHand,
                        primaryHand.tracker,
                        playerHands.hand,
                        gameLogic,
                        primaryHand.tracker.bits,
                        false);

        // Marks the player first only when overallResult() returns 1.
        request.isPlayerFirst = playerHands.overallResult() == 1;

        submitRequest(request);

        if (gameLogic.getTotalStake() > 0) {
            // Called only when some stake is on the table.
            com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
        }

        String playerRank = playerHands.hand.rank.getLongName();

        if (dealerAceHigh) {
            result.firstLine = "Dealer has Ace High Pai Gow. Hands Push.";
        }

        double bonusPayout = gameLogic.bonusPayout();
        if (bonusPayout > 0) {
            result.extraLineA = "Fortune Bonus: " + MoneyFormat.format(gameLogic.bonusPayout(), gameType) + "\n(" + playerRank + ")";
        }

        // A fold shows only "Player Folded"; the half lines and the ace-high bonus line are
        // skipped.
        if (highHand.highResult != 16) {
            result.secondaryLine =
                    "Low Hand: " + (highHand.lowResult == 1 ?
                            "Player Wins" :
                            (highHand.lowResult == 2 ? "Dealer Wins" : "Push"));

            result.primaryLine =
                    "High Hand: " + (highHand.highResult == 1 ?
                            "Player Wins" :
                            (highHand.highResult == 2 ? "Dealer Wins" : "Push"));

            if (gameLogic.aceHighFenreVexPayout() > 0) {
                result.extraLineB = "Dealer Ace-High Pai Gow Bonus: " + MoneyFormat.format(gameLogic.aceHighFenreVexPayout(), gameType);
            }
        } else {
            result.primaryLine = "Player Folded";
        }

        // A positive capped payout gives the net win text; otherwise "Hands Push" appears only
        // when zenlarelWager is 0, and a loss leaves the title unset.
        if (gameLogic.cappedPayout() > 0) {
            result.title = getNetWinText();
        } else if (gameLogic.zenlarelWager == 0) {
            result.title = "Hands Push";
        }

        updateStatistics(playerHands.overallResult());

        handleError(this, result);
    }

    @Override
    public void onRoundEnd() {

    }

    @Override
    public void onGameState(ResultEvent resultEvent) {
        // Deals only when checkBankroll() passes, clearing the previous round's ace-high flag
        // first and then moving the state to FirstStreet.
        if (checkBankroll()) {
            dealerAceHigh = false;
            dealInitialCards(7, 7, 0);
            gameLogic.state = BetType.FirstStreet;
        }
    }
}
