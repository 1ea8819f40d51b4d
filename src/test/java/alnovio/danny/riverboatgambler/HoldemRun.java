package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.core.BaseApplication;
import app.model.GameType;

/** Opens a hold'em table as a player does: from the games menu's Hold'em submenu, with $1000 to play. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public abstract class HoldemRun extends AppRun {

    protected <T extends Activity> T openFromHoldemMenu(Class<T> screen, String game) throws Exception {
        runUntilLaunchChecksPass();
        BaseApplication.getProfile().bankroll = 1000;
        Intent launched = chooseInSubMenu(openSubMenu(GameType.HoldemSubMenu), game);
        assertEquals(screen.getName(), launched.getComponent().getClassName());
        T table = Robolectric.buildActivity(screen, launched).setup().get();
        idle(3);
        return table;
    }
}
