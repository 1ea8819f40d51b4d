/*
 * Drives a Casino War table through settled rounds and checks three things: the game record's
 * counters, that an achievement pays its chip bonus and opens its popup only the first time its
 * threshold is crossed, and that each game's tracker lists only its own achievements. The table is
 * opened after a launcher run with alerts allowed. Rounds are then fed straight into the game by
 * settle, which submits an ActionRequest and runs the main looper so the round's posted work is
 * done before the record is read back.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import achievements.Achievement;
import achievements.AchievementResult;
import achievements.ActionRequest;
import alnovio.danny.riverboatgambler.core.achievements.AchievementEarnedVC;
import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import app.casino.game.BaseGame;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import records.GameRecord;

/** The Casino War table's achievement tracker: progress counters, one award per achievement, lists per game. */
public class AchievementRulesTest extends AppRun {

    /**
     * Set once the table is built; settle reads its hands, trackers and logic, so settle can only
     * run after that.
     */
    private BaseGame game;

    @Test
    public void progressMovesAnAwardIsGivenOnceAndEachGameListsItsOwn() throws Exception {
        runWithAlertsAllowed();
        BaseApplication.getProfile().bankroll = 1000;
        CasinoWarVC table = Robolectric.buildActivity(CasinoWarVC.class,
                new Intent(app, CasinoWarVC.class).putExtra("gameType", GameType.CasinoWar)).setup().get();
        game = table.currentGame;
        // Lets the table's opening work finish; the screens started so far are then cleared, so
        // the popup check below sees only what the rounds start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(table).clearNextStartedActivities();

        // A war won counts a hand played, a hand won and a war won; a first card lost, a hand played.
        settle(1, true);
        settle(2, false);
        GameRecord record = RiverboatDatabaseHelper.getPreferences(GameType.CasinoWar);
        assertEquals(2, record.handsPlayed);
        assertEquals(1, record.handsWon);
        assertEquals(1, record.warsWon);

        // The tenth war won earns the Ninja (25 chips, one popup); a tenth war won again gives nothing.
        record.warsWon = 9;
        // Saved so the next round reads nine wars won and its win is the tenth, crossing the
        // Ninja's threshold.
        record.save();
        settle(1, true);
        assertEquals(1025, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(AchievementEarnedVC.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
        // Reread because the award round saved a new count; setting it back to nine makes the next
        // round cross the same threshold again, which must pay nothing and open no popup.
        record = RiverboatDatabaseHelper.getPreferences(GameType.CasinoWar);
        record.warsWon = 9;
        record.save();
        settle(1, true);
        assertEquals(1025, BaseApplication.getProfile().bankroll, 0.001);
        assertNull(shadowOf(table).getNextStartedActivity());
        // A single stored achievement for the game shows the second crossing added no duplicate.
        assertEquals(1, RiverboatDatabaseHelper.getAchievements(GameType.CasinoWar).size());

        // Casino War lists its warriors, earned only the Ninja; Blackjack lists none and has earned nothing.
        int warriors = 0;
        for (Object item : game.table.getAchievementList()) {
            AchievementResult entry = (AchievementResult) item;
            // withBonus must be true for the Ninja alone and false for every other listed entry.
            assertEquals(entry.achievement == Achievement.WarriorNinja, entry.withBonus);
            if (entry.achievement.name().startsWith("Warrior")) warriors++;
        }
        assertEquals(11, warriors);
        for (Object item : GameType.Blackjack.getAchievementTracker().getAchievementList()) {
            assertFalse(((AchievementResult) item).achievement.name().startsWith("Warrior"));
            assertFalse(((AchievementResult) item).withBonus);
        }
    }

    /** Settles a round as the table does: the outcome (1 won, 2 lost) and whether it was at war. */
    private void settle(int outcome, boolean atWar) {
        game.submitRequest(new ActionRequest(game.primaryHand, game.primaryHand.tracker,
                game.dealerHand.tracker, game.gameLogic, outcome, atWar));
        // One second of looper time lets the round's posted work run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
