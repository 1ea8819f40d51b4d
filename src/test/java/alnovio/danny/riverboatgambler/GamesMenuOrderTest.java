package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import records.GameRecord;

/** The games menu's order: the featured sub-menus are moved to the top one by one, the last first. */
public class GamesMenuOrderTest extends AppRun {

    private List<String> shownLabels() {
        ViewGroup buttons = menu.findViewById(R.id.buttonList);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            shown.add(((TextView) buttons.getChildAt(i)).getText().toString());
        }
        return shown;
    }

    @Test
    public void featuredSubMenusLeadTheMenuLastDeclaredFirst() throws Exception {
        runWithAlertsAllowed();

        assertEquals(List.of("RBG Academy", "Zenlarel Games", "Three Card Games", "Asian Poker Games", "Texas Holdem Games",
                "Blackjack Games", "Video Poker", "Belmetro", "Boston Five Poker", "Boule", "Casino Over Under",
                "Casino War", "Chase The Flush", "DalviTra", "DortaNo", "Four Card Frenzy", "GalmeVel Poker",
                "GarteRio Poker", "High Card Flush", "LorneTro", "Money Wheel", "NorriBex", "ObviLix", "PelvoVik",
                "PelvoVik Bonus", "QualeBex", "QuariMex", "Red Dog", "Roulette", "Six Card Poker", "Tequila Poker",
                "Three Five Seven", "Three Shot Poker", "Wild Card Stud", "Wild Five Poker", "ZalvoNia Poker"), shownLabels());
    }

    @Test
    public void aFavouriteGetsAHeartAndFollowsTheFeaturedSubMenus() throws Exception {
        runWithAlertsAllowed();

        // as the game's preferences screen does when the player taps the heart
        GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(GameType.CasinoWar);
        record.gameIsFavorite = true;
        record.save();
        BaseApplication.notifyListeners();

        assertEquals(List.of("RBG Academy", "Zenlarel Games", "Three Card Games", "Asian Poker Games", "Texas Holdem Games",
                "Blackjack Games", "Video Poker", "Casino War \uD83D\uDC95", "Belmetro", "Boston Five Poker",
                "Boule", "Casino Over Under", "Chase The Flush", "DalviTra", "DortaNo", "Four Card Frenzy",
                "GalmeVel Poker", "GarteRio Poker", "High Card Flush", "LorneTro", "Money Wheel", "NorriBex",
                "ObviLix", "PelvoVik", "PelvoVik Bonus", "QualeBex", "QuariMex", "Red Dog", "Roulette",
                "Six Card Poker", "Tequila Poker", "Three Five Seven", "Three Shot Poker", "Wild Card Stud",
                "Wild Five Poker", "ZalvoNia Poker"), shownLabels());
    }
}
