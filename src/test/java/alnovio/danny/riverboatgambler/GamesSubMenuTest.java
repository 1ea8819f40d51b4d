package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import alnovio.danny.riverboatgambler.core.controls.GameMenuButton;
import alnovio.danny.riverboatgambler.core.games.GamesSubMenuVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import app.model.GameType;

/**
 * The Blackjack Games submenu shows its logo and its category's built games; closing it launches
 * nothing, and choosing a game has the menu launch it.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class GamesSubMenuTest extends AppRun {

    @Test
    public void blackjackSubmenuListsItsGamesAndTheChosenOneIsLaunched() throws Exception {
        runUntilLaunchChecksPass();
        ViewGroup menuButtons = menu.findViewById(R.id.buttonList);
        for (int i = 0; i < menuButtons.getChildCount(); i++) {
            GameMenuButton button = (GameMenuButton) menuButtons.getChildAt(i);
            if (button.state == GameType.BlackjackSubMenu) button.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent subMenuIntent = shadowOf(menu).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        GamesSubMenuVC subMenu = Robolectric.buildActivity(GamesSubMenuVC.class, subMenuIntent).setup().get();

        assertNotNull(subMenu.logo.getDrawable());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < subMenu.buttonList.getChildCount(); i++) {
            shown.add(((TextView) subMenu.buttonList.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Blackjack"), shown);

        subMenu.closeView(null);
        assertTrue(subMenu.isFinishing());
        assertEquals(-1, shadowOf(subMenu).getResultCode());
        shadowOf(menu).receiveResult(subMenuIntent, -1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        subMenu = Robolectric.buildActivity(GamesSubMenuVC.class, subMenuIntent).setup().get();
        subMenu.buttonList.getChildAt(0).performClick();
        assertEquals(GameType.Blackjack.resultCode, shadowOf(subMenu).getResultCode());
        shadowOf(menu).receiveResult(subMenuIntent, shadowOf(subMenu).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassicBlackjackVC.class.getName(), launched.getComponent().getClassName());
        assertEquals(GameType.Blackjack, launched.getSerializableExtra("gameType"));
    }
}
