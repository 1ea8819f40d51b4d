package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import alnovio.danny.riverboatgambler.core.controls.GameMenuButton;
import app.core.AppConfig;
import app.model.GameType;

/** The start goes on from the copyright screen to the games menu, whose start chain ends in real mode. */
public class GamesMenuStartTest extends AppRun {

    @Test
    public void menuLeavesLoadingStateWithAButtonForEachFeaturedGame() throws Exception {
        runWithAlertsAllowed();

        assertNotNull(menu);
        assertTrue(AppConfig.isRealMode());
        assertEquals(View.GONE, menu.loadingProgressBar.getVisibility());
        ViewGroup buttons = menu.findViewById(R.id.buttonList);
        List<GameType> shown = new java.util.ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            GameMenuButton button = (GameMenuButton) buttons.getChildAt(i);
            shown.add(button.state);
            assertTrue(button.isEnabled());
        }
        // The video poker submenu shows only once its first game is available.
        List<GameType> featured = Arrays.stream(GameType.values())
                .filter(type -> type.isAvailable() && type.isFeatured())
                .filter(type -> type != GameType.VideoPokerSubMenu || GameType.VPPelvoVik.isAvailable())
                .collect(Collectors.toList());
        // and the main-menu games built so far
        List<GameType> games = Arrays.asList(GameType.CasinoWar, GameType.WildCardStud, GameType.WildFivePoker,
                GameType.LorneTro, GameType.DortaNo, GameType.NorriBex, GameType.PelvoVik, GameType.PelvoVikBonus,
                GameType.QuariMex, GameType.FourCardFrenzy, GameType.DalviTra, GameType.QualeBex, GameType.ZalvoNiaPoker,
                GameType.RedDog, GameType.CasinoOverUnder, GameType.Roulette, GameType.Boule, GameType.MoneyWheel,
                GameType.ObviLix, GameType.Belmetro, GameType.ChaseTheFlush, GameType.ThreeFiveSeven,
                GameType.HighCardFlush, GameType.ThreeShotPoker, GameType.GalmeVelPoker, GameType.GarteRioPoker,
                GameType.SixCardPoker, GameType.TequilaPoker, GameType.BostonFivePoker);
        assertEquals(featured.size() + games.size(), shown.size());
        assertTrue(shown.containsAll(featured) && shown.containsAll(games));
    }
}
