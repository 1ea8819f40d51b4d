/*
 * Each test hands assertPays the machine name, coin, held positions, expected final bankroll,
 * message, lit row and pay, then the stacked cards. The first five cards are the deal and the rest
 * feed the draw in order. assertPays plays through the real submenu, betting, dealing, holding and
 * drawing, and ends by opening the drawer pages through fromDrawer.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.instructions.HowToPlayVC;
import app.core.BaseApplication;
import app.model.GameType;
import app.paytable.VideoPokerActivity;
import money.MoneyFormat;

/**
 * Each machine of the Video Poker submenu, chosen there from the games menu: a $5 coin is bet (a
 * $1 coin on Jacks or Better), the stacked hand dealt, the cards at the given positions held and
 * the rest drawn (cards 1-52: Ace to King of Diamonds, Clubs, Hearts, Spades; 53 the joker). The
 * machine's pay table pays the hand into the bankroll, the message tells the pay and the winning
 * row of the pay table is lit. The drawer opens the machine's how-to-play and pay table pages.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class VideoPokerMachinesTest extends AppRun {

    /**
     * Cards 2 and 15 are the deuces, 39 and 52 the kings of hearts and spades; 5 is discarded and
     * 13 drawn: 1000 - 5 + 12 x 5 = 1055.
     */
    @Test
    public void deucesWildCountsTwoDeucesAsKings() throws Exception {
        // Deuces of diamonds and clubs and the kings of hearts and spades are held; the king of
        // diamonds makes five kings, paid 12 for 1.
        assertPays("PelvoVik", 5, new int[] {1, 2, 3, 4}, 1055,
                "5 of a Kind Pays $60", "Five of a Kind", "12", 2, 15, 39, 52, 5, 13, 22, 29, 46, 47);
    }

    /**
     * Cards 1, 14 and 27 are aces and 42 the three of spades; 9 is discarded and 40 drawn: 400 x
     * $5 = 2000, so 995 + 2000 = 2995.
     */
    @Test
    public void doubleDoubleBonusPaysQuadAcesWithALowKicker() throws Exception {
        // Three aces and the three of spades held; the ace of spades makes four aces with a 3.
        assertPays("Double Double Bonus", 5, new int[] {1, 2, 3, 4}, 2995,
                "4 of a Kind Pays $2,000", "Quad Aces + 2-4", "400", 1, 14, 27, 42, 9, 40, 22, 29, 46, 47);
    }

    /**
     * Two cards are held and three drawn, 37, 16 and 48: 999 + 3 = 1002 on the $1 coin.
     */
    @Test
    public void jacksOrBetterPaysThreeJacks() throws Exception {
        // The jacks of diamonds and clubs held; the jack of hearts comes on the draw.
        assertPays("Jacks or Better", 1, new int[] {1, 2}, 1002,
                "3 of a Kind Pays $3", "Three of a Kind", "3", 11, 24, 31, 47, 2, 37, 16, 48, 5, 6);
    }

    /**
     * Five $1 coins leave 995 before the draw, then 995 + 4000 = 4995; the lit pay cell is the
     * five coin one.
     */
    @Test
    public void jacksOrBetterPaysARoyalOnFiveCoinsFromTheFiveCoinColumn() throws Exception {
        // Bet is pressed five times on the $1 coin; ten to king of spades held, the ace of spades
        // completes the royal, paid 4000 in the five coin column (800 for 1; 250 with fewer coins).
        assertPays("Jacks or Better", 1, 5, new int[] {1, 2, 3, 4}, 4995,
                "Royal Flush Pays $4,000", "Royal Flush", "4000", 49, 50, 51, 52, 3, 40, 22, 29, 46, 47);
    }

    /**
     * Card 53 is the joker, with 26 and 39; 5 and 9 are discarded for 46 and 47: 995 + 2 x 5 =
     * 1005.
     */
    @Test
    public void jokerPokerCountsTheJokerAsAKing() throws Exception {
        // The joker and the kings of clubs and hearts held: three kings, paid 2 for 1.
        assertPays("Joker Poker", 5, new int[] {1, 2, 3}, 1005,
                "3 of a Kind Pays $10", "Three of a Kind", "2", 53, 26, 39, 5, 9, 46, 47, 22, 29, 30);
    }

    /**
     * The same cards as the Jacks or Better royal but one $5 coin: 800 x 5 = 4000, so the same
     * 4995.
     */
    @Test
    public void royalFlushDrawsTheRoyal() throws Exception {
        // Ten to king of spades held; the ace of spades completes the royal, paid 800 for 1.
        assertPays("Royal Flush", 5, new int[] {1, 2, 3, 4}, 4995,
                "Royal Flush Pays $4,000", "Royal Flush", "800", 49, 50, 51, 52, 3, 40, 22, 29, 46, 47);
    }

    /**
     * Cards 3, 16, 29 and 42 are the four threes; 9 is discarded and 14 drawn: 400 x 5 = 2000, so
     * 995 + 2000 = 2995.
     */
    @Test
    public void tripleDoubleBonusPaysQuadThreesWithAnAceKicker() throws Exception {
        // Four threes held; the ace of clubs is the kicker.
        assertPays("Triple Double Bonus", 5, new int[] {1, 2, 3, 4}, 2995,
                "4 of a Kind Pays $2,000", "Quad 2-4 + A-4", "400", 3, 16, 29, 42, 9, 14, 22, 33, 46, 47);
    }

    /**
     * Plays one hand on the machine chosen in the submenu, one coin of the given value, and checks
     * the bankroll after the deal and after the draw (and its label), the hand message and the lit
     * row (hand name and pay for the coins bet); then the drawer's pages.
     */
    private void assertPays(String machine, int coin, int[] held, double settled, String message, String row, String pay,
            int... cards) throws Exception {
        // One press of Bet, so the coin is the whole stake.
        assertPays(machine, coin, 1, held, settled, message, row, pay, cards);
    }

    /** Plays the hand as above, Bet pressed once for each of the given coins. */
    private void assertPays(String machine, int coin, int coins, int[] held, double settled, String message, String row,
            String pay, int... cards) throws Exception {
        // Opens the machine by its submenu name, so the name must match a submenu entry.
        VideoPokerActivity table = openFromSubMenu(GameType.VideoPokerSubMenu, machine, VideoPokerActivity.class);
        // Every coin button is checked, and the one whose tag equals the coin value as text, such
        // as "5", is tapped.
        for (BaseButton coinButton : table.anteButtons) {
            if (coinButton.getTag().equals(String.valueOf(coin))) tap(coinButton);
        }
        // Bet is pressed once per coin; the button's label must then read the count followed by x,
        // as "5x".
        for (int bet = 1; bet <= coins; bet++) tap(table.wagerButton);
        assertEquals(coins + "x", table.wagerButton.label);
        // The deck is stacked before Deal, so the dealt five are the first five listed and the
        // draws follow.
        stackDeck(cards);
        tap(table.dealButton);
        idle(6);
        // After the deal, coin x coins is out: 1000 - 5 = 995, or 999 on one $1 coin.
        assertEquals(1000 - coin * coins, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals("Tap Cards to Hold. Press Draw to Continue.", table.handMessage.getText().toString());

        // Held positions count from 1, the card list from 0.
        for (int position : held) tap((View) table.playingCards.get(position - 1));
        // The deal button pressed a second time is the draw.
        tap(table.dealButton);
        idle(6);
        assertEquals(settled, BaseApplication.getProfile().bankroll, 0.001);
        // The bankroll label must show the same amount, formatted for this game type.
        assertEquals(MoneyFormat.format(settled, table.gameType), table.bankrollView.getText().toString());
        assertEquals(message, table.handMessage.getText().toString());
        // Lit cells are found by their text colour equalling payLabelWinForeground, kept in list
        // order.
        List<String> lit = table.payoutCells.stream()
                .filter(cell -> cell.getCurrentTextColor() == VideoPokerActivity.payLabelWinForeground)
                .map(cell -> cell.getText().toString()).collect(Collectors.toList());
        // Exactly two cells may be lit, the row name and then its pay for the coins bet; any other
        // lit cell fails the check.
        assertEquals(List.of(row, pay), lit);

        // The drawer's How to Play shows the machine's about, rules and pay table pages; its Pay
        // Table opens them on the pay table.
        HowToPlayVC help = Robolectric.buildActivity(HowToPlayVC.class,
                fromDrawer(table, R.id.menuOptionHowToPlay)).setup().get();
        // The titles must have exactly three entries, the third "pay table"; the first two are not
        // compared.
        assertEquals(List.of("pay table"), help.titles.subList(2, help.titles.size()));
        // Pay Table starts the same screen with showPayTable set true; the default of false makes
        // a missing extra fail.
        assertTrue(fromDrawer(table, R.id.menuOptionShowPayTable).getBooleanExtra("showPayTable", false));
    }

    /** Chooses the drawer item and gives the screen it starts. */
    private static Intent fromDrawer(VideoPokerActivity table, int item) {
        chooseInDrawer(table, item);
        Intent started = shadowOf(table).getNextStartedActivity();
        // Both drawer items must start the how-to-play screen.
        assertEquals(HowToPlayVC.class.getName(), started.getComponent().getClassName());
        return started;
    }
}
