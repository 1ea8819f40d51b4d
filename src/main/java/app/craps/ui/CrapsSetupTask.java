/*
 * Runs one of several jobs for a CrapsVC, picked by kind when the Runnable executes: posting
 * Dealer Assist wagers (kind 0), scheduling that posting (kind 1), ending or finishing the round
 * (kinds 2 and 3), or, for any other kind, laying out the puck and a transparent click overlay,
 * setting PayoutAnimator's anchor points and restoring a saved table. Dealer Assist builds a list
 * of Placements from preferences and the round state and sums it. It posts each one through
 * vc.table.placeWager only when the profile's bankroll covers the total. Setup uses
 * vc.restoredState once and nulls it at the end.
 */
package app.craps.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleCompat;

import app.game.ButtonLocation;
import app.casino.game.DoubleExtractor;
import app.casino.game.Placement;
import app.core.BaseApplication;
import craps.CrapsTable;
import logging.Logger2;
import app.model.CrapsBet;
import money.MoneyFormat;
import app.craps.payout.CrapsCheatSettings;
import app.craps.payout.PayoutAnimator;
import app.craps.payout.TableState;
import app.saved.SavedWager;
import app.proto2.Prefs;
import text.Strings;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import com.applovin.impl.sdk.x_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class CrapsSetupTask implements Runnable {
    // Selects which of the shared task variants runs
    public final int kind;
    /**
     * Shared target of every kind; the setup kind writes puck, overlay and point fields on it that
     * its own restore steps then read back.
     */
    public final CrapsVC table;

    public CrapsSetupTask(CrapsVC crapsVC, int i) {
        super();
        this.kind = i;

        this.table = crapsVC;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        final CrapsVC vc = this.table;
        switch (kind) {
            case 0: {
                // Dealer Assist: collects the configured wagers and posts them if the bankroll allows
                if (vc.roundState == null) {
                    vc.assistPending = false;
                    return;
                }

                // Collects every Placement to post; nothing reaches the table until the bankroll
                // check at the end, so either all of them are posted or none.
                ArrayList wagers = new ArrayList();
                ArrayList listeners = CrapsCheatSettings.listeners;
                if(Prefs.getBoolean("crapsRememberComeOutWagers", false)) {
                    // Remembered come-out wagers are reused only while CrapsTable.point is 0.
                    if(CrapsTable.point == 0) {
                        CrapsTable.rememberedComeOutWagers.forEach(new WagerAdder(vc, wagers, 0));
                    }
                }

                if(Prefs.getBoolean("crapsReplaceSinglePassWagers", false)) {
                    // Each replace preference re-adds matching entries from
                    // roundState.pendingBets, each through its own WagerAdder kind: one-roll zones
                    // here, then hard-way, pass line and don't pass line zones below.
                    vc.roundState.pendingBets.stream().filter(new WagerTypeFilter(14)).forEach(new WagerAdder(vc, wagers, 3));
                }

                if(Prefs.getBoolean("crapsReplaceHardways", false)) {
                    vc.roundState.pendingBets.stream().filter(new WagerTypeFilter(16)).forEach(new WagerAdder(vc, wagers, 4));
                }

                if(Prefs.getBoolean("crapsReplacePasslineWagers", false)) {
                    vc.roundState.pendingBets.stream().filter(new WagerTypeFilter(17)).forEach(new WagerAdder(vc, wagers, 5));
                }

                if(Prefs.getBoolean("crapsReplaceDontPasslineWagers", false)) {
                    vc.roundState.pendingBets.stream().filter(new WagerTypeFilter(18)).forEach(new WagerAdder(vc, wagers, 6));
                }

                // Come and don't come replacements and defaults apply only while no point is on
                // and the round hasn't rolled yet.
                if(!vc.roundState.isPointOn) {
                    if(!vc.roundState.hasRolled) {
                        // hasCome and hasDontCome look for an exact Come or DontCome zone among
                        // the payouts. When one is already there, no replacement or default is
                        // added for that side.
                        boolean hasCome = vc.roundState.payouts.stream().anyMatch(new WagerTypeFilter(19));
                        boolean hasDontCome = vc.roundState.payouts.stream().anyMatch(new WagerTypeFilter(8));
                        if(!hasCome && Prefs.getBoolean("crapsReplaceComeWagers", false) && vc.roundState.lastMode != CrapsBet.None) {
                            // Only the first payout whose zone counts as a come bet is replayed,
                            // and only when lastMode isn't None.
                            vc.roundState.payouts.stream().filter(new WagerTypeFilter(9)).findFirst().ifPresent(new WagerAdder(vc, wagers, 1));
                        }

                        if(!hasDontCome && Prefs.getBoolean("crapsReplaceDontComeWagers", false) && vc.roundState.oddsMode != CrapsBet.None) {
                            vc.roundState.payouts.stream().filter(new WagerTypeFilter(10)).findFirst().ifPresent(new WagerAdder(vc, wagers, 2));
                        }

                        if(!hasCome) {
                            double fpref = Prefs.getDouble("crapsDefaultComeWagerAmount");
                            if(fpref > 0) {
                                // A default Come is skipped when wagers already holds an exact
                                // Come placement, so one collected above isn't doubled. Example: a
                                // preference of 10 with no Come collected adds Placement(Come, 10,
                                // 0); a value of 0 or less adds nothing.
                                if(wagers.stream().noneMatch(new WagerTypeFilter(11))) {
                                    vc.addPlacement(wagers, new Placement(CrapsBet.Come, Prefs.getDouble("crapsDefaultComeWagerAmount"), 0));
                                }
                            }
                        }

                        if(!hasDontCome) {
                            double fpref = Prefs.getDouble("crapsDefaultDontComeWagerAmount");
                            if(fpref > 0) {
                                // Same rule for the don't come side, keyed on an exact DontCome
                                // placement already in wagers.
                                if(wagers.stream().noneMatch(new WagerTypeFilter(12))) {
                                    vc.addPlacement(wagers, new Placement(CrapsBet.DontCome, Prefs.getDouble("crapsDefaultDontComeWagerAmount"), 0));
                                }
                            }
                        }
                    }
                }

                // Odds multipliers are integer preferences, and 0 or less turns them off. The odds
                // zone comes from the base payout's zone via getOddsBet. Its amount is what
                // CrapsVC.alignedAmount returns for that zone, the base amount and the multiplier.
                int dontComeOdds = Prefs.getInt("crapsDefaultDontComeOdds");
                if(dontComeOdds > 0) {
                    if(vc.roundState.oddsMode != CrapsBet.None) {
                        // Only the first payout accepted by WagerTypeFilter2 kind 0 gets odds, and
                        // only while oddsMode isn't None.
                        Optional found = vc.roundState.payouts.stream().filter(new WagerTypeFilter2(vc, 0)).findFirst();
                        if(found.isPresent()) {
                            CrapsBet oddsBet = ((Placement) found.get()).zone.getOddsBet();
                            double odds = CrapsVC.alignedAmount(oddsBet, ((Placement) found.get()).amount, dontComeOdds);
                            vc.addPlacement(wagers, new Placement(oddsBet, odds, 0));
                        }
                    }
                }

                int comeOdds = Prefs.getInt("crapsDefaultComeOdds");
                if(comeOdds > 0) {
                    if(vc.roundState.lastMode != CrapsBet.None) {
                        // Mirrors the don't come odds above, gated on lastMode and using
                        // WagerTypeFilter2 kind 1.
                        Optional found = vc.roundState.payouts.stream().filter(new WagerTypeFilter2(vc, 1)).findFirst();
                        if(found.isPresent()) {
                            CrapsBet oddsBet = ((Placement) found.get()).zone.getOddsBet();
                            double odds = CrapsVC.alignedAmount(oddsBet, ((Placement) found.get()).amount, comeOdds);
                            vc.addPlacement(wagers, new Placement(oddsBet, odds, 0));
                        }
                    }
                }

                // Line odds are added only when the point is on, using the first pass or
                // don't pass wager in history.
                if(vc.roundState.isPointOn) {
                    Optional passLine = vc.roundState.history.stream().filter(new WagerTypeFilter(13)).findFirst();
                    if(passLine.isPresent()) {
                        // Each side's odds are added only when its multiplier preference is above
                        // 0; here the odds zones are fixed as PassLineOdds and DontPassLineOdds
                        // rather than derived.
                        int passOdds = Prefs.getInt("crapsDefaultPasslineOdds");
                        if(passOdds > 0) {
                            double odds_amount = CrapsVC.alignedAmount(CrapsBet.PassLineOdds, ((Placement) passLine.get()).amount, passOdds);
                            vc.addPlacement(wagers, new Placement(CrapsBet.PassLineOdds, odds_amount, 0));
                        }
                    }

                    Optional dontPassLine = vc.roundState.history.stream().filter(new WagerTypeFilter(15)).findFirst();
                    if(dontPassLine.isPresent()) {
                        int passline = Prefs.getInt("crapsDefaultDontPassOdds");
                        if(passline > 0) {
                            double odds_amount = CrapsVC.alignedAmount(CrapsBet.DontPassLineOdds, ((Placement) dontPassLine.get()).amount, passline);
                            vc.addPlacement(wagers, new Placement(CrapsBet.DontPassLineOdds, odds_amount, 0));
                        }
                    }
                }

                // The total comes from DoubleExtractor kind 12 over the collected placements.
                // Example: bankroll 100 and total 110 gives -10, so the error shows and nothing is
                // posted; a total of exactly 100 leaves 0 and all are posted. An empty list sums
                // to 0 and passes whenever the bankroll isn't negative.
                double sum = wagers.stream().mapToDouble(new DoubleExtractor(12)).sum();
                if(BaseApplication.getProfile().bankroll - sum < 0) {
                    vc.showError("Current bankroll is insufficient to complete Dealer Assist configuration");
                }
                else {
                    Logger2.log("Craps", "Need to post " + sum + " in wagers for Dealer Assist");
                    Iterator it = wagers.iterator();
                    // Placements are posted in the order they were collected: remembered come-out
                    // wagers, replacements, come and don't come, their odds, then line odds.
                    while(it.hasNext()) {
                        Placement wager = (Placement) it.next();
                        vc.table.placeWager(wager.amount, wager.zone);
                    }
                }

                // Always cleared after a check, even when posting was refused, so the assist does
                // not stay pending; the roll's results have been shown, so the dice may roll again.
                vc.assistPending = false;
                vc.resultShowing = false;
                vc.enableWagerButtons();
                return;
            }
            case 1: {
                int init = CrapsVC.DEFAULT_STATE;
                // Defers Dealer Assist by handing a new kind-0 task for the same controller to
                // BaseApplication.postDelayed2 with a delay argument of 1000; this run itself
                // posts nothing.
                BaseApplication.postDelayed2(new CrapsSetupTask(vc, 0), 1000L);
                return;
            }
            case 2: {
                int init = CrapsVC.DEFAULT_STATE;
                // Delegates the round's end to the current game without touching any view.
                vc.currentGame.endRound();
                return;
            }
            case 3: {
                int init = CrapsVC.DEFAULT_STATE;
                // Like kind 2 but calls finishRound2 on the current game.
                vc.currentGame.finishRound2();
                return;
            }
            default: {
                int init = CrapsVC.DEFAULT_STATE;
                // Board setup: wager buttons are gathered from boardLayout first, then the puck is
                // created as a square button of the craps_puck_button_diameter size, starting with
                // the off drawable.
                vc.collectWagerButtons(vc.boardLayout);
                vc.puckDiameter = vc.getResources().getDimensionPixelSize(R.dimen.craps_puck_button_diameter);
                vc.puckButton = new AppCompatButton(vc.getBaseContext());
                vc.puckButton.setId(View.generateViewId());
                vc.puckButton.setBackgroundResource(R.drawable.craps_puck_off);
                vc.boardLayout.addView(vc.puckButton);
                AppCompatButton puck = vc.puckButton;
                ConstraintLayout.LayoutParams puckParams = new ConstraintLayout.LayoutParams(vc.puckDiameter, vc.puckDiameter);
                puck.setLayoutParams(puckParams);
                CrapsBet none = CrapsBet.None;
                // The puck's home x is centred on the DontCome space, and its y puts the puck's
                // bottom edge at that space's centre. Example: centre (400, 300) with diameter 60
                // gives x 370 and y 240. puckTopY is worked out the same way from the DontComeTen
                // space and is the y used when the puck moves onto a come number below.
                int puckX = 0;
                int puck_diameter = vc.getResources().getDimensionPixelSize(R.dimen.craps_puck_button_diameter);
                Collection locations = vc.buttonLocations;
                Optional dontCome = locations.stream().filter(new WagerTypeFilter(20)).findFirst();
                if(dontCome.isPresent()) {
                    puckX = ((ButtonLocation) dontCome.get()).center.x - puck_diameter / 2;
                }

                Optional dontComeTen = locations.stream().filter(new WagerTypeFilter(24)).findFirst();
                if(dontComeTen.isPresent()) {
                    vc.puckTopY = ((ButtonLocation) dontComeTen.get()).center.y - vc.puckDiameter;
                }

                Optional dontComeSpace = locations.stream().filter(new WagerTypeFilter(25)).findFirst();
                // If no DontCome space is found the puck stays at y 0, and only a log line records
                // it.
                int puckY = 0;
                if(dontComeSpace.isPresent()) {
                    puckY = ((ButtonLocation) dontComeSpace.get()).center.y - vc.puckDiameter;
                    puckX = ((ButtonLocation) dontComeSpace.get()).center.x - vc.puckDiameter / 2;
                }
                else {
                    Logger2.log("Craps", "Huge Issue: didnt\' find Don\'t Come 10 wager space");
                }

                vc.puckButton.setX(puckX);
                vc.puckButton.setY(puckY);
                // puckPoint keeps this home position; the restore steps read its y.
                vc.puckPoint = new Point(puckX, puckY);
                vc.clickOverlay = new AppCompatButton(vc.getBaseContext());
                vc.clickOverlay.setId(View.generateViewId());
                vc.clickOverlay.setAlpha(0f);
                vc.boardLayout.addView(vc.clickOverlay);
                // The overlay is a fully transparent button that still takes clicks. It is 20
                // larger than tableArea in each dimension and shifted 10 left and up, so it
                // overhangs every edge by 10. Example: tableArea at (50, 100), 800 by 400, gives
                // an overlay at (40, 90), 820 by 420.
                float x = vc.tableArea.getX();
                float y = vc.tableArea.getY();
                float table_area = vc.tableArea.getWidth() + 20;
                float overlayHeight = vc.tableArea.getHeight() + 20;
                vc.clickOverlay.setHeight(((int)overlayHeight));
                vc.clickOverlay.setWidth(((int)table_area));
                vc.clickOverlay.setX(x - 10f);
                vc.clickOverlay.setY(y - 10f);
                // Raised 5 above anchorView's z so it draws above it.
                vc.clickOverlay.setZ(vc.anchorView.getZ() + 5f);
                vc.clickOverlay.setOnClickListener(new CrapsClickListener(vc, 1));
                vc.enableWagerButtons();
                // Five is the starting increment; a restored increment may replace it below.
                vc.setWagerIncrement(vc.fiveDollarAnte);
                vc.updateCheatColors(vc.table.tableState.rules);
                vc.refreshCards();
                // centerPoint is horizontally centred on the screen and 200 above its top edge.
                PayoutAnimator.centerPoint = new Point(vc.screenWidth / 2, -200);
                Point passCenter = CrapsVC.centerOf(vc.passBoardView);
                Point hopCenter = CrapsVC.centerOf(vc.findViewById(R.id.hopBoard));
                // sidePoint and stackPoint are the centres of the pass board and hop board moved
                // up and left by half a dynamic wager's diameter, so a wager of that size placed
                // there is centred on the board. Example: pass centre (500, 700) with diameter 80
                // gives (460, 660).
                int halfWager = vc.getResources().getDimensionPixelSize(R.dimen.craps_dynamic_wager_diameter) / 2;
                PayoutAnimator.sidePoint = new Point(passCenter.x - halfWager, passCenter.y - halfWager);
                PayoutAnimator.stackPoint = new Point(hopCenter.x - halfWager, hopCenter.y - halfWager);
                Bundle savedState = vc.restoredState;
                // With no saved state, setup ends here with a fresh table.
                if(savedState == null) {
                    return;
                }

                // Restore the table from the saved instance state
                vc.chipActions.board = vc.table.tableState.rules;
                Collection savedWagers = BundleCompat.getParcelableArrayList(savedState, "crapsWagers", SavedWager.class);
                // Saved wagers are split into come, don't come, odds and the rest. The last group
                // holds exactly those matching none of the three tests, so no wager is in both it
                // and another group. Buttons are rebuilt group by group, come first and odds last.
                List comeWagers = (List) savedWagers.stream().filter(new WagerTypeFilter(4)).collect(Collectors.toList());
                List dontComeWagers = (List) savedWagers.stream().filter(new WagerTypeFilter(5)).collect(Collectors.toList());
                List oddsWagers = (List) savedWagers.stream().filter(new WagerTypeFilter(6)).collect(Collectors.toList());
                List otherWagers = (List) savedWagers.stream().filter(new WagerTypeFilter(7)).collect(Collectors.toList());
                comeWagers.forEach(new WagerBoardUpdater(vc, 0));
                dontComeWagers.forEach(new WagerBoardUpdater(vc, 1));
                otherWagers.forEach(new WagerBoardUpdater(vc, 2));
                oddsWagers.forEach(new WagerBoardUpdater(vc, 3));
                // The saved increment is read as a double and truncated to int before matching.
                // Only 1, 5, 25, 50 and 100 select an ante button. Any other value, such as 10 or
                // 2.5 (truncated to 2), keeps the five-dollar increment set above.
                int increment = ((int)savedState.getDouble("crapsIncrementAmount"));
                if(increment != 1) {
                    if(increment != 5) {
                        if(increment != 25) {
                            if(increment != 50) {
                                if(increment == 100) {
                                    vc.setWagerIncrement(vc.oneHundredDollarAnte);
                                }
                            }
                            else {
                                vc.setWagerIncrement(vc.fiftyDollarAnte);
                            }
                        }
                        else {
                            vc.setWagerIncrement(vc.twentyFiveDollarAnte);
                        }
                    }
                    else {
                        vc.setWagerIncrement(vc.fiveDollarAnte);
                    }
                }
                else {
                    vc.setWagerIncrement(vc.oneDollarAnte);
                }

                // Dice faces are rebuilt from the saved ints and redrawn with the table renderer's
                // face bitmaps.
                int dieOne = savedState.getInt("crapsDieOneValue");
                int dieTwo = savedState.getInt("crapsDieTwoValue");
                vc.die1Face = androidx.constraintlayout.core.a_2.d(dieOne);
                vc.die2Face = androidx.constraintlayout.core.a_2.d(dieTwo);
                vc.die1Image.setImageBitmap(vc.table.renderer.getFace(vc.die1Face));
                vc.die2Image.setImageBitmap(vc.table.renderer.getFace(vc.die2Face));
                // The last entry of CrapsTable.rollHistory is taken as the latest roll; an empty
                // history gives null and skips the puck move and replay below.
                ArrayList history = CrapsTable.rollHistory;
                TableState lastRoll;
                if(history.isEmpty()) {
                    lastRoll = null;
                }
                else {
                    lastRoll = (TableState) history.get(history.size() - 1);
                }

                if(lastRoll != null) {
                    // The puck moves to the first come-bet location whose number equals
                    // lastRoll.rolls, centred on it in x at puckTopY, and switches to the on
                    // drawable. With no such location it stays at home and off.
                    Optional pointSpace = locations.stream().filter(new WagerMatchFilter(lastRoll, 0)).findFirst();
                    if(pointSpace.isPresent()) {
                        Point puckAt = new Point(0, vc.puckPoint.y);
                        puckAt.x = ((ButtonLocation) pointSpace.get()).center.x - vc.puckDiameter / 2;
                        puckAt.y = vc.puckTopY;
                        vc.puckButton.setX(puckAt.x);
                        vc.puckButton.setY(puckAt.y);
                        vc.puckButton.setBackgroundResource(R.drawable.craps_puck_on);
                    }
                }

                // The in-play total comes from DoubleExtractor kind 11 over the game's wagers. The
                // text is set only when the total is above 0, so a zero total leaves whatever
                // inPlayText already shows.
                double inPlay = vc.table.gameLogic.wagers.stream().mapToDouble(new DoubleExtractor(11)).sum();
                if(inPlay > 0) {
                    String str = Strings.concat("In Play: ", MoneyFormat.format(inPlay, vc.gameType));
                    vc.inPlayText.setText(str);
                }

                vc.refreshCards();
                if(lastRoll != null) {
                    // The last roll is replayed through runSequence only after the cards have been
                    // refreshed.
                    vc.runSequence(lastRoll, new x_2(6));
                }

                // Cleared last so a later setup run doesn't restore the same bundle again.
                vc.restoredState = null;
                return;
            }
        }
    }

}
