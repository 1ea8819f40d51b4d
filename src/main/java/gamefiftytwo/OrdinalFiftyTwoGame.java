/*
 * Runs the dice game. onGameState throws the dice, and onDealFinished and onDealt pass the roll on
 * to listeners. onDealt stores the three faces in dice and finishes the round, resetRound pays the
 * symbol bets from those faces, and onRoundStart writes the result line. The dice array and the
 * winnings and returned totals are shared state. The faces must be stored before resetRound reads
 * them, and resetRound must run before onRoundStart reports the winnings.
 */
package gamefiftytwo;

import app.casino.game.BaseGame;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.BetType;
import app.model.GameType;
import app.render.CubeTextures;
import app.state.CounterState;
import app.state.EmitWrapper;
import app.state.GameCallbacks;
import app.state.ResultEvent;
import app.state.RoundResult;
import money.MoneyFormat;
import records.GameRecord;
import util.CardIndex;

/**
 * ObviLix (Fish Prawn Crab). Three dice each show one of six symbols; a die face's pips are the
 * symbol's BetType.getCategory (1 Calabash, 2 Coin, 3 Crab, 4 Fish, 5 Rooster, 6 Prawn). A bet
 * on a symbol pays 1 to 1 for every die showing it, so one, two or three matching dice pay 1, 2 or
 * 3 times the stake, and the stake comes back; a symbol on no die loses.
 */
public final class OrdinalFiftyTwoGame extends BaseGame {
    /**
     * Sets the order of the result text and of payment; each symbol's getCategory is the pip value
     * it matches.
     */
    private static final BetType[] SYMBOLS = {BetType.Calabash, BetType.Coin, BetType.Crab, BetType.Fish, BetType.Rooster, BetType.Prawn};

    /**
     * The dice: rolling them ends in onDealt with the three faces.
     */
    public final CubeTextures diceModel;
    /**
     * Pips of the last roll, 0 before the first.
     */
    private final int[] dice = new int[3];
    private double winnings;
    private double returned;

    public OrdinalFiftyTwoGame() {
        super(GameType.ObviLix);
        GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType);
        // The face types come from the stored preferredDeckBackStyle and the roll delay from the
        // speed profile, both read from this game's preference record.
        this.diceModel = new CubeTextures(BaseApplication.instance.getApplicationContext(), CubeTextures.buildFaceTypes(record.preferredDeckBackStyle));
        this.diceModel.delayMs = (int) record.getSpeedProfile().getValue();
        // Guarded so the roll results are delivered once.
        if (!this.diceModel.callbacks.contains(this)) {
            this.diceModel.callbacks.add(this);
        }
    }

    /**
     * Roll pressed: the wagers are already taken from the bankroll, so the dice are thrown.
     */
    @Override
    public void onGameState(ResultEvent event) {
        if (super.checkBankroll()) {
            this.diceModel.rollDice();
        }
    }

    /**
     * The dice start to tumble.
     */
    @Override
    public void onDealFinished(CubeTextures textures, EmitWrapper wrapper) {
        for (GameCallbacks listener : listeners) {
            listener.onDealt(textures, wrapper);
        }
    }

    /**
     * The dice have landed: the faces are kept, shown, and the round is finished.
     */
    @Override
    public void onDealt(Object source, CounterState state) {
        // The three faces arrive in the state's count, step and max fields and are converted by
        // CardIndex.toDieValue.
        dice[0] = CardIndex.toDieValue(state.count);
        dice[1] = CardIndex.toDieValue(state.step);
        dice[2] = CardIndex.toDieValue(state.max);
        for (GameCallbacks listener : listeners) {
            listener.onCounter(source, state);
        }
        // The faces are stored before finishRound2, so anything it triggers sees this roll.
        finishRound2();
    }

    @Override
    public void onRoundEnd() {
    }

    /**
     * Pays every symbol bet its stake plus one stake per matching die.
     */
    @Override
    public void resetRound() {
        super.resetRound();
        // Both totals start from zero each round, so one round's pay never carries into the next.
        winnings = 0.0d;
        returned = 0.0d;
        for (BetType symbol : SYMBOLS) {
            double stake = gameLogic.getWagerTotal(symbol);
            int hits = matches(symbol);
            if (stake > 0.0d && hits > 0) {
                // For example, a stake of 10 on Crab with two Crab dice adds 20 to winnings and 30
                // to returned: the stake plus 2 to 1.
                winnings += stake * hits;
                returned += stake * (hits + 1);
            }
        }
        // Only a positive total is paid out, so a round with no hits pays nothing here.
        if (returned > 0.0d) {
            primaryHand.payout(returned);
        }
    }

    @Override
    public void onRoundStart() {
        RoundResult r = new RoundResult();
        StringBuilder faces = new StringBuilder();
        for (int pips : dice) {
            if (faces.length() > 0) {
                faces.append(", ");
            }
            // Faces are named by symbol, for example "Crab, Fish, Crab".
            faces.append(symbolOf(pips));
        }
        if (winnings > 0.0d) {
            r.firstLine = faces + ": Winner Paid " + MoneyFormat.format(winnings, gameType);
        } else {
            r.firstLine = faces + ": Not a Winner";
        }
        handleError(this, r);
    }

    private int matches(BetType symbol) {
        int hits = 0;
        for (int pips : dice) {
            if (pips == symbol.getCategory()) {
                hits++;
            }
        }
        return hits;
    }

    private static String symbolOf(int pips) {
        for (BetType symbol : SYMBOLS) {
            if (symbol.getCategory() == pips) {
                return symbol.name();
            }
        }
        // A pip count that matches no symbol, such as the 0 held before the first roll, shows as
        // "?".
        return "?";
    }
}
