/*
 * Plays single stacked rounds at four stud games, checking the bankroll after the opening wagers
 * and after settlement, then deals a whole Wild Five shoe to count its wild cards. Each expected
 * total can be traced from $5 chips on a 1000 bankroll, as the comments on the dealing lines show.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.crazyfourpoker.views.GarteRioPokerVC;
import alnovio.danny.riverboatgambler.core.games.sixcardpoker.views.SixCardPokerVC;
import alnovio.danny.riverboatgambler.core.games.tequilapoker.views.TequilaPokerVC;
import alnovio.danny.riverboatgambler.core.games.wildfivepoker.views.WildFivePokerVC;
import app.casino.game.BaseGame;
import app.model.GameType;
import app.model.Suit;
import app.poker.straight.Flags;

/** The dealer's qualifier and the bonus pay tables at GarteRio Poker and Six Card Poker; Tequila Poker's low wager; Wild Five's wild cards and wild bonuses. */
public class StudBonusRulesTest extends AppRun {

    /**
     * The dealer's kings qualify and beat the player's queens: ante, super bonus and the one ante of
     * play that a pair below aces allows are lost, while Queens Up pays even money on the queens.
     */
    @Test
    public void atGarteRioQueensUpPaysWhenTheDealerWins() throws Exception {
        GarteRioPokerVC table = openTable(GarteRioPokerVC.class, GameType.GarteRioPoker);
        table.anteButton.performClick();
        table.bonusButton.performClick();
        // 985 leaves 15 on the layout: the ante, the super bonus and Queens Up. One ante of play
        // leaves 980. The ante, super bonus and play are lost, and Queens Up returns 10, giving
        // 990.
        dealStacked(table, 985, 13, 26, 30, 47, 9, 12, 25, 31, 46, 2);
        table.playerCard5.performClick();
        settleOn(table.firstStreetButton, 990);
    }

    /**
     * The dealer's queen high does not qualify, so the ante is returned; the player's two pair pays
     * the play even money and Aces Up 2 to 1.
     */
    @Test
    public void atSixCardADealerBelowAceKingReturnsTheAnte() throws Exception {
        SixCardPokerVC table = openTable(SixCardPokerVC.class, GameType.SixCardPoker);
        table.anteButton.performClick();
        table.betWagerButton.performClick();
        // 990 after the ante and Aces Up, and the play of one ante makes 985. The returned ante
        // (5), the play (5 back and 5 won) and Aces Up (5 back and 10 won) add 30, giving 1015.
        dealStacked(table, 990, 12, 22, 33, 44, 3, 15, 13, 26, 30, 43, 8, 23);
        settleOn(table.blindButton, 1015);
    }

    /** Tequila Poker's low wager pays even money on a pair of aces, as the ante does. */
    @Test
    public void atTequilaTheLowWagerPaysOnAPairOfAces() throws Exception {
        TequilaPokerVC table = openTable(TequilaPokerVC.class, GameType.TequilaPoker);
        table.anteButton.performClick();
        // 995 after the ante, and the low wager takes 5 more. Each then returns 10 at even money:
        // 990 + 20 = 1010.
        dealStacked(table, 995, 1, 14, 33, 43, 9, 15);
        settleOn(table.betWagerButton, 1010);
    }

    /**
     * At Wild Five the joker and the deuce of clubs are wild: they fill the seven and nine of the
     * player's six to ten. The straight beats the dealer's ace high, which does not qualify, so the
     * ante pushes, play pays even money and the bonus 1 to 1 on the straight.
     */
    @Test
    public void atWildFiveAJokerAndADeuceCompleteAStraight() throws Exception {
        WildFivePokerVC table = openTable(WildFivePokerVC.class, GameType.WildFivePoker);
        table.anteButton.performClick();
        // 990 leaves the ante and the bonus on the layout, and play takes 5 more (985). The ante
        // push returns 5, play 10 and the bonus 10: 1010.
        dealStacked(table, 990, 23, 14, 30, 20, 9, 37, 52, 44, 6, 15, 47, 53);
        playStreet(table.firstStreetButton, table.dealButton, 1010);
    }

    /**
     * Two aces, two deuces and the joker make five aces at Wild Five: the Wild 5 Bonus ($5) pays
     * 1000 to 1 on five of a kind and the Wild 7 Bonus ($1) 1500 to 1 with its ace kicker, beside
     * the bonus's 100 to 1, play's even money against the dealer's jack high and the 5 of a Kind
     * Club's one-time award of $500.
     */
    @Test
    public void atWildFiveFiveAcesPayBothWildBonuses() throws Exception {
        WildFivePokerVC table = openTable(WildFivePokerVC.class, GameType.WildFivePoker);
        table.anteButton.performClick();
        table.wild5BonusButton.performClick();
        table.wild7BonusButton.performClick();
        // The ante, bonus, Wild 5 ($5) and Wild 7 ($1) take 16 (984), and play takes 5 more (979).
        // The ante comes back (5), play returns 10, the bonus 505, Wild 5 5005, Wild 7 1501 and
        // the club award 500: 979 + 7526 = 8505.
        dealStacked(table, 984, 23, 42, 30, 20, 9, 37, 52, 1, 14, 2, 15, 53);
        playStreet(table.firstStreetButton, table.dealButton, 8505);
    }

    /** Wild Five's shoe deals one joker (the other is drawn again) and four deuces, all five wild. */
    @Test
    public void wildFiveShoeDealsFiveWildCards() throws Exception {
        BaseGame game = openTable(WildFivePokerVC.class, GameType.WildFivePoker).currentGame;
        Flags.simulated = false;
        game.dealer.shuffleShoe();
        int wilds = 0;
        // 53 deals cover the 52-card deck plus the one joker the shoe keeps, so every wild card is
        // dealt once and the count must be exactly five.
        for (int i = 0; i < 53; i++) {
            if (game.dealer.dealCard(game.primaryHand).suit == Suit.Wild) wilds++;
        }
        assertEquals(5, wilds);
    }
}
