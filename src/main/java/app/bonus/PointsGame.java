package app.bonus;

import achievements.ActionRequest;
import app.casino.game.BaseGame;
import app.casino.game.IntExtractor;
import money.MoneyFormat;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Hand;
import app.state.ResultEvent;
import app.state.RoundResult;

public final class PointsGame extends BaseGame {

    /** Point total of the community cards, used to settle the wagers. */
    public int points;

    public PointsGame(GameType gameType) {
        super(gameType);
    }

    @Override
    public final void resetRound() {
        super.resetRound();

        // Unless folded, decide the wager outcome from the point total
        if (primaryHand.tracker.bits != 16) {
            // FirstStreet takes precedence: when it has a bet, SecondStreet is never checked. Only
            // a win sets betDirection; otherwise it keeps its current value.
            if (gameLogic.getWagerTotal(BetType.FirstStreet) > 0) {
                // Both bounds are strict. 23 loses the over wager and 18 loses the under wager.
                if (points > 23)
                    gameLogic.zenlarelWager = 1;
            } else if (gameLogic.getWagerTotal(BetType.SecondStreet) > 0 && points < 18)
                gameLogic.zenlarelWager = 1;
            // bits becomes 1 on a win and 2 on a loss; onRoundStart turns 1, 2 and 16 into its
            // messages.
            primaryHand.tracker.bits = gameLogic.zenlarelWager > 0 ? 1 : 2;
        }

        if (gameLogic.getWagerTotal(BetType.Bonus) > 0)
            switch (points) {
                // Rates are symmetric around the total: 6 and 33 pay 50, and 12 and 27 pay 1.
                // Totals 13 to 26 leave payoutRate unchanged.
                case 6:
                case 33: gameLogic.bonus = 50d; break;
                case 7:
                case 32: gameLogic.bonus = 10; break;
                case 8:
                case 31: gameLogic.bonus = 5; break;
                case 9:
                case 30: gameLogic.bonus = 4; break;
                case 10:
                case 29: gameLogic.bonus = 3; break;
                case 11:
                case 28: gameLogic.bonus = 2; break;
                case 12:
                case 27: gameLogic.bonus = 1; break;
            }
    }

    @Override
    public final void resetBet() {
        // Reset wagers and fold the hand
        gameLogic.reset();
        // 16 marks the hand folded, so resetRound skips settlement and onRoundStart reports a
        // fold.
        primaryHand.tracker.bits = 16;
        primaryHand.payout(0.0);
        gameLogic.zenlarelWager = -1;
        // Mode 0 schedules mode 1, so finishRound2 runs after 300 plus the payTable delay.
        scheduleAction(new StepRunnable(this,0), 300L);
    }

    @Override
    public final void onRoundStart() {
        RoundResult result = new RoundResult();

        // Record the hand result and collect wagers for the hand
        Hand hand = primaryHand.tracker;
        submitRequest(new ActionRequest(primaryHand, hand,hand, gameLogic, hand.bits,false));
        double payout = gameLogic.getTotalReturn();
        if(payout > 0)
            primaryHand.payout(payout);

        // Add bonus text
        payout = gameLogic.bonusPayout();
        if (payout > 0)
            result.footnote = "Bonus Payout: " + MoneyFormat.format(payout, gameType);

        // Add result message
        switch (primaryHand.tracker.bits) {
            case 1: // Win
                result.message = points + " Points Wins "
                        + ((points > 23) ? "\"Over 23\" Wager " : "\"Under 18\" Wager");
                break;
            case 2: // Lose
                // A loss is labelled by the bet placed, because the total alone cannot tell which
                // wager lost.
                result.message = points + " Points Loses "
                        + ((gameLogic.getWagerTotal(BetType.FirstStreet) > 0) ? "\"Over 23\" Wager " : "\"Under 18\" Wager");
                break;
            case 16:
                result.message = "Player Folded";
        }

        updateStatistics(primaryHand.tracker.bits);
        handleError(this, result);
    }

    @Override
    public final void onRoundEnd() {
        // Calculate point total
        points = primaryHand.tracker.communityCards.stream()
                .mapToInt(new IntExtractor(24))
                .sum();
    }

    @Override
    public final void onGameState(ResultEvent resultEvent) {
        // Past the bonus (6), a street bet was taken and the round is finished; otherwise a new
        // deal starts only if the bankroll check passes.
        if (((BetType) resultEvent.kind).value > 6)
            scheduleAction(new StepRunnable(this,0), 300L);
        else {
            if (super.checkBankroll()) {
                // Clear cards and points, deal round
                primaryHand.tracker.reset();
                points = 0;
                dealInitialCards(0, 1, 0);
            }
        }
    }
}
