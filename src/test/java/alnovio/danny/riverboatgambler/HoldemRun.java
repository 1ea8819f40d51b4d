package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.controls.GameMenuButton;
import alnovio.danny.riverboatgambler.core.games.GamesSubMenuVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Opens a hold'em table as a player does: from the games menu's Hold'em submenu, with $1000 to play. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public abstract class HoldemRun extends AppRun {

    protected <T extends Activity> T openFromHoldemMenu(Class<T> screen, String game) throws Exception {
        runUntilLaunchChecksPass();
        BaseApplication.getProfile().bankroll = 1000;
        ViewGroup menuButtons = menu.findViewById(R.id.buttonList);
        for (int i = 0; i < menuButtons.getChildCount(); i++) {
            GameMenuButton button = (GameMenuButton) menuButtons.getChildAt(i);
            if (button.state == GameType.HoldemSubMenu) button.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent subMenuIntent = shadowOf(menu).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        GamesSubMenuVC subMenu = Robolectric.buildActivity(GamesSubMenuVC.class, subMenuIntent).setup().get();
        for (int i = 0; i < subMenu.buttonList.getChildCount(); i++) {
            TextView button = (TextView) subMenu.buttonList.getChildAt(i);
            if (button.getText().toString().equals(game)) button.performClick();
        }
        shadowOf(menu).receiveResult(subMenuIntent, shadowOf(subMenu).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), launched.getComponent().getClassName());
        T table = Robolectric.buildActivity(screen, launched).setup().get();
        idle(3);
        return table;
    }
}
