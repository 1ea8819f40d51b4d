/*
 * Runs a keno round: draws 20 distinct numbers from 1 to 80, reports them to listeners, counts the
 * player's winning spots and looks up a payout multiplier from a table keyed by picks and matches.
 * onGameState does the draw and broadcasts onCardsCollected(drawn); the spots are then marked
 * elsewhere. resetRound reads matchedCount against the pick count to set gameLogic.zenlarelWager.
 * onRoundStart uses the wager totals to build the round's win or loss message. The pay table
 * depends on spots already being marked Win, so resetRound must run after the spots are updated
 * for the current draw.
 */
package app.keno;

import android.util.Log;

import app.casino.game.BaseGame;

import app.model.GameType;

import app.poker.straight.Hand;

import app.state.GameCallbacks;
import app.state.ResultEvent;
import app.state.RoundResult;

import app.viewactions.ViewFilter;

import keno.KenoBall;

import cyralia.CardMatcher;

import money.MoneyFormat;

import java.util.ArrayList;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;

public final class KenoGame extends BaseGame {

    /**
     * Board spots whose ball state decides matches; getSpot and matchedCount search this list.
     */
    public final ArrayList<KenoBall> spots;
    /**
     * Only the size is read here; it chooses the pay-table row, so sizes outside 2 to 10 never get
     * a multiplier.
     */
    public final ArrayList<KenoBall> picks;
    /**
     * Replaced each round with a random ordering of the numbers 1 to 80 that the draw indexes
     * into.
     */
    public ArrayList pool;
    /**
     * The 20 numbers of the current draw, replaced each round and handed to listeners.
     */
    public ArrayList drawn;

    public KenoGame() {
        super(GameType.Keno);

        this.pool = new ArrayList();
        this.spots = new ArrayList();
        this.picks = new ArrayList();
        this.drawn = new ArrayList();
    }

    // Pay table: multiplier by number of picks and number of matches
    @Override
    public void resetRound() {
        // The parent reset runs first, and the table below then overwrites the wager only for
        // listed combinations; any other combination, such as 4 picks with 1 match, keeps whatever
        // the parent left.
        super.resetRound();

        // Example: 5 picks with 4 matched spots reaches case 5, then inner case 4, and sets the
        // multiplier to 18.00.
        switch (this.picks.size()) {
            case 2: {
                if (matchedCount() == 2) {
                    gameLogic.zenlarelWager = 11.00;
                }
                break;
            }
            case 3: {
                switch (matchedCount()) {
                    case 3: {
                        gameLogic.zenlarelWager = 27.00;
                        break;
                    }
                    case 2: {
                        gameLogic.zenlarelWager = 2.00;
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch (matchedCount()) {
                    case 4: {
                        gameLogic.zenlarelWager = 72.00;
                        break;
                    }
                    case 3: {
                        gameLogic.zenlarelWager = 5.00;
                        break;
                    }
                    case 2: {
                        gameLogic.zenlarelWager = 1.00;
                        break;
                    }
                }
                break;
            }
            case 5: {
                switch (matchedCount()) {
                    case 5: {
                        gameLogic.zenlarelWager = 410.00;
                        break;
                    }
                    case 4: {
                        gameLogic.zenlarelWager = 18.00;
                        break;
                    }
                    case 3: {
                        gameLogic.zenlarelWager = 2.00;
                        break;
                    }
                }
                break;
            }
            case 6: {
                switch (matchedCount()) {
                    case 6: {
                        gameLogic.zenlarelWager = 1100.00;
                        break;
                    }
                    case 5: {
                        gameLogic.zenlarelWager = 57.00;
                        break;
                    }
                    case 4: {
                        gameLogic.zenlarelWager = 7.00;
                        break;
                    }
                    case 3: {
                        gameLogic.zenlarelWager = 1.00;
                        break;
                    }
                }
                break;
            }
            case 7: {
                switch (matchedCount()) {
                    case 7: {
                        gameLogic.zenlarelWager = 2000.00;
                        break;
                    }
                    case 6: {
                        gameLogic.zenlarelWager = 100.00;
                        break;
                    }
                    case 5: {
                        gameLogic.zenlarelWager = 11.00;
                        break;
                    }
                    case 4: {
                        gameLogic.zenlarelWager = 5.00;
                        break;
                    }
                    case 3: {
                        gameLogic.zenlarelWager = 1.00;
                        break;
                    }
                }
                break;
            }
            case 8: {
                switch (matchedCount()) {
                    case 8: {
                        gameLogic.zenlarelWager = 10000.00;
                        break;
                    }
                    case 7: {
                        gameLogic.zenlarelWager = 300.00;
                        break;
                    }
                    case 6: {
                        gameLogic.zenlarelWager = 50.00;
                        break;
                    }
                    case 5: {
                        gameLogic.zenlarelWager = 15.00;
                        break;
                    }
                    case 4: {
                        gameLogic.zenlarelWager = 2.00;
                        break;
                    }
                }
                break;
            }
            case 9: {
                switch (matchedCount()) {
                    case 9: {
                        gameLogic.zenlarelWager = 25000.00;
                        break;
                    }
                    case 8: {
                        gameLogic.zenlarelWager = 2000.00;
                        break;
                    }
                    case 7: {
                        gameLogic.zenlarelWager = 100.00;
                        break;
                    }
                    case 6: {
                        gameLogic.zenlarelWager = 20.00;
                        break;
                    }
                    case 5: {
                        gameLogic.zenlarelWager = 5.00;
                        break;
                    }
                    case 4: {
                        gameLogic.zenlarelWager = 2.00;
                        break;
                    }
                }
                break;
            }
            case 10: {
                switch (matchedCount()) {
                    case 10: {
                        gameLogic.zenlarelWager = 100000.00;
                        break;
                    }
                    case 9: {
                        gameLogic.zenlarelWager = 5000.00;
                        break;
                    }
                    case 8: {
                        gameLogic.zenlarelWager = 500.00;
                        break;
                    }
                    case 7: {
                        gameLogic.zenlarelWager = 50.00;
                        break;
                    }
                    case 6: {
                        gameLogic.zenlarelWager = 10.00;
                        break;
                    }
                    case 5: {
                        gameLogic.zenlarelWager = 2.00;
                        break;
                    }
                    // With 10 picks, matching none still pays 5.00, while 1 to 4 matches pay
                    // nothing from this table.
                    case 0: {
                        gameLogic.zenlarelWager = 5.00;
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds the result text, for example "Matched 3 of 5" followed by a win amount or "Not a
     * Winner", and passes it on through handleError.
     */
    @Override
    public void onRoundStart() {
        final RoundResult roundResult = new RoundResult();

        roundResult.message = "Matched " + matchedCount() + " of " + this.picks.size() + "\n";

        // A positive wager total is read as a win; the total is read again after the a_2.m call,
        // so the formatted amount reflects any change that call makes.
        if (gameLogic.computeTotalWagers() > 0) {
            com.google.android.gms.internal.vision.a_2.m(gameLogic, this.primaryHand);
            roundResult.message = roundResult.message + "Player Wins " + MoneyFormat.format(gameLogic.computeTotalWagers(), gameType);
        } else {
            roundResult.message = roundResult.message + "Not a Winner";
        }

        this.handleError(this, roundResult);
    }

    @Override
    public void onRoundEnd() {
    }

    /**
     * Starts a new draw: wagers are grouped and their flags cleared, listeners get onUpdate with a
     * fresh Hand(2), and then pool and drawn are rebuilt from scratch.
     */
    @Override
    public void onGameState(ResultEvent resultEvent) {
        // The round's wagers are kept by type, for Play to replay once the round is over.
        this.gameLogic.groupWagers();
        gameLogic.clearWagerFlags();
        for (Object i : this.listeners) {
            ((GameCallbacks) i).onUpdate(this, new Hand(2));
        }
        this.drawn = new ArrayList();
        this.pool = new ArrayList();

        // Shuffle the numbers 1..80 into the pool, then draw 20 distinct ones from it
        for (; this.pool.size() < 80; ) {
            // nextInt(0x50) + 1 yields 1 to 80, and numbers already in the pool are skipped, so
            // the loop ends once all 80 are present in random order.
            int random = new Random().nextInt(0x50) + 1;
            if (random == 0 || random > 0x50)
                Log.i("Keno", "Invalid Random Number");
            if (!this.pool.contains((Integer) random))
                this.pool.add((Integer) random);
        }

        for (; this.drawn.size() < 20; ) {
            int random2 = new Random().nextInt(0x50);
            // An index of 0 to 79 is always valid because the pool holds exactly 80 entries at
            // this point.
            Integer ballNumber = (Integer) this.pool.get(random2);
            // Repeated picks are rejected, so the loop ends holding 20 distinct numbers.
            if (!this.drawn.contains(ballNumber))
                this.drawn.add(ballNumber);
        }

        // Listeners get the live drawn list; it is replaced rather than cleared at the next draw.
        for (final Object j : this.listeners) {
            ((GameCallbacks) j).onCardsCollected(this.drawn);
        }

    }

    /**
     * Returns the first spot that CardMatcher(i, 1) accepts.
     */
    public KenoBall getSpot(final int i) {
        final Predicate<Object> numEquals = new CardMatcher(i, 1);
        final Optional<KenoBall> first = this.spots.stream().filter(numEquals).findFirst();
        // Optional.get throws NoSuchElementException when no spot matches.
        return first.get();
    }

    public int matchedCount() {
        // Mode 3 of ViewFilter keeps spots whose ball state is Win, so this counts winning spots.
        return (int) this.spots.stream().filter(new ViewFilter(3)).count();
    }
}
