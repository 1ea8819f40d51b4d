package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The games menu's order: the featured sub-menus are moved to the top one by one, the last first. */
public class GamesMenuOrderTest extends AppRun {

    @Test
    public void featuredSubMenusLeadTheMenuLastDeclaredFirst() throws Exception {
        runWithAlertsAllowed();

        ViewGroup buttons = menu.findViewById(R.id.buttonList);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            shown.add(((TextView) buttons.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("RBG Academy", "Zenlarel Games", "Three Card Games", "Asian Poker Games",
                "Texas Holdem Games", "Blackjack Games"), shown);
    }
}
