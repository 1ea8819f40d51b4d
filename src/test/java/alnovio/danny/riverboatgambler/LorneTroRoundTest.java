/*
 * Plays LorneTro rounds opened from the menu under PlayStoreInstall. The deck is stacked before
 * each deal, and settleOn checks the bankroll after each settling tap. The ante also places the
 * Player Super, so every deal starts $10 down. The first test plays two rounds in a row, the
 * second of them with a two-card draw; the second test buys a sixth card before the bet.
 * assertShown checks the result text the table displays.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.lornetro.views.LorneTroVC;
import app.model.GameType;

/**
 * LorneTro (engine app.fenrevex.FenreVexDorreLix): ante and Player Super, five cards each, then a bet
 * of twice the ante against the dealer's hand; before the bet the player may draw 2 to 5 cards or buy
 * a sixth.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class LorneTroRoundTest extends AppRun {

    /**
     * Opened from the menu, $5 ante with its $5 Player Super. Three queens: the Player Super pays 8 to
     * 1 once the cards are dealt, and the trips beat the dealer's ace, king 3 to 1 on the ante and the
     * bet. Then ace, king, queen: the Player Super pays 5 to 1; the seven and four are drawn again,
     * and ace high loses to the dealer's kings.
     */
    @Test
    public void tripsBeatTheDealersAceKingThenADrawnHandLoses() throws Exception {
        LorneTroVC table = openFromMenu(GameType.LorneTro, LorneTroVC.class);
        // The ante places the Player Super with it.
        tap(table.anteButton);
        stackDeck(1, 26, 35, 44, 3, 12, 25, 38, 43, 7, 30);
        // $10 down, then the Player Super's $40 and its stake
        settleOn(table.dealButton, 1035);
        // The bankroll view shows the figure with a thousands separator.
        assertEquals("$1,035", table.bankrollView.getText().toString());
        // the $10 bet down, then $45 on the ante and bet with their stakes
        settleOn(table.betButton, 1085);
        assertShown(table, "Player Wins: $45 (3 of a Kind)");

        // The dealer's king of diamonds, king of clubs, nine, five and three; the player's ace of
        // spades, king of hearts, queen of clubs, seven of diamonds and four of spades, then the
        // eight of clubs and six of hearts drawn. The next round starts from the ante.
        tap(table.anteButton);
        stackDeck(13, 26, 35, 44, 3, 40, 39, 25, 7, 43, 21, 32, 10, 11, 22);
        // From 1085, ante and Player Super put 10 down, leaving 1075. Ace, king, queen pays 5 to
        // 1, 25 + 5, giving 1105.
        settleOn(table.dealButton, 1105);
        tap(table.drawButton);
        // Cards four and five are marked for the draw, and the next Deal replaces them.
        tap(table.playerCard4);
        tap(table.playerCard5);
        // The draw takes $5 from the bankroll: 1105 goes to 1100.
        settleOn(table.dealButton, 1100);
        // The $10 bet is placed and lost, 1100 - 10 = 1090; the ante was already down.
        settleOn(table.betButton, 1090);
        assertShown(table, "Dealer Wins: One Pair");
    }

    /**
     * The dealer's pair of twos; the player's straight from the nine, with the Player Super's 30
     * to 1. The bought sixth card, the nine of hearts, put in for the straight's nine keeps the
     * straight, and put in for any other card makes a pair of nines: all beat the dealer, and the
     * second hand pays for the best of them, the straight, 4 to 1 on the bet.
     */
    @Test
    public void theBoughtCardPaysTheBestSecondHand() throws Exception {
        LorneTroVC table = openFromMenu(GameType.LorneTro, LorneTroVC.class);
        tap(table.anteButton);
        stackDeck(2, 15, 39, 50, 4, 48, 8, 20, 32, 5, 35);
        // $10 down, then the Player Super's $150 and its stake
        settleOn(table.dealButton, 1145);
        // $5 for the sixth card
        settleOn(table.buyButton, 1140);
        // the $10 bet down, then $60 on the ante and bet, $40 on the second hand, the stakes and
        // the $75 award for a first straight
        settleOn(table.betButton, 1320);
        assertShown(table, "2nd Hand Winner: $40 (Straight)");
    }
}
