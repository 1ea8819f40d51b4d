/*
 * Runs a dice table on top of BaseGame: it builds the dice renderer from the stored preferences,
 * registers itself with the renderer callbacks, the application's resume listeners and the
 * cheat-settings listeners, and reacts to each roll the renderer reports. Each roll arrives in
 * onDealt, which appends its TableState to rollHistory, moves the point between come-out and point
 * phases, writes the callouts, sorts the wagers into a clear list and a pay list, removes cleared
 * wagers from the game and notifies listeners. finishRound2 then reads the latest TableState,
 * settles the bankroll, sets the working-bet rules for the new phase and starts the next round, so
 * it needs at least one roll recorded first. point, previousPoint, rollHistory and
 * rememberedComeOutWagers are static, so every instance of the table shares them.
 */
package craps;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;

import app.casino.game.BaseGame;
import app.casino.game.BetFilter;
import app.casino.game.BetPredicate;
import app.casino.game.DoubleExtractor;
import app.casino.game.Placement;

import app.model.BetType;
import app.model.CrapsBet;
import app.model.GameType;

import app.state.AnimationListener;
import app.state.BetState;
import app.state.CounterState;
import app.state.EmitWrapper;
import app.state.FinishListener;
import app.state.GameCallbacks;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.state.SimpleListener;

import app.action.ActionConsumer;
import app.core.BaseApplication;
import app.craps.payout.ChipOutcome;
import app.craps.payout.CrapsCheatSettings;
import app.craps.payout.PayoutAnimator;
import app.craps.payout.RollTotal;
import app.craps.payout.TableState;
import app.display.RiverboatDatabaseHelper;
import app.proto2.Prefs;
import app.render.CubeTextures;
import app.poker.straight.Flags;
import flags.FlagEntry;
import casino.filters.BetCheckPredicate;
import casino.filters.HandCollector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import records.GameRecord;
import records.RollCount;

import money.MoneyFormat;

import logging.Logger2;

import util.CardIndex;

public final class CrapsTable extends BaseGame implements SimpleListener, FinishListener {
    /**
     * The same object as gameLogic, cast once in the constructor, giving typed access to wagers,
     * rules, counters and the round flags used below.
     */
    public final CrapsGame tableState;
    public final CubeTextures renderer;
    /**
     * Face types built from layoutVariant; handed to the renderer at construction and rebuilt in
     * onEvent only when the layout changes.
     */
    public int[] layoutFaces = new int[0];
    /**
     * The constructor always overwrites this initial 3 with the matched layout id, or 0 when no id
     * matches the stored style.
     */
    public int layoutVariant = 3;
    /**
     * Entries are cast to AnimationListener and then CrapsVC in onFinished and onEvent, so
     * anything else placed here throws ClassCastException there.
     */
    public final ArrayList views = new ArrayList<>();
    /**
     * Set true in onDealFinished when the renderer finishes a roll, and cleared again in
     * finishRound2.
     */
    public boolean dirty = false;
    /**
     * Holds the shooter summary built in finishRound2 after a seven-out, or an empty string
     * otherwise; onRoundStart copies it into the RoundResult.
     */
    public String sessionSummary;
    /**
     * Per-table frame of distinct non-seven totals since the last seven, kept by onDealt;
     * placeWager refuses All-type wagers while it is not empty.
     */
    public final ArrayList rolledNumbers = new ArrayList<>();
    /**
     * Static: onDealt appends every TableState, and finishRound2 and onRoundStart read the last
     * element, so calling them before any roll throws IndexOutOfBoundsException.
     */
    public static final ArrayList rollHistory = new ArrayList<>();
    /**
     * Static; 0 means the next roll is a come-out, any other value is the established point total.
     */
    public static int point = 0;
    /**
     * The point value in force before the most recent change to point.
     */
    public static int previousPoint = 0;
    /**
     * Snapshot of all wagers taken on each come-out roll, only when the crapsRememberComeOutWagers
     * preference is on.
     */
    public static final ArrayList rememberedComeOutWagers = new ArrayList<>();

    public CrapsTable() {
        super(GameType.Craps);
        // Stays 0 when no candidate layout id matches the stored style.
        int code = 0;
        // Relies on the BaseGame constructor having created gameLogic for GameType.Craps as a
        // CrapsGame; any other type throws ClassCastException here.
        this.tableState = (CrapsGame) this.gameLogic;
        GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType);
        int codeField = record.preferredDeckBackStyle;

        // Takes the first id from CardIndex.layoutIds(6) whose a_2.i value equals the stored
        // preferredDeckBackStyle; the loop stops at the first match.
        for (int requested : CardIndex.layoutIds(6)) {
            if (androidx.constraintlayout.core.a_2.i(requested) == codeField) {
                code = requested;
                break;
            }
        }

        this.layoutVariant = code;
        this.layoutFaces = CubeTextures.buildFaceTypes(code);
        this.renderer = new CubeTextures(BaseApplication.instance.getApplicationContext(), this.layoutFaces);
        ArrayList callbacks = this.renderer.callbacks;
        // The contains check keeps the table from being registered twice, which would deliver each
        // renderer callback to it twice.
        if (!callbacks.contains(this)) {
            callbacks.add(this);
        }

        // The speed profile value is truncated to whole milliseconds before it becomes the
        // renderer's delay.
        this.renderer.delayMs = (int) record.getSpeedProfile().getValue();
        BaseApplication.resumeListeners.add(this);
        ArrayList settingsListeners = CrapsCheatSettings.listeners;
        // Same duplicate guard as for the renderer callbacks, here for the cheat-settings listener
        // list.
        if (!settingsListeners.contains(this)) {
            settingsListeners.add(this);
        }
    }

    @Override
    public final void finishRound2() {
        ArrayList history = rollHistory;
        // Settles against the most recent roll only; earlier TableState entries in the history are
        // not read here.
        TableState table = (TableState) history.get(history.size() - 1);
        CrapsGame game = this.tableState;
        CrapsCheatSettings rules = game.rules;
        double settledTotal = 0.0;
        // Wagers passing BetCheckPredicate(21) are summed and flagged settled; their sum is
        // subtracted from the roll's bankroll effect, e.g. bankroll 30 with wagers of 10 and 5
        // gives net 15.
        for (Placement wager : (List<Placement>) (List) game.wagers.stream().filter(new BetCheckPredicate(21)).collect(Collectors.toList())) {
            settledTotal += wager.amount;
            wager.settled = true;
        }

        double net = settledTotal * -1.0 + table.bankroll;
        // Wagers passing BetCheckPredicate(29) get settled reset to false, so they are treated as
        // still open.
        Iterator iterator = ((List) game.wagers.stream().filter(new BetCheckPredicate(29)).collect(Collectors.toList())).iterator();
        while (iterator.hasNext()) {
            ((Placement) iterator.next()).settled = false;
        }

        BaseApplication.prefsStore.primaryHand.settle(net, game.getActiveTotal());
        CrapsBet none = CrapsBet.None;
        // The last BetState field is the sum of DoubleExtractor(8) values over wagers passing
        // BetFilter(None, 2); the fourth field is fixed at 0.0.
        game.notifyResult(new BetState(game.getWagerTotal(BetType.Ante), game.getAvailableBankroll(), game.getActiveTotal(), 0.0, none,
                game.wagers.stream().filter(new BetFilter(none, 2)).mapToDouble(new DoubleExtractor(8)).sum()));
        // A point was just set on this roll, so both line win flags and every odds and hardway
        // working flag are switched on before listeners are refreshed.
        if (table.isPointOn) {
            rules.winPassLine = true;
            rules.winDontPass = true;
            rules.oddsAlwaysWorking = true;
            rules.hardSixAlwaysWorking = true;
            rules.hardEightAlwaysWorking = true;
            rules.hardFourAlwaysWorking = true;
            rules.hardwaysAlwaysWorking = true;
            CrapsCheatSettings.refreshAll();
        } else if (table.pointMade || table.hasRolled) {
            rules.winPassLine = false;
            rules.winDontPass = false;
            if (!Prefs.getBoolean("crapsOddsAlwaysWorking", false)) {
                rules.oddsAlwaysWorking = false;
            } else {
                rules.oddsAlwaysWorking = true;
            }

            if (!Prefs.getBoolean("crapsHardwaysAlwaysWorking", false)) {
                rules.hardSixAlwaysWorking = false;
                rules.hardEightAlwaysWorking = false;
                rules.hardFourAlwaysWorking = false;
                rules.hardwaysAlwaysWorking = false;
            } else {
                rules.hardSixAlwaysWorking = true;
                rules.hardEightAlwaysWorking = true;
                rules.hardFourAlwaysWorking = true;
                rules.hardwaysAlwaysWorking = true;
            }

            CrapsCheatSettings.refreshAll();
        }

        // hasRolled is only set by a seven-out in onDealt, so the shooter summary is logged and
        // the session counters reset only then; e.g. accruedAmount -25 over 9 rolls reads "Loss"
        // with 25 formatted, while exactly 0 reads "Win".
        if (table.hasRolled) {
            double sessionNet = game.accruedAmount;
            String outcome = sessionNet < 0.0 ? "Loss" : "Win";
            String amount = MoneyFormat.format(Math.abs(sessionNet), this.gameType);
            int rolls = game.rollCount;
            String summary = sessionSummary = "Shooter Session Net " + outcome + ": " + amount + " (" + rolls + " rolls)";
            game.accruedAmount = 0.0;
            game.rollCount = 0;
            Logger2.log("Craps", summary);
        } else {
            sessionSummary = "";
        }

        // dirty is cleared before onRoundStart publishes the summary and messages, and both happen
        // before listeners hear onNewHand.
        dirty = false;
        onRoundStart();
        ArrayList listeners = this.listeners;
        // The size is read once, so listeners added during the loop are not called for this round.
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            Object listener = listeners.get(index);
            index++;
            ((GameCallbacks) listener).onNewHand(this, primaryHand);
        }

        // Winnings are recorded last, after every listener has been told about the new hand.
        recordWinnings();
    }

    @Override
    public final void resetStatistics() {
        // Empties the flag list, resets its index to 0 and seeds it with two fixed FlagEntry
        // items.
        ArrayList entries = Flags.entries;
        entries.clear();
        Flags.index = 0;
        entries.add(new FlagEntry(1, 3));
        entries.add(new FlagEntry(2, 2));
    }

    @Override
    public final void onRoundStart() {
        // Packs the current session summary and the latest roll's messages into one result and
        // passes it to handleError with this table as the source.
        RoundResult result = new RoundResult();
        result.summary = sessionSummary;
        ArrayList history = rollHistory;
        TableState table = (TableState) history.get(history.size() - 1);
        result.lines.addAll(table.messages);
        handleError(this, result);
    }

    @Override
    public final void onRoundEnd() {
    }

    @Override
    public final void onDealt(Object source, CounterState state) {
        // The two counter fields are turned into die faces and the table is appended to
        // rollHistory first, so finishRound2 later treats this roll as the latest.
        TableState table = state.state;
        table.die1 = CardIndex.toDieValue(state.count);
        table.die2 = CardIndex.toDieValue(state.step);
        rollHistory.add(table);
        int total = table.rollSum();
        ArrayList every = table.rolledNumbers;
        ArrayList log = table.messages;
        // A stored per-total counter is incremented and saved on every roll, before any game logic
        // runs.
        RollCount count = RiverboatDatabaseHelper.getOrCreateRollStat(total, this.gameType);
        count.counter++;
        count.save();
        int sum = table.rollSum();
        // The rolled total is looked up as a RollTotal to track it in the frame list.
        RollTotal type = (RollTotal) RollTotal.byTotal.get(sum);
        RollTotal sevenOut = RollTotal.Seven;
        ArrayList frame = rolledNumbers;
        // The frame keeps each non-seven total once and any seven empties it; e.g. rolls 4, 6, 4
        // leave [4, 6], and a following 7 leaves [].
        if (type != sevenOut && !frame.contains(type)) {
            frame.add(type);
        } else if (type == sevenOut) {
            frame.clear();
        }

        // With a point on, a seven is a seven-out (hasRolled) and rolling the point total is a
        // made point (pointMade); both move point into previousPoint and reset point to 0, and any
        // other total leaves the point as is.
        if (point > 0) {
            if (table.rollSum() == 7) {
                table.hasRolled = true;
                frame.clear();
                previousPoint = point;
                point = 0;
            } else {
                int rolledSum = table.rollSum();
                int currentPoint = point;
                if (rolledSum == currentPoint) {
                    table.pointMade = true;
                    previousPoint = currentPoint;
                    point = 0;
                }
            }
        } else {
            // No point is on, so this roll is a come-out; the wager snapshot is refreshed only
            // when the remember preference is on.
            table.isComeOut = true;
            if (Prefs.getBoolean("crapsRememberComeOutWagers", false)) {
                ArrayList remembered = rememberedComeOutWagers;
                remembered.clear();
                remembered.addAll(this.gameLogic.wagers);
            }

            // Any come-out total other than 2, 3, 7, 11 or 12 becomes the point, e.g. a come-out 9
            // sets point 9 and isPointOn.
            if (!Arrays.asList(new Integer[]{2, 3, 7, 11, 12}).contains(table.rollSum())) {
                previousPoint = point;
                point = table.rollSum();
                table.isPointOn = true;
            }
        }

        // The table stores copies of the static point values as they stand after this roll's
        // update.
        table.previousPoint = previousPoint;
        table.point = point;
        // The board finds the point's space, where the puck goes, by rolls.
        table.rolls = point;
        // Appends the frame as it is after this roll, so a seven contributes nothing because the
        // frame was just cleared.
        every.addAll(frame);
        CrapsGame game = this.tableState;
        CrapsCheatSettings settings = game.rules;
        // pendingList collects wagers to clear and payoutList wagers to pay; both are filled by
        // the switch and the checks after it.
        ArrayList pendingList = new ArrayList<>();
        ArrayList payoutList = new ArrayList<>();
        // Every wager gets ActionConsumer(6) applied before any categorising for this roll.
        game.wagers.forEach(new ActionConsumer(6));
        int roll = table.rollSum();
        if (roll == 8) {
            log.add("Dice read 8 - Big 8!");
        } else if (roll == 6) {
            log.add("Dice read 6 - Big 6!");
        } else {
            log.add("Dice read " + roll);
        }

        if (table.pointMade) {
            log.add("Front Line Winner!");
            log.add("Pay the Line & Take the Don'ts");
        } else if (table.isPointOn) {
            // When isPointOn is set, the roll itself is the new point, so the roll is printed as
            // the point.
            log.add("The Point is " + roll);
        }

        // The individual die values, passed to the consumers and filters below that take the dice.
        ArrayList dice = new ArrayList<>();
        dice.add(Integer.valueOf(table.die1));
        dice.add(Integer.valueOf(table.die2));
        // Each case adds its callouts, then routes wagers chosen by the numbered predicates into
        // the clear list or the pay list; a total outside 2 to 12 does neither.
        switch (roll) {
            case 2:
            case 3:
                log.add(roll + " Craps - Horn Bet");
                if (table.isComeOut) {
                    log.add("Take the Line & Pay the Don'ts");
                }

                if (roll == 2) {
                    log.add("2 Pays Double in the Field");
                }

                // On a 2 or 3 the phase picks the extra clear predicate: 16 on a come-out roll, 20
                // otherwise.
                pendingList.addAll((Collection) game.wagers.stream().filter(new BetPredicate(roll, 7)).collect(Collectors.toList()));
                if (table.isComeOut) {
                    pendingList.addAll((Collection) game.wagers.stream().filter(new BetCheckPredicate(16)).collect(Collectors.toList()));
                } else {
                    pendingList.addAll((Collection) game.wagers.stream().filter(new BetCheckPredicate(20)).collect(Collectors.toList()));
                }

                game.wagers.stream().filter(new BetPredicate(roll, 17)).forEach(new LineBetUpdater(state, payoutList, 1));
                break;
            case 4:
                if (table.isHardRoll()) {
                    log.add("Hard 4");
                } else {
                    log.add("Easy 4");
                    // The "Down" callout appears only on an easy roll, when that hardway is set
                    // working and a matching wager is up.
                    if (settings.hardFourAlwaysWorking && game.wagers.stream().anyMatch(new BetMatcher(10))) {
                        log.add("Hard 4s Down");
                    }
                }

                log.add("Pay the Field");
                game.wagers.stream().filter(new BetPredicate(roll, 25)).forEach(new HandCollector(pendingList, 8));
                // For 4, 5, 6, 8, 9 and 10 one predicate sends wagers straight to the clear list
                // through HandCollector, and another goes through SettleBetConsumer with an index
                // per total (4→5, 5→0, 6→1, 8→2, 9→3, 10→4).
                game.wagers.stream().filter(new BetPredicate(roll, 26)).forEach(new SettleBetConsumer(5, state, game, dice, pendingList, payoutList));
                break;
            case 5:
                log.add("No Field 5");
                game.wagers.stream().filter(new BetPredicate(roll, 24)).forEach(new HandCollector(pendingList, 9));
                game.wagers.stream().filter(new BetPredicate(roll, 27)).forEach(new SettleBetConsumer(0, state, game, dice, pendingList, payoutList));
                break;
            case 6:
                if (table.isHardRoll()) {
                    log.add("Hard 6");
                } else {
                    log.add("Easy 6");
                    if (settings.hardSixAlwaysWorking && game.wagers.stream().anyMatch(new BetCheckPredicate(12))) {
                        log.add("Hard 6s Down");
                    }
                }

                log.add("No Field 6");
                game.wagers.stream().filter(new BetPredicate(roll, 5)).forEach(new HandCollector(pendingList, 1));
                game.wagers.stream().filter(new BetPredicate(roll, 6)).forEach(new SettleBetConsumer(1, state, game, dice, pendingList, payoutList));
                break;
            case 7:
                // hasRolled tells a seven-out apart from a come-out natural seven, which only
                // changes the callouts here.
                if (table.hasRolled) {
                    log.add("Seven'd Out!");
                    log.add("Clear the Table & Pay the Darkside \ud83d\ude08");
                    log.add("Pay Come Bets & 7s");
                } else {
                    log.add("Front Line Winner!");
                    if (game.wagers.stream().noneMatch(new BetCheckPredicate(13))) {
                        log.add("Pay the Line and Take the Don'ts");
                    } else {
                        log.add("Pay the Line and the Darkside \ud83d\ude08");
                    }

                    log.add("Clear the Talls & Smalls");
                }

                // These three game flags guard the one-time Smalls, Talls and Make'em All payouts
                // below; a seven clears them so those wagers can pay again.
                game.hasPendingMove = false;
                game.isRolling = false;
                game.isBetting = false;
                // Every wager, not a filtered subset, is passed to BetOutcomeConsumer on a seven.
                game.wagers.forEach(new BetOutcomeConsumer(roll, state, game, dice, pendingList, payoutList));
                break;
            case 8:
                if (table.isHardRoll()) {
                    log.add("Hard 8");
                } else {
                    log.add("Easy 8");
                    if (settings.hardEightAlwaysWorking && game.wagers.stream().anyMatch(new BetCheckPredicate(14))) {
                        log.add("Hard 8s Down");
                    }
                }

                log.add("No Field 8");
                game.wagers.stream().filter(new BetPredicate(roll, 8)).forEach(new HandCollector(pendingList, 2));
                game.wagers.stream().filter(new BetPredicate(roll, 9)).forEach(new SettleBetConsumer(2, state, game, dice, pendingList, payoutList));
                break;
            case 9:
                log.add("Pay Center Field 9");
                game.wagers.stream().filter(new BetPredicate(roll, 10)).forEach(new HandCollector(pendingList, 3));
                game.wagers.stream().filter(new BetPredicate(roll, 11)).forEach(new SettleBetConsumer(3, state, game, dice, pendingList, payoutList));
                break;
            case 10:
                if (table.isHardRoll()) {
                    log.add("Hard 10");
                } else {
                    log.add("Easy 10");
                    // The ten checks the general hardwaysAlwaysWorking flag rather than a
                    // ten-specific one.
                    if (settings.hardwaysAlwaysWorking && game.wagers.stream().anyMatch(new BetCheckPredicate(17))) {
                        log.add("Hard 10s Down");
                    }
                }

                log.add("Pay the Field");
                game.wagers.stream().filter(new BetPredicate(roll, 12)).forEach(new HandCollector(pendingList, 4));
                game.wagers.stream().filter(new BetPredicate(roll, 13)).forEach(new SettleBetConsumer(4, state, game, dice, pendingList, payoutList));
                break;
            case 11:
                log.add("Yo! 11! Horn Bet");
                if (table.isComeOut) {
                    log.add("Front Line Winner!");
                    log.add("Pay the Line and Take the Don'ts");
                }

                log.add("Pay the Field");
                if (table.isComeOut) {
                    pendingList.addAll((Collection) game.wagers.stream().filter(new BetCheckPredicate(19)).collect(Collectors.toList()));
                }

                // Uses this package's BetFilter with the dice, not the imported
                // app.casino.game.BetFilter.
                pendingList.addAll((Collection) game.wagers.stream().filter(new craps.BetFilter(dice, 0)).collect(Collectors.toList()));
                game.wagers.stream().filter(new BetPredicate(roll, 14)).forEach(new LineBetUpdater(state, payoutList, 0));
                break;
            case 12:
                log.add("Midnight! Craps - Horn Bet");
                if (table.isComeOut) {
                    log.add("Take the Line & Pay the Don'ts");
                }

                log.add("12 Pays Triple in the Field");
                pendingList.addAll((Collection) game.wagers.stream().filter(new BetPredicate(roll, 15)).collect(Collectors.toList()));
                if (table.isComeOut) {
                    pendingList.addAll((Collection) game.wagers.stream().filter(new BetCheckPredicate(22)).collect(Collectors.toList()));
                } else {
                    pendingList.addAll((Collection) game.wagers.stream().filter(new BetCheckPredicate(23)).collect(Collectors.toList()));
                }

                // Unlike the other cases, the 12 sends its HandCollector results into the pay list
                // rather than the clear list.
                game.wagers.stream().filter(new BetPredicate(roll, 16)).forEach(new HandCollector(payoutList, 5));
                break;
            default:
                break;
        }

        boolean pointMade = table.pointMade;
        ChipOutcome payAndRemove = ChipOutcome.IsPayAndRemove;
        if (pointMade) {
            // A made point gives BetCheckPredicate(24) wagers IsOffAndOnPayout and
            // BetCheckPredicate(25) wagers IsPayAndRemove, and sends BetCheckPredicate(26) wagers
            // to the clear list.
            for (Placement wager : (List<Placement>) (List) game.wagers.stream().filter(new BetCheckPredicate(24)).collect(Collectors.toList())) {
                wager.tally.outcome = ChipOutcome.IsOffAndOnPayout;
                payoutList.add(wager);
            }

            for (Placement wager : (List<Placement>) (List) game.wagers.stream().filter(new BetCheckPredicate(25)).collect(Collectors.toList())) {
                wager.tally.outcome = payAndRemove;
                payoutList.add(wager);
            }

            pendingList.addAll((Collection) game.wagers.stream().filter(new BetCheckPredicate(26)).collect(Collectors.toList()));
        }

        // Pays the first matching Smalls wager once the recorded numbers hold exactly five entries
        // passing predicate 27; hasPendingMove then blocks a second payout until a seven clears
        // it.
        if (!game.hasPendingMove && every.stream().filter(new BetCheckPredicate(27)).count() == 5L) {
            Optional smalls = game.wagers.stream().filter(new BetCheckPredicate(28)).findFirst();
            if (smalls.isPresent()) {
                ((Placement) smalls.get()).tally.outcome = payAndRemove;
                payoutList.add((Placement) smalls.get());
                log.add("Pay the Smalls!");
                game.hasPendingMove = true;
            }
        }

        // Same one-time pattern for the Talls, with isRolling as its guard.
        if (!game.isRolling && every.stream().filter(new BetMatcher(0)).count() == 5L) {
            Optional talls = game.wagers.stream().filter(new BetMatcher(1)).findFirst();
            if (talls.isPresent()) {
                ((Placement) talls.get()).tally.outcome = payAndRemove;
                payoutList.add((Placement) talls.get());
                log.add("Pay the Talls!");
                game.isRolling = true;
            }
        }

        // Make'em All pays at exactly 10 recorded entries, guarded by isBetting until the next
        // seven.
        if (!game.isBetting && every.size() == 10) {
            Optional makeEmAll = game.wagers.stream().filter(new BetMatcher(2)).findFirst();
            if (makeEmAll.isPresent()) {
                ((Placement) makeEmAll.get()).tally.outcome = payAndRemove;
                payoutList.add((Placement) makeEmAll.get());
                log.add("Pay the Make'em All!");
                game.isBetting = true;
            }
        }

        // A wager in both lists is paid, not cleared; clear wagers matching BetMatcher(3) are then
        // moved over to the pay list.
        pendingList.removeAll(payoutList);
        List movedToPayout = (List) pendingList.stream().filter(new BetMatcher(3)).collect(Collectors.toList());
        payoutList.addAll(movedToPayout);
        pendingList.removeAll(movedToPayout);
        // ActionConsumer(5) runs on each wager left to clear, before the list is reordered.
        pendingList.forEach(new ActionConsumer(5));
        // Order the clear list: line bet first, then the come points
        ArrayList sortedPending = new ArrayList<>();
        CrapsGame.collectPlacedBets(CrapsBet.PassLine, pendingList, sortedPending);
        CrapsGame.collectPlacedBets(CrapsBet.ComeFour, pendingList, sortedPending);
        CrapsGame.collectPlacedBets(CrapsBet.ComeFive, pendingList, sortedPending);
        CrapsGame.collectPlacedBets(CrapsBet.ComeSix, pendingList, sortedPending);
        CrapsGame.collectPlacedBets(CrapsBet.ComeEight, pendingList, sortedPending);
        CrapsGame.collectPlacedBets(CrapsBet.ComeNine, pendingList, sortedPending);
        CrapsGame.collectPlacedBets(CrapsBet.ComeTen, pendingList, sortedPending);
        pendingList.forEach(new HandCollector(sortedPending, 6));
        pendingList.clear();
        // pendingList is refilled in place, so the same list object later stored as
        // table.pendingBets holds the ordered wagers.
        pendingList.addAll(sortedPending);
        // Order the pay list by wager category and number
        ArrayList sortedPayouts = new ArrayList<>();
        sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetMatcher(4)).collect(Collectors.toList()));
        sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetMatcher(5)).collect(Collectors.toList()));
        sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetMatcher(6)).collect(Collectors.toList()));
        sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetMatcher(7)).collect(Collectors.toList()));

        // For each number 4 through 10 six categories are added in turn; categories 20 and 23
        // contribute only the first matching wager.
        for (int i = 4; i <= 10; i++) {
            sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetPredicate(i, 18)).collect(Collectors.toList()));
            sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetPredicate(i, 19)).collect(Collectors.toList()));
            payoutList.stream().filter(new BetPredicate(i, 20)).findFirst().ifPresent(new HandCollector(sortedPayouts, 7));
            sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetPredicate(i, 21)).collect(Collectors.toList()));
            sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetPredicate(i, 22)).collect(Collectors.toList()));
            payoutList.stream().filter(new BetPredicate(i, 23)).findFirst().ifPresent(new HandCollector(sortedPayouts, 7));
        }

        sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetMatcher(8)).collect(Collectors.toList()));
        sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetMatcher(9)).collect(Collectors.toList()));
        sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetMatcher(11)).collect(Collectors.toList()));
        sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetMatcher(12)).collect(Collectors.toList()));
        sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetMatcher(13)).collect(Collectors.toList()));
        sortedPayouts.addAll((Collection) payoutList.stream().filter(new BetMatcher(14)).collect(Collectors.toList()));
        // The mismatch only logs; payoutList is replaced by sortedPayouts either way, so a wager
        // matched by no category leaves the pay list here.
        if (payoutList.size() != sortedPayouts.size()) {
            Logger2.log("Craps", "Sorted list doesn't match!");
        }

        payoutList.clear();
        payoutList.addAll(sortedPayouts);
        // Cleared wagers leave the game, while paid wagers leave only when they match
        // BetMatcher(15); the rest stay up for the next roll.
        game.wagers.removeAll(pendingList);
        game.wagers.removeAll((Collection) payoutList.stream().filter(new BetMatcher(15)).collect(Collectors.toList()));
        // The table keeps references to these lists, not copies, so later changes to payoutList
        // show in table.payouts.
        table.pendingBets = pendingList;
        table.payouts = payoutList;
        // The wagers this roll leaves up, which the board moves and Dealer Assist adds odds to.
        table.tableBets.addAll(game.wagers);
        table.history.addAll(game.wagers);
        // These category checks only log and do not change either list.
        if (table.pendingBets.stream().anyMatch(new BetMatcher(16))) {
            Logger2.log("Craps", "A wager type was not categorized in the CLEAR list");
        }

        if (table.payouts.stream().anyMatch(new BetMatcher(17))) {
            Logger2.log("Craps", "A wager type was not categorized in the PAY list");
        }

        // One count per roll; finishRound2 reports this count in the shooter summary and resets it
        // after a seven-out.
        game.rollCount++;
        // BetPayoutConsumer runs with mode 0 over the clear list and mode 1 over the pay list, and
        // table.bankroll is logged after both have run.
        table.pendingBets.stream().filter(new BetMatcher(19)).forEach(new BetPayoutConsumer(game, table, 0));
        table.payouts.stream().filter(new BetMatcher(20)).forEach(new BetPayoutConsumer(game, table, 1));
        Logger2.log("Craps", "Total bankroll impact: " + MoneyFormat.format(table.bankroll, game.game));
        // Fold a matching second payout into the first one found
        Optional passLine = payoutList.stream().filter(new BetMatcher(18)).findFirst();
        if (passLine.isPresent()) {
            // A second pay wager found by FilterPredicate has its amounts added to the first; e.g.
            // return 10 and pay 10 plus return 5 and pay 6 gives 15 and 16.
            Optional matching = payoutList.stream().filter(new FilterPredicate(state, 2)).findFirst();
            if (matching.isPresent()) {
                Placement merged = (Placement) matching.get();
                ((Placement) passLine.get()).tally.returnAmount += merged.tally.returnAmount;
                ((Placement) passLine.get()).tally.payAmount += merged.tally.payAmount;
                // Since table.payouts is the same list, the merged wager disappears from the
                // table's pay list too.
                payoutList.remove(merged);
            }
        }

        ArrayList listeners = this.listeners;
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            Object listener = listeners.get(index);
            // Listeners get onCounter only after the table state, the wagers and the bankroll
            // effect are all updated.
            index++;
            ((GameCallbacks) listener).onCounter(source, state);
        }
    }

    @Override
    public final void onDealFinished(CubeTextures renderer, EmitWrapper ctx) {
        // Marks the roll finished, then forwards the renderer's completion to each listener's
        // onDealt.
        dirty = true;
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            Object listener = listeners.get(index);
            index++;
            ((GameCallbacks) listener).onDealt(renderer, ctx);
        }
    }

    @Override
    public final void settleWagers() {
        // ResultDispatcher receives each distinct active wager type once, in order of first
        // appearance.
        getActiveWagerTypes().forEach(new ResultDispatcher(this, 0));
    }

    @Override
    public final void onGameState(ResultEvent ctx) {
        // Payout views are removed before the renderer starts the next roll.
        PayoutAnimator.removeAllViews();
        this.renderer.rollDice();
    }

    @Override
    public final void applyCrapsBet(CrapsBet wagerType) {
        // Only types present among the active wagers reach the base handling; any other type
        // produces a code 4 result sent to every listener.
        if (getActiveWagerTypes().contains(wagerType)) {
            super.applyCrapsBet(wagerType);
            return;
        }

        RoundResult result = new RoundResult();
        result.code = 4;
        result.message = "Wager may not be removed";
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            Object listener = listeners.get(index);
            index++;
            ((GameCallbacks) listener).onRoundResult(result);
        }
    }

    public final void placeWager(double amount, CrapsBet wagerType) {
        // Rejects a type when: a wager matches BetFilter(type, 3); a line bet is placed while a
        // point is on; an All-type bet is placed after any number is in the frame; Come or Don't
        // Come is placed during a come-out; the type counts as come or don't come; or a place
        // bet's number equals the point, e.g. number 6 while point is 6.
        if (this.tableState.wagers.stream().anyMatch(new BetFilter(wagerType, 3))
                || point > 0 && Arrays.asList(new CrapsBet[]{CrapsBet.PassLine, CrapsBet.DontPassLine}).contains(wagerType)
                || wagerType.isAllBet() && !this.rolledNumbers.isEmpty()
                || point == 0 && Arrays.asList(new CrapsBet[]{CrapsBet.Come, CrapsBet.DontCome}).contains(wagerType)
                || wagerType.isCome() || wagerType.isDontCome()
                || wagerType.isPlace() && wagerType.getNumber().intValue() == point) {
            // A rejected wager is only logged; the caller gets no return value telling it the
            // wager was refused.
            Logger2.log("Craps", "Wager type " + wagerType.name() + " is not allowed.");
            return;
        }

        this.gameLogic.addZoneWager(amount, wagerType);
    }

    public final List getActiveWagerTypes() {
        // Keeps wagers passing BetCheckPredicate(9), maps each through g_2(15) and drops
        // duplicates while keeping order of first appearance.
        return (List) this.tableState.wagers.stream().filter(new BetCheckPredicate(9))
                .map(new com.google.android.material.color.utilities.g_2(15)).distinct().collect(Collectors.toList());
    }

    @Override
    public final void onFinished() {
        ArrayList views = this.views;
        int size = views.size();
        int index = 0;
        while (index < size) {
            Object item = views.get(index);
            index++;
            AnimationListener view = (AnimationListener) item;
            // Each view repaints with the rules object as it stands at that moment.
            CrapsCheatSettings rules = this.tableState.rules;
            ((CrapsVC) view).updateCheatColors(rules);
        }
    }

    @Override
    public final void onEvent() {
        GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType);
        int codeField = record.preferredDeckBackStyle;
        // Repeats the constructor's matching: the first id whose a_2.i value equals the stored
        // style, or 0 when none matches.
        int[] requested = CardIndex.layoutIds(6);
        int length = requested.length;
        int index = 0;
        int position = 0;
        int code;
        while (true) {
            if (position >= length) {
                code = 0;
                break;
            }
            code = requested[position];
            if (androidx.constraintlayout.core.a_2.i(code) == codeField) {
                break;
            }
            position++;
        }

        int delayMs = (int) record.getSpeedProfile().getValue();
        CubeTextures renderer = this.renderer;
        // The roll delay is applied on every event, even when the layout stays the same.
        renderer.delayMs = delayMs;
        // Faces, bitmaps and views are rebuilt only when CardIndex.sameLayout reports that the
        // stored choice differs from the current layout.
        if (!CardIndex.sameLayout(this.layoutVariant, code)) {
            this.layoutVariant = code;
            this.layoutFaces = CubeTextures.buildFaceTypes(code);
            // The renderer's listeners get ActionConsumer(4) before the new bitmaps load, and the
            // views get the new faces after.
            renderer.listeners.forEach(new ActionConsumer(4));
            renderer.loadBitmaps(this.layoutFaces);
            ArrayList views = this.views;
            int size = views.size();
            while (index < size) {
                Object item = views.get(index);
                index++;
                ((CrapsVC) (AnimationListener) item).setDieFaces(renderer);
            }
        }
    }
}
