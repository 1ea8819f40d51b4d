/*
 * Runs a casino table screen on Android. It binds the one shared BaseGame kept in
 * BaseApplication.prefsStore and registers itself as that game's listener. It then turns game,
 * card, tile and wager callbacks into view changes: the bankroll label, wager buttons, the results
 * panel, snackbars and dialogs. setLayout must run before initGame, because initGame adds views to
 * rootLayout; gameType should be set first as well, normally by setGame, because the preference
 * record and drawer sizes depend on it. onNewHand sets canRepeat, and the next deal, wager tap or
 * clear calls endHand first to reset the board. onSaveInstanceState writes control and result
 * state that onRestoreInstanceState reads back under the same bundle keys.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.os.BundleCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.TextViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.ads.RewardedVideoVC;
import alnovio.danny.riverboatgambler.core.casinowallet.CasinoWalletLandscapeVC;
import alnovio.danny.riverboatgambler.core.casinowallet.CasinoWalletVC;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.instructions.HowToPlayVC;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;
import alnovio.danny.riverboatgambler.core.playermessages.PlayerMessageVC;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.state.ObjectEvent;
import app.state.BetEvent;
import app.state.EmitWrapper;
import app.state.BetState;
import app.state.ButtonListener;
import app.state.CardListener;
import app.state.CardMoveListener;
import app.state.CounterState;
import app.state.DeckEvent;
import app.state.GameCallbacks;
import app.state.GameListener;
import app.state.HandState;
import app.state.PayoutEvent;
import app.state.ReportListener;
import app.state.ReshuffleEvent;
import app.state.ResultEvent;
import app.state.RoundEvent;
import app.state.RoundResult;
import app.state.StatsEvent;
import app.state.TableObserver;
import app.state.SetEvent;
import app.state.TileSelectListener;
import app.state.TimeEvent;
import app.state.TransitionEvent;
import app.state.WagerEvent;

import events.DealEvent;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import app.action.ActionConsumer;
import app.ads.AdDismissCallback;
import ads.ConsentFlags;
import app.animation2.ViewAnimator;
import app.awards.AwardDelegate;
import zenlarel.ZenlarelGame;
import app.poker.round.RoundState;
import app.poker.round.VideoPokerGame;
import app.boards.BoardEvent;
import app.casino.game.BaseGame;
import app.casino.game.DispatchRunnable;
import app.casino.game.IntExtractor;
import app.casino.game.WagerEngine;
import app.state.ChipState;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.CreditTracker;
import app.core.ScreenMetrics;
import app.craps.ui.ButtonFilter;
import app.craps.ui.CrapsSetupTask;
import app.display.DatabaseHelper;
import app.display.RiverboatDatabaseHelper;
import app.debug.DevTools;
import craps.CrapsTable;
import craps.ResultDispatcher;
import errors.ErrorHandler;
import money.MoneyFormat;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Flags;
import app.poker.straight.Hand;
import tuples.Quad;
import hands.HandSet;
import app.casino.game.EntryHolder;
import app.render.CubeTextures;
import logging.Logger2;
import app.messages.PlayerMessageImage;
import app.model.BetType;
import app.model.CardBack;
import app.model.GameType;
import app.model.HandRank;
import app.model.LoadState;
import callbacks.ConsumeListener;
import app.notices.NoticeEvent;
import casino.filters.FenreVexHandSplit;
import game.fenrevex.FenreVexRound;
import app.players.PlayerUpdate;
import app.proto2.Prefs;
import records.DebugMessage;
import records.GameRecord;
import app.game.SavedState;
import app.saved.SavedWager;
import app.saved.SavedWagerKind;
import history.HistoryRecord;
import snackbar.BaseSnackbar;
import board.CardLandingAction;
import app.support.GameTracker;
import data.tables.DataTable;
import app.threecard.ViewActionTask;
import app.tracking.TrackerTask;
import app.anim.GameColors;
import app.anim.MessageDialog;
import app.anim.TableAnimations;
import app.view.BoardView;
import app.view.SeatPosition;

import app.evrania.EvraNiaGame;
import game.bonus.BonusRound;
import app.game.bonus.BonusRoundStage;
import app.rules.hand.HandBonusGame;
import game.poker.PokerStyleRound;
import game.jackpot.JackpotRound;
import app.war.WarGame;
import app.dealer.DealerRound;
import crazyfourgame.GarteRioGame;
import app.galnetro.GalneTroRound;
import game.pelvovik.PelvoVikGame;
import game.table.StudPokerGame;
import app.poker.DorreLix;
import app.rules.payout.PayoutBonusGame;
import app.round.PlayRound;
import app.settle.FenreVexSettlement;
import app.game.welrenia.WelreNiaRound;
import app.payout.SideBetRoundController;
import app.game.rules.WelreNiaGame;
import game.bostonfive.BostonFivePokerGame;
import gamefiftytwo.OrdinalFiftyTwoGame;
import belmetro.BelmetroGame;
import game.wheel.WheelRound;
import app.keno.KenoGame;
import blackjack2.DoubleDownMadnessGame;
import app.poker.threeshot.ThreeShotPokerGame;
import app.roulette.RouletteGame;
import app.blackjack3.BlackjackRound;
import holdem.bonus.HoldemBonusGame;
import app.game.round.GameRound;
import game.rules.StudGameLogic;
import app.poker.payout.PokerPayoutRound;
import poker.bonus.PokerBonusGame;
import app.poker.streets.StreetPokerGame;
import app.fenrevex.FenreVexDorreLix;
import app.caldato.CaldaToGame;
import quarimex.QuariMexGame;
import app.dorvelix.DorveLixGame;
import app.bonus.PointsGame;
import paigowtiles.FenreVexTilesGame;
import poker.filters.CardFilter;
import poker.filters.ThreeCardPrimeGame;
import cyralia.CyraLiaGame;
import app.renroren.RenroRenRound;
import lanvonor.LanvoNorGame;
import app.craps.bets.BetAdapterItem;
import craps.bonus.CrapsBonusRound;
import app.tequila.TequilaGame;
import app.games.acebonus.AceBonusGame;
import threecarddraw.ThreeCardDrawPokerGame;
import app.game2.MonsterBonusGame;
import app.poker.bonus.PokerBonusRound;
import app.alralix.AlraLixRound;
import app.fensato.FensaToGame;
import app.trips.TripsBlindRound;
import game.pelvovik.paytable.PelvoVikPaytable;
import game.paytable.QuariMexPaytable;
import app.holdem.paytable.BonusPayTable;
import vpjoker.VPJokerPokerGame;
import vproyal.VPRoyalFlushGame;
import app.poker.paytable.PayTable;
import evlalia.rules.EvlaLiaRules;
import valsaria.rank.ValsaRiaGameVC;
import app.blackjack.BlackjackGame;

/**
 * The activity is the single receiver for game, card, card-move, table, tile, button, report,
 * game-listener and award callbacks. Most handlers here are empty, so a subclass overrides only
 * what its game needs, and it must supply onPeekRequired.
 */
public abstract class TableActivity extends FontScaleActivity implements GameCallbacks, CardListener, CardMoveListener, TableObserver, TileSelectListener, ButtonListener, ReportListener, GameListener, AwardDelegate {

    // region Member Fields
    public static int drawerWidth;
    /**
     * Both drawer widths are static, so every table activity shares the values from the most
     * recent initGame: drawerWidth for portrait games and crapsDrawerWidth for craps.
     */
    public static int crapsDrawerWidth;
    /**
     * Cap on hands for a locked game; updateHandsRemaining shows handsTotal minus handsPlayed and
     * unlocks the game once the two are equal.
     */
    public int handsTotal;
    /**
     * Created in initGame and pinned to the top end corner of the root layout. It is visible only
     * while AppConfig.testFlag is set, and updateHandsRemaining also uses it to show the
     * remaining-hands count.
     */
    public TextView testHarnessLabel;
    /**
     * Set by setLayout. It must be a ConstraintLayout, because initGame and updatePeekCard cast it
     * to build constraint sets. Snackbars, the results panel, the peek card and temporary wager
     * buttons are all added to it.
     */
    public ViewGroup rootLayout;

    // the View containing the win/lose/error message lines
    public View resultsView;

    public BaseButton dealButton;
    public BaseButton foldButton;
    public ImageView logoView;
    public TextView bankrollView;
    public TextView failedToQualifyView;
    public DrawerLayout drawerLayout;
    /**
     * Number of result lines handed out by positionMessage for the panel being built;
     * showResultsDialog uses it to drop unused lines and then resets it to 0.
     */
    public int resultLineCount = 0;
    /**
     * Raw display size in pixels, taken from the system resources in initGame; the animation
     * helpers use it to park temporary buttons off-screen.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;
    /**
     * Cards registered through addCard, in the order added; resume, restore and the hand helpers
     * loop over this list and cast each element to PlayingCardView.
     */
    public final ArrayList playingCards = new ArrayList();
    /**
     * Buttons registered by setupWagerButton or setupBetButton, each added at most once; the
     * enable, disable and deal checks stream over this list.
     */
    public final ArrayList wagerButtons = new ArrayList();
    /**
     * Cleared by onNewHand and restored from the bundle. While true, wager taps place no bet,
     * bonus award screens are held back and checkNoHandInPlay blocks changing games.
     */
    public boolean handInPlay = false;

    /**
     * Set by onNewHand when a hand finishes. The next deal, wager tap or wager clear first calls
     * endHand, which sets it back to false.
     */
    public boolean canRepeat = false;
    /**
     * Both start at 25.0 and are overwritten in initGame and onResume from the game's preference
     * record, using anteWagerIncrement and bonusWagerIncrement.
     */
    public double minWager = 25.0;
    public double maxWager = 25.0;

    public GameType gameType = GameType.Undefined;

    /**
     * The shared game from BaseApplication.prefsStore. table holds its gameLogic, and setGame sets
     * both together; initGame sets them only when setGame has not already done so.
     */
    public BaseGame currentGame = null;

    public WagerEngine table = null;

    /**
     * Leaf views of the layout, collected by setLayout; views inside nested groups are included,
     * but the groups themselves are not.
     */
    public final ArrayList controls = new ArrayList();
    /**
     * Records whether the failed-to-qualify text has been faded in, so it can be saved and shown
     * again after the activity is recreated.
     */
    public boolean failedToQualifyVisible = false;
    /**
     * Rebuilt from playingCards in onRestoreInstanceState: selectedCards with CardFilter(14), and
     * cardIds with CardFilter(15) mapped through g_2(28).
     */
    public List selectedCards = new ArrayList<>();
    public List cardIds = new ArrayList<>();

    /**
     * Counts calls to showRevealHint; the hint is requested only while the count before the call
     * is below 3.
     */
    public int revealHintCount = 0;
    /**
     * Filled on the first isBonusBetAvailable call with the distinct wager types of matching
     * buttons, then reused while it is non-empty.
     */
    public final ArrayList disabledWagerTypes = new ArrayList();

    /**
     * Menu items looked up once by refreshMenu and cached here, so later refreshes only update
     * their titles and visibility.
     */
    public MenuItem bonusesMenuItem = null;
    public MenuItem blackjackTotalsMenuItem = null;
    public MenuItem blindMenuItem = null;
    public int handsPlayed = 0;
    /**
     * Action to run after the interstitial step; maybeShowInterstitial stores it, and
     * runPendingAction runs it once and clears it.
     */
    public Runnable pendingAction = null;
    /**
     * Hint counter per GameType. showHintOnce adds the game with 0 on first use and stops hints at
     * 3; onNewHand raises the stored counts.
     */
    public final HashMap attemptCounts = new HashMap();
    /**
     * The last result lines, winner-paid text and force flag given to showResultsDialog, kept so
     * onSaveInstanceState can rebuild the panel after recreation.
     */
    public ArrayList handResults = new ArrayList();
    public String winnerPaidMessage = "";
    public boolean forceWinnerPaid = false;

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the activity reaches the started state. Results go to MenuSelectionListener with
     * index 0.
     */
    public final ActivityResultLauncher playerMessageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MenuSelectionListener(this, 0)
    );

    /**
     * Replaced with an empty list on each onNewHand.
     */
    public ArrayList lastWagers = new ArrayList();
    /** Card and tile flights queued for the next CardFlightQueue. */
    public ArrayList pendingBets = new ArrayList();
    /**
     * Set by onCardsUpdated for single-capacity hands; onCardHeld and onRevealRequired read it to
     * decide when a peek fires and whether the reveal hint shows.
     */
    public boolean revealPending = false;
    /**
     * Built by updatePeekCard the first time a peek-card game needs it; after that it is only
     * shown or hidden.
     */
    public CardView peekCardView = null;
    public ImageView peekImageView = null;

    /**
     * Launches BonusAwardedVC from showBonusAward; like playerMessageLauncher it is registered
     * during construction, and its results go to MenuSelectionListener with index 1.
     */
    public final ActivityResultLauncher bonusAwardedLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MenuSelectionListener(this, 1)
    );

    // endregion

    // region Activity Lifecycle

    public static void applyFullScreen(Activity activity) {
        // Hides the status and navigation bars through the insets controller and paints the window
        // background with the board drawable. It is static so it can be applied to any activity.
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .hide(WindowInsetsCompat.Type.systemBars());
        activity.getWindow().setBackgroundDrawableResource(R.drawable.board_background);
    }

    /**
     * Finishes table setup after setLayout. It locks the drawer, binds the shared game if setGame
     * has not, starts tracking, and wires the logo, deal, fold and bankroll views. It also sizes
     * the drawer, fixes the orientation, adds the hidden test label, and opens the rules on a
     * game's first launch. The bundle is not read here; it is passed to a ViewActionTask posted to
     * the root layout.
     */
    public void initGame(Bundle bundle) {
        // Registers ConsumeListener(true, 4) as a back callback tied to this activity's lifecycle,
        // so it receives back presses ahead of the default handling.
        getOnBackPressedDispatcher().addCallback(this, new ConsumeListener(true, 4));
        // These layout flags let the window extend over the whole screen, so the area freed when
        // applyFullScreen hides the system bars is drawn by the activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        applyFullScreen(this);

        if (AppConfig.debugBuild) {
            DevTools.attach(this);
        }

        TextView failedView = findViewById(R.id.failedToQualifyText);
        failedToQualifyView = failedView;

        if (failedView != null) {
            // The failed-to-qualify text starts fully transparent; showFailedToQualify fades it in
            // and endHand sets it back to 0.
            failedView.setAlpha(0);
        }

        // The game is bound only when setGame has not already set table. This path reuses
        // BaseApplication.prefsStore, which must already be non-null here.
        if (table == null) {
            BaseGame game = BaseApplication.prefsStore;
            currentGame = game;
            table = game.gameLogic;

            ArrayList listeners = game.listeners;
            // The listener list is cleared before this activity is added, so the shared game
            // reports only to this instance and not to an activity that held the game earlier.
            listeners.clear();

            if (!listeners.contains(this)) {
                listeners.add(this);
            }

            ObjectEvent award = game.getBankrollLabel();
            // Snapshots the game type, the current profile bankroll and the bankroll label text
            // into a HistoryRecord on the game.
            game.bankrollSnapshot = new HistoryRecord(game.gameType, BaseApplication.getProfile().bankroll, (String) award.value);
        }

        DrawerLayout layout = findViewById(R.id.drawer_layout);

        if (layout != null) {
            // The drawer is locked closed so it cannot be swiped open; onOptionsItemSelected opens
            // it from the home button instead.
            layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);
        // The game key is stored in AppConfig.currentGameKey and passed to a TrackerTask started
        // on a new background thread, which keeps that call off the UI thread.
        String gameKey = AppConfig.currentGameKey = record.gameType.getKey();
        GameTracker tracker = BaseApplication.gameTracker;
        new Thread(new TrackerTask(tracker, gameKey, 0)).start();

        setLogo(findViewById(R.id.logo));
        // A full refresh, which also assigns drawerLayout and sets up the toolbar and navigation
        // listener; onOptionsItemSelected needs drawerLayout set before the home button can open
        // the drawer.
        refreshMenu(false);

        BaseButton deal = findViewById(R.id.dealButton);
        dealButton = deal;

        if (deal != null) {
            deal.setButtonRole(62);
        }

        BaseButton fold = findViewById(R.id.foldButton);
        foldButton = fold;

        if (fold != null) {
            fold.setButtonRole(63);
        }

        TextView bankroll = findViewById(R.id.bankrollLabel);
        bankrollView = bankroll;

        if (bankroll != null) {
            bankroll.setOnClickListener(new ClickActionListener(this, 0));
        }

        minWager = record.anteWagerIncrement;
        // Wager increments come from the game's preference record; onResume reloads them each time
        // the activity returns.
        maxWager = record.bonusWagerIncrement;

        ScreenMetrics.refreshMetrics();

        int[] screenSize = new int[2];
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        screenSize[0] = displayMetrics.widthPixels;
        screenSize[1] = displayMetrics.heightPixels;
        // Raw system display size, used by the animation helpers; the drawer widths below use the
        // usable size from BaseApplication instead.
        screenHeight = screenSize[1];
        screenWidth = screenSize[0];

        int displayWidth = BaseApplication.getUsableWidth(this);
        int displayHeight = BaseApplication.getUsableHeight(this);
        int longSide = Math.max(displayWidth, displayHeight);
        float shortSideDp = ScreenMetrics.pxToSp(Math.min(displayWidth, displayHeight));
        float longSideDp = ScreenMetrics.pxToSp(longSide);

        // The drawer takes a share of the short side. If the short side converts to 400, a
        // non-blackjack game gets round(400 × 0.65) = 260 and blackjack gets round(400 × 0.75) =
        // 300; dpToPx then turns that back into pixels.
        drawerWidth = ScreenMetrics.dpToPx(Math.round(shortSideDp * (gameType.isBlackjack() ? 0.75f : 0.65f)));
        // If the long side converts to 800, the craps width is round(800 × 0.35) = 280, or
        // round(800 × 0.4) = 320 with the blackjack factor.
        crapsDrawerWidth = ScreenMetrics.dpToPx(Math.round(longSideDp * (gameType.isBlackjack() ? 0.4f : 0.35f)));

        ViewGroup.MarginLayoutParams layoutParams = (DrawerLayout.LayoutParams) ((NavigationView) findViewById(R.id.nav_view))
                .getLayoutParams();
        // Only craps uses the long-side drawer width, which matches the landscape orientation
        // requested below.
        layoutParams.width = gameType == GameType.Craps ? crapsDrawerWidth : drawerWidth;

        if (gameType == GameType.Craps) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        // The label is always created; onPostResume then sets its visibility from
        // AppConfig.testFlag.
        testHarnessLabel = new TextView(this);
        testHarnessLabel.setId(View.generateViewId());
        testHarnessLabel.setText("Test Harness Enabled");
        testHarnessLabel.setTextColor(GameColors.riverboatGold);
        rootLayout.addView(testHarnessLabel);

        ConstraintLayout mLayout = (ConstraintLayout) rootLayout;
        ConstraintSet set = new ConstraintSet();
        set.clone(mLayout);

        int labelId = testHarnessLabel.getId();
        // Margins of 16 and 4 pixels pin the label to the top end corner. Cloning first keeps the
        // existing constraints of every other child when the set is applied.
        set.connect(labelId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 16);
        set.connect(labelId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 4);
        set.applyTo(mLayout);

        testHarnessLabel.setVisibility(View.INVISIBLE);

        raiseControls();

        // Posting to the root layout runs the saved-state work later on the UI thread, after
        // initGame returns and the views added above are in place.
        rootLayout.post(new ViewActionTask(8, this, bundle));

        GameRecord launchRecord = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);

        // the rules are shown automatically on the first launch of a game
        if (launchRecord.firstTimePlayed) {
            // firstTimePlayed is cleared and saved before the rules screen starts, so a failed
            // launch does not make the rules open again on the next visit.
            launchRecord.firstTimePlayed = false;
            launchRecord.save();

            // showPayTable false opens the rules without the pay table; any exception from
            // startActivity is swallowed so initGame still completes.
            try {
                Intent intent = new Intent(this, HowToPlayVC.class);
                intent.putExtra("showPayTable", false);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from DevTools.registered so the registry does not keep a reference
        // to a destroyed activity.
        DevTools.registered.remove(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button, which refreshMenu shows as the hamburger icon, is handled here; it
        // opens the drawer, which is otherwise locked closed.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        drawerLayout.openDrawer(Gravity.START);
        return true;
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        // The test label's visibility is refreshed from AppConfig.testFlag on every resume.
        View label = testHarnessLabel;

        if (label != null) {
            label.setVisibility(AppConfig.testFlag.booleanValue() ? View.VISIBLE : View.INVISIBLE);
        }

        // The label shows the profile bankroll minus what is committed on the table: a bankroll of
        // 1000 with 75 in active wagers shows 925.
        BaseGame game = BaseApplication.prefsStore;

        if (game != null) {
            double committed = game.gameLogic.getActiveTotal();
            updateBankrollLabel(BaseApplication.getProfile().bankroll - committed);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);

        // Reads back the list written by onSaveInstanceState under the same key. Wager and action
        // buttons are found by view id. Cards are found by id, or, if they had a seat, as the
        // first control matching FilterPredicate(saved, 14). Entries whose view is not found are
        // skipped.
        ArrayList savedControls = BundleCompat.getParcelableArrayList(bundle, "userControlBundleKey",
                SavedWager.class);

        for (Object savedObj : savedControls) {
            SavedWager saved = (SavedWager) savedObj;
            SavedWagerKind kind = saved.kind;
            int viewId = saved.viewId;

            if (kind != SavedWagerKind.WagerButton && kind != SavedWagerKind.ActionButton) {
                if (kind == SavedWagerKind.Card) {
                    View cardView;

                    // Cards without a seat were saved by view id; cards with a seat are looked up
                    // among controls instead.
                    if (saved.seat == SeatPosition.Undefined) {
                        cardView = findViewById(viewId);
                    } else {
                        Optional optional = controls.stream().filter(new FilterPredicate(saved, 14))
                                .findFirst();

                        if (optional.isPresent()) {
                            cardView = (View) optional.get();
                        } else {
                            cardView = null;
                        }
                    }

                    if (cardView == null) {
                        continue;
                    }

                    saved.restoreCard((PlayingCardView) cardView, currentGame);
                }

                continue;
            }

            View buttonView = findViewById(viewId);

            if (buttonView == null) {
                continue;
            }

            saved.restoreButton((BaseButton) buttonView);
        }

        // The hand flags are restored after the controls, so the next deal or tap treats the
        // restored board as in play or finished.
        handInPlay = bundle.getBoolean("activeHandInPlay");
        canRepeat = bundle.getBoolean("canRepeat");

        if (bundle.getBoolean("failedToQualifyIsVisible")
                && (failedToQualifyVisible = bundle.getBoolean("failedToQualifyIsVisible"))) {
            // The failed-to-qualify text is faded in again only if it was visible when the state
            // was saved.
            showFailedToQualify();
        }

        // handResults and the winner-paid extras are written whenever a results view existed.
        if (bundle.getBoolean("resultsViewActive")) {
            handResults = BundleCompat.getParcelableArrayList(bundle, "handResults", SavedState.class);
            winnerPaidMessage = bundle.getString("winnerPaidMessage");
            boolean force = forceWinnerPaid = bundle.getBoolean("forceWinnerPaid");
            // showResults rebuilds the panel from the saved lines, which also stores them again in
            // handResults and the winner-paid fields for the next save.
            showResults(handResults, winnerPaidMessage, force);
        }

        Collection cards = playingCards;
        // The selection lists are not saved; they are rebuilt from the restored cards.
        selectedCards = (List) cards.stream().filter(new CardFilter(14)).collect(Collectors.toList());
        cardIds = (List) cards.stream().filter(new CardFilter(15))
                .map(new com.google.android.material.color.utilities.g_2(28))
                .collect(Collectors.toList());
    }

    @Override
    public final void onResume() {
        super.onResume();

        // When AppConfig.quickBonusEnabled is set, the flag is cleared first so this happens once.
        // State is saved into AppConfig.sharedArgs, and the activity is replaced by a new one of
        // the current game type's activity class. The rest of this method still runs on this
        // instance after finish.
        if (AppConfig.quickBonusEnabled) {
            AppConfig.quickBonusEnabled = false;
            onSaveInstanceState(AppConfig.sharedArgs = new Bundle());

            Intent intent = new Intent(this, BaseApplication.prefsStore.gameType.getActivityClass());
            finish();
            startActivity(intent);
        }

        // Wager increments and the card back style are reloaded from the preference record on
        // every resume; each card's backImageRes comes from preferredDeckBackStyle.
        GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(BaseApplication.prefsStore.gameType);
        minWager = record.anteWagerIncrement;
        maxWager = record.bonusWagerIncrement;

        for (Object card : playingCards) {
            PlayingCardView cardView = (PlayingCardView) card;
            cardView.backImageRes = CardBack.getBackDrawable(RiverboatDatabaseHelper.getOrCreatePreferences(BaseApplication.prefsStore.gameType).preferredDeckBackStyle);
        }

        refreshMenu(false);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Only auto-sized BaseButtons and cards that currently hold a card reference are saved. A
        // button is checked first, and the continue skips the card check for it.
        ArrayList savedControls = new ArrayList();

        for (Object control : controls) {
            View view = (View) control;

            if (view instanceof BaseButton) {
                BaseButton button = (BaseButton) view;

                if (button.autoSize) {
                    savedControls.add(new SavedWager(button));
                    continue;
                }
            }

            if (view instanceof PlayingCardView) {
                PlayingCardView cardView = (PlayingCardView) view;

                if (cardView.cardRef != null) {
                    savedControls.add(new SavedWager(cardView));
                }
            }
        }

        // These keys must match those read in onRestoreInstanceState.
        bundle.putParcelableArrayList("userControlBundleKey", savedControls);
        bundle.putBoolean("activeHandInPlay", handInPlay);
        bundle.putBoolean("canRepeat", canRepeat);
        bundle.putBoolean("failedToQualifyIsVisible", failedToQualifyVisible);
        // This records whether a results view existed. The results themselves are added below
        // whenever it did.
        bundle.putBoolean("resultsViewActive", resultsView != null);

        if (resultsView != null) {
            bundle.putParcelableArrayList("handResults", handResults);
            bundle.putString("winnerPaidMessage", winnerPaidMessage);
            bundle.putBoolean("forceWinnerPaid", forceWinnerPaid);
        }
    }

    // endregion Activity Lifecycle

    // region Game State Callbacks

    @Override
    public final void runOnGameThread(DispatchRunnable action) {
        // Runs the action immediately on the calling thread; nothing is queued or moved to another
        // thread.
        action.run();
    }

    @Override
    public void onTableUpdate(SetEvent event) {

    }

    @Override
    public final void onReport(SetEvent event) {
        // The report carries a set of game keys, and the UI work runs only when this game's key is
        // in it. runOnUiThread runs it at once when already on the UI thread and posts it there
        // otherwise.
        if (((Set) event.uniques).contains(gameType.getKey())) {
            runOnUiThread(new GameActionRunnable(this, 5));
        }
    }

    @Override
    public void onBankrollLoaded(ObjectEvent event) {

    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPreDeal() {
    }

    @Override
    public void onRoundEnd() {
    }

    @Override
    public void onDealComplete() {
    }

    @Override
    public void onCardsDiscarded(Object sender, Hand state) {
    }

    @Override
    public void onCardsUpdated(Object sender, Hand state) {
        // Only single-capacity hands change revealPending. For the listed game ordinals it becomes
        // true when the showOtherHands preference is set. When that preference is false, the case
        // falls through to default and revealPending becomes false, as it does for every other
        // game.
        int numCards = state.capacity;
        boolean reveal = true;

        if (numCards == 1) {
            GameRecord stat = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);

            switch (gameType.ordinal()) {
                case 1:
                case 3:
                case 4:
                case 6:
                case 8:
                case 9:
                case 12:
                case 17:
                case 28:
                case 29:
                case 33:
                case 42:
                case 58:
                case 67:
                case 71:
                case 73:
                case 77:
                case 78:
                case 79:
                case 81:
                    if (stat.showOtherHands) {
                        break;
                    }
                default:
                    reveal = false;
                    break;
            }

            revealPending = reveal;
        }
    }

    @Override
    public void onCardsChanged(ArrayList cards) {
    }

    @Override
    public final void onCardsDealt(ArrayList cards) {
        // The dealt cards are handed to ViewActionTask(11) after a 750 ms delay through
        // BaseApplication.postDelayed2.
        BaseApplication.postDelayed2(new ViewActionTask(11, this, cards), 750);
    }

    @Override
    public void onHandChanged(HandState event) {
    }

    @Override
    public void onCardHeld(PlayingCardView cardReference, Card card) {
        // The same game ordinals as in onCardsUpdated can trigger a peek; every other game returns
        // without action.
        switch (gameType.ordinal()) {
            case 1:
            case 3:
            case 4:
            case 6:
            case 8:
            case 9:
            case 12:
            case 17:
            case 28:
            case 29:
            case 33:
            case 42:
            case 58:
            case 67:
            case 71:
            case 73:
            case 77:
            case 78:
            case 79:
            case 81:
                // Only a card with styleIndex 2 that has selection listeners can trigger the peek.
                if (cardReference.styleIndex == 2 && !cardReference.selectionListeners.isEmpty()) {
                    // while cards are pending reveal the event waits for the
                    // last one, otherwise only the ace peek card fires it
                    boolean firePeekEvent;

                    if (revealPending) {
                        // While cards are pending reveal, the peek fires once no card in
                        // playingCards matches CardFilter(22).
                        firePeekEvent = playingCards.stream().noneMatch(new CardFilter(22));
                    } else {
                        firePeekEvent = cardReference == getAcePeekCard();
                    }

                    if (firePeekEvent) {
                        onPeekRequired();
                    }
                }

                return;
            default:
                return;
        }
    }

    /**
     * Called from onCardHeld when the peek condition holds; each subclass decides what a peek
     * does.
     */
    public abstract void onPeekRequired();

    /**
     * Returns null by default, so unless a subclass overrides it no card equals it, and the peek
     * fires only through the reveal-pending path.
     */
    public PlayingCardView getAcePeekCard() {
        return null;
    }

    @Override
    public void onPlayerUpdate(PlayerUpdate update) {
    }

    @Override
    public void onRoundStart() {
    }

    @Override
    public void onNewHand(Object sender, CreditTracker tracker) {
        // Marks the hand finished and sets canRepeat, so the next deal or wager tap calls endHand
        // first.
        handInPlay = false;

        // Each stored count is read, and the incremented value is put under the current gameType;
        // showHintOnce stops hints once that value reaches 3.
        for (Object key : attemptCounts.keySet()) {
            int count = (Integer) attemptCounts.get(key);
            attemptCounts.put(gameType, ++count);
        }
        enableWagerButtons();

        lastWagers = new ArrayList();
        canRepeat = true;

        // Locked games count down their remaining hands here.
        if (currentGame.isLocked) {
            updateHandsRemaining();
        }

        // The ace-peek image is shown between hands, and endHand hides it again.
        updatePeekCard(true);

        BaseApplication.gameTracker.recordHand();
    }

    /**
     * Resets the board after a finished hand. It hides the peek image and the failed-to-qualify
     * text, restores dimmed cards, and clears canRepeat, the active buttons, the results and card
     * states. It also disables Deal. dealActivities, onWagerCancelled and onWagerCleared call it
     * when canRepeat is set.
     */
    public void endHand() {
        updatePeekCard(false);

        View failedView = failedToQualifyView;

        if (failedView != null) {
            failedView.setAlpha(0);
            failedToQualifyVisible = false;
        }

        for (Object cardReference : playingCards) {
            PlayingCardView pcv = (PlayingCardView) cardReference;

            // Cards dimmed by refreshCardHolds have alpha below 1 and are restored; fully opaque
            // cards are left alone.
            if (pcv.getAlpha() != 1.0) {
                pcv.restoreAlpha();
            }
        }

        canRepeat = false;
        clearActiveButtons();
        clearResults();
        refreshCards();
        setDealEnabled(false);
    }

    @Override
    public void onCardMoved(PlayingCardView card, Runnable action) {
    }

    @Override
    public void onBoardEvent(BoardEvent event) {
    }

    @Override
    public void onPayout(PayoutEvent event) {
        // Payout events run immediately on the calling thread.
        event.run();
    }

    @Override
    public void onPayoutReady(PayoutEvent event) {
        event.run();
    }

    @Override
    public void onTransition(Object sender, PayoutEvent result) {

    }

    @Override
    public void onStageChanged(Object sender, TransitionEvent event) {

    }

    @Override
    public void onRoundResult(Object sender, RoundResult status) {

    }

    @Override
    public final void onWin(RoundResult status) {
        showRoundMessage(status);
    }

    public final void showRoundMessage(RoundResult status) {
        // Routes the message. Any text containing "shuffle", in any case, goes to the shuffle
        // snackbar; level 4 shows an error dialog; level 3 shows an error unless the player is out
        // of money; every other level shows a plain snackbar.
        if (status.message.toLowerCase().contains("shuffle")) {
            showShuffleMessage(status.message);
            return;
        }

        int kind = status.getMessageLevel();

        if (kind == 4) {
            showError(status.message);

            return;
        }

        if (kind == 3) {
            // detect out of money.
            if (!BaseGame.debugMode && BaseApplication.getProfile().bankroll == 0) {
                int expireCount = DataTable.deleteOldWatchedVideos();

                int videoCount = RewardedVideoVC.getMaxRewardVideoCount();

                // Available videos are the maximum rewarded-video count minus the value
                // deleteOldWatchedVideos returns. A maximum of 5 and a return of 2 leave 3, so the
                // dialog shows; a return of 5 leaves 0, so the plain error is shown instead.
                int availVideos = videoCount - expireCount;

                if (availVideos > 0) {
                    // With BaseGame.debugMode set here, later level-3 messages skip this dialog
                    // for as long as the flag stays true.
                    BaseGame.debugMode = true;

                    // show "out of money" dialog
                    Intent intent = new Intent(this, PlayerMessageVC.class);
                    PlayerMessageImage image = PlayerMessageImage.None;
                    intent.putExtra(
                            "PlayerMessagesManagerImageIndexKey",
                            R.drawable.player_message_insufficient_bankroll
                    );

                    intent.putExtra("openTransition", android.R.anim.fade_in);
                    intent.putExtra("closeTransition", android.R.anim.slide_out_right);

                    // The message screen's result comes back through MenuSelectionListener with
                    // index 0.
                    playerMessageLauncher.launch(intent);

                    return;
                }

                showError(status.message);
                return;
            }

            showError(status.message);
            return;
        }

        // Messages below error level use snackbar style 1, duration 1 and position 3.
        showSnackbar(status.message, 1, 1, 3);
    }

    @Override
    public final void onOutOfBankroll() {
        // The rewarded-video offer is not shown in debug builds; GameActionRunnable(6) is passed
        // as its follow-up action.
        if (!AppConfig.debugBuild) {
            TableAnimations.showRewardedVideoOffer(gameType, this, new GameActionRunnable(this, 6));
        }
    }

    @Override
    public final void onBankrollChanged(double newAmount) {
        updateBankrollLabel(newAmount);
    }

    public void onMenuItemClicked(MenuItem item) {
    }

    @Override
    public void onWagerSettled(Object sender, DeckEvent event) {
        // Applies ActionConsumer(10) to the first wager button that ButtonFilter(event, 2)
        // matches; if no button matches, nothing happens.
        this.wagerButtons.stream()
                .filter(new ButtonFilter(event, 2))
                .findFirst()
                .ifPresent(new ActionConsumer(10));
    }

    @Override
    public void onTableEvent(WagerEngine engine, BetState table) {
        // The bankroll label is updated from table.stake before any other handling, including for
        // flagged events, which return early.
        updateBankrollLabel(table.stake);

        // Roulette, craps and Five Treasures zenlarel resolve every table event, with no matching
        // button. Other games update the button whose filter matches the bet.
        if (Arrays.asList(
                GameType.Roulette,
                GameType.Craps,
                GameType.FiveTreasuresZenlarel
        ).contains(gameType)) {
            // These games resolve the event without changing any button amount.
            onBetResolved(table);
            return;
        }

        if (table.flagged) {
            // pending bets are not shown on the buttons
            return;
        }

        // The first button matching the bet state gets the new payout amount; onBetResolved runs
        // only when such a button exists.
        Optional button = this.wagerButtons.stream().filter(new FilterPredicate(table, 15)).findFirst();

        if (button.isPresent()) {
            BaseButton toggler = (BaseButton) button.get();
            toggler.setAmount(table.payout);
            onBetResolved(table);
        }
    }

    /**
     * Empty hook, called after a table event has been applied; subclasses add game-specific
     * handling.
     */
    public void onBetResolved(BetState result) {

    }

    @Override
    public void onHandEvent(CubeTextures cube, EmitWrapper wrapper) {
    }

    @Override
    public void onOddsEvent(Object sender, CounterState state) {
    }

    @Override
    public void onGameEvent(ResultEvent result) {

    }

    @Override
    public void onRoundEvent(RoundEvent event) {

    }

    @Override
    public void onTimeEvent(TimeEvent event) {

    }

    @Override
    public void onStatsEvent(StatsEvent event) {

    }

    @Override
    public void onBetPlaced(BetEvent event) {

    }

    @Override
    public void onBetRemoved(BetEvent event) {

    }

    public void onEvent(NoticeEvent event) {

    }

    @Override
    public void onPlayerEvent(DealEvent result) {

    }

    @Override
    public void onChipsChanged(FenreVexHandSplit chipValue) {

    }

    @Override
    public void onCardTapped(PlayingCardView card) {
        // Any card tap dismisses the results panel and all queued snackbars.
        clearResults();
    }

    @Override
    public void onCardSelected(PlayingCardView card) {

    }

    @Override
    public void onTileChanged(FenreVexTileView tile) {

    }

    @Override
    public void onTileDealt(FenreVexTileView tile) {

    }

    @Override
    public void onTileTapped(FenreVexTileView button) {

    }

    @Override
    public void onWagerCancelled(BaseButton button) {
        // A tap after a finished hand first clears that hand. The wager is selected only for real
        // bet types, and only when the engine holds wagers; before the deal it is cleared, so a tap
        // sets it anew, while in a hand a raise adds to what stands.
        if (canRepeat) {
            endHand();
        }

        // Outside a hand the cards are reset, so a new bet starts from a clean board.
        if (!handInPlay) {
            refreshCards();
        }

        if (button.wagerType == BetType.None) {
            return;
        }

        // When the engine holds no wagers, the active buttons are reset and no bet is placed.
        if (currentGame.gameLogic.wagers.isEmpty()) {
            clearActiveButtons();
            return;
        }

        if (!handInPlay) currentGame.placeBet(button.wagerType);
        clearResults();
    }

    @Override
    public final void fillBankrollText(ObjectEvent event) {
        // Copies the label's current text into event.value; with no bankroll label, the event
        // value is left unchanged.
        TextView label = bankrollView;

        if (label != null) {
            event.value = label.getText().toString();
        }
    }
    // endregion

    // region Common Methods and Helpers
    public boolean checkNoHandInPlay() {
        // Returns false and shows a dialog while a hand is in play; callers should continue only
        // on true.
        if (handInPlay) {
            MessageDialog dialog = new MessageDialog(this, "Riverboat Gambler", "Please complete the current hand before changing games");
            dialog.style = 2;
            dialog.show();
            return false;
        }
        return true;
    }

    public void raiseControls() {
        // Sets drawing order by Z: the toolbar at 50, flagged buttons at 75, rounded-outline
        // buttons at their own elevation (or 5 when it is 0), and cards at 15. Other buttons and
        // views keep their Z.
        findViewById(R.id.toolbar).setZ(50);

        for (Object control : controls) {
            View view = (View) control;

            if (view instanceof BaseButton) {
                BaseButton button = (BaseButton) view;

                if (button.flagged) {
                    button.setZ(75);
                    continue;
                }

                if (button.hasRoundedOutline()) {
                    float raisedZ = button.getElevation();

                    if (raisedZ == 0) {
                        button.setZ(5);
                        continue;
                    }

                    button.setZ(raisedZ);
                }

                continue;
            }

            if (view instanceof PlayingCardView) {
                view.setZ(15);
            }
        }
    }

    public void refreshCards() {
        for (Object card : playingCards) {
            ((PlayingCardView) card).resetState();
        }
    }

    /**
     * Dims every card whose cardRef is not in the hand, and endHand restores them; a null hand
     * leaves all cards unchanged.
     */
    public final void refreshCardHolds(Hand state) {
        if (state == null) {
            return;
        }

        for (Object card : this.playingCards) {
            PlayingCardView cardView = (PlayingCardView) card;

            if (!state.cards.contains(cardView.cardRef)) {
                cardView.dimCard();
            }
        }
    }

    public void enableWagerButtons() {
        // Buttons matching CardFilter(16) are enabled exactly when highlighted is set; image
        // buttons redraw their label so the change shows.
        for (BaseButton wb : (List<BaseButton>) (List) this.wagerButtons
                .stream()
                .filter(new CardFilter(16))
                .collect(Collectors.toList())) {
            wb.setEnabled(wb.highlighted);

            if (wb.isImageButton()) {
                wb.updateLabel();
            }
        }
    }

    public void disableWagerButtons() {
        // Matching buttons are disabled but still marked clickable, and image buttons redraw their
        // label.
        for (BaseButton wb : (List<BaseButton>) (List) this.wagerButtons
                .stream()
                .filter(new CardFilter(25))
                .collect(Collectors.toList())) {
            wb.setEnabled(false);
            wb.setClickable(true);

            if (wb.isImageButton()) {
                wb.updateLabel();
            }
        }
    }

    public void updateHandsRemaining() {

        // this locks in a maximum number of
        // repetitive hands played per game.
        if (!currentGame.isLocked) {
            return;
        }

        // Example: with handsTotal 1000 and handsPlayed 100, remaining is 900, a multiple of 100
        // below the total, so old debug messages are pruned. At handsPlayed 0 remaining equals the
        // total, so nothing is pruned.
        int remaining = handsTotal - handsPlayed;

        if (remaining < handsTotal && remaining % 100 == 0) {
            boolean dataLoaded = RiverboatDatabaseHelper.dataLoaded;
            ArrayList messages = new DataTable(1).loadAll();

            // keep only the newest 300 debug messages
            int maxMessages = 300;
            int delCount = 0;
            // Deletes from the front of the loaded list until targetCount rows are gone: 350
            // messages give targetCount 50, so the first 50 in load order are removed one row at a
            // time.
            int targetCount = messages.size() - maxMessages;

            for (Object messageObj : messages) {
                DebugMessage message = (DebugMessage) messageObj;

                if (delCount == targetCount) {
                    break;
                }

                DatabaseHelper.getInstance().getWritableDb()
                        .delete("debugMessages", "id = ? ", new String[]{Long.toString(message.id)});
                // Each delete gets the writable database and releases the helper before the next
                // row.
                DatabaseHelper.getInstance().release();

                delCount++;
            }
        }

        testHarnessLabel.setText("Hands Remaining: " + remaining);

        // When the last allowed hand has been played, the game is unlocked and the label is
        // enabled.
        if (handsPlayed == handsTotal) {
            currentGame.isLocked = false;
            testHarnessLabel.setEnabled(true);
        }
    }

    public final boolean isBonusBetAvailable() {
        // The list is built only while it is empty, so if no button matches CardFilter(23) it is
        // rebuilt on every call. The result is true when the table state is None or one of the
        // listed types.
        if (disabledWagerTypes.isEmpty()) {
            disabledWagerTypes.addAll(
                    (Collection) wagerButtons
                            .stream()
                            .filter(new CardFilter(23))
                            .map(new com.google.android.material.color.utilities.g_2(29))
                            .distinct()
                            .collect(Collectors.toList())
            );
        }

        return disabledWagerTypes.contains(table.state) || table.state == BetType.None;
    }

    /**
     * Depth-first walk that appends only views that are not groups, so a nested group contributes
     * its children but never itself. The result list is appended to, not cleared.
     */
    public final void collectLeafViews(List result, ViewGroup group) {
        View child;

        for (int i = 0; i < group.getChildCount(); i++) {
            child = group.getChildAt(i);

            if (child instanceof ViewGroup) {
                collectLeafViews(result, (ViewGroup) child);
            } else {
                result.add(child);
            }
        }
    }

    /**
     * A null view leaves logoView unchanged; otherwise the logo gets a click action
     * (ClickActionListener index 1) and a long-click handler.
     */
    public final void setLogo(ImageView view) {
        if (view == null) {
            return;
        }

        logoView = view;

        view.setOnClickListener(new ClickActionListener(this, 1));
        logoView.setOnLongClickListener(new LongClickHandler(this, 0));

    }

    /**
     * Inflates the layout, takes rootLayout and collects its leaf views into controls. The final
     * getTag().toString() requires the root layout to carry a tag, since a null tag throws there.
     */
    public final void setLayout(int layoutId) {
        setContentView(layoutId);

        rootLayout = findViewById(R.id.rootLayout);
        rootLayout.setBackgroundResource(R.drawable.board_background);

        collectLeafViews(controls, rootLayout);
        rootLayout.getTag().toString();
    }

    /**
     * Makes type the current game. A shared game of another type is torn down first, and a new
     * game is built by ordinal whenever none remains. A game of the same type is reused with its
     * state. Then this activity becomes the game's listener, a bankroll snapshot is taken, and
     * table is set to the game's gameLogic.
     */
    public final void setGame(GameType type) {
        gameType = type;

        BaseGame previous = BaseApplication.prefsStore;
        BaseGame game = null;

        // tear down the previous game when switching to another type
        if (previous != null && previous.gameType != type) {
            // Every reference on the old game is cleared and its listener lists are emptied, so
            // the old engine, dealer and bet history no longer hold any listeners after the
            // switch.
            previous.listeners.clear();
            if (previous.table != null) {
                previous.table.listeners.remove(previous);
            }
            previous.bankrollSnapshot = null;
            previous.table = null;
            previous.playerHands.clear();

            DealerEngine dealerEngine = previous.dealer;

            if (dealerEngine != null) {
                dealerEngine.listeners.clear();
                previous.dealer = null;
            }

            EntryHolder betHistory = previous.betResults;

            if (betHistory != null) {
                betHistory.entries.clear();
                previous.betResults = null;
            }

            WagerEngine engine = previous.gameLogic;

            if (engine != null) {
                engine.listeners.clear();
                engine.wagers.clear();
                previous.gameLogic = null;
            }

            DevTools.registered.remove(previous);
            // Clearing prefsStore makes the block below build a fresh game.
            BaseApplication.prefsStore = null;
        }

        if (BaseApplication.prefsStore == null) {
            // defaultGame is passed to PelvoVikGame and stored in the gameType2, gameType3 and
            // gameType4 fields of the RBGU cases.
            GameType defaultGame = GameType.QuariMex;

            // Each case builds the game for one GameType ordinal. Some cases also reset extra
            // fields to starting values, and the video poker cases set up their pay table with
            // initPayTable.
            switch (gameType.ordinal()) {
                case 1:
                    game = new PelvoVikGame(defaultGame);
                    break;
                case 2:
                    game = new BlackjackRound();
                    break;
                case 3:
                    game = new TripsBlindRound(GameType.UltimateTexasHoldem);
                    break;
                case 4:
                    game = new StreetPokerGame(GameType.TalreVan);
                    break;
                case 5:
                    game = new BetAdapterItem(GameType.SingleDeckBlackJack);
                    break;
                case 6:
                    game = new PokerBonusRound(GameType.ThreeCardPoker);
                    break;
                case 7:
                    game = new KenoGame();
                    break;
                case 8: {
                    GameRound highCardFlush = new GameRound(GameType.HighCardFlush);
                    game = highCardFlush;
                    highCardFlush.handPair = new Quad(5);
                    highCardFlush.firstStreetOpen = false;
                    break;
                }
                case 9: {
                    GalneTroRound galneTro = new GalneTroRound(GameType.GalneTro);
                    game = galneTro;
                    galneTro.boards = new CardLandingAction(8);
                    break;
                }
                case 10: {
                    PayoutBonusGame doubleDraw = new PayoutBonusGame(GameType.NorriBex);
                    game = doubleDraw;
                    doubleDraw.bonusPaid = true;
                    break;
                }
                case 11:
                    game = new WarGame(GameType.CasinoWar);
                    break;
                case 12:
                    game = new StudGameLogic(GameType.TexasHoldemBonus);
                    break;
                case 13:
                    game = new casino.filters.FenreVexRound(GameType.FenreVexPoker);
                    break;
                case 14:
                    game = new JackpotRound(GameType.DalviTra);
                    break;
                case 15: {
                    RenroRenRound redDog = new RenroRenRound(GameType.RedDog);
                    game = redDog;
                    redDog.outcome = new RoundResult();
                    redDog.consecutive = false;
                    break;
                }
                case 16: {
                    TequilaGame tequila = new TequilaGame(GameType.TequilaPoker);
                    game = tequila;
                    tequila.tequilaActive = false;
                    break;
                }
                case 17:
                    game = new ZenlarelGame();
                    break;
                case 18:
                    game = new GarteRioGame(GameType.GarteRioPoker);
                    break;
                case 19: {
                    DorreLix djWild = new DorreLix(GameType.DJGarraVel);
                    game = djWild;
                    djWild.badBeatRank = djWild.handRank = HandRank.NotRanked;
                    break;
                }
                case 20:
                    game = new EvraNiaGame(GameType.QuasaNex);
                    break;
                case 21: {
                    FenreVexRound faceUpFenreVex = new FenreVexRound(GameType.FaceUpFenreVexPoker);
                    game = faceUpFenreVex;
                    faceUpFenreVex.dealerAceHigh = false;
                    break;
                }
                case 24: {
                    CrapsBonusRound spanish21 = new CrapsBonusRound(GameType.Spanish21);
                    game = spanish21;
                    spanish21.bonusPayout = 0.0;
                    break;
                }
                case 25:
                    game = new FenreVexTilesGame(GameType.FenreVexTiles);
                    break;
                case 26:
                    game = new RouletteGame();
                    break;
                case 27:
                    game = new CrapsTable();
                    break;
                case 28:
                    game = new HandBonusGame(GameType.LanneRix);
                    break;
                case 29:
                    game = new HoldemBonusGame(GameType.HeadsUpHoldem);
                    break;
                case 31:
                    game = new WelreNiaRound(GameType.QualeBex);
                    break;
                case 32: {
                    FenreVexDorreLix lunar = new FenreVexDorreLix(GameType.LorneTro);
                    game = lunar;
                    lunar.playerSuperDetail = "";
                    lunar.dealerSuperDetail = "";
                    lunar.secondHandDetail = "";
                    break;
                }
                case 33:
                    game = new PokerPayoutRound(GameType.JackpotHoldem);
                    break;
                case 34:
                    game = new FenreVexSettlement(GameType.FaceUpBlackjack);
                    break;
                case 35:
                    game = new PlayRound(GameType.DownUnderBlackjack);
                    break;
                case 36: {
                    BlackjackGame zombie = new BlackjackGame(GameType.ZombieBlackjack);
                    game = zombie;
                    zombie.playerResurrected = Boolean.FALSE;
                    break;
                }
                case 37: {
                    PointsGame overUnder = new PointsGame(GameType.CasinoOverUnder);
                    game = overUnder;
                    overUnder.points = 0;
                    break;
                }
                case 38: {
                    VideoPokerGame blitz = new VideoPokerGame(GameType.EvlaLia);
                    game = blitz;
                    blitz.state = new RoundState();
                    break;
                }
                case 39: {
                    AlraLixRound threeFiveSeven = new AlraLixRound(GameType.ThreeFiveSeven);
                    game = threeFiveSeven;
                    threeFiveSeven.secondStreetHand = new Hand(2);
                    threeFiveSeven.thirdStreetHand = new Hand(2);
                    threeFiveSeven.progressiveHand = new Hand(2);
                    threeFiveSeven.busted = false;
                    threeFiveSeven.currentStage = BetType.FirstStreet;
                    break;
                }
                case 40: {
                    FensaToGame fensaTo = new FensaToGame(GameType.FensaTo);
                    game = fensaTo;
                    fensaTo.fensaToState = 1;
                    fensaTo.playerHands3 = new ArrayList<>();
                    fensaTo.doubledDown = false;
                    fensaTo.insured = false;
                    break;
                }
                case 41: {
                    SideBetRoundController frenzy = new SideBetRoundController(GameType.FourCardFrenzy);
                    game = frenzy;
                    frenzy.badBeat = false;
                    frenzy.raised = false;
                    frenzy.fourCardHand = new Hand(2);
                    break;
                }
                case 42: {
                    BonusRound bigRaise = new BonusRound(GameType.ZalvoNiaPoker);
                    game = bigRaise;
                    bigRaise.hand = new Hand(2);
                    break;
                }
                case 43:
                    game = new AceBonusGame(GameType.ThreeCardBlackjack);
                    break;
                case 44: {
                    app.game.sidebet.SideBetStage pelvoVik = new app.game.sidebet.SideBetStage(GameType.PelvoVik);
                    game = pelvoVik;
                    pelvoVik.pending = true;
                    break;
                }
                case 45: {
                    ThreeCardDrawPokerGame threeCardDraw = new ThreeCardDrawPokerGame(GameType.ThreeCardDrawPoker);
                    game = threeCardDraw;
                    threeCardDraw.drawHand = new Hand(2);
                    break;
                }
                case 46: {
                    roulette.game.RouletteGame boule = new roulette.game.RouletteGame(GameType.Boule);
                    game = boule;
                    boule.lastNumber = 0;
                    boule.spinCount = 0;
                    boule.pendingPayout = 0.0;
                    break;
                }
                case 47:
                    game = new WheelRound();
                    break;
                case 48:
                    game = new MonsterBonusGame(GameType.ThreeCardFury);
                    break;
                case 49:
                    game = new BelmetroGame();
                    break;
                case 50:
                    game = new BonusRoundStage(GameType.GalmeVelPoker);
                    break;
                case 51: {
                    DealerRound chaseTheFlush = new DealerRound(GameType.ChaseTheFlush);
                    game = chaseTheFlush;
                    chaseTheFlush.playerHands2 = new ArrayList<>();
                    chaseTheFlush.dealerHands = new ArrayList<>();
                    chaseTheFlush.result = null;
                    break;
                }
                case 52:
                    game = new OrdinalFiftyTwoGame();
                    break;
                case 53:
                    game = new ValsaRiaGameVC(GameType.WildFivePoker);
                    break;
                case 54:
                    game = new BostonFivePokerGame();
                    break;
                case 55: {
                    StudPokerGame pelvoVikBonus = new StudPokerGame(GameType.PelvoVikBonus);
                    game = pelvoVikBonus;
                    pelvoVikBonus.busy = true;
                    break;
                }
                case 56: {
                    app.welrenia.WelreNiaRound sixCard = new app.welrenia.WelreNiaRound(GameType.SixCardPoker);
                    game = sixCard;
                    sixCard.badBeatHand = null;
                    break;
                }
                case 57:
                    game = new app.dorrelix.DorreLix(GameType.PelveLix);
                    break;
                case 58:
                    game = new PokerStyleRound(GameType.RalveNia);
                    break;
                case 60: {
                    PelvoVikPaytable vpPelvoVik = new PelvoVikPaytable(GameType.VPPelvoVik);
                    game = vpPelvoVik;
                    // Each video poker pay table is loaded right after construction, before the
                    // game is stored in prefsStore.
                    vpPelvoVik.initPayTable();
                    break;
                }
                case 61: {
                    QuariMexPaytable vpDoubleDouble = new QuariMexPaytable(GameType.VPDoubleDoubleBonus);
                    game = vpDoubleDouble;
                    vpDoubleDouble.initPayTable();
                    break;
                }
                case 62: {
                    BonusPayTable vpJacks = new BonusPayTable(GameType.VPJacksOrBetter);
                    game = vpJacks;
                    vpJacks.initPayTable();
                    break;
                }
                case 63: {
                    VPJokerPokerGame vpJoker = new VPJokerPokerGame(GameType.VPJokerPoker);
                    game = vpJoker;
                    vpJoker.initPayTable();
                    break;
                }
                case 64: {
                    VPRoyalFlushGame vpRoyal = new VPRoyalFlushGame(GameType.VPRoyalFlush);
                    game = vpRoyal;
                    vpRoyal.initPayTable();
                    break;
                }
                case 65: {
                    PayTable vpTripleDouble = new PayTable(GameType.VPTripleDoubleBonus);
                    game = vpTripleDouble;
                    vpTripleDouble.initPayTable();
                    break;
                }
                case 67:
                    game = new ThreeShotPokerGame();
                    break;
                case 68: {
                    EvlaLiaRules wildCardStud = new EvlaLiaRules(GameType.WildCardStud);
                    game = wildCardStud;
                    wildCardStud.handRank = HandRank.NotRanked;
                    break;
                }
                case 71: {
                    LanvoNorGame sabotage = new LanvoNorGame(GameType.ThreeCardSabotage);
                    game = sabotage;
                    sabotage.handRank = HandRank.NotRanked;
                    break;
                }
                case 72:
                    game = new DorveLixGame(GameType.OmahaHoldem);
                    break;
                case 73: {
                    ThreeCardPrimeGame threeCardPrime = new ThreeCardPrimeGame(GameType.ThreeCardPrime);
                    game = threeCardPrime;
                    threeCardPrime.playWagerPays = false;
                    break;
                }
                case 75:
                    game = new WelreNiaGame(GameType.FreeBetBlackjack);
                    break;
                case 76:
                    game = new DoubleDownMadnessGame();
                    break;
                case 77: {
                    PokerBonusGame dortaNo = new PokerBonusGame(GameType.DortaNo);
                    game = dortaNo;
                    dortaNo.hands = new HandSet();
                    break;
                }
                case 78:
                    game = new ZenlarelGame(GameType.EZZenlarel);
                    break;
                case 79:
                    game = new ZenlarelGame(GameType.GoldenFrogZenlarel);
                    break;
                case 81:
                    game = new ZenlarelGame(GameType.FiveTreasuresZenlarel);
                    break;
                case 83: {
                    CaldaToGame caldaTo = new CaldaToGame(GameType.RBGU_CaldaTo);
                    game = caldaTo;
                    caldaTo.wildFive = false;
                    caldaTo.doubleDraw = false;
                    caldaTo.gameType2 = defaultGame;
                    caldaTo.hand = new Hand(1);
                    break;
                }
                case 84: {
                    QuariMexGame pickTheWinner = new QuariMexGame(GameType.RBGU_PickTheWinner);
                    game = pickTheWinner;
                    pickTheWinner.gameType3 = defaultGame;
                    break;
                }
                case 85: {
                    CyraLiaGame rankAHand = new CyraLiaGame(GameType.RBGU_RankAHand);
                    game = rankAHand;
                    rankAHand.gameType4 = defaultGame;
                    rankAHand.playerHand = new ArrayList<>();
                    rankAHand.handRank = HandRank.NotRanked;
                    rankAHand.handRanks = new ArrayList<>();
                    rankAHand.populateHandRanks();
                    break;
                }
                default:
                    break;
            }

            BaseApplication.prefsStore = game;
        }

        BaseGame created = BaseApplication.prefsStore;

        // In test mode the game is locked, which turns on the hands-remaining countdown in
        // onNewHand and updateHandsRemaining.
        if (Flags.testMode) {
            created.isLocked = true;
        }

        BaseGame active = BaseApplication.prefsStore;
        currentGame = active;

        ArrayList listeners = active.listeners;
        // As in initGame, the list is cleared before this activity is added, leaving it as the
        // game's only listener.
        listeners.clear();

        if (!listeners.contains(this)) {
            listeners.add(this);
        }

        ObjectEvent award = active.getBankrollLabel();
        active.bankrollSnapshot = new HistoryRecord(active.gameType, BaseApplication.getProfile().bankroll, (String) award.value);

        // table must be read after the game is stored, because it comes from
        // currentGame.gameLogic.
        table = currentGame.gameLogic;
    }

    public final void openCasinoWallet() {
        // Craps runs in landscape, so it opens the landscape wallet screen.
        if (gameType == GameType.Craps) {
            Intent intent = new Intent(this, CasinoWalletLandscapeVC.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CasinoWalletVC.class);
            startActivity(intent);
        }
    }

    @Override
    public final void showBonusAward(ObjectEvent event) {
        // Consumed events and events that arrive during a hand are ignored. The event is marked
        // consumed just before launching, so it shows at most once; an event skipped during a hand
        // stays unconsumed and can still be shown later.
        if (event.consumed) {
            return;
        }

        if (handInPlay) {
            return;
        }

        event.consumed = true;

        Intent intent = new Intent(this, BonusAwardedVC.class);
        intent.putExtra("loyaltyAwardStatus", (LoadState) event.value);

        bonusAwardedLauncher.launch(intent);
    }

    public final void updateBankrollLabel(double amount) {
        if (bankrollView == null) {
            return;
        }

        // Formats the amount with MoneyFormat for this game type; nothing happens when the layout
        // has no bankroll label.
        String text = MoneyFormat.format(amount, gameType);
        bankrollView.setText(text);
    }

    /**
     * Shows or hides drawer menu items for the current game and sets their titles; with soft true,
     * only the send-history item is updated. Any exception in the menu block is swallowed. The
     * drawer listener, navigation listener and toolbar are set up after that block on every call,
     * soft or full.
     */
    public final void refreshMenu(boolean soft) {
        NavigationView navigationView = findViewById(R.id.nav_view);

        try {
            Menu menu = navigationView.getMenu();
            MenuItem sendHistoryItem = menu.findItem(R.id.menuOptionSendPlayActivity);

            if (sendHistoryItem != null) {
                // The send-history item is visible only in a debug build with logged entries and
                // the remote config flag allowUsersToSendHistoryData set.
                sendHistoryItem.setVisible(
                        AppConfig.debugBuild && !Logger2.entries.isEmpty()
                                && FirebaseRemoteConfig.getInstance()
                                .getBoolean("allowUsersToSendHistoryData")
                );
            }

            if (soft) {
                return;
            }

            boolean playingBonuses = BaseApplication.getProfile().enableBonuses;

            MenuItem showStatsLink = menu.findItem(R.id.menuOptionGameStats);

            if (showStatsLink != null) {
                showStatsLink.setVisible(gameType.hasStats());
            }

            MenuItem rollHistoryLink = menu.findItem(R.id.menuOptionDiceRollHistory);

            if (rollHistoryLink != null) {
                rollHistoryLink.setVisible(Arrays.asList(
                        GameType.Craps
                ).contains(gameType));
            }

            if (gameType == GameType.ThreeCardPoker) {
                GameRecord stat = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);

                if (blindMenuItem == null) {
                    blindMenuItem = menu.findItem(R.id.menuOptionPlayBlind);
                }

                if (blindMenuItem != null) {
                    blindMenuItem.setVisible(true);
                    // The title switches between play blind and playing blind, based on the saved
                    // playingBlind preference.
                    blindMenuItem.setTitle(stat.playingBlind
                            ? R.string.menuOptionPlayingBlind
                            : R.string.menuOptionPlayBlind
                    );
                }
            }

            if (gameType.isBlackjack()) {
                if (blackjackTotalsMenuItem == null) {
                    blackjackTotalsMenuItem = menu.findItem(R.id.menuOptionPlayerBlackjackTotals);
                }

                if (blackjackTotalsMenuItem != null) {
                    blackjackTotalsMenuItem.setVisible(true);
                    // The blackjack totals title is chosen from AppConfig.adsEnabled.
                    blackjackTotalsMenuItem.setTitle(AppConfig.adsEnabled
                            ? R.string.menuOptionHidePlayerBlackjackTotals
                            : R.string.menuOptionShowPlayerBlackjackTotals
                    );
                }
            }

            MenuItem achievementLink = menu.findItem(R.id.menuOptionAchievements);

            if (achievementLink != null) {
                achievementLink.setVisible(gameType.hasAchievements() && playingBonuses);
            }

            // Both chip items are hidden for games without chips and for tutorials; they are never
            // made visible here, so otherwise they keep the visibility from the menu resource.
            if (!gameType.usesChips() || gameType.isTutorial()) {
                menu.findItem(R.id.menuOptionChipStore).setVisible(false);
            }

            if (!gameType.usesChips() || gameType.isTutorial()) {
                menu.findItem(R.id.menuOptionCasinoWallet).setVisible(false);
            }

            MenuItem pokerHandsLink = menu.findItem(R.id.menuOptionPokerHands);
            MenuItem fenreVexTilesLink = menu.findItem(R.id.menuOptionFenreVexTiles);
            MenuItem liveFaro = menu.findItem(R.id.menuOptionFaroLivePlay);
            MenuItem resetGDPRconsent = menu.findItem(R.id.menuOptionResetGDPRConsent);

            // IABTCF_gdprApplies is the IAB consent key in default shared preferences; the
            // reset-consent item shows only when its value is 1.
            resetGDPRconsent.setVisible(
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .getInt("IABTCF_gdprApplies", 0) == 1
            );

            // Both links start hidden and are shown below only for the games that use them.
            pokerHandsLink.setVisible(false);
            fenreVexTilesLink.setVisible(false);

            // games without poker hands keep the link hidden
            if (!gameType.isBlackjack()) {
                int ordinal = gameType.ordinal();

                // Example: a non-blackjack game with ordinal 12 passes both checks and shows the
                // poker hands link, while ordinal 7 or 25 keeps it hidden.
                if (ordinal != 7 && ordinal != 11 && ordinal != 15 && ordinal != 17 && ordinal != 43 && ordinal != 81
                        && ordinal != 37 && ordinal != 38 && ordinal != 46 && ordinal != 47 && ordinal != 51
                        && ordinal != 52 && ordinal != 78 && ordinal != 79) {
                    switch (ordinal) {
                        case 25:
                        case 26:
                        case 27:
                            break;
                        default:
                            pokerHandsLink.setVisible(true);
                            break;
                    }
                }
            }

            if (gameType == GameType.FenreVexTiles) {
                fenreVexTilesLink.setVisible(true);
            }

            if (gameType == GameType.Belmetro) {
                liveFaro.setVisible(true);
            } else {
                liveFaro.setVisible(false);
            }

            if (bonusesMenuItem == null) {
                bonusesMenuItem = menu.findItem(R.id.menuOptionDisableBonuses);
            }

            if (bonusesMenuItem != null) {

                bonusesMenuItem.setTitle(BaseApplication.getProfile().enableBonuses
                        ? R.string.menuOptionDisableBonuses
                        : R.string.menuOptionEnableBonuses
                );
            }
        } catch (Exception ex) {
            // menu setup failures are ignored
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        // A new DrawerStateListener is added on every call, whether soft or full.
        drawerLayout.addDrawerListener(new DrawerStateListener(this));
        navigationView.setNavigationItemSelectedListener(new MenuSelectionListener(this, 2));

        Toolbar topToolbar = findViewById(R.id.toolbar);
        topToolbar.setTitle("");
        setSupportActionBar(topToolbar);

        ActionBar actionBar = getSupportActionBar();
        // The home button shows the hamburger icon, and pressing it reaches onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.hamburger_menu_svg);
    }

    /**
     * Registers a card with this activity. styleIndex is set, the frame reference is set when
     * baseView is given, and this activity is added to the card's listeners at most once. With
     * addBase true it is also added through addListener. The card is appended to playingCards on
     * every call.
     */
    public final void addCard(PlayingCardView card,
                              View baseView,
                              int styleIndex, boolean addBase) {

        card.styleIndex = styleIndex;

        if (baseView != null) {
            card.setCardFrameReference(baseView);
        }

        this.playingCards.add(card);

        if (!card.listeners.contains(this)) {
            card.listeners.add(this);
        }

        if (addBase) {
            card.addListener(this);
        }
    }

    /**
     * Prepares a plain wager button: sets its role and a Z of 5, and sets highlighted so
     * enableWagerButtons enables it. This activity becomes its only item handler, and the button
     * is added to wagerButtons at most once.
     */
    public final void setupWagerButton(BaseButton button, int role) {
        button.setButtonRole(role);
        ArrayList handlers = button.items;

        button.setZ(5);

        button.highlighted = true;

        handlers.clear();
        handlers.add(this);

        if (!this.wagerButtons.contains(button)) {
            this.wagerButtons.add(button);
        }

        button.setBackgroundResource(R.drawable.wb_state_selector);

        button.updateLabel();
    }

    /**
     * Like setupWagerButton, but also sets the bet type and highlight state. Handlers are replaced
     * with this activity only when clear is true; otherwise the existing handlers are kept.
     */
    public final void setupBetButton(BaseButton button, BetType type, int role,
                                     boolean clear, boolean highlighted) {
        button.wagerType = type;
        ArrayList handlers = button.items;

        button.setZ(5);

        button.highlighted = highlighted;

        button.setButtonRole(role);

        if (clear) {
            handlers.clear();
            handlers.add(this);
        }

        if (!this.wagerButtons.contains(button)) {
            this.wagerButtons.add(button);
        }

        button.setBackgroundResource(R.drawable.wb_state_selector);

        button.updateLabel();
    }

    /**
     * A deal needs a committed wager. When there is one, buttons matching CardFilter(21) are made
     * unclickable and true is returned; with nothing committed, no button changes.
     */
    public boolean canStartDeal() {
        double committed = this.table.getActiveTotal();

        if (committed == 0) {
            return false;
        }

        for (BaseButton button : (List<BaseButton>) (List) this.wagerButtons
                .stream()
                .filter(new CardFilter(21))
                .collect(Collectors.toList())) {
            button.setClickable(false);
        }

        return true;
    }

    /**
     * Settles every wager on the engine, re-enables the wager buttons, then runs the action if one
     * is given.
     */
    public void resetWagersThen(Runnable action) {
        this.table.settleAllWagers();

        enableWagerButtons();

        if (action != null) {
            action.run();
        }
    }

    public final void showSnackbar(String message, int style, int duration, int position) {
        BaseSnackbar sb = BaseSnackbar.make(this, style, duration);
        sb.setSnackbarText(message);
        sb.setVisibility(View.INVISIBLE);

        rootLayout.addView(sb);

        // the snackbar is shown once it has been laid out
        sb.post(new androidx.activity.i_2(this, sb, position));
    }

    public void showShuffleMessage(String message) {
        // Shuffle messages use style 3, duration 3 and position 4.
        showSnackbar(message, 3, 3, 4);
    }

    public final void showError(String message) {
        MessageDialog dialog = new MessageDialog(this, "Riverboat Gambler", message);
        dialog.style = 2;
        dialog.show();
    }

    /**
     * Shows a hint snackbar unless game tips are off or the game's attempt count has reached 3.
     * The first call for a game stores a count of 0 and still shows the hint; retries is passed on
     * as the snackbar duration.
     */
    public final void showHintOnce(int retries, String message) {
        GameRecord stat = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);

        if (!stat.displayGameTips) {
            return;
        }

        if (attemptCounts.containsKey(gameType)) {
            int val = (Integer) attemptCounts.get(gameType);

            if (val >= 3) {
                // hints stop after 3 hands of this game
                return;
            }
        } else {
            attemptCounts.put(gameType, 0);
        }

        showSnackbar(message, 1, retries, 4);
    }

    public void clearCardSelections() {
        // Settles all wagers on the engine and resets every registered wager button; quickReplay
        // calls this first, before placing wagers again.
        this.table.settleAllWagers();

        for (Object button : this.wagerButtons) {
            ((BaseButton) button).resetWager();
        }
    }

    public final void updatePeekCard(boolean show) {

        // Only games with a peek card get the image; all other games return at once.
        if (!gameType.hasPeekCard()) {
            return;
        }


        if (peekCardView == null) {
            try {
                // Sizing example: a 1080-pixel-wide display gives a height of 1080 / 11 = 98 and a
                // width of round(98 × 1.6) = 157, so the card is wider than it is tall.
                int width = ScreenMetrics.displayMetrics.widthPixels;
                int height = width / 11;
                int longHeight = Math.round(height * 1.6f);

                // Create the peek card container
                peekCardView = new CardView(this, null);
                peekCardView.setId(View.generateViewId());

                float radius = 10.0f;
                peekCardView.setRadius(radius);
                peekCardView.setCardElevation(10.0f);


                ConstraintLayout.LayoutParams cardViewLayoutParams =
                        new ConstraintLayout.LayoutParams(
                                longHeight,
                                height
                        );

                peekCardView.setLayoutParams(cardViewLayoutParams);

                // Create a new ImageView
                peekImageView = new ImageView(this);
                peekImageView.setId(View.generateViewId());

                int imageResId = R.drawable.peek_at_aces;
                peekImageView.setImageDrawable(BaseApplication.getDrawableById(imageResId));

                peekImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // Add the card view to the root layout
                rootLayout.addView(peekCardView);

                peekCardView.setZ(300);

                // Add the ImageView to the card view
                peekCardView.addView(peekImageView);

                // handle card positioning
                ConstraintLayout mLayout = (ConstraintLayout) rootLayout;
                ConstraintSet set = new ConstraintSet();
                set.clone(mLayout);

                int myCardViewID = peekCardView.getId();
                int myImageViewID = peekImageView.getId();

                // the card view is pinned to the top end corner
                set.connect(myCardViewID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, ScreenMetrics.dpToPx(10));
                set.connect(myCardViewID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, ScreenMetrics.dpToPx(20));

                // the image fills the card view
                set.connect(myImageViewID, ConstraintSet.START, myCardViewID, ConstraintSet.START, 0);
                set.connect(myImageViewID, ConstraintSet.END, myCardViewID, ConstraintSet.END, 0);
                set.connect(myImageViewID, ConstraintSet.TOP, myCardViewID, ConstraintSet.TOP, 0);
                set.connect(myImageViewID, ConstraintSet.BOTTOM, myCardViewID, ConstraintSet.BOTTOM, 0);


                set.applyTo(mLayout);

                peekImageView.setOnClickListener(new ClickActionListener(this, 2));
            } catch (Exception ex) {
                // A build error returns without showing anything. Because peekCardView is assigned
                // early in the build, a later call does not rebuild it once that field is set.
                return;
            }
        }

        GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);

        if (peekCardView != null) {
            // Visible only when show is true and game tips are on; otherwise the view is hidden,
            // not removed.
            peekCardView.setVisibility(
                    show && record.displayGameTips
                            ? View.VISIBLE
                            : View.INVISIBLE
            );
        }
    }

    /**
     * Positions the message through the game board when one exists, raises the text to Z 200, and
     * fades its alpha to 1 over 400 ms. The flag is set before the animation starts, so a save
     * during the fade records the text as visible.
     */
    public final void showFailedToQualify() {
        if (failedToQualifyView == null) {
            return;
        }

        View board = findViewById(R.id.gameBoard);

        if (board != null) {
            ((BoardView) board).positionMessage();
        }

        failedToQualifyVisible = true;

        failedToQualifyView.setZ(200);

        final long duration = 400;

        ViewAnimator animator = ViewAnimator.of(failedToQualifyView);
        animator.duration(duration);
        animator.animateProperty(View.ALPHA, 1);
        animator.start2();
    }

    public void showRevealHint() {
        // The post-increment shows the hint on the first three calls, at counts 0, 1 and 2; later
        // calls only raise the counter. showHintOnce can still suppress any of them.
        if (revealHintCount++ < 3) {
            showHintOnce(3, "Tap Player Cards to Reveal\n& Continue the Hand");
        }
    }

    public void showBetRequired() {

    }

    /**
     * Hands out the next result line: each call increments resultLineCount and returns
     * messageLine1 through messageLine9, or null after the ninth. resultsView must already be set,
     * as it is inside showResultsDialog.
     */
    public final TextView positionMessage() {
        switch (++resultLineCount) {
            case 1:
                return resultsView.findViewById(R.id.messageLine1);
            case 2:
                return resultsView.findViewById(R.id.messageLine2);
            case 3:
                return resultsView.findViewById(R.id.messageLine3);
            case 4:
                return resultsView.findViewById(R.id.messageLine4);
            case 5:
                return resultsView.findViewById(R.id.messageLine5);
            case 6:
                return resultsView.findViewById(R.id.messageLine6);
            case 7:
                return resultsView.findViewById(R.id.messageLine7);
            case 8:
                return resultsView.findViewById(R.id.messageLine8);
            case 9:
                return resultsView.findViewById(R.id.messageLine9);
            default:
                return null;
        }
    }

    public void onWagerCleared(BaseButton button) {
        // Clears the results and, if the last hand is still on the board, ends it as well;
        // canRepeat is cleared before endHand, which clears it again.
        clearResults();

        if (canRepeat) {
            canRepeat = false;
            endHand();
        }
    }

    public void clearActiveButtons() {
        // Resets the wager of every control matching CardFilter(17); each match is cast to
        // BaseButton.
        for (View view : (List<View>) (List) controls.stream().filter(new CardFilter(17)).collect(Collectors.toList())) {
            ((BaseButton) view).resetWager();
        }
    }

    /**
     * Does nothing when the layout has no Deal button; updateLabel redraws the button for its new
     * state.
     */
    public final void setDealEnabled(boolean enabled) {
        View button = this.dealButton;

        if (button == null) {
            return;
        }

        button.setEnabled(enabled);
        this.dealButton.updateLabel();
    }

    public final void setFoldEnabled(boolean enabled) {
        View button = this.foldButton;

        if (button == null) {
            return;
        }

        button.setEnabled(enabled);
        this.foldButton.updateLabel();
    }

    // endregion

    // region Callbacks
    public void dealActivities(View button) {
        // Deal button handler. After a finished hand, the board is cleared, wagers are settled and
        // buttons re-enabled, and then GameActionRunnable(0) runs. Otherwise it runs only when
        // canStartDeal finds committed wagers.
        GameActionRunnable runnable = new GameActionRunnable(this, 0);

        if (canRepeat) {
            endHand();
            resetWagersThen(runnable);
            return;
        }

        if (canStartDeal()) {
            runnable.run();
        }
    }

    /**
     * Clears the results. Outside a hand it runs ViewActionTask(10), which wraps the button task
     * ViewActionTask(9); during a hand it runs task 9 directly. Blackjack games go through
     * runDeal, which subclasses can override.
     */
    public void dealCards(View button) {
        ViewActionTask outerTask = new ViewActionTask(9, this, button);

        clearResults();

        if (!handInPlay) {
            final ViewActionTask innerTask = new ViewActionTask(10, this, outerTask);

            if (gameType.isBlackjack()) {
                runDeal(innerTask);
            } else {
                innerTask.run();
            }
        } else {
            outerTask.run();
        }
    }

    /**
     * By default the task runs at once.
     */
    public void runDeal(ViewActionTask task) {
        task.run();
    }


    /**
     * Disables both Deal and Fold, then asks the game to reset the bet.
     */
    public void foldHand(View view) {
        setDealEnabled(false);
        setFoldEnabled(false);

        this.currentGame.resetBet();
    }


    /**
     * Opens the rules screen with this game's pay table, using fade transitions. A failed launch
     * shows an error and is reported through ErrorHandler with the game type.
     */
    public void showPayTable() {
        final int openTransition = android.R.anim.fade_in;
        final int closeTransition = android.R.anim.fade_out;

        Intent popupIntent = new Intent(getApplicationContext(), HowToPlayVC.class);
        popupIntent.putExtra("gameType", gameType);
        popupIntent.putExtra("showPayTable", true);

        Bundle options = ActivityOptionsCompat.makeCustomAnimation(this, openTransition, closeTransition).toBundle();

        try {
            startActivity(popupIntent, options);
        } catch (Exception e) {
            showError("Unable to load Pay Table. Please report this problem!");
            String message = "Unable to load Pay Table.";
            ErrorHandler.report(gameType, message, e);
        }
    }

    /**
     * Every call adds one to the stored interstitialAdCounter and keeps action in pendingAction.
     * The action runs at once when ads are not allowed, the ad tracker is not connected, or the
     * ad-free time has not passed. It also runs at once when ad-free hands remain (one is used),
     * the counter is below the ad frequency, no ad is loaded, or showing the ad throws. Only when
     * the ad is shown does the action not run here.
     */
    public final void maybeShowInterstitial(Runnable action) {
        boolean debugMode = ConsentFlags.debugMode;
        int adCount = Prefs.getInt("interstitialAdCounter") + 1;

        Prefs.putInt(adCount, "interstitialAdCounter");

        pendingAction = action;

        if (!ConsentFlags.isAdsAllowed()) {
            updateDeviceInfo("");
            runPendingAction();
            return;
        }

        if (!BaseApplication.adTracker.connected) {
            updateDeviceInfo("");
            runPendingAction();
            return;
        }

        LocalDateTime now = LocalDateTime.now();
        LocalDateTime adFreeUntil = BaseApplication.getProfile().showAdsAfterDateTime;

        if (now.isAfter(adFreeUntil)) {
            if (BaseApplication.getProfile().adFreeHandsRemaining == 0) {
                int offsetCount = ConsentFlags.getAdFrequency();

                // Example: with a frequency of 5, a stored counter of 4 becomes 5 here and the ad
                // is shown; a counter of 3 becomes 4 and the action runs without an ad. The
                // counter is not reset in this method.
                if (adCount >= offsetCount) {
                    InterstitialAd ad = ConsentFlags.interstitialAd;

                    if (ad == null) {

                        // With no loaded ad, GameActionRunnable(2) is posted after 500 ms, and the
                        // action still runs at once.
                        BaseApplication.postDelayed2(
                                new GameActionRunnable(this, 2),
                                500
                        );

                        runPendingAction();
                        return;
                    }

                    try {

                        ad.setFullScreenContentCallback(
                                new AdDismissCallback(this, 1)
                        );

                        ConsentFlags.interstitialAd.show(this);

                    } catch (Exception ex) {
                        TableAnimations.logError(ex.getLocalizedMessage());

                        runPendingAction();
                    }

                } else {
                    updateDeviceInfo("");

                    runPendingAction();
                }
            } else {
                // One ad-free hand is used up and the profile is synced, so the remaining count is
                // kept.
                BaseApplication.getProfile().adFreeHandsRemaining--;
                BaseApplication.syncProfile();


                updateDeviceInfo("");

                runPendingAction();
            }

        } else {
            updateDeviceInfo("");

            runPendingAction();
        }
    }

    /**
     * Fills the device info tag. It is hidden in test mode, for locked games or when
     * AppConfig.testFlag is set, and shown only in debug builds or when the ad counter is enabled.
     * The status line is the given text. If that text is empty and the counter is on, it becomes
     * "ads are disabled", "Ad Free Time", or the counter over the frequency, such as "3/5 ".
     */
    public final void updateDeviceInfo(String status) {
        TextView view = findViewById(R.id.deviceInfoTag);

        if (view == null) {
            return;
        }

        if (Flags.testMode) {
            view.setVisibility(View.INVISIBLE);
            return;
        }

        if (!AppConfig.testFlag && !BaseApplication.prefsStore.isLocked
                && (AppConfig.debugBuild || ConsentFlags.showAdCounter)) {
            String deviceText;

            // The debug text is built with a_2.v from the smallest width, size bucket, values file
            // name, density and densityDpi.
            if (AppConfig.debugBuild && AppConfig.debugBuild) {
                int smallestWidth = ScreenMetrics.smallestWidthDp;
                String densityName = ScreenMetrics.sizeBucket;
                String valuesFile = BaseApplication.getStringById(R.string.values_file);
                float density = ScreenMetrics.density;
                int densityDpi = ScreenMetrics.densityDpi;
                deviceText = androidx.constraintlayout.core.a_2.v(new StringBuilder("sw").append(smallestWidth).append("-")
                        .append(densityName).append(" (").append(valuesFile).append(": ").append(density).append("/"),
                        ")", densityDpi);
            } else {
                deviceText = "";
            }

            if (ConsentFlags.showAdCounter) {
                if (status.equals("")) {
                    if (!ConsentFlags.isAdsAllowed()) {
                        status = "ads are disabled";
                    } else if (LocalDateTime.now().isBefore(BaseApplication.getProfile().showAdsAfterDateTime)) {
                        status = "Ad Free Time";
                    } else {
                        status = Prefs.getInt("interstitialAdCounter") + "/" + ConsentFlags.getAdFrequency() + " ";
                    }
                }
            } else {
                // Without the ad counter, the status line is blank.
                status = "";
            }

            view.setText(deviceText + "\n" + status);
            view.setVisibility(View.VISIBLE);
            return;
        }

        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs the stored action once and then clears it, so a second call does nothing until a new
     * action is stored.
     */
    public final void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }
    // endregion Callbacks

    // region Animation
    public final void animateWager(final BaseButton button, double amount) {
        // Animates one wager chip using phase 1, a time factor of 1000 and no border.
        animateButton(button, amount, 1000, 1, false);
    }

    /**
     * Builds a temporary wager button for animation. It is inflated from base_button, flagged, and
     * added to the root layout with an amount of 1000. It takes the original's font size and
     * measured size, and is parked off-screen below; autoSize is then turned off.
     */
    public final BaseButton createWagerButton(BaseButton original) {
        LayoutInflater inflater = LayoutInflater.from(this);
        BaseButton newButton = (BaseButton) inflater.inflate(R.layout.base_button, null);

        newButton.setId(View.generateViewId());
        TextViewCompat.setTextAppearance(newButton, R.style.RBGTheme_WagerButton);

        newButton.flagged = true;

        rootLayout.addView(newButton);

        double amount = 1000;
        float textSize = BaseButton.computeFontSize(original);

        newButton.setAmountAndSize(amount, textSize);
        newButton.getLayoutParams().width = original.getMeasuredWidth();
        newButton.getLayoutParams().height = original.getMeasuredHeight();

        positionCentered(newButton);

        newButton.autoSize = false;

        return newButton;
    }

    /**
     * Starts a wager chip flight. A temporary copy is placed 5 above the target in Z, starting
     * below the screen for phase 1 and above it otherwise. The motion is handed to
     * ButtonMoveRunnable on a new single-thread executor.
     */
    public final void animateButton(
            final BaseButton button,
            double amount,
            long timeFactor,
            int phase,
            boolean drawBorder) {

        final BaseButton intermediateButton = createWagerButton(button);

        intermediateButton.setZ(button.getZ() + 5);

        if (phase == 1) {
            positionCentered(intermediateButton);
        } else {
            // Other phases start 2000 pixels above the top. With screenWidth 1080 and a measured
            // height of 120, width is 60, so x is 540 − 30 = 510.
            int offsetY = -2000;
            final int width = intermediateButton.getMeasuredHeight() / 2;

            intermediateButton.setX((screenWidth / 2) - (width / 2));
            intermediateButton.setY(offsetY);
        }

        Executors.newSingleThreadExecutor().submit(
                new ButtonMoveRunnable(this,
                        intermediateButton,
                        amount,
                        button,
                        drawBorder,
                        phase,
                        timeFactor,
                        0
                )
        );
    }

    public final void positionCentered(View view) {
        // Parks the view 2000 pixels below the bottom of the screen, near the horizontal centre. x
        // uses half the measured height: a height of 80 on a 720-wide screen gives 360 − 20 = 340.
        int offsetY = this.screenHeight + 2000;
        int width = view.getMeasuredHeight() / 2;

        view.setX((screenWidth / 2) - (width / 2));
        view.setY(offsetY);
    }

    /**
     * Flies the intermediate button to the source button. Z 75 keeps it above the other controls.
     * The source's drawing rect is converted into rootLayout coordinates to get the destination
     * for ButtonMoveTask.
     */
    public final void animateToBet(BaseButton source, BaseButton intermediate, double amount,
                                   boolean drawBorder, Runnable action) {

        intermediate.setZ(75);

        Rect offset = new Rect();
        source.getDrawingRect(offset);
        rootLayout.offsetDescendantRectToMyCoords(source, offset);

        float destX = offset.left;
        float destY = offset.top;

        Executors.newSingleThreadExecutor()
                .submit(new ButtonMoveTask(
                        this,
                        destX,
                        destY,
                        intermediate,
                        source,
                        amount,
                        drawBorder,
                        action,
                        0
                ));
    }

    /**
     * Replays saved wager groups. The board is cleared, each group's bet amount is placed again,
     * and each button state gets its value and a temporary button. A zero placement throws, which
     * settles every wager and re-enables the buttons. If canStartDeal then finds wagers, the
     * temporary buttons fly to their targets, and action runs after the last item.
     */
    public final void quickReplay(BetGroup[] wagers, Runnable action) {
        clearCardSelections();
        int wc = 0;

        try {
            for (BetGroup group : wagers) {
                BaseGame CurrentGame = currentGame;
                BetType CurrWagerType = group.type;

                double wager_result = CurrentGame.getBetResult(CurrWagerType);

                // Groups whose bet result is 0 are skipped without placing anything.
                if (wager_result == 0) {
                    continue;
                }

                double result = currentGame.gameLogic.placeWager(wager_result, CurrWagerType, true);

                if (result == 0) {
                    throw new Exception("Quick Replay Wager Failed! Check for sufficient bankroll!");
                }

                group.total = result;

                for (ButtonState item : group.items) {
                    BetType WagerType = item.type;
                    ButtonState wagerState = item;
                    final BaseButton originalButton = item.button;

                    // A state with a bet type shows the engine's total for that type; a state with
                    // None takes the group's type and the placed amount.
                    if (WagerType != BetType.None) {
                        double currWager = table.getWagerTotal(WagerType);
                        wagerState.value = currWager;
                    } else {
                        WagerType = CurrWagerType;
                        double wager = result;

                        wagerState.type = WagerType;
                        wagerState.value = wager;
                    }

                    wagerState.view = createWagerButton(originalButton);
                    wagerState.view.setAmount(wagerState.value);
                }
            }
        } catch (Exception e) {
            table.settleAllWagers();
            enableWagerButtons();
        }

        if (!canStartDeal()) {
            return;
        }

        // totalItems sums the IntExtractor values of groups matching CardFilter(18), and wc counts
        // items in the same loop order, so the item where wc equals totalItems counts as the last
        // one.
        int totalItems = Arrays.stream(wagers)
                .filter(new CardFilter(18))
                .mapToInt(new IntExtractor(11))
                .sum();

        List gangItems = (List) Arrays.stream(wagers)
                .filter(new CardFilter(19))
                .collect(Collectors.toList());

        for (Object groupObject : gangItems) {
            BetGroup group = (BetGroup) groupObject;

            for (ButtonState item : group.items) {
                wc++;

                final BaseButton target = item.button;

                BaseButton source = item.view;

                boolean skipAnimation = target.hasRoundedOutline();

                // Targets with a rounded outline are not animated; when the last item is one of
                // them, action runs here and the method returns. Animated items pass wc and
                // totalItems on to TranslateAnimationRunnable.
                if (skipAnimation) {
                    if (wc == totalItems) {
                        if (action != null) {
                            action.run();
                        }

                        return;
                    }
                } else {
                    source.setZ(target.getZ() + 5);

                    Rect offset = new Rect();
                    target.getDrawingRect(offset);
                    rootLayout.offsetDescendantRectToMyCoords(target, offset);

                    float destX = offset.left;
                    float destY = offset.top;

                    Executors.newSingleThreadExecutor()
                            .submit(new TranslateAnimationRunnable(
                                    this,
                                    destX,
                                    destY,
                                    item,
                                    wc,
                                    totalItems,
                                    action,
                                    0
                            ));
                }
            }
        }
    }

    public void onClickResultsView(View view) {
        clearResults();
    }

    /**
     * Shows the results panel with style 1 and no follow-up action.
     */
    public final void showResults(List results, String betResult, boolean playerWins) {
        showResultsDialog(results, betResult, playerWins, 1, null);
    }

    /**
     * Dismisses every queued snackbar, iterating over a copy of the queue. It also removes the
     * results panel and empties handResults, so the next save no longer records a panel.
     */
    public final void clearResults() {
        for (Object obj : new ArrayList(BaseSnackbar.queue)) {
            BaseSnackbar.dismiss((BaseSnackbar) obj);
        }

        if (resultsView != null) {
            this.handResults = new ArrayList();
            rootLayout.removeView(resultsView);
            resultsView = null;
        }
    }

    @Override
    public void onTableResult(ChipState result, WagerEvent event) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onBetResult(DealerEngine eventResult, ReshuffleEvent chips) {
    }

    @Override
    public void onDrawn() {

    }


    /**
     * Reads an integer view tag: a null or blank tag gives 0, and any other text is parsed with
     * Integer.parseInt, which throws for text that is not a number.
     */
    public final int parseTag(View view) {
        Object obj = view.getTag();

        if (obj == null) {
            return 0;
        }

        String objStr = obj.toString();

        if (AppConfig.isBlank(objStr)) {
            return 0;
        }

        return Integer.parseInt(objStr);
    }

    /**
     * Builds the results panel and slides it in. Earlier results are cleared, every entry is
     * logged, and the inputs are kept for saving state. Entries matching CardFilter(24) go to
     * ResultDispatcher, and the winner-paid line is added under its own rule. Unused lines are
     * removed, and the panel is positioned at Z 300 with alpha 0.8. SlideXRunnable, which also
     * receives the action, moves it from an x offset of −1000 back to its translation.
     */
    public final void showResultsDialog(List finalHand,
                                        String winnerPaid, boolean force,
                                        int style, CrapsSetupTask action) {
        clearResults();
        List filtered = (List) finalHand.stream()
                .filter(new CardFilter(20))
                .collect(Collectors.toList());

        for (SavedState state : (List<SavedState>) finalHand) {
            Logger2.log("ReadHand", state.label);
        }

        this.handResults = new ArrayList(finalHand);
        this.winnerPaidMessage = winnerPaid;
        this.forceWinnerPaid = force;

        LayoutInflater inflater = getLayoutInflater();
        resultsView = inflater.inflate(R.layout.view_results_dialog, null);

        finalHand.stream()
                .filter(new CardFilter(24))
                .forEach(new ResultDispatcher(this, 22));

        // The winner-paid text is shown when it is non-empty and at least two filtered entries
        // match CardFilter(28). It is also shown when it is non-empty and force is set, or when it
        // contains "table max" in any case.
        if ((!winnerPaid.isEmpty()
                && filtered.stream().filter(new CardFilter(28)).count() >= 2)
                ||

                ((force && !winnerPaid.isEmpty())
                        ||
                        winnerPaid.toLowerCase().contains("table max"))
        ) {

            // One line is used as a blank spacer, so the winner-paid text goes on the line after
            // it.
            positionMessage().setText("");
            TextView resultView = positionMessage();
            resultView.setText(winnerPaid);

            // style picks the text appearance; codes without a case, such as 3, 4 and 5, use the
            // win style.
            switch (style) {
                case 0:
                    resultView.setTextAppearance(R.style.RBGTheme_ResultsWhiteText);
                    break;
                case 1:
                    resultView.setTextAppearance(R.style.RBGTheme_ResultsWinText);
                    break;
                case 2:
                    resultView.setTextAppearance(R.style.RBGTheme_ResultsLoseText);
                    break;
                case 6:
                    resultView.setTextAppearance(R.style.RBGTheme_ResultsFaroNeutralText);
                    break;
                case 7:
                    resultView.setTextAppearance(R.style.RBGTheme_ResultsPinkText);
                    break;
                case 8:
                    resultView.setTextAppearance(R.style.RBGTheme_ResultsRedText);
                    break;
                case 9:
                    resultView.setTextAppearance(R.style.RBGTheme_ResultsYellowText);
                    break;
                default:
                    // win
                    resultView.setTextAppearance(R.style.RBGTheme_ResultsWinText);
                    break;
            }

            Logger2.log("ReadHand", winnerPaid);
        }

        ViewGroup resultsViewLayout = resultsView.findViewById(R.id.results_dialog_group);

        if (resultLineCount < 9) {
            resultsViewLayout.removeView(resultsView.findViewById(R.id.messageLine9));
        }

        if (resultLineCount < 8) {
            resultsViewLayout.removeView(resultsView.findViewById(R.id.messageLine8));
        }

        if (resultLineCount < 7) {
            resultsViewLayout.removeView(resultsView.findViewById(R.id.messageLine7));
        }

        if (resultLineCount < 6) {
            resultsViewLayout.removeView(resultsView.findViewById(R.id.messageLine6));
        }

        if (resultLineCount < 5) {
            resultsViewLayout.removeView(resultsView.findViewById(R.id.messageLine5));
        }

        if (resultLineCount < 4) {
            resultsViewLayout.removeView(resultsView.findViewById(R.id.messageLine4));
        }

        if (resultLineCount < 3) {
            resultsViewLayout.removeView(resultsView.findViewById(R.id.messageLine3));
        }

        if (resultLineCount < 2) {
            resultsViewLayout.removeView(resultsView.findViewById(R.id.messageLine2));
        }

        if (resultLineCount < 1) {
            resultsViewLayout.removeView(resultsView.findViewById(R.id.messageLine1));
        }

        resultLineCount = 0;
        resultsView.setId(View.generateViewId());

        rootLayout.addView(resultsView);

        positionResultView(rootLayout, resultsView);


        float destX = resultsView.getTranslationX();

        resultsView.setTranslationX(-1000);

        resultsView.setZ(300); //paint last


        resultsView.setAlpha(0.8f);

        Executors.newSingleThreadExecutor().submit(new SlideXRunnable(this, destX, action, 0));

    }

    /**
     * Centres target in parent, shifted up by a per-game offset pos, and keeps it at least 5
     * pixels from the top and 0 from the left. The target is first measured without limits to
     * learn its size.
     */
    public void positionResultView(View parent, View target) {

        int minX = 0;


        // Measure the view height, i.e the message.xml layout height
        target.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int mvh = parent.getMeasuredHeight();
        int viewHeight = target.getMeasuredHeight();

        int pos;

        switch (gameType.ordinal()) {
            case 1:
            case 6:
            case 8:
            case 13:
            case 15:
            case 17:
            case 20:
            case 21:
            case 25:
            case 28:
            case 31:
            case 32:
            case 37:
            case 38:
            case 39:
            case 42:
            case 43:
            case 45:
            case 48:
            case 53:
            case 56:
            case 57:
            case 67:
            case 71:
            case 77:
            case 78:
            case 79:
            case 81:
            case 83:
            case 85: {
                // offset by the logo position
                int top = mvh / 2;
                int half = viewHeight / 2;

                int[] showcard = new int[2];
                logoView.getLocationInWindow(showcard);

                int cardy = showcard[1];

                // The two halves cancel, so pos is the parent's half height minus the logo's
                // vertical centre in the window. Example: a parent of 2000 and a logo at y 100
                // with height 200 give pos 1000 − 200 = 800; a 400-high panel then gets 1000 − 200
                // − 800 = 0, raised to 5.
                pos = (int) ((float) (top - half + half) - (logoView.getHeight() / 2 + cardy));

                break;
            }
            default: {
                int ordinal = gameType.ordinal();
                // Other games use fixed offsets: 120 for ordinals 40, 47 and 49, 65 for 55, and 0
                // otherwise. With a parent of 2000 and a panel of 400, ordinal 55 places the panel
                // at 1000 − 200 − 65 = 735.
                pos = ordinal != 40 && ordinal != 47 && ordinal != 49 ? ordinal != 55 ? 0 : 65 : 120;
                break;
            }
        }

        int offsetY = mvh / 2 - viewHeight / 2 - pos;

        int pos_x = parent.getMeasuredWidth() / 2 - target.getMeasuredWidth() / 2;

        if (offsetY < 5) {
            offsetY = 5;
        }

        if (pos_x < 0) {
            pos_x = minX;
        }

        target.setX(pos_x);
        target.setY(offsetY);
    }

    // endregion Animation

    public void onRevealRequired() {
        // The reveal hint appears only while onCardsUpdated has left a reveal pending.
        if (revealPending) {
            showRevealHint();
        }
    }
}
