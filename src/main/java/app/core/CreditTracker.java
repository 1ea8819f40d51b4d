/*
 * Tracks a game's credits. A Hand-typed tracker is chosen by kind, payouts are added to the
 * player's bankroll and saved locally and to Firestore, and balance changes are pushed to the
 * GameCallbacks of every BaseGame in listeners. settle applies any payout, then broadcasts the
 * difference between the new bankroll and the starting total the caller passed, while payout
 * broadcasts the whole bankroll. addWinnings goes through the current game's primary tracker when
 * a game exists and otherwise credits the profile directly.
 */
package app.core;

import androidx.annotation.NonNull;

import timing.BonusTimer;

import app.casino.game.BaseGame;
import app.model.GameType;
import app.poker.straight.Hand;
import app.poker.straight.ScoreTrackerBase;
import app.poker.straight.ScoreTrackerOne;
import app.poker.straight.SimpleHand;
import records.PlayerProfile;
import app.state.EmptyListener;
import app.state.GameCallbacks;

import firestore.sync.FirestoreDatabaseManager;

import java.util.ArrayList;

/**
 * Keeps track of the initial and final credit actions of an Activity
 * */
public final class CreditTracker
{
    // region Public properties

    public final boolean isBonus;

    /**
     * Created only for a non-bonus tracker of kind 2 and null in every other case.
     */
    public BonusTimer bonusTimer;
    public final GameType gameState;
    public Hand tracker;
    /**
     * Raw list: broadcastBalance casts each entry to EmptyListener and then to BaseGame, so any
     * other type added here throws ClassCastException.
     */
    public final ArrayList listeners = new ArrayList();

    // endregion

    // region Constructor

    public CreditTracker(int kind, boolean isBonus, GameType gameState)
    {
        this.isBonus = isBonus;
        this.gameState = gameState;

        // Kinds other than 1, 2 and 3 leave tracker null. Case 3 has no break, but it is the last
        // case, so nothing falls through.
        switch (kind)
        {
            case 1: {
                ScoreTrackerBase tracker = new ScoreTrackerBase(1);
                tracker.startingScore = -1;

                this.tracker = tracker;
                break;
            }

            case 2:
            {
                SimpleHand hand = new SimpleHand(2);
                this.tracker = hand;

                break;
            }

            case 3:
            {
                ScoreTrackerOne hand = new ScoreTrackerOne(3);

                this.tracker = hand;
            }
        }

        if (!isBonus && kind == 2)
        {
            this.bonusTimer = new BonusTimer(gameState, 23);
        }
    }

    // endregion

    // region Public operations

    public void settle(@NonNull Double payout, @NonNull Double initialBalance)
    {
        // A zero payout skips the bankroll write and its broadcast, so only the broadcast below is
        // sent.
        if (payout != 0.0d)
        {
            this.payout(payout);
        }

        PlayerProfile profile = BaseApplication.getProfile();
        double finalBalance = profile.bankroll;

        // Callers pass the active total: the bankroll less what is still staked, payout included.
        double delta = finalBalance - initialBalance;
        // A loss makes delta negative, and broadcastBalance replaces a negative delta with the
        // bankroll. For example, a start of 100 with a bankroll of 80 broadcasts 80, while a
        // bankroll of 150 broadcasts 50.
        this.broadcastBalance(delta);
    }

    public static void addWinnings(double amount)
    {
        BaseGame game = BaseApplication.prefsStore;
        if (game != null)
        {
            // Settles against the game's active total, so the broadcast delta is the change since
            // that total.
            game.primaryHand.settle(amount, game.gameLogic.getActiveTotal());
        }
        else
        {
            BaseApplication.getProfile().bankroll += amount;
            BaseApplication.syncProfile();
        }

        // Runs in both branches. Because payout also syncs, the game branch with a nonzero amount
        // syncs twice.
        FirestoreDatabaseManager.instance.syncBankroll();
    }

    public void payout(@NonNull Double amount)
    {
        PlayerProfile profile = BaseApplication.getProfile();
        double balance = profile.bankroll + amount;

        BaseApplication.getProfile().bankroll = balance;

        BaseApplication.syncProfile();
        FirestoreDatabaseManager.instance.syncBankroll();

        // -1 is a marker that makes broadcastBalance send the whole bankroll.
        this.broadcastBalance(-1);
    }

    // endregion

    // region Helpers

    /**
     * Broadcasts the specified balance to delegates
     * */
    public void broadcastBalance(double delta)
    {
        // A negative delta (payout's -1) is replaced by the current balance.
        double balance = (delta >= 0) ? delta : BaseApplication.getProfile().bankroll;

        GameType gameState = this.gameState;
        int _mode = gameState.getMode();
        // Only an exact half matches: 12.5 becomes 12.0, while 3.55 is left as is.
        if (_mode == 0 && Math.abs(balance % 1) == 0.5)
        {
            balance -= 0.5;
        }

        for (Object listenerObj : this.listeners)
        {
            EmptyListener listener = (EmptyListener) listenerObj;
            // Each game's own callback list is walked, so one broadcast reaches every callback of
            // every registered game.
            for (Object callbackObj : ((BaseGame) listener).listeners)
            {
                GameCallbacks callbacks = (GameCallbacks) callbackObj;
                callbacks.onBalanceChanged(balance);
            }
        }
    }

    // endregion
}
