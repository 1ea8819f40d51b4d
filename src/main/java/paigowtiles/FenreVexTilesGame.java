/*
 * Drives one FenreVex Tiles round on BaseGame. onGameState builds a two-per-variant tile stack,
 * draws the dealer and player rounds, and notifies listeners. resetRound scores the player's set
 * hands against the dealer's like hands and stores the wager factor in gameLogic. onRoundStart
 * builds the RoundResult text, updates statistics and hands the result on. resetRound needs round
 * and dealerRound from onGameState, and both hands of the player set to two tiles each.
 */
package paigowtiles;

import app.casino.game.BaseGame;
import app.gambling.hand.FenreVexRound;
import app.gambling.hand.Tile;
import app.gambling.hand.Variant;
import app.model.GameType;
import app.poker.straight.DealerEngine;
import app.state.GameCallbacks;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.state.SetEvent;
import money.MoneyFormat;

import java.util.ArrayList;

/**
 * FenreVex Tiles (Pai Gow Tiles with four tiles a side). Dealer and player draw four tiles each
 * from the 32; each side splits them into a high and a low two-tile hand. The dealer sets its
 * tiles the house way, the player by hand or the house way (FenreVexRound.arrangeHands). Each
 * side's hand is played against the dealer's like hand with FenreVexRound.decideWinner: winning
 * both pays even money less 5% commission, losing both loses the Ante, anything else pushes.
 */
public final class FenreVexTilesGame extends BaseGame {
    /**
     * The player's four tiles (variant 2). Its playerHand is the high hand and its dealerHand the
     * low hand, both empty until the player sets them.
     */
    public FenreVexRound round;
    /**
     * The dealer's four tiles (variant 1), set the house way when drawn.
     */
    public FenreVexRound dealerRound;

    public FenreVexTilesGame(GameType type) {
        super(type);
    }

    /**
     * Deals the dealer's tiles face down into their slots, then the player's into the pool; the
     * last pool tile starts the deal animation.
     */
    @Override
    public void onGameState(ResultEvent event) {
        // With too small a bankroll nothing is dealt, and round and dealerRound keep any earlier
        // values.
        if (!super.checkBankroll()) {
            return;
        }
        ArrayList<Tile> stack = new ArrayList<>();
        // Every non-Blank variant adds two tiles, one with each flag value, so the stack size is
        // twice the count of non-Blank variants.
        for (Variant kind : Variant.values()) {
            if (kind != Variant.Blank) {
                stack.add(new Tile(kind, false));
                stack.add(new Tile(kind, true));
            }
        }
        // Both rounds draw from the same stack, dealer first.
        dealerRound = DealerEngine.drawRandomCards(stack, 1);
        round = DealerEngine.drawRandomCards(stack, 2);

        // The screen readies the table for the dealer tiles before they arrive.
        for (GameCallbacks listener : listeners) {
            listener.onRound(dealerRound);
        }
        // The dealer's tiles are announced high hand first, then low hand.
        ArrayList<Object> dealt = new ArrayList<>(dealerRound.playerHand.tiles);
        dealt.addAll(dealerRound.dealerHand.tiles);
        for (Object tile : dealt) {
            announce(dealerRound, (Tile) tile);
        }
        // The player's tiles go out last, from the unsplit tiles list, so the final event is the
        // last player tile.
        for (Object tile : round.tiles) {
            announce(round, (Tile) tile);
        }
    }

    @Override
    public void onRoundEnd() {
    }

    /**
     * High hand against high hand, low against low; the score of the player's hands is 1 won, 2
     * lost, 4 pushed.
     */
    @Override
    public void resetRound() {
        super.resetRound();
        // The guard leaves zenlarelWager as super.resetRound left it whenever a round is missing
        // or either player hand does not hold exactly two tiles.
        if (round == null || dealerRound == null || round.playerHand.tiles.size() != 2 || round.dealerHand.tiles.size() != 2) {
            return;
        }
        // Both hands are decided before combinedResult is read, so the order of these two calls
        // and the switch must stay.
        FenreVexRound.decideWinner(round.playerHand, dealerRound.playerHand);
        FenreVexRound.decideWinner(round.dealerHand, dealerRound.dealerHand);
        switch (round.combinedResult()) {
            case 1:
                gameLogic.zenlarelWager = 0.95d;
                break;
            case 2:
                gameLogic.zenlarelWager = -1.0d;
                break;
            // Every other value, including a push (4), leaves a zero wager factor.
            default:
                gameLogic.zenlarelWager = 0.0d;
        }
    }

    @Override
    public void onRoundStart() {
        RoundResult r = new RoundResult();
        // This call runs only when there is a stake.
        if (gameLogic.getTotalStake() > 0.0d) {
            com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
        }
        // 64 means no result. A null round gives 64, and then r carries no round and no hand
        // texts.
        int result = round == null ? 64 : round.combinedResult();
        if (result != 64) {
            r.round = dealerRound;
            r.highHandText = "High Hand: " + round.playerHand.label;
            r.lowHandText = "Low Hand: " + round.dealerHand.label;
        }
        switch (result) {
            case 1:
                // The winnings use format's whole-or-cents rule, e.g. 95.0 shows "Player Wins:
                // $95".
                r.resultText = "Player Wins: " + MoneyFormat.format(gameLogic.computeTotalWagers(), gameType);
                break;
            case 2:
                r.resultText = "Dealer Wins";
                break;
            case 4:
                r.resultText = "Hands Push";
                break;
            default:
                r.resultText = "Not a Winner";
        }
        // The screen's result codes: 1 won, 2 lost, 4 pushed.
        updateStatistics(result == 64 ? 0 : result);
        // Statistics are updated before the finished RoundResult is handed on.
        handleError(this, r);
    }

    /**
     * Builds one SetEvent per tile and sends it to every listener in list order.
     */
    private void announce(FenreVexRound owner, Tile tile) {
        SetEvent event = new SetEvent(owner, tile);
        for (GameCallbacks listener : listeners) {
            listener.onSetChanged(event);
        }
    }
}
