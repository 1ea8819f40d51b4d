package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import alnovio.danny.riverboatgambler.core.games.GamesSubMenuVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.doubledownmadness.DoubleDownMadnessBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.downunder.DownUnderBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.faceup.FaceUpBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.freebet.FreeBetBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.singledeck.SingleDeckBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.spanish21.Spanish21VC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.zombie.ZombieBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.threecardblackjack.views.ThreeCardBlackjackVC;
import app.base.TableActivity;
import app.model.GameType;

/**
 * The Blackjack Games submenu shows its logo and its category's games; closing it launches
 * nothing, and each game chosen there (and Three Card Blackjack in its own submenu) has the menu
 * launch its table, which opens.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class GamesSubMenuTest extends AppRun {

    private static final Map<String, Class<? extends Activity>> TABLES = Map.of(
            "Blackjack", ClassicBlackjackVC.class,
            "Single Deck Blackjack", SingleDeckBlackjackVC.class,
            "Spanish 21", Spanish21VC.class,
            "Face Up Blackjack", FaceUpBlackjackVC.class,
            "Down Under Blackjack", DownUnderBlackjackVC.class,
            "Zombie Blackjack", ZombieBlackjackVC.class,
            "Free Bet Blackjack", FreeBetBlackjackVC.class,
            "Double Down Madness", DoubleDownMadnessBlackjackVC.class,
            "Three Card Blackjack", ThreeCardBlackjackVC.class);

    @Test
    public void blackjackTablesOpenFromTheirSubmenus() throws Exception {
        runUntilLaunchChecksPass();
        Intent subMenuIntent = openSubMenu(GameType.BlackjackSubMenu);
        GamesSubMenuVC subMenu = Robolectric.buildActivity(GamesSubMenuVC.class, subMenuIntent).setup().get();
        assertNotNull(subMenu.logo.getDrawable());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < subMenu.buttonList.getChildCount(); i++) {
            shown.add(((TextView) subMenu.buttonList.getChildAt(i)).getText().toString());
        }
        assertEquals(8, shown.size());
        assertTrue(TABLES.keySet().containsAll(new HashSet<>(shown)));

        subMenu.closeView(null);
        assertTrue(subMenu.isFinishing());
        assertEquals(-1, shadowOf(subMenu).getResultCode());
        shadowOf(menu).receiveResult(subMenuIntent, -1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        for (String game : shown) launchFrom(subMenuIntent, game);
        launchFrom(openSubMenu(GameType.ThreeCardSubMenu), "Three Card Blackjack");
    }

    /** Chooses the game in the submenu; the menu launches its table, which opens for that game. */
    private void launchFrom(Intent subMenuIntent, String game) {
        Intent launched = chooseInSubMenu(subMenuIntent, game);
        assertEquals(TABLES.get(game).getName(), launched.getComponent().getClassName());
        TableActivity table = (TableActivity) Robolectric.buildActivity(TABLES.get(game), launched).setup().get();
        assertEquals(game, table.gameType.getDisplayName());
        assertFalse(table.isFinishing());
    }
}
