/*
 * Base class for hold'em round tests. Its Config runs the PlayStoreInstall application from
 * GameLaunchFromPlayStoreTest. openFromHoldemMenu reaches a table through AppRun's openFromSubMenu
 * with GameType.HoldemSubMenu, so subclasses pass only the screen class and the menu label.
 */
package alnovio.danny.riverboatgambler;

import android.app.Activity;

import org.robolectric.annotation.Config;

import app.model.GameType;

/** Opens a hold'em table as a player does: from the games menu's Hold'em submenu, with $1000 to play. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public abstract class HoldemRun extends AppRun {

    protected <T extends Activity> T openFromHoldemMenu(Class<T> screen, String game) throws Exception {
        return openFromSubMenu(GameType.HoldemSubMenu, game, screen);
    }
}
