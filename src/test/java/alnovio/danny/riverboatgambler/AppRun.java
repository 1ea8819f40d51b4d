/*
 * Base for the app's Robolectric tests. It starts the app from its manifest launcher, builds each
 * screen started after it and closes the notices, so the games menu is left in front. Helpers then
 * open tables directly, from the menu, from a submenu or from search, and play rounds by stacking
 * the deck, tapping controls and running the main looper in small steps. The menu field is set
 * only during a launcher run, so a run method must come before any menu helper. Each test ends by
 * marking the data unloaded.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import alnovio.danny.riverboatgambler.core.controls.GameMenuButton;
import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;
import alnovio.danny.riverboatgambler.core.games.GamesSubMenuVC;
import alnovio.danny.riverboatgambler.core.games.SearchMenuVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views.ZenlarelVC;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;
import alnovio.danny.riverboatgambler.core.playermessages.PlayerMessageVC;
import alnovio.danny.riverboatgambler.core.store.StoreSaleAnnouncementVC;
import app.base.MenuSelectionListener;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Flags;
import integrity.IntegrityChecker;
import money.MoneyFormat;

/** Runs the app from its launcher, as a player who closes the player message or sale notice that may show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    /**
     * The Robolectric application of the current test; launch intents and recorded starts are read
     * from it.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until the launcher run builds the games menu; the result handoffs and all menu helpers
     * use it.
     */
    protected GamesMenuVC menu;
    /** The last loyalty bonus screen that showed and was closed. */
    protected BonusAwardedVC bonusAward;

    /**
     * The next test's app starts as a new process does, its data not yet loaded, so its clock check
     * waits for its own database.
     */
    @After
    public void endProcess() {
        RiverboatDatabaseHelper.dataLoaded = false;
    }

    /** Runs the app from its launcher for the given time, closing a player message if one shows. */
    protected void runFromLauncher(int seconds) throws Exception {
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ten ticks of 100 ms per second: runFromLauncher(20) gives 200 ticks, and each builds at
        // most the one screen started last.
        for (int tick = 0; tick < seconds * 10; tick++) {
            if (next != null) {
                Activity screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName())
                                .asSubclass(Activity.class), next).setup().get();
                if (screen instanceof GamesMenuVC) {
                    menu = (GamesMenuVC) screen;
                } else if (screen instanceof PlayerMessageVC) {
                    ((PlayerMessageVC) screen).closeWindow(null);
                    // Hands the menu an OK result for the notice, as a returning screen would;
                    // this relies on the menu having been built on an earlier tick.
                    shadowOf(menu).receiveResult(next, Activity.RESULT_OK, null);
                } else if (screen instanceof StoreSaleAnnouncementVC) {
                    ((StoreSaleAnnouncementVC) screen).closeWindow(null);
                    shadowOf(menu).receiveResult(next, Activity.RESULT_OK, null);
                } else if (screen instanceof BonusAwardedVC) {
                    bonusAward = (BonusAwardedVC) screen;
                    bonusAward.closeWindow(null);
                    // The bonus screen passes on its own result code rather than a fixed OK.
                    shadowOf(menu).receiveResult(next, shadowOf(screen).getResultCode(), null);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The next screen the app recorded as started, or null, in which case the next tick
            // only runs the looper.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Stacks the dealer's deck: the next cards dealt are these, in order and again from the first
     * (1-52: Ace to King of Diamonds, Clubs, Hearts, Spades).
     */
    protected static void stackDeck(int... cards) {
        // The simulated flag makes the deal read from the queue, and resetting the index makes it
        // start at the first card given; stackDeck(1, 14) deals the ace of diamonds, then the ace
        // of clubs.
        Flags.simulated = true;
        Flags.dealQueue.clear();
        Flags.queueIndex = 0;
        for (int card : cards) Flags.dealQueue.add(new Card(card));
    }

    /**
     * Taps the control as a player can: only when it is shown and enabled (a performClick alone
     * fires a disabled button).
     */
    protected static void tap(View control) {
        assertTrue("the control is shown", control.isShown());
        assertTrue("the control is enabled", control.isEnabled());
        control.performClick();
    }

    /** The table shows the result line among its results, and its bankroll label shows the bankroll. */
    protected static void assertShown(TableActivity table, String result) {
        List<String> lines = new ArrayList<>();
        // The labels are gathered so a failure message lists every result line shown.
        for (Object line : table.handResults) lines.add(((SavedState) line).label);
        assertTrue(lines.toString(), lines.contains(result));
        // The label must equal the bankroll formatted for this game type, so a label left stale
        // after settling fails here.
        assertEquals(MoneyFormat.format(BaseApplication.getProfile().bankroll, table.gameType),
                table.bankrollView.getText().toString());
    }

    /** Chooses the item in the table's drawer, as a tap on it does. */
    protected static void chooseInDrawer(TableActivity table, int item) {
        new MenuSelectionListener(table, 2).onNavigationItemSelected(
                ((NavigationView) table.findViewById(R.id.nav_view)).getMenu().findItem(item));
    }

    /**
     * Runs the main looper for the given time, a tenth of a second at a time with a short real
     * pause after each, so the app's worker threads (card flights, chip moves) can post back.
     */
    protected static void idle(int seconds) {
        // A condition that never holds makes idleUntil run the full time.
        idleUntil(() -> false, seconds);
    }

    /** Runs the main looper as idle does until the condition holds, for at most the given time. */
    protected static void idleUntil(BooleanSupplier condition, int seconds) {
        // The condition is checked before each tick, so one already true returns without running
        // the looper.
        for (int tick = 0; tick < seconds * 10 && !condition.getAsBoolean(); tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Five milliseconds of real time per tick: idle(10) runs 100 ticks and so pauses about
            // half a second in all.
            LockSupport.parkNanos(5_000_000);
        }
    }

    /** Runs the app, then opens the game's table as the menu launches it, with $1000 to play. */
    protected <T extends Activity> T openTable(Class<T> screen, GameType game) throws Exception {
        runWithAlertsAllowed();
        BaseApplication.getProfile().bankroll = 1000;
        // Built directly with the gameType extra the menu would send, skipping the menu itself.
        T table = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("gameType", game)).setup().get();
        // Three seconds let the table's opening work finish before the test acts.
        idle(3);
        return table;
    }

    /**
     * Deals the stacked cards at a blackjack table and stands, checking the bankroll once the
     * wagers are taken and once the hand has settled.
     */
    protected static void dealAndStand(ClassicBlackjackVC table, double afterDeal, double settled, int... cards)
            throws Exception {
        stackDeck(cards);
        tap(table.dealButton);
        // Eight seconds let the cards fly and the wagers be taken before the bankroll is read.
        idle(8);
        assertEquals(afterDeal, BaseApplication.getProfile().bankroll, 0.001);
        tap(table.standButton);
        idle(10);
        assertEquals(settled, BaseApplication.getProfile().bankroll, 0.001);
    }

    /** Runs the app from its launcher on a host where the player allowed notifications and alarms. */
    protected void runWithAlertsAllowed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The permission and exact-alarm grant come first, so the app sees them from its first
        // screen on.
        runFromLauncher(20);
    }

    /**
     * Runs the app with alerts allowed, waits for the clock check (on its own thread once the
     * database is loaded) and forgets the screens started during the start.
     */
    protected void runUntilLaunchChecksPass() throws Exception {
        runWithAlertsAllowed();
        // Polls every 50 ms, up to 600 tries or about 30 seconds, for that bit of the checker's
        // score; after the last try it goes on whether or not the bit is set.
        for (int i = 0; i < 600 && (IntegrityChecker.getScore() & 0x400) == 0; i++) Thread.sleep(50);
        // Each call takes one started-for-result intent off the menu's record, so the empty body
        // still moves the loop until none are left.
        while (shadowOf(menu).getNextStartedActivityForResult() != null) {
            // a player message opened during the start, already closed
        }
        // Clears the application's record too, so openLaunched and chooseInSubMenu read only
        // launches the test itself causes.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Runs the app past its launch checks, opens the submenu of the given type from the games
     * menu and chooses the game named on its button; the menu launches the game's table, which
     * opens with $1000 to play.
     */
    protected <T extends Activity> T openFromSubMenu(GameType subMenuType, String game, Class<T> screen) throws Exception {
        runUntilLaunchChecksPass();
        BaseApplication.getProfile().bankroll = 1000;
        T table = launchFrom(openSubMenu(subMenuType), game, screen);
        idle(3);
        return table;
    }

    /**
     * Runs the app past its launch checks and taps the game's button in the games menu; the menu
     * launches the game's table, which opens with $1000 to play.
     */
    protected <T extends Activity> T openFromMenu(GameType game, Class<T> screen) throws Exception {
        runUntilLaunchChecksPass();
        BaseApplication.getProfile().bankroll = 1000;
        return launchFromMenu(game, screen);
    }

    /** Taps the games menu's button for the game; the menu launches the game's table, which opens. */
    protected <T extends Activity> T launchFromMenu(GameType game, Class<T> screen) {
        ViewGroup buttons = menu.findViewById(R.id.buttonList);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Every button whose state matches is tapped; openLaunched then builds whatever the
            // app recorded next.
            if (((GameMenuButton) buttons.getChildAt(i)).state == game) tap(buttons.getChildAt(i));
        }
        return openLaunched(screen);
    }

    /**
     * Runs the app past its launch checks, types the text in the menu's search and chooses the
     * game it finds; the menu launches the game's table, which opens with $1000 to play.
     */
    protected <T extends Activity> T openFromSearch(String text, Class<T> screen) throws Exception {
        runUntilLaunchChecksPass();
        BaseApplication.getProfile().bankroll = 1000;
        menu.showSearch(null);
        // The menu starts search for a result; its intent is taken from the record and the screen
        // built from it here.
        Intent searchIntent = shadowOf(menu).getNextStartedActivityForResult().intent;
        SearchMenuVC search = Robolectric.buildActivity(SearchMenuVC.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.searchField)).setText(text);
        // Taps the first button once the text has filtered the list, so the text must put the
        // wanted game first.
        tap(search.<ViewGroup>findViewById(R.id.buttonList).getChildAt(0));
        // The search screen's result goes back to the menu, and idling the looper lets the menu
        // act on it and start the table.
        shadowOf(menu).receiveResult(searchIntent, shadowOf(search).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return openLaunched(screen);
    }

    /** Opens the table the games menu launched last. */
    private <T extends Activity> T openLaunched(Class<T> screen) {
        // Takes the application's next recorded launch, so launches from earlier steps must
        // already have been cleared.
        T table = Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(3);
        return table;
    }

    /** Chooses the game in the submenu; the menu launches the game's table, which opens. */
    protected <T extends Activity> T launchFrom(Intent subMenuIntent, String game, Class<T> screen)
            throws ClassNotFoundException {
        Intent launched = chooseInSubMenu(subMenuIntent, game);
        // the launched screen is the given one, or one of its kind (a video poker machine)
        return Robolectric.buildActivity(Class.forName(launched.getComponent().getClassName())
                .asSubclass(screen), launched).setup().get();
    }

    /**
     * Deals the stacked cards at a Zenlarel table on the placed wagers, checking the bankroll once
     * they are taken and once the hand has settled.
     */
    protected static void dealAndSettle(ZenlarelVC table, double afterDeal, double settled, int... cards) {
        stackDeck(cards);
        tap(table.dealButton);
        // Read straight after the tap with no idle, so the wagers must be taken at once on Deal.
        assertEquals(afterDeal, BaseApplication.getProfile().bankroll, 0.001);
        idle(4);
        assertEquals(settled, BaseApplication.getProfile().bankroll, 0.001);
    }

    /** Taps the submenu's button in the games menu and gives the submenu's intent. */
    protected Intent openSubMenu(GameType type) {
        ViewGroup menuButtons = menu.findViewById(R.id.buttonList);
        // Stays null until the menu records a launch made for a result.
        ShadowActivity.IntentForResult opened = null;
        // On a busy machine the launch checks may still be running: the tap is tried again.
        for (int tries = 0; opened == null && tries < 400; tries++) {
            for (int i = 0; i < menuButtons.getChildCount(); i++) {
                GameMenuButton button = (GameMenuButton) menuButtons.getChildAt(i);
                if (button.state == type) tap(button);
            }
            idle(1);
            opened = shadowOf(menu).getNextStartedActivityForResult();
        }
        // Clears the application's record so the next launch read afterwards belongs to the chosen
        // game.
        shadowOf(app).clearNextStartedActivities();
        return opened.intent;
    }

    /** Chooses the game in the submenu opened with the intent; gives the launch the menu starts. */
    protected Intent chooseInSubMenu(Intent subMenuIntent, String game) {
        // Built from the intent the menu started it with, as the platform would.
        GamesSubMenuVC subMenu = Robolectric.buildActivity(GamesSubMenuVC.class, subMenuIntent).setup().get();
        for (int i = 0; i < subMenu.buttonList.getChildCount(); i++) {
            TextView button = (TextView) subMenu.buttonList.getChildAt(i);
            // The whole button text is compared, so the game name must match the label exactly.
            if (button.getText().toString().equals(game)) tap(button);
        }
        // The submenu's result code goes back to the menu; the idle then lets the menu launch the
        // game, and that launch is what is returned.
        shadowOf(menu).receiveResult(subMenuIntent, shadowOf(subMenu).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Deals the stacked cards at a table and checks the bankroll once the wagers are taken. */
    protected static void dealStacked(TableActivity table, double afterDeal, int... cards) {
        stackDeck(cards);
        tap(table.dealButton);
        idle(8);
        assertEquals(afterDeal, BaseApplication.getProfile().bankroll, 0.001);
    }

    /** Taps the street's wager, then Deal, and checks the bankroll once the table has moved on. */
    protected static void playStreet(android.view.View wager, android.view.View deal, double bankroll) {
        tap(wager);
        settleOn(deal, bankroll);
    }

    /**
     * At a pai gow poker table: $5 ante, the dealer's seven cards (two to seven and nine: a
     * straight), then the player's four aces, two kings and the queen of diamonds; the house way
     * keeps the aces high and puts the kings low, both hands win and the round settles.
     */
    protected static void houseWayWinsBothHands(alnovio.danny.riverboatgambler.core.games.paigowpoker.views.FenreVexPokerVC table,
                                                double settled) {
        tap(table.anteButton);
        // Counting 1-52 by suit, 2, 16, 30, 44, 6, 20, 9 are the dealer's two through seven and
        // nine, and 1, 14, 27, 40, 13, 26, 12 are the player's four aces, two kings and queen of
        // diamonds; 995 is $1000 less the $5 ante.
        dealStacked(table, 995, 2, 16, 30, 44, 6, 20, 9, 1, 14, 27, 40, 13, 26, 12);
        // The house-way button is passed as the view, as its click would pass it.
        table.playHouseWay(table.playHouseWayButton);
        idle(8);
        // handResults holds the high hand's result first and the low hand's second.
        assertEquals("High Hand: Player Wins", ((app.game.SavedState) table.handResults.get(0)).label);
        assertEquals("Low Hand: Player Wins", ((app.game.SavedState) table.handResults.get(1)).label);
        assertEquals(settled, BaseApplication.getProfile().bankroll, 0.001);
    }

    /** Taps the wager that ends the round, and checks the bankroll once the hand has settled. */
    protected static void settleOn(android.view.View wager, double bankroll) {
        tap(wager);
        // Ten seconds let the hand settle before the bankroll is read.
        idle(10);
        assertEquals(bankroll, BaseApplication.getProfile().bankroll, 0.001);
    }
}
