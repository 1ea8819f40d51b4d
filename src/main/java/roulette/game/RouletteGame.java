/*
 * Runs a boule-style number game. spin draws a number from 1 to 36, tells the listeners, and posts
 * a delayed ViewActionTask carrying the result. onRoundStart describes currentNumber, and
 * resetRound pays the wagers it wins. The color, even and high/low groupings are fixed ordinal
 * sets that appear in both methods, so they must change together. spinCount, lastNumber and the
 * shared Flags lists link spin to onGameState and resetStatistics.
 */
package roulette.game;

import android.util.Log;

import app.casino.game.BaseGame;
import app.model.BetType;
import app.model.GameType;
import app.state.GameCallbacks;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.state.SpinListener;
import app.boule.PayoutInfo;
import app.poker.straight.Flags;
import app.core.BaseApplication;
import app.threecard.ViewActionTask;
import text.Strings;

import java.util.ArrayList;
import java.util.Random;

import logging.Logger2;

public final class RouletteGame extends BaseGame {
    /**
     * The result that onRoundStart and resetRound read by ordinal. It must be set before either
     * runs, because both dereference it.
     */
    public PayoutInfo currentNumber;
    /**
     * The previous random draw, so spin never repeats a draw twice in a row. A value of 0 means
     * there is no previous draw.
     */
    public int lastNumber;
    public int spinCount;
    public double pendingPayout;

    public RouletteGame(GameType gameType) {
        super(gameType);
    }

    @Override
    public final void onRoundEnd() {
    }

    @Override
    public final void onRoundStart() {
        RoundResult gameMessage = new RoundResult();
        PayoutInfo selectedNumber = this.currentNumber;
        // Ordinals 1, 10, 19 and 28 get this fixed text with no color, high/low or parity parts.
        // Every other ordinal gets its number, color, high/low and parity.
        String text = "Center Field 5";
        if (selectedNumber.ordinal() != 1 && selectedNumber.ordinal() != 10 && selectedNumber.ordinal() != 19 && selectedNumber.ordinal() != 28) {
            String label;
            String numberText = selectedNumber.toText() + ", ";
            // Ordinals in this list are Red and all others Black. For example, ordinal 12 reads as
            // its text followed by ", Red, High, " and its parity.
            switch (selectedNumber.ordinal()) {
                case 3:
                case 5:
                case 7:
                case 9:
                case 12:
                case 14:
                case 16:
                case 18:
                case 21:
                case 23:
                case 25:
                case 27:
                case 30:
                case 32:
                case 34:
                case 36:
                    label = "Red";
                    break;
                default:
                    label = "Black";
                    break;
            }
            String colorText = numberText + label + ", ";
            switch (selectedNumber.ordinal()) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 11:
                case 12:
                case 13:
                case 14:
                case 20:
                case 21:
                case 22:
                case 23:
                case 29:
                case 30:
                case 31:
                case 32:
                    label = "High";
                    break;
                default:
                    label = "Low";
                    break;
            }
            text = colorText + label + ", " + (selectedNumber.isOdd() ? "Odd" : "Even");
        }
        gameMessage.resultText = text;
        gameMessage.netWinText = getNetWinText();
        handleError(this, gameMessage);
    }

    @Override
    public final void resetRound() {
        // super runs first and pendingPayout is cleared, so winnings from an earlier round never
        // carry over.
        super.resetRound();
        this.pendingPayout = 0.0d;
        BetType numberWager;
        // Ordinals repeat their straight wager every 9 steps. 1, 10, 19 and 28 share BouleWager5,
        // and 6, 15, 24 and 33 share BouleWager1. Ordinal 0, or any ordinal above 36, maps to
        // BetType.None.
        switch (this.currentNumber.ordinal()) {
            case 1:
            case 10:
            case 19:
            case 28:
                numberWager = BetType.BouleWager5;
                break;
            case 2:
            case 11:
            case 20:
            case 29:
                numberWager = BetType.BouleWager6;
                break;
            case 3:
            case 12:
            case 21:
            case 30:
                numberWager = BetType.BouleWager7;
                break;
            case 4:
            case 13:
            case 22:
            case 31:
                numberWager = BetType.BouleWager8;
                break;
            case 5:
            case 14:
            case 23:
            case 32:
                numberWager = BetType.BouleWager9;
                break;
            case 6:
            case 15:
            case 24:
            case 33:
                numberWager = BetType.BouleWager1;
                break;
            case 7:
            case 16:
            case 25:
            case 34:
                numberWager = BetType.BouleWager2;
                break;
            case 8:
            case 17:
            case 26:
            case 35:
                numberWager = BetType.BouleWager3;
                break;
            case 9:
            case 18:
            case 27:
            case 36:
                numberWager = BetType.BouleWager4;
                break;
            default:
                numberWager = BetType.None;
                break;
        }
        double wagerTotal = this.gameLogic.getWagerTotal(numberWager);
        // Returned stakes of the winning wagers
        double stakes;
        // A winning straight wager adds seven times its total as winnings and returns its stake,
        // so 10 staked pays 70 plus the 10 back.
        if (wagerTotal > 0.0d) {
            this.pendingPayout += wagerTotal * 7.0d;
            stakes = wagerTotal;
        } else {
            stakes = 0.0d;
        }
        // Each even-money group below adds its wager once as winnings and once to the returned
        // stakes. Ordinals 1, 10, 19 and 28 belong to none of the color, even, high or low sets.
        switch (this.currentNumber.ordinal()) {
            case 2:
            case 4:
            case 6:
            case 8:
            case 11:
            case 13:
            case 15:
            case 17:
            case 20:
            case 22:
            case 24:
            case 26:
            case 29:
            case 31:
            case 33:
            case 35: {
                double blackWager = this.gameLogic.getWagerTotal(BetType.BouleWagerBlack);
                this.pendingPayout += blackWager;
                stakes += blackWager;
                break;
            }
            default:
                break;
        }
        switch (this.currentNumber.ordinal()) {
            case 3:
            case 5:
            case 7:
            case 9:
            case 12:
            case 14:
            case 16:
            case 18:
            case 21:
            case 23:
            case 25:
            case 27:
            case 30:
            case 32:
            case 34:
            case 36: {
                double redWager = this.gameLogic.getWagerTotal(BetType.BouleWagerRed);
                this.pendingPayout += redWager;
                stakes += redWager;
                break;
            }
            default:
                break;
        }
        if (this.currentNumber.isOdd()) {
            double oddWager = this.gameLogic.getWagerTotal(BetType.BouleWagerOdd);
            this.pendingPayout += oddWager;
            stakes += oddWager;
        }
        switch (this.currentNumber.ordinal()) {
            case 2:
            case 4:
            case 7:
            case 9:
            case 11:
            case 13:
            case 16:
            case 18:
            case 20:
            case 22:
            case 25:
            case 27:
            case 29:
            case 31:
            case 34:
            case 36: {
                double evenWager = this.gameLogic.getWagerTotal(BetType.BouleWagerEven);
                this.pendingPayout += evenWager;
                stakes += evenWager;
                break;
            }
            default:
                break;
        }
        switch (this.currentNumber.ordinal()) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 11:
            case 12:
            case 13:
            case 14:
            case 20:
            case 21:
            case 22:
            case 23:
            case 29:
            case 30:
            case 31:
            case 32: {
                double highWager = this.gameLogic.getWagerTotal(BetType.BouleWagerHigh);
                this.pendingPayout += highWager;
                stakes += highWager;
                break;
            }
            default:
                break;
        }
        switch (this.currentNumber.ordinal()) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 15:
            case 16:
            case 17:
            case 18:
            case 24:
            case 25:
            case 26:
            case 27:
            case 33:
            case 34:
            case 35:
            case 36: {
                double lowWager = this.gameLogic.getWagerTotal(BetType.BouleWagerLow);
                this.pendingPayout += lowWager;
                stakes += lowWager;
                break;
            }
            default:
                break;
        }
        // The amount paid is stakes plus winnings. For example, 10 on the straight wager and 5 on
        // red at ordinal 12 gives winnings of 75 and stakes of 15, so 90 goes to primaryHand.
        // Nothing is paid when no wager wins.
        double total = stakes + this.pendingPayout;
        if (total > 0.0d) {
            this.primaryHand.payout(total);
        }
    }

    @Override
    public final void resetStatistics() {
        super.resetStatistics();
        // Appends 2, 14, 8 and 6 to the shared Flags list that spin reads from. Each call appends
        // them again after any entries already there.
        ArrayList<Integer> riggedNumbers = Flags.riggedNumbers;
        riggedNumbers.add(2);
        riggedNumbers.add(14);
        riggedNumbers.add(8);
        riggedNumbers.add(6);
    }

    public final void spin() {
        // The counter is bumped before the draw, so the 50th call since onGameState is the one
        // that can be overridden.
        this.spinCount++;
        int number;
        // Draws from 1 to 36 until the value differs from lastNumber, building a new Random for
        // each attempt.
        do {
            number = new Random().nextInt(36) + 1;
        } while (number == this.lastNumber);
        // lastNumber keeps the random draw even when the override below replaces the number.
        this.lastNumber = number;
        String message = Strings.prefixWithValue(number, "Random Number: ");
        ArrayList logHistory = Logger2.history;
        Log.i("BouleSpin", message);
        // When Flags.rigged is set, the 50th spin takes its number from Flags.riggedNumbers at
        // riggedIndex. The index wraps to 0 once it reaches the list size, then advances by one.
        if (Flags.rigged && this.spinCount == 50) {
            if (Flags.riggedIndex >= Flags.riggedNumbers.size()) {
                Flags.riggedIndex = 0;
            }
            ArrayList<Integer> riggedNumbers = Flags.riggedNumbers;
            int index = Flags.riggedIndex;
            Flags.riggedIndex = index + 1;
            number = ((Integer) riggedNumbers.get(index)).intValue();
        }
        ResultEvent roundResult = new ResultEvent(number, this.spinCount);
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        // Listeners hear onSpinStarted before the result is delivered, which happens only through
        // the delayed task.
        for (int i = 0; i < size; i++) {
            ((SpinListener) listeners.get(i)).onSpinStarted();
        }
        // The delay depends on the event's amount. An amount of 20 or more waits 250 ms, 10 to 19
        // waits 275 ms, and lower values wait 150 ms, so an amount of 15 waits 275 ms.
        final int ms = roundResult.amount >= 20 ? 250 : roundResult.amount >= 10 ? 275 : 150;
        BaseApplication.postDelayed2(new ViewActionTask(13, this, roundResult), (long) ms);
    }

    @Override
    public final void onGameState(ResultEvent roundResult) {
        // Wagers are grouped and both counters cleared before spinning. Each game state therefore
        // starts a new spin sequence, and its first draw has no previous value to avoid.
        this.gameLogic.groupWagers();
        this.spinCount = 0;
        this.lastNumber = 0;
        spin();
    }
}
