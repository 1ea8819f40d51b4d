/*
 * Runs one American-style roulette seat: bets are collected per zone, a spin picks a winning
 * pocket, and the next round pays out and builds a text summary of that pocket. Stakes arrive
 * through onGameResult into bets and leave through onGameStart. onGameState snapshots the bets,
 * chooses a pocket (randomly or from the shared forced list in Flags), prices every winning zone
 * and stores the totals in spinResult. finishRound2 then runs onRoundStart, which reads spinResult
 * and winningPocket, so a spin must have happened before it. onRoundStart pays out, leaves the
 * winning stakes on the table and reports the result.
 */
package app.roulette;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;
import app.model.GameType;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.GameCallbacks;
import app.state.ResultEvent;
import app.state.SpinListener;
import app.state.RoundResult;
import app.state.StatsState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import roulette.BetZone;
import roulette.Pocket;

import app.poker.straight.Flags;

import money.MoneyFormat;

import text.Strings;

import util.Ordinals;

public final class RouletteGame extends BaseGame {
    /**
     * Current stake per BetZone, held as a Double; repeat bets on a zone add up rather than
     * replace.
     */
    public final HashMap bets;
    /**
     * Copy of bets taken just before each spin, so the last round's layout is still known after
     * bets is cleared.
     */
    public final HashMap previousBets;
    /**
     * Winning pockets with the newest at index 0, capped at 15 entries.
     */
    public final ArrayList recentNumbers;
    /**
     * Integers 0 to 37, shuffled before each spin; the random pick indexes into this list.
     */
    public final ArrayList wheelNumbers;
    /**
     * Zones that won the last spin and their stakes; onRoundStart places them again for the next
     * round.
     */
    public final HashMap winningBets;
    public Pocket winningPocket;
    public StatsState spinResult;

    public RouletteGame() {
        super(GameType.Roulette);
        this.bets = new HashMap();
        this.previousBets = new HashMap();
        this.recentNumbers = new ArrayList();
        this.wheelNumbers = new ArrayList();
        this.winningBets = new HashMap();
        // 38 values, matching the bound passed to nextInt in onGameState.
        for (int i = 0; i < 38; i++) {
            this.wheelNumbers.add(i);
        }
    }

    @Override
    public void resetRound() {
    }

    @Override
    public void finishRound2() {
        // Order matters: winnings are recorded before onRoundStart pays out and clears bets, and
        // listeners see the new hand only after the summary is sent.
        recordWinnings();
        onRoundStart();
        for (GameCallbacks gameCallbacks : this.listeners) {
            gameCallbacks.onNewHand(this, this.primaryHand);
        }
    }

    @Override
    public void resetStatistics() {
        super.resetStatistics();
        // Appends to the shared Flags.forcedPockets list each time, so repeated resets add the
        // same three pockets again.
        Flags.forcedPockets.add(Pocket.Black2);
        Flags.forcedPockets.add(Pocket.Single0);
        Flags.forcedPockets.add(Pocket.Double0);
    }

    @Override
    public void onRoundStart() {
        RoundResult roundResult = new RoundResult();
        StatsState rouletteResult = this.spinResult;
        double d = rouletteResult.winnings;
        // The payout is profit plus the winning stakes. For example, 10 on a 35-to-1 zone gives
        // winnings 350 and wagered 10, so 360 is paid.
        if (d > 0.0d) {
            this.primaryHand.payout(d + rouletteResult.wagered);
        }
        // The engine is reset and bets emptied, then each winning stake is placed again. Winning
        // bets therefore stay on the table and losing ones are gone.
        this.gameLogic.reset();
        this.bets.clear();
        for (BetZone zone : (Set<BetZone>) this.winningBets.keySet()) {
            this.gameLogic.placeSeatWager((Double) this.winningBets.get(zone), zone, true);
        }
        Pocket pocket = this.winningPocket;
        int pocketNumber = pocket.number;
        Pocket singleZero = Pocket.Single0;
        StringBuilder description = new StringBuilder();
        String pocketName = pocket.label();
        Pocket doubleZero = Pocket.Double0;
        // Both zero pockets get fixed names instead of their label.
        if (pocket == doubleZero) {
            pocketName = "Double 0";
        } else if (pocket == singleZero) {
            pocketName = "Single 0";
        }
        description.append(pocketName);
        int ordinal = pocket.ordinal();
        // 1 = red, 2 = black, 3 = green
        int pocketColor;
        // Colour is chosen by the pocket's ordinal, not its number. Ordinals 0 and 37 are green,
        // which skips the rest of the description.
        switch (ordinal) {
            case 0: case 37:
                pocketColor = 3;
                break;
            case 1: case 3: case 5: case 7: case 9: case 12: case 14: case 16: case 18:
            case 19: case 21: case 23: case 25: case 27: case 30: case 32: case 34: case 36:
                pocketColor = 1;
                break;
            case 2: case 4: case 6: case 8: case 10: case 11: case 13: case 15: case 17:
            case 20: case 22: case 24: case 26: case 28: case 29: case 31: case 33: case 35:
                pocketColor = 2;
                break;
            default:
                pocketColor = 0;
                break;
        }
        if (pocketColor != 3) {
            description.append(", ");
            // The nested conditionals map 1 to Red and 2 to Black.
            description.append(pocketColor != 1 ? pocketColor != 2 ? pocketColor != 3 ? "null" : "Green" : "Black" : "Red");
            description.append(", ");
            // Dozen comes from the pocket number: 1–12 is 1, 13–24 is 2, 25–36 is 3. For example,
            // 14 gives 2.
            int dozen = 0;
            if (pocketNumber > 0 && pocketNumber <= 12) {
                dozen = 1;
            } else if (pocketNumber > 12 && pocketNumber <= 24) {
                dozen = 2;
            } else if (pocketNumber > 24 && pocketNumber <= 36) {
                dozen = 3;
            }

            int dozenIndex = Ordinals.toIndex(dozen);
            // The text is chosen from the index that Ordinals.toIndex returns for the dozen: 0, 1
            // and 2 give 1st, 2nd and 3rd Dozen, and any other index adds nothing.
            description.append(dozenIndex != 0 ? dozenIndex != 1 ? dozenIndex != 2 ? "" : "3rd Dozen" : "2nd Dozen" : "1st Dozen");
            description.append(", ");
            // Zero pockets give 0. Otherwise an even number gives 2 and an odd number gives 1, so
            // 14 reads Even.
            int parity = Arrays.asList(new Pocket[]{singleZero, doubleZero}).contains(pocket) ? 0 : pocketNumber % 2 == 0 ? 2 : 1;
            String parityName;
            if (parity != 1) {
                if (parity != 2) {
                    throw null;
                }
                parityName = "Even";
            } else {
                parityName = "Odd";
            }
            description.append(parityName);
            description.append(", ");
            // Starts at 3 because the case for multiples of 3 only breaks. Ordinals 1, 4, 7, …
            // give 1, ordinals 2, 5, 8, … give 2, and anything outside 1–36 gives 0.
            int pocketRow = 3;
            switch (pocket.ordinal()) {
                case 1: case 4: case 7: case 10: case 13: case 16:
                case 19: case 22: case 25: case 28: case 31: case 34:
                    pocketRow = 1;
                    break;
                case 2: case 5: case 8: case 11: case 14: case 17:
                case 20: case 23: case 26: case 29: case 32: case 35:
                    pocketRow = 2;
                    break;
                case 3: case 6: case 9: case 12: case 15: case 18:
                case 21: case 24: case 27: case 30: case 33: case 36:
                    break;
                default:
                    pocketRow = 0;
                    break;
            }

            int rowIndex = Ordinals.toIndex(pocketRow);
            description.append(rowIndex != 0 ? rowIndex != 1 ? rowIndex != 2 ? null : "3rd Street" : "2nd Street" : "1st Street");
        }
        roundResult.description = description.toString();
        double d2 = this.spinResult.winnings;
        if (d2 > 0.0d) {
            roundResult.payoutText = Strings.concat("Winner Paid: ", MoneyFormat.format(d2, this.gameType));
        }
        // Hands the finished summary and any payout text to handleError together with this game.
        handleError(this, roundResult);
    }

    @Override
    public void onRoundEnd() {
    }

    @Override
    public void onGameStart(Object obj, DeckEvent deckEvent) {
        // The zone's stake is dropped from bets before the base class handles the event.
        this.bets.remove(deckEvent.zone);
        super.onGameStart(obj, deckEvent);
    }

    @Override
    public void onGameState(ResultEvent event) {
        // Nothing is snapshotted, spun or priced unless checkBankroll passes.
        if (super.checkBankroll()) {
            this.previousBets.clear();
            for (BetZone zone : (Set<BetZone>) this.bets.keySet()) {
                this.previousBets.put(zone, (Double) this.bets.get(zone));
            }
            // The pick below is a random index into this shuffled list, so it is uniform over all
            // 38 values.
            Collections.shuffle(this.wheelNumbers);
            Collections.shuffle(this.wheelNumbers);
            // In forced mode pockets come from Flags.forcedPockets in order. forcedIndex wraps to
            // 0 after the last entry, so the list repeats.
            if (Flags.forceResults) {
                Pocket pocket = (Pocket) Flags.forcedPockets.get(Flags.forcedIndex);
                int i = Flags.forcedIndex + 1;
                Flags.forcedIndex = i;
                if (i >= Flags.forcedPockets.size()) {
                    Flags.forcedIndex = 0;
                }
                this.winningPocket = pocket;
            } else {
                Integer randomNumber = (Integer) this.wheelNumbers.get(new Random().nextInt(38));
                // The chosen Integer is looked up in Pocket.byNumber to get the pocket.
                this.winningPocket = (Pocket) Pocket.byNumber.get(randomNumber);
            }
            // Dropping the oldest entry at index 14 before inserting at 0 keeps the list at 15 at
            // most.
            if (this.recentNumbers.size() == 15) {
                this.recentNumbers.remove(14);
            }
            this.recentNumbers.add(0, this.winningPocket);
            List<BetZone> zones = this.winningPocket.zones();
            Pocket winner = this.winningPocket;
            int size = this.gameLogic.wagers.size();
            StatsState rouletteResult = new StatsState();
            rouletteResult.winningZones = new ArrayList<>();
            rouletteResult.losingZones = new ArrayList<>();
            new ArrayList<>();
            rouletteResult.winningPocket = winner;
            rouletteResult.pocketZones = zones;
            // The result shares the live recentNumbers list, so later spins change what it shows.
            rouletteResult.recentPockets = this.recentNumbers;
            // Every listener is cast to SpinListener here, so each registered GameCallbacks must
            // implement it or the cast throws.
            for (GameCallbacks gameCallbacks : this.listeners) {
                ((SpinListener) gameCallbacks).onSpinStarted();
            }
            Pocket resultPocket = rouletteResult.winningPocket;
            this.winningBets.clear();
            rouletteResult.winningZones.clear();
            rouletteResult.losingZones.clear();
            float f = 0.0f;
            // Only zones covered by the winning pocket can pay; each one that holds a stake is
            // priced, and the rest go to the losing list below.
            for (BetZone zone : (List<BetZone>) resultPocket.zones()) {
                if (this.bets.containsKey(zone)) {
                    Double d = (Double) this.bets.get(zone);
                    double doubleValue = d;
                    // payout multiplier of the winning bet zone
                    switch (zone.ordinal()) {
                        case 1: case 3: case 13: case 15: case 17: case 25: case 27: case 29:
                        case 37: case 39: case 41: case 50: case 52: case 54: case 64: case 66:
                        case 68: case 76: case 78: case 80: case 89: case 91: case 93: case 101:
                        case 103: case 105: case 115: case 117: case 119: case 127: case 129: case 131:
                        case 140: case 142: case 144: case 152: case 154: case 156:
                            f = 35.0f;
                            break;
                        case 2: case 5: case 9: case 14: case 16: case 19: case 21: case 23:
                        case 26: case 28: case 31: case 33: case 35: case 38: case 40: case 43:
                        case 45: case 47: case 51: case 53: case 56: case 58: case 60: case 65:
                        case 67: case 70: case 72: case 74: case 77: case 79: case 82: case 84:
                        case 86: case 90: case 92: case 95: case 97: case 99: case 102: case 104:
                        case 107: case 109: case 111: case 116: case 118: case 121: case 123: case 125:
                        case 128: case 130: case 133: case 135: case 137: case 141: case 143: case 146:
                        case 148: case 150: case 153: case 155:
                            f = 17.0f;
                            break;
                        case 4:
                            f = 6.0f;
                            break;
                        case 6: case 7: case 8: case 12: case 24: case 36: case 49: case 63:
                        case 75: case 88: case 100: case 114: case 126: case 139: case 151:
                            f = 11.0f;
                            break;
                        case 10: case 48: case 61: case 87: case 112: case 138:
                            f = 1.0f;
                            break;
                        case 11: case 62: case 113: case 157: case 158: case 159:
                            f = 2.0f;
                            break;
                        case 18: case 30: case 42: case 55: case 69: case 81: case 94: case 106:
                        case 120: case 132: case 145:
                            f = 5.0f;
                            break;
                        case 20: case 22: case 32: case 34: case 44: case 46: case 57: case 59:
                        case 71: case 73: case 83: case 85: case 96: case 98: case 108: case 110:
                        case 122: case 124: case 134: case 136: case 147: case 149:
                            f = 8.0f;
                            break;
                        default:
                            f = 0.0f;
                            break;
                    }
                    rouletteResult.winnings += ((double) f) * doubleValue;
                    rouletteResult.wagered += doubleValue;
                    rouletteResult.winningZones.add(zone);
                    this.winningBets.put(zone, d);
                }
            }
            // Any staked zone that did not win is listed as losing; a zone appears in only one of
            // the two lists.
            for (BetZone zone : (Set<BetZone>) this.bets.keySet()) {
                if (!rouletteResult.winningZones.contains(zone)) {
                    rouletteResult.losingZones.add(zone);
                }
            }
            // spinResult is replaced before listeners are told, and onRoundStart reads this same
            // object to pay out.
            this.spinResult = rouletteResult;
            for (GameCallbacks gameCallbacks : this.listeners) {
                gameCallbacks.onStatsState(this.spinResult);
            }
        }
    }

    @Override
    public void onGameResult(WagerEngine wagerEngine, BetState betState) {
        // Only positive amounts change bets. The stored stake grows by betState.balance, so an
        // existing 5 plus a balance of 10 becomes 15.
        if (betState.amount > 0.0d) {
            double d = 0.0d;
            BetZone zone = betState.zone;
            double d2 = betState.balance;
            if (this.bets.containsKey(zone)) {
                d = (Double) this.bets.get(zone);
                this.bets.remove(zone);
            }
            this.bets.put(zone, d + d2);
        }
        // The base class sees every result, including ones that left bets untouched.
        super.onGameResult(wagerEngine, betState);
    }
}
