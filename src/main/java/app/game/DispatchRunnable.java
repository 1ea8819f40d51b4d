/*
 * Bundles many unrelated deferred actions into one Runnable, chosen by an integer kind and applied
 * to a target object. Each case casts the target to the type that case expects, so the kind and
 * the target must be paired correctly at construction or run throws ClassCastException. Cases
 * cover button relabeling, card refreshes, clipboard sharing, snackbar dismissal, restarting
 * rounds in several games, rebuilding the roulette table, crash reporting, auto-dealing and
 * refresh hooks. Each case returns straight after its work, so no case falls through into another.
 */
package app.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.action.SlackNotifier;
import app.anim.CardFlightQueue;
import app.base.TableActivity;
import app.casino.game.BaseGame;
import app.casino.game.ColorSchemeMapper;
import app.casino.game.EnumMatchFilter;
import app.casino.game.Placement;
import app.casino.game.WagerEngine;
import app.clipboard.ClipboardHelper;
import billing.ConsumeParams;
import app.core.BaseApplication;
import app.core.TileAnimation;
import app.error.ErrorReporter;
import logging.Logger2;
import app.model.BetType;
import app.model.GameType;
import app.fenrevex.CardFilter;
import app.fenrevex.FenreVexDorreLix;
import app.poker.straight.DealerEngine;
import app.proto2.Prefs;
import app.refresh.Refreshable;
import app.round.WagerFilter;
import app.roulette.RouletteGame;
import wager.RouletteBoard;
import app.startup.AppStartup;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.GameCallbacks;
import app.tequila.TequilaGame;
import app.threecard.ViewActionTask;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.moneywheel.views.MoneyWheelVC;
import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;
import alnovio.danny.riverboatgambler.core.games.tequilapoker.views.TequilaPokerVC;
import alnovio.danny.riverboatgambler.core.sharing.ShareAppVC;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import game.jackpot.JackpotRound;
import roulette.BetZone;
import roulette.SpotBounds;
import roulette.touch.RouletteTouchListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import snackbar.BaseSnackbar;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * The kind must match the target's type as used in the matching case of run.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        final int localKind = this.kind;
        final Object localTarget = this.target;
        switch (localKind) {
            case 0:
                BaseButton baseButton = (BaseButton) localTarget;
                // The label is rebuilt only while no height has been cached yet, so later runs on
                // the same button do nothing.
                if (baseButton.cachedHeight == 0) {
                    baseButton.updateLabel();
                }
                return;
            case 1:
                ((PlayingCardView) localTarget).notifyCardChanged();
                return;
            case 2:
                // The share message is copied as plain text; any failure to reach the clipboard
                // service is swallowed so sharing never crashes the screen.
                final Context context = (ShareAppVC) localTarget;
                try {
                    ((ClipboardManager) context.getSystemService("clipboard"))
                            .setPrimaryClip(ClipData.newPlainText("simple text", "Check out "
                                    + "Riverboat Gambler! 70 popular games in 1 app with more coming!\n\nhttps://download.cardgames.example/wC7z/gajxn5b6"));
                } catch (Exception e) {
                } // ignore clipboard failures
                return;
            case 3:
                BaseSnackbar.dismiss((BaseSnackbar) localTarget);
                return;
            case 4:
                // Round restart for this game: the primary hand's tracker is first passed to
                // cyraLiaWithWilds with 5 and the game type, then the round is reset and started,
                // and each listener gets onNewHand before winnings are recorded and the logic is
                // reset.
                FenreVexDorreLix pgRound = (FenreVexDorreLix) localTarget;
                DealerEngine.cyraLiaWithWilds(pgRound.primaryHand.tracker, 5, pgRound.gameType);
                pgRound.resetRound();
                pgRound.onRoundStart();
                for (GameCallbacks callback : pgRound.listeners) {
                    callback.onNewHand(pgRound, pgRound.primaryHand);
                }
                pgRound.recordWinnings();
                pgRound.gameLogic.reset();
                return;
            case 5:
                final RouletteVC rouletteVC = (RouletteVC) localTarget;
                // Rebuilds the roulette layout from scratch: old history labels are dropped and a
                // fresh board replaces the previous one before spots are added.
                rouletteVC.historyLabels.clear();
                rouletteVC.betLayout = new RouletteBoard(3);
                final List<View> wagerViews = (List<View>) rouletteVC.controls.
                        stream().
                        filter(new CardFilter(11)).
                        collect(Collectors.toList());
                for (final View wagerView : wagerViews) {
                    final TextView wvc = (TextView) wagerView;
                    final int index = rouletteVC.parseTag(wagerView);
                    // A tag that parses to 0 marks a view that is not a betting spot and is
                    // skipped.
                    if (index == 0) {
                        continue;
                    }
                    // Tags above 1000 mark history labels, which are collected and hidden rather
                    // than made into touch spots.
                    if (index > 1000) {
                        rouletteVC.historyLabels.add(wvc);
                        wvc.setVisibility(View.INVISIBLE);
                        continue;
                    }
                    try {
                        // The spot's bounds come from its window position and measured size; note
                        // that SpotBounds takes height before width.
                        final BetZone zone = (BetZone) BetZone.byValue.get(index);
                        final int height = wvc.getMeasuredHeight();
                        final int width = wvc.getMeasuredWidth();
                        final int[] location = new int[2];
                        wvc.getLocationInWindow(location);
                        final Point point = new Point(location[0], location[1]);
                        final SpotBounds bounds = new SpotBounds(zone, point.x, point.y, height, width);
                        rouletteVC.betLayout.spots.add(bounds);
                    } catch (final Exception e) {
                        final String message = e.getLocalizedMessage();
                        Log.i("RouletteException", message);
                    }
                }
                try {
                    rouletteVC.betLayout.build();
                } catch (final Exception e) {
                    Logger2.logError("Exception", "Roulette Board Configuration Failed", e, true);
                    rouletteVC.finish();
                }
                rouletteVC.updateHistory(((RouletteGame) rouletteVC.currentGame).recentNumbers);

                // A copy of the game's bets is taken before any wagers are removed and placed
                // again, so the loop further down walks a fixed snapshot.
                final HashMap<BetZone, Double> bets = new HashMap<>();
                bets.putAll(((RouletteGame) rouletteVC.currentGame).bets);

                WagerEngine table = rouletteVC.table;

                final List<BetZone> zones = (List<BetZone>) table.wagers.
                        stream().
                        filter(new WagerFilter(15)).
                        map(new ColorSchemeMapper(2)).
                        distinct().
                        collect(Collectors.toList());
                for (final BetZone zone : zones) {

                    double refund = 0;
                    // Every placement for this zone is removed and its amount added to refund;
                    // remove by indexOf takes out the first equal entry each time.
                    final List<Placement> placements = table.wagers.
                            stream().
                            filter(new EnumMatchFilter(zone, 2)).
                            collect(Collectors.toList());
                    for (final Placement placement : placements) {
                        final int index = table.wagers.indexOf(placement);
                        refund += placement.amount;
                        table.wagers.remove(index);
                    }
                    // Listeners get a deck event and then a bet state for each cleared zone; the
                    // bankroll passed along is the profile bankroll minus the table's active
                    // total.
                    table.notifyEvent(new DeckEvent(zone));
                    final double totalBetAmount = table.getWagerTotal(BetType.Ante);
                    final double bankroll = BaseApplication.getProfile().bankroll - table.getActiveTotal();
                    final double active = table.getActiveTotal();
                    final BetState result = new BetState(totalBetAmount, bankroll, active, refund, zone, table.sumSeatWagers(zone), false);
                    table.notifyResult(result);

                }

                // Each snapshot bet is placed again through the game logic at its saved amount.
                for (final BetZone zone : bets.keySet()) {
                    final BaseGame logic = rouletteVC.currentGame;
                    final double amount = bets.get(zone);
                    logic.gameLogic.placeSeatWager(amount, zone, false);
                }

                // Favorite wagers are added only when nothing is active after the snapshot bets
                // are placed again; each enabled preference adds its zones that hold no seat wager
                // yet.
                if (table.getActiveTotal() == 0) {
                    final ArrayList<BetZone> wag = new ArrayList<>();
                    if (Prefs.getBoolean("rouletteRedSnakeIsSelected", false)) {
                        BetZone[] items  = new BetZone[]{BetZone.SpaceOne, BetZone.SpaceFive, BetZone.SpaceNine, BetZone.SpaceTwelve, BetZone.SpaceFourteen, BetZone.SpaceSixteen, BetZone.SpaceNineteen, BetZone.SpaceTwentyThree, BetZone.SpaceTwentySeven, BetZone.SpaceThirty, BetZone.SpaceThirtyTwo, BetZone.SpaceThirtyFour};
                        for (BetZone b : items) {
                            if (table.sumSeatWagers(b) == 0) {
                                wag.add(b);
                            }
                        }
                    }

                    if (Prefs.getBoolean("rouletteBlackSplitsIsSelected", false)) {
                        BetZone[] items  = new BetZone[]{BetZone.Split_8_11, BetZone.Split_10_11, BetZone.Split_10_13, BetZone.Split_17_20, BetZone.Split_26_29, BetZone.Split_28_29, BetZone.Split_28_31};
                        for (BetZone b : items) {
                            if (table.sumSeatWagers(b) == 0) {
                                wag.add(b);
                            }
                        }
                    }

                    if (Prefs.getBoolean("rouletteRedSplitsIsSelected", false)) {
                        BetZone[] items  = new BetZone[]{BetZone.Split_9_12, BetZone.Split_16_19, BetZone.Split_18_21, BetZone.Split_27_30};
                        for (BetZone b : items) {
                            if (table.sumSeatWagers(b) == 0) {
                                wag.add(b);
                            }
                        }
                    }

                    if (!wag.isEmpty()) {
                        // The favorites cost one wager increment per zone: an increment of 5 with
                        // all 12 red-snake zones costs 60.
                        final double wageramount = rouletteVC.wagerIncrement * wag.size();
                        final double bankroll = table.getAvailableBankroll();
                        final double active = table.getActiveTotal();
                        if (bankroll < wageramount) {
                            rouletteVC.showError("Bankroll is insufficient for favorite wagers.");
                        } else {
                            // The cap is 500 for standard roulette and 0 for any other game type,
                            // so for other types any positive favorites total is refused.
                            final int tableMax = rouletteVC.gameType == GameType.Roulette ? 500 : 0;
                            // With nothing active and a cost of 60, 0 + 60 ≤ 500 passes and each
                            // zone gets one increment.
                            if (active + wageramount > tableMax) {
                                rouletteVC.showError("Placing favorite wagers at current wager amount would exceed Table Max.");
                            } else {
                                for (final BetZone zone : wag) {
                                    final BaseGame logic = rouletteVC.currentGame;
                                    final double amount = rouletteVC.wagerIncrement;
                                    logic.gameLogic.placeSeatWager(amount, zone, false);
                                }
                                rouletteVC.showSnackbar("Favorite Wagers Were Placed!", 1, 3, 3);
                            }

                        }
                    }
                }


                // Touch handling, the chip amounts 1, 5 and 25, and the button states are set
                // last, after the board and the wagers are in place.
                rouletteVC.rootLayout.setOnTouchListener(new RouletteTouchListener(rouletteVC));
                rouletteVC.oneDollarAnteButton.setAmount(1.0);
                rouletteVC.fiveDollarAnteButton.setAmount(5.0);
                rouletteVC.twentyFiveDollarAnteButton.setAmount(25.0);
                rouletteVC.updateButtonStates();

                return;
            case 6:
                ((CardFlightQueue) localTarget).animateNext();
                return;
            case 7:
                // The tile animation's task may be absent, in which case nothing runs.
                ViewActionTask taskExecutor = ((TileAnimation) localTarget).animator;
                if (taskExecutor != null) {
                    taskExecutor.run();
                }
                return;
            case 8:
                // Same restart sequence as above, without the cyraLiaWithWilds step.
                JackpotRound jpRound = (JackpotRound) localTarget;
                jpRound.resetRound();
                jpRound.onRoundStart();
                for (GameCallbacks callback : jpRound.listeners) {
                    callback.onNewHand(jpRound, jpRound.primaryHand);
                }
                jpRound.recordWinnings();
                jpRound.gameLogic.reset();
                return;
            case 9:
                AppStartup.start((AppStartup) localTarget);
                return;
            case 10:
                MoneyWheelVC moneyWheel = (MoneyWheelVC) localTarget;
                // The three chip buttons are given 5, 25 and 100 in that order.
                moneyWheel.fiveDollarAnteIncrement.setAmount(5.0);
                moneyWheel.oneDollarAnteIncrement.setAmount(25.0);
                moneyWheel.oneHundredDollarAnteIncrement.setAmount(100.0);
                return;
            case 11:
                TequilaGame tqGame = (TequilaGame) localTarget;
                // This game ends the current round before resetting, unlike the two restarts
                // above.
                tqGame.onRoundEnd();
                tqGame.resetRound();
                tqGame.onRoundStart();
                for (GameCallbacks callback : tqGame.listeners) {
                    callback.onNewHand(tqGame, tqGame.primaryHand);
                }
                tqGame.recordWinnings();
                tqGame.gameLogic.reset();
                return;
            case 12:
                // Reporting failures are swallowed so that logging an exception cannot raise
                // another one.
                final Exception exception = (Exception) localTarget;
                try {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                } catch (Exception e) {
                } // ignore crashlytics failures
                return;
            case 13:
                ConsumeParams cpData = (ConsumeParams) localTarget;
                try {
                    // Turns collection on before the user id is set; if the crash library is not
                    // available, only a debug line is logged.
                    FirebaseCrashlytics fbCrashlytics = FirebaseCrashlytics.getInstance();
                    fbCrashlytics.setCrashlyticsCollectionEnabled(true);
                    fbCrashlytics.setUserId(cpData.userId);
                } catch (Exception e) {
                    Log.d("Crashlytics", "Crashlytics failed");
                }
                return;
            case 14:
                TableActivity tqActivity = (TequilaPokerVC) localTarget;
                int handsPlayedLocal = tqActivity.handsPlayed;
                // Auto-deals until the target count is reached: with 2 of 3 hands played, the
                // count becomes 3 and one more deal starts; the next run does nothing.
                if (handsPlayedLocal < tqActivity.handsTotal) {
                    tqActivity.handsPlayed = handsPlayedLocal + 1;
                    tqActivity.dealCards(tqActivity.dealButton);
                }
                return;
            case 15:
                // The target string is passed on with false as the second argument.
                SlackNotifier.send((String) localTarget, false);
                return;
            case 16:
                ((Refreshable) localTarget).refresh();
                return;
            case 17:
                ClipboardHelper.copy((ClipboardHelper) localTarget);
                return;
            default:
                // Any kind not listed above, including an unknown one, treats the target as an
                // ErrorReporter.
                ErrorReporter.report((ErrorReporter) localTarget);
                return;
        }
    }
}
