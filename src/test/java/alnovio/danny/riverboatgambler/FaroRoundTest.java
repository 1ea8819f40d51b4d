package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Faro: after the soda, chips tapped onto the nine and the five; the turn's win card is a nine, its lose card a five. */
public class FaroRoundTest extends AppRun {

    @Test
    public void theTurnPaysTheWinCardAndTakesTheLoseCard() throws Exception {
        // soda 9 of diamonds; the turn: 5 of clubs loses, 9 of hearts wins
        stackDeck(9, 18, 35);
        BelmetroVC table = openTable(BelmetroVC.class, GameType.Belmetro);
        // the win and lose cards are empty before the first turn: a tap on them places nothing
        table.winCard.performClick();
        table.loseCard.performClick();
        assertFalse(table.dealButton.isEnabled());
        // a player taps a rank card to put a chip on it
        table.nineCard.performClick();
        table.nineCard.performClick();
        table.fiveCard.performClick();
        assertTrue(table.dealButton.isEnabled());

        table.dealButton.performClick();
        idle(6);
        assertEquals(35, table.winCard.cardRef.index);
        assertEquals(1000 + 10 - 5, BaseApplication.getProfile().bankroll, 0.001);
        assertFalse(table.handInPlay);
    }
}
