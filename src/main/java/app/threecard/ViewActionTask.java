package app.threecard;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.achievements.AchievementEarnedVC;
import alnovio.danny.riverboatgambler.core.achievements.AchievementsVC;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.norribex.views.NorriBexVC;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import alnovio.danny.riverboatgambler.core.games.keno.views.KenoVC;
import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;
import alnovio.danny.riverboatgambler.core.games.threecardpoker.views.ThreeCardPokerVC;
import alnovio.danny.riverboatgambler.core.games.threecardprime.views.ThreeCardPrimeVC;
import alnovio.danny.riverboatgambler.core.games.threecardsabotage.views.ThreeCardSabotageVC;
import alnovio.danny.riverboatgambler.core.games.fensato.views.FensaToVC;
import alnovio.danny.riverboatgambler.core.playermessages.PlayerMessageVC;

import app.model.BetType;

import app.state.GameCallbacks;
import app.state.ChipState;
import app.state.HandState;
import app.state.PayoutEvent;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.state.StatsState;

import app.core.AppConfig;
import app.core.BaseApplication;

import app.casino.game.BaseGame;

import app.fensato.FensaToGame;

import achievements.AchievementAward;

import keno.BallState;
import keno.KenoBall;

import app.base.FontScaleActivity;
import app.base.GameActionRunnable;
import app.base.TableActivity;

import app.message.PlayerMessage;
import app.message.PlayerMessageScheduler;

import app.game.DispatchRunnable;

import roulette.game.RouletteGame;

import roulette.BetZone;
import roulette.SpotBounds;

import roulette.touch.WheelAnimationListener;

import snackbar.BaseSnackbar;

import app.display.DatabaseHelper;
import app.display.RiverboatDatabaseHelper;

import app.boule.PayoutInfo;

import app.poker.straight.Card;
import app.poker.straight.Hand;

import belmetro.BelmetroGame;

import predicates.ViewPredicate;

import records.AchievementRecord;
import records.GameRecord;

import history.HistoryRecord;

import app.belmetro.ui.BonusRunnable;

import logging.Logger2;

import app.clipboard.ClipboardHelper;

import app.error.ErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runnable that carries one deferred UI or game step: actionType picks the branch in run(), and
 * target and payload are cast to the types that branch expects. A mismatched pair fails with
 * ClassCastException when run, not when built. Any actionType above 24 falls to the default
 * branch.
 */
public final class ViewActionTask implements Runnable {
    public final int actionType;
    public final Object target;
    public final Object payload;

    public ViewActionTask(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs on whatever thread calls it; branches that touch views assume the caller is already on
     * the UI thread, except case 14, which posts its own work there.
     */
    @Override
    public final void run() {
        int action = this.actionType;
        // Same ARGB int passed to setTextColor in case 5; case 4 uses it when the card was
        // selected.
        int green = -16711936;
        int zero = 0;

        Object payloadValue = payload;
        Object targetValue = target;
        switch (action) {
            case 0:
                ThreeCardPokerVC vc = (ThreeCardPokerVC) targetValue;
                ViewActionTask task = (ViewActionTask) payloadValue;
                // Chains the next task as the flip's completion, so case 0 and case 2 can be
                // nested to flip the player cards in order.
                vc.playerCard1.flip(true, vc.gameType, task);
                return;
            case 1:
                ThreeCardPokerVC vc2 = (ThreeCardPokerVC) targetValue;
                ThreeCardDealTask deal = (ThreeCardDealTask) payloadValue;
                vc2.playerCard3.flip(true, vc2.gameType, deal);
                return;
            case 2:

                ThreeCardPokerVC vc3 = (ThreeCardPokerVC) targetValue;
                ViewActionTask task2 = (ViewActionTask) payloadValue;
                vc3.playerCard2.flip(true, vc3.gameType, task2);
                return;
            case 3:
                AchievementsVC vc4 = (AchievementsVC) targetValue;
                View view = (View) payloadValue;
                // Removes each stored achievement for this game type, then resets the per-game
                // totals to zero and saves, so the counters match the emptied table before going
                // home.
                ArrayList list = RiverboatDatabaseHelper.getAchievements(vc4.gameType);
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    AchievementRecord record = (AchievementRecord) iterator.next();
                    DatabaseHelper.getInstance().openDatabase().delete("achievements", "id = ? ", new String[]{Long.toString(record.id)});
                    // Each delete opens and closes the database once, so the open and close calls
                    // stay balanced even when the list is empty.
                    DatabaseHelper.getInstance().closeDatabase();
                }
                GameRecord wobj = RiverboatDatabaseHelper.getOrCreatePreferences(vc4.gameType);
                wobj.handsPlayed = 0;
                wobj.handsWon = 0;
                wobj.warsWon = 0;
                wobj.save();
                vc4.goHome(view);
                return;
            case 4:
                PlayingCardView view2 = (PlayingCardView) targetValue;
                PlayingCardView view3 = (PlayingCardView) payloadValue;
                // Reads the selection flag before resetState(), which may clear it; reading after
                // would always give the reset value.
                boolean card = view2.cardRef.held;
                view2.resetState();
                view3.highlightCard(!card ? -65536 : green);
                return;
            case 5:
                ThreeCardPrimeVC vc5 = (ThreeCardPrimeVC) targetValue;
                PayoutEvent evt = (PayoutEvent) payloadValue;
                // Completes the payout event before recolouring the header, so the colour change
                // does not hold up the event chain.
                evt.run();
                // Only the first community card is tested; rank 2 gives one header colour, any
                // other rank the alternative.
                if (vc5.communityCard1.cardRef.rank == 2) {
                    vc5.looseDeuceHeader.setTextColor(-16711936);
                    return;
                } else {
                    vc5.looseDeuceHeader.setTextColor(-16711681);
                    return;
                }
            case 6:
                ThreeCardSabotageVC vc6 = (ThreeCardSabotageVC) targetValue;
                PayoutEvent evt2 = (PayoutEvent) payloadValue;
                BaseGame game = vc6.currentGame;
                Hand hand1 = game.communityHand.tracker;
                Hand hand2 = game.dealerHand.tracker;
                // Ranks of the first two community cards; a dealer card whose rank matches either
                // is dimmed and marked sabotaged. The dealer hand must hold at least four used
                // cards or get(3) throws IndexOutOfBoundsException.
                ArrayList communityRanks = new ArrayList();
                communityRanks.add(Integer.valueOf(((Card) hand1.communityCards.get(0)).rank));
                communityRanks.add(Integer.valueOf(((Card) hand1.communityCards.get(1)).rank));

                // Integer.contains works here because the int rank is autoboxed before equals is
                // called.
                if (communityRanks.contains(((Card) hand2.usedCards.get(0)).rank)) {
                    vc6.dealerCard1.dimCard();
                    // 0 is View.VISIBLE.
                    vc6.sabotagedCard1.setVisibility(0);
                }
                if (communityRanks.contains(((Card) hand2.usedCards.get(1)).rank)) {
                    vc6.dealerCard2.dimCard();
                    vc6.sabotagedCard2.setVisibility(0);
                }
                if (communityRanks.contains(((Card) hand2.usedCards.get(2)).rank)) {
                    vc6.dealerCard3.dimCard();
                    vc6.sabotagedCard3.setVisibility(0);
                }
                if (communityRanks.contains(((Card) hand2.usedCards.get(3)).rank)) {
                    vc6.dealerCard4.dimCard();
                    vc6.sabotagedCard4.setVisibility(0);
                }
                // Second pass: each dealer slot (0 to 3) and community slot (4, 5) is dimmed when
                // no card in the matching list satisfies the predicate for that index. A card may
                // be dimmed by both passes; dimCard() is called again in that case.
                if (hand2.cards.stream().noneMatch(new ViewPredicate(vc6, 0))) {
                    vc6.dealerCard1.dimCard();
                }
                if (hand2.cards.stream().noneMatch(new ViewPredicate(vc6, 1))) {
                    vc6.dealerCard2.dimCard();
                }
                if (hand2.cards.stream().noneMatch(new ViewPredicate(vc6, 2))) {
                    vc6.dealerCard3.dimCard();
                }
                if (hand2.cards.stream().noneMatch(new ViewPredicate(vc6, 3))) {
                    vc6.dealerCard4.dimCard();
                }
                if (hand2.usedCards.stream().noneMatch(new ViewPredicate(vc6, 4))) {
                    vc6.communityCard1.dimCard();
                }
                if (hand2.usedCards.stream().noneMatch(new ViewPredicate(vc6, 5))) {
                    vc6.communityCard2.dimCard();
                }
                // Completed only after every dim has been applied, so listeners see the final
                // board.
                evt2.run();
                return;
            case 8:
                TableActivity tableAct = (TableActivity) targetValue;
                Bundle bundle = (Bundle) payloadValue;
                ArrayList list2 = tableAct.handResults;
                // Replays any hand results already held before state is restored or reset.
                if (list2 != null && !list2.isEmpty()) {
                    tableAct.showResults(tableAct.handResults, tableAct.winnerPaidMessage, tableAct.forceWinnerPaid);
                }
                // A non-null bundle means the system restored state itself, so the shared copy is
                // discarded. Otherwise the shared copy is used once and then cleared; with
                // neither, the table is reset and a follow-up action is posted 1000 ms later.
                if (bundle != null) {
                    AppConfig.sharedArgs = null;
                } else {
                    Bundle savedBundle = AppConfig.sharedArgs;
                    if (savedBundle != null) {
                        tableAct.onRestoreInstanceState(savedBundle);
                        AppConfig.sharedArgs = null;
                    } else {
                        tableAct.table.reset();
                        Runnable resetDelayed = new GameActionRunnable(tableAct, 1);
                        BaseApplication.postDelayed2(resetDelayed, 1000L);
                    }
                }
                // Runs in every path, after the state choice above, so pre-deal setup sees the
                // final table.
                tableAct.updateDeviceInfo("");
                tableAct.onPreDeal();
                return;
            case 9:
                TableActivity act = (TableActivity) targetValue;
                View v = (View) payloadValue;
                act.dealActivities(v);
                return;
            case 10:
                TableActivity tableAct2 = (TableActivity) targetValue;
                ViewActionTask nextTask = (ViewActionTask) payloadValue;
                tableAct2.refreshCards();
                // With ads removed the next task runs at once; otherwise it is handed to the
                // interstitial, which decides when it runs.
                if (BaseApplication.prefsStore.adsRemoved) {
                    nextTask.run();
                } else {
                    tableAct2.maybeShowInterstitial(nextTask);
                }
                return;
            case 11:


                Context context = (TableActivity) targetValue;
                ArrayList list3 = (ArrayList) payloadValue;
                Iterator iterator2 = list3.iterator();
                while (iterator2.hasNext()) {
                    AchievementAward award = (AchievementAward) iterator2.next();
                    // One activity is started per award, in list order; an empty list starts
                    // nothing.
                    Intent intent = new Intent(context, AchievementEarnedVC.class);
                    intent.putExtra("achievement", award);
                    context.startActivity(intent, null);
                }
                return;
            case 12:

                KenoVC vc7 = (KenoVC) targetValue;
                HashMap map = (HashMap) payloadValue;

                // The drawn ball is sized square to the first board ball's height; the list must
                // not be empty.
                vc7.drawnBall.getLayoutParams().width = ((KenoBall) vc7.kenoGame.spots.get(0)).getHeight();
                vc7.drawnBall.getLayoutParams().height = ((KenoBall) vc7.kenoGame.spots.get(0)).getHeight();
                // Measured width is read for its side effect only; the value is discarded.
                vc7.drawnBall.getMeasuredWidth();
                View ballA = vc7.kenoGame.getSpot(36);
                View ballB = vc7.kenoGame.getSpot(45);
                int[] locA = new int[2];
                ballA.getLocationInWindow(locA);
                int[] locB = new int[2];
                ballB.getLocationInWindow(locB);
                int[] windowLoc = vc7.windowLocation;
                // Drawn-ball position is the midpoint between balls 36 and 45. Example: x of 100
                // and 300 gives (300 - 100) / 2 + 100 = 200. Integer division rounds the
                // half-distance toward zero.
                windowLoc[0] = ((locB[0] - locA[0]) / 2) + locA[0];
                windowLoc[1] = ((locB[1] - locA[1]) / 2) + locA[1];
                vc7.drawnBall.setX(windowLoc[0]);
                vc7.drawnBall.setY(vc7.windowLocation[1]);
                ArrayList ballViews = vc7.kenoGame.spots;
                Iterator ballIter = ballViews.iterator();
                while (ballIter.hasNext()) {
                    KenoBall ball = (KenoBall) ballIter.next();
                    // Every ball goes back to Default first, so balls absent from the map do not
                    // keep an old state.
                    ball.setKenoBallState(BallState.Default);
                }
                Iterator ballNumIter = map.keySet().iterator();
                int drawnCount = 0;
                while (ballNumIter.hasNext()) {
                    int num = ((Integer) ballNumIter.next()).intValue();
                    KenoBall ball = vc7.kenoGame.getSpot(Integer.valueOf(num));
                    // Numbers with no matching ball are skipped and counted nowhere.
                    if (ball != null) {
                        BallState state = (BallState) map.get(Integer.valueOf(num));
                        boolean greenDraw = false;
                        // ordinals 1, 3 and 4 count as drawn; 2 and 3 are picked balls
                        switch (state.ordinal()) {
                            case 1:
                                drawnCount += 1;
                                break;
                            case 2:
                                greenDraw = true;
                                break;
                            case 3:
                                drawnCount += 1;
                                greenDraw = true;
                                break;
                            case 4:
                                drawnCount += 1;
                                break;
                            default:
                                break;
                        }
                        // Balls in a picked state are added to pickedBalls without clearing it
                        // first, so earlier entries stay.
                        ball.setKenoBallState(state);
                        if (greenDraw) {
                            vc7.kenoGame.picks.add(ball);
                        }
                    }
                }
                vc7.updateSelectionCount();
                vc7.drawCountView.setText("Drawn: " + drawnCount);
                vc7.clearButton.setEnabled(vc7.kenoGame.picks.size() > 0);
                // Play needs at least one picked ball and an ante above zero; zero != 0 is always
                // false.
                vc7.playButton.setEnabled(
                        vc7.kenoGame.picks.size() > 0 && vc7.anteButton.wagerAmount > 0.0 ? true : zero != 0);
                return;
            case 13:
                RouletteGame rGame = (RouletteGame) targetValue;
                ResultEvent resultEvt = (ResultEvent) payloadValue;
                Iterator obsIterator = rGame.listeners.iterator();
                while (obsIterator.hasNext()) {
                    ((GameCallbacks) obsIterator.next()).onResult(resultEvt);
                }
                // Each result is broadcast to observers, and the wheel spins again until spinCount
                // reaches 50; only then is the result stored and the spin finished.
                if (rGame.spinCount < 50) {
                    rGame.spin();
                } else {
                    rGame.currentNumber = (PayoutInfo) resultEvt.kind;
                    rGame.finishRound2();
                }
                return;


            case 14:
                Activity activity = (Activity) targetValue;
                BaseSnackbar snack = (BaseSnackbar) payloadValue;
                Runnable showTask = new DispatchRunnable(snack, 3);
                activity.runOnUiThread(showTask);
                return;
            case 15:
                NorriBexVC vc8 = (NorriBexVC) targetValue;
                BetType replacement = (BetType) payloadValue;
                vc8.drawReplacements(replacement);
                return;
            case 16:

                BaseGame tsGame = (FensaToGame) targetValue;
                RoundResult result = (RoundResult) payloadValue;
                tsGame.handleError(tsGame, result);
                return;
            case 17:

                FensaToGame tsGame2 = (FensaToGame) targetValue;
                PayoutEvent payout = (PayoutEvent) payloadValue;
                tsGame2.onSinkEnd(tsGame2.dealer, payout);
                return;
            case 18:
                RouletteVC rVC = (RouletteVC) targetValue;
                StatsState stats = (StatsState) payloadValue;
                // Wheel, logo and ball are hidden before the marker moves to the winning spot.
                rVC.wheelLogo.setAlpha(0.0F);
                rVC.wheelImage.setAlpha(0.0F);
                rVC.ballImage.setAlpha(0.0F);
                BetZone zone2 = null;
                // Ordinal 0 maps to single zero, 1 to 36 map to the matching number, and 37 to
                // double zero. Any other ordinal leaves zone2 null, which is passed on to
                // getSpotBounds unchanged.
                switch (stats.winningPocket.ordinal()) {
                    case 0:
                        zone2 = BetZone.SpaceSingleZero;
                        break;
                    case 1:
                        zone2 = BetZone.SpaceOne;
                        break;
                    case 2:
                        zone2 = BetZone.SpaceTwo;
                        break;
                    case 3:
                        zone2 = BetZone.SpaceThree;
                        break;
                    case 4:
                        zone2 = BetZone.SpaceFour;
                        break;
                    case 5:
                        zone2 = BetZone.SpaceFive;
                        break;
                    case 6:
                        zone2 = BetZone.SpaceSix;
                        break;
                    case 7:
                        zone2 = BetZone.SpaceSeven;
                        break;
                    case 8:
                        zone2 = BetZone.SpaceEight;
                        break;
                    case 9:
                        zone2 = BetZone.SpaceNine;
                        break;
                    case 10:
                        zone2 = BetZone.SpaceTen;
                        break;
                    case 11:
                        zone2 = BetZone.SpaceEleven;
                        break;
                    case 12:
                        zone2 = BetZone.SpaceTwelve;
                        break;
                    case 13:
                        zone2 = BetZone.SpaceThirteen;
                        break;
                    case 14:
                        zone2 = BetZone.SpaceFourteen;
                        break;
                    case 15:
                        zone2 = BetZone.SpaceFifteen;
                        break;
                    case 16:
                        zone2 = BetZone.SpaceSixteen;
                        break;
                    case 17:
                        zone2 = BetZone.SpaceSeventeen;
                        break;
                    case 18:
                        zone2 = BetZone.SpaceEighteen;
                        break;
                    case 19:
                        zone2 = BetZone.SpaceNineteen;
                        break;
                    case 20:
                        zone2 = BetZone.SpaceTwenty;
                        break;
                    case 21:
                        zone2 = BetZone.SpaceTwentyOne;
                        break;
                    case 22:
                        zone2 = BetZone.SpaceTwentyTwo;
                        break;
                    case 23:
                        zone2 = BetZone.SpaceTwentyThree;
                        break;
                    case 24:
                        zone2 = BetZone.SpaceTwentyFour;
                        break;
                    case 25:
                        zone2 = BetZone.SpaceTwentyFive;
                        break;
                    case 26:
                        zone2 = BetZone.SpaceTwentySix;
                        break;
                    case 27:
                        zone2 = BetZone.SpaceTwentySeven;
                        break;
                    case 28:
                        zone2 = BetZone.SpaceTwentyEight;
                        break;
                    case 29:
                        zone2 = BetZone.SpaceTwentyNine;
                        break;
                    case 30:
                        zone2 = BetZone.SpaceThirty;
                        break;
                    case 31:
                        zone2 = BetZone.SpaceThirtyOne;
                        break;
                    case 32:
                        zone2 = BetZone.SpaceThirtyTwo;
                        break;
                    case 33:
                        zone2 = BetZone.SpaceThirtyThree;
                        break;
                    case 34:
                        zone2 = BetZone.SpaceThirtyFour;
                        break;
                    case 35:
                        zone2 = BetZone.SpaceThirtyFive;
                        break;
                    case 36:
                        zone2 = BetZone.SpaceThirtySix;
                        break;
                    case 37:
                        zone2 = BetZone.SpaceDoubleZero;
                        break;
                }
                SpotBounds spot = rVC.betLayout.getSpotBounds(zone2);
                float markerHeight = rVC.pointMarker.getMeasuredHeight();
                float markerWidth = rVC.pointMarker.getMeasuredWidth();
                float targetX = spot.center.x - (markerWidth / 2.0F);
                // Marker sits with its bottom 20% above the spot's bottom edge. Example: top 400,
                // height 80, marker height 50 gives 480 - 60 = 420.
                float targetY = (spot.top + spot.height) - (markerHeight * 1.2F);
                PropertyValuesHolder propX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, targetX);
                PropertyValuesHolder propY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, targetY);
                ObjectAnimator animMarker = ObjectAnimator.ofPropertyValuesHolder(rVC.pointMarker, propX, propY);
                animMarker.setDuration(900L);
                animMarker.setRepeatCount(0);
                animMarker.start();
                // Listener is added after start(); it still receives the end callback because the
                // 900 ms animation cannot finish synchronously.
                WheelAnimationListener wheelListener = new WheelAnimationListener(rVC, stats, 1);
                animMarker.addListener(wheelListener);
                return;
            case 19:
                RouletteVC rVC2 = (RouletteVC) targetValue;
                View v2 = (View) payloadValue;
                rVC2.dealActivities(v2);
                return;
            case 20:
                FensaToVC tsc = (FensaToVC) targetValue;
                PayoutEvent tsPayout = (PayoutEvent) payloadValue;
                HandState handState = (HandState) tsPayout.payload;
                String handName = handState.hand.getDisplayText();
                tsc.showDealerPoint(handName);
                return;
            case 21:
                Runnable nextAction = (Runnable) targetValue;
                FontScaleActivity act21 = (FontScaleActivity) payloadValue;
                PlayerMessageScheduler msgScheduler = new PlayerMessageScheduler(nextAction);
                PlayerMessage currentMsg = PlayerMessage.GameOfflineFollowOnTitter;
                ArrayList activeMessages = PlayerMessageVC.activeMessages;
                // Scheduler is added only if an equal one is not already in the shared list.
                if (!activeMessages.contains(msgScheduler)) {
                    activeMessages.add(msgScheduler);
                }
                Intent intent2 = new Intent(act21, PlayerMessageVC.class);
                intent2.putExtra("PlayerMessagesManagerImageIndexKey",
                        R.drawable.player_message_follow_on_social_media_danny_thumbs_up);
                intent2.putExtra("openTransition", android.R.anim.fade_in);
                intent2.putExtra("closeTransition", android.R.anim.fade_out);
                try {
                    // If the message screen cannot be started, the failure is logged and the
                    // follow-on action runs at once, so the flow continues without the message.
                    act21.startActivityForResult(intent2, 1000, null);
                } catch (Exception ex) {
                    Logger2.logError("PlayerMessages", "Player Message: " + currentMsg + " failed to display", ex, false);
                    nextAction.run();
                }
                return;
            case 22:
                HistoryRecord tracker = (HistoryRecord) targetValue;
                HashMap values = (HashMap) payloadValue;
                HistoryRecord.recordValues(tracker, values);
                return;


            case 23:
                BelmetroVC fbvc = (BelmetroVC) targetValue;
                ChipState chips = (ChipState) payloadValue;
                if (chips.dirty) {
                    // Any earlier overlay is removed first, so only one bonus overlay is attached
                    // at a time.
                    if (fbvc.bonusOverlay != null) {
                        fbvc.rootLayout.removeView(fbvc.bonusOverlay);
                        fbvc.bonusOverlay = null;
                    }
                    fbvc.pendingBet = chips;
                    fbvc.bonusOverlay = fbvc.getLayoutInflater().inflate(R.layout.view_final_sequence_bonus, null);
                    fbvc.bonusOverlay.setId(View.generateViewId());
                    fbvc.bonusOverlay.setId(View.generateViewId());
                    fbvc.rootLayout.addView(fbvc.bonusOverlay);
                    fbvc.bonusCardOne = (PlayingCardView) fbvc.findViewById(R.id.faroFinalFirstCard);
                    // Remove before add keeps the activity registered once per card even if this
                    // branch runs again.
                    fbvc.bonusCardOne.removeListener(fbvc);
                    fbvc.bonusCardOne.addListener(fbvc);
                    fbvc.bonusCardTwo = (PlayingCardView) fbvc.findViewById(R.id.faroFinalSecondCard);
                    fbvc.bonusCardTwo.removeListener(fbvc);
                    fbvc.bonusCardTwo.addListener(fbvc);
                    fbvc.bonusCardThree = (PlayingCardView) fbvc.findViewById(R.id.faroFinalThirdCard);
                    fbvc.bonusCardThree.removeListener(fbvc);
                    fbvc.bonusCardThree.addListener(fbvc);
                    fbvc.bonusButton = (BaseButton) fbvc.findViewById(R.id.finalSequenceWagerButton);
                    // The bonus button's item list is replaced so the activity is its only entry.
                    fbvc.bonusButton.items.clear();
                    fbvc.bonusButton.items.add(fbvc);
                    fbvc.bonusButton.setButtonRole(38);
                    fbvc.bonusTextView = (TextView) fbvc.findViewById(R.id.dealBonus);
                    fbvc.bonusStatusView = (TextView) fbvc.findViewById(R.id.skipBonus);
                    ConstraintLayout mainLayout = (ConstraintLayout) fbvc.rootLayout;
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(mainLayout);
                    int bId = fbvc.bonusOverlay.getId();
                    // 6, 7, 3 and 4 are ConstraintSet START, END, TOP and BOTTOM, and 0 is
                    // PARENT_ID: the overlay is pinned to all four parent edges.
                    constraintSet.connect(bId, 6, 0, 6, 0);
                    constraintSet.connect(bId, 7, 0, 7, 0);
                    constraintSet.connect(bId, 3, 0, 3, 0);
                    constraintSet.connect(bId, 4, 0, 4, 0);
                    constraintSet.applyTo(mainLayout);
                    float origTransX = fbvc.bonusOverlay.getTranslationX();
                    // Overlay starts 1000 px to the left; the original translation is passed to
                    // the bonus task along with the chips.
                    fbvc.bonusOverlay.setTranslationX(-1000.0F);
                    // A new single-thread executor is created on every final-sequence pass, and
                    // the bonus task runs on that thread.
                    ExecutorService exec = Executors.newSingleThreadExecutor();
                    Runnable bonusTask = new BonusRunnable(fbvc, origTransX, chips, zero);
                    exec.submit(bonusTask);
                } else if (chips.locked) {
                    fbvc.highWinWagerButton.setEnabled(true);
                    fbvc.highLoseWagerButton.setEnabled(true);
                    fbvc.dealButton.setEnabled(false);
                    fbvc.showSnackbar("New Shuffle\nPlace Wagers & Press Deal", 3, 3, 3);
                    fbvc.currentGame.finishRound2();
                } else {
                    BelmetroGame fGame = (BelmetroGame) fbvc.currentGame;
                    fGame.settleRound(chips);
                }
                // The final-sequence flag is the game's bonus flag, reused below.
                boolean _tmpFlag = ((BelmetroGame) fbvc.currentGame).bonusTriggered = chips.dirty;
                // High bet is flagged only outside a new shuffle or final sequence, when the two
                // high wagers' results sum above zero.
                boolean flag2 = !chips.locked && !_tmpFlag &&
                        (fbvc.currentGame.getBetResult(BetType.FaroHighWin) + fbvc.currentGame.getBetResult(BetType.FaroHighLose)) > 0.0;
                fbvc.hasHighBet = flag2;
                fbvc.showCounterValues(chips);
                return;
            case 24:
                ClipboardHelper helper = (ClipboardHelper) targetValue;
                String text = (String) payloadValue;
                String copied = text;
                ClipboardHelper.copyText(helper, copied);
                return;
            default:
                WebView webView = (WebView) targetValue;
                ErrorReporter style = (ErrorReporter) payloadValue;
                ErrorReporter.report(webView, style);
        }
    }
}
