/*
 * Sets the loyalty hand count to 3000 and enables the bonus game through the remote config.
 * Picking Casino War from the menu must then start BonusGameVC. The bonus screen is built from
 * that intent and credits the level once, even across a recreate. It is played by clicking chests
 * in order until an award repeats; closing its dialog finishes it, and picking Casino War again
 * then starts the game itself. chooseCasinoWar makes the menu pick for both launches and returns
 * the next started intent.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.controls.GameMenuButton;
import alnovio.danny.riverboatgambler.core.games.bonusgame.BonusGameVC;
import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import app.core.BaseApplication;
import app.model.GameType;
import awards.Award;

/** The loyalty bonus game opens in place of the chosen game once the player's hands reach the level. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class LoyaltyBonusGameTest extends AppRun {

    @Test
    public void theBonusGameCreditsTheLevelAndTheMatchThenTheGameLaunches() throws Exception {
        runUntilLaunchChecksPass();
        // Served after the launch checks pass and before the menu pick that reads it.
        RemoteConfigServer.serves("loyaltyBonusGameIsEnabled", "true");
        BaseApplication.getProfile().loyaltyBonusGameHandCount = 3000;
        double bankroll = BaseApplication.getProfile().bankroll;

        Intent opened = chooseCasinoWar();
        assertEquals(BonusGameVC.class.getName(), opened.getComponent().getClassName());
        ActivityController<BonusGameVC> shown = Robolectric.buildActivity(BonusGameVC.class, opened).setup();
        assertEquals("Loyalty Level 2 Achieved!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The level credit of 200 is paid while the screen is set up, before any chest is opened.
        assertEquals(bankroll + 200, BaseApplication.getProfile().bankroll, 0.001);
        // turning the device makes the screen again, which credits the level no second time
        BonusGameVC bonusGame = shown.recreate().get();
        assertEquals(bankroll + 200, BaseApplication.getProfile().bankroll, 0.001);

        // chests are opened in turn until two show the same award
        ViewGroup chests = (ViewGroup) ((ViewGroup) bonusGame.findViewById(android.R.id.content)).getChildAt(0);
        chests = (ViewGroup) chests.getChildAt(0);
        // The loop runs while every opened award is distinct and stops after the click that makes
        // the first duplicate. i walks through the chests in layout order, so a match has to
        // appear before the chests run out.
        for (int i = 0; bonusGame.openedAwards.size() == bonusGame.openedAwards.stream().distinct().count(); i++) {
            chests.getChildAt(i).performClick();
        }
        // The last opened award is the one that matched, and only its amount is credited on top of
        // the level.
        Award matched = (Award) bonusGame.openedAwards.get(bonusGame.openedAwards.size() - 1);
        assertEquals(bankroll + 200 + matched.amount, BaseApplication.getProfile().bankroll, 0.001);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        // Pressing the dialog's positive button finishes the bonus screen.
        assertEquals(true, bonusGame.isFinishing());

        // With the level already credited, the same pick now goes straight to Casino War.
        assertEquals(CasinoWarVC.class.getName(), chooseCasinoWar().getComponent().getClassName());
    }

    private Intent chooseCasinoWar() {
        ViewGroup buttons = menu.findViewById(R.id.buttonList);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            GameMenuButton button = (GameMenuButton) buttons.getChildAt(i);
            // Buttons are matched by their state field, not by label or position.
            if (button.state == GameType.CasinoWar) button.performClick();
        }
        idle(1);
        return shadowOf(app).getNextStartedActivity();
    }
}
