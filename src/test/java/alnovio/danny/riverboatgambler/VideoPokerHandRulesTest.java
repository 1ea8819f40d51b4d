/*
 * Checks video poker hand ranking and pay lookup directly, without a table screen. oneCoin sets a
 * game up with one $5 coin, and pays builds a five-card hand, ranks it with the dealer engine and
 * asks the game's pay table for the paying row. Each assertion compares the row's label and
 * one-coin pay, or null when no row pays, so several pay table classes are checked through the
 * same PayoutGame calls.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.holdem.paytable.BonusPayTable;
import app.model.BetType;
import app.model.GameType;
import app.model.Suit;
import app.paytable.PayEntry;
import app.paytable.PayoutGame;
import app.poker.paytable.PayTable;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import game.paytable.QuariMexPaytable;
import game.pelvovik.paytable.PelvoVikPaytable;
import records.GameRecord;
import vpjoker.VPJokerPokerGame;

/**
 * The hand rules the video poker pay tables rest on, one coin bet: wild deuces and the joker,
 * the kickers of the double double tables, jacks as the lowest paying pair, and losing hands.
 * Cards are rank (1 ace to 13 king) plus a suit offset; 53 is the joker.
 */
public class VideoPokerHandRulesTest extends AppRun {

    /**
     * Suit offsets are added to a rank of 1 to 13: S + 10 is 49, the ten of spades, and H + 1 is
     * 27, the ace of hearts. JOKER lies past the 52.
     */
    private static final int D = 0, C = 13, H = 26, S = 39, JOKER = 53;

    @Test
    public void handRulesOfThePayTables() {
        // Wild deuces.
        PayoutGame game = oneCoin(new PelvoVikPaytable(GameType.VPPelvoVik));
        // Ten to king and the ace of spades with no deuce is paid as the natural royal, above four
        // deuces.
        assertEquals("Natural Royal 250", pays(game, S + 10, S + 11, S + 12, S + 13, S + 1));
        assertEquals("Four Deuces 200", pays(game, D + 2, C + 2, H + 2, S + 2, D + 9));
        // Two deuces with three sevens make five sevens, not four of a kind.
        assertEquals("Five of a Kind 12", pays(game, D + 2, C + 2, H + 7, S + 7, D + 7));
        // A deuce makes three nines, the lowest paying hand; two pairs pay nothing here.
        assertEquals("Three of a Kind 1", pays(game, D + 2, C + 9, H + 9, S + 5, D + 12));
        // Nines and fives with no deuce: two pair has no row on this table.
        assertNull(pays(game, D + 9, C + 9, H + 5, S + 5, D + 12));
        // Deuces complete straights, straight flushes and a wild royal.
        assertEquals("Wild Royal 20", pays(game, D + 2, S + 10, S + 11, S + 12, S + 13));
        // Two deuces with the five, six and eight of hearts fill a heart straight flush.
        assertEquals("Straight Flush 10", pays(game, D + 2, C + 2, H + 5, H + 6, H + 8));
        assertEquals("Straight 2", pays(game, D + 2, C + 5, H + 6, S + 7, D + 9));
        // The two deuces stand for the four and the six: three to seven.
        assertEquals("Straight 2", pays(game, D + 2, C + 2, H + 3, S + 5, D + 7));
        // Two deuces fill the two and the four of a straight from a low ace.
        assertEquals("Straight 2", pays(game, D + 2, H + 1, C + 2, S + 3, D + 5));
        // Three deuces fill the jack, queen and ace around the ten and king of spades; the natural
        // royal needs no deuces.
        assertEquals("Wild Royal 20", pays(game, D + 2, C + 2, H + 2, S + 10, S + 13));

        // The joker.
        game = oneCoin(new VPJokerPokerGame(GameType.VPJokerPoker));
        // The joker with three sixes is four of a kind; five of a kind needs the joker with all
        // four of a rank, as the next line shows.
        assertEquals("Four of a Kind 20", pays(game, JOKER, D + 6, C + 6, H + 6, S + 9));
        assertEquals("Five of a Kind 200", pays(game, JOKER, D + 9, C + 9, H + 9, S + 9));
        // The joker pairs the king, the lowest paying pair; a pair of queens loses.
        assertEquals("Kings or Better 1", pays(game, JOKER, D + 13, C + 5, H + 7, S + 9));
        assertNull(pays(game, D + 12, C + 12, H + 5, S + 7, D + 9));
        // The joker completes a straight, a straight flush and a wild royal.
        assertEquals("Wild Royal 100", pays(game, JOKER, H + 1, H + 11, H + 12, H + 13));
        // The joker fills the six of clubs between the five and the seven.
        assertEquals("Straight Flush 50", pays(game, JOKER, C + 3, C + 4, C + 5, C + 7));
        // Ten to king off suit with the joker makes a straight, not a royal.
        assertEquals("Straight 3", pays(game, JOKER, D + 10, C + 11, H + 12, S + 13));

        // The kickers of the double double tables.
        PayoutGame doubleDouble = oneCoin(new QuariMexPaytable(GameType.VPDoubleDoubleBonus));
        // Four aces with a four kicker pay 400; the same aces with a five kicker, next, fall to
        // 160.
        assertEquals("Quad Aces + 2-4 400", pays(doubleDouble, D + 1, C + 1, H + 1, S + 1, D + 4));
        assertEquals("4 Aces 160", pays(doubleDouble, D + 1, C + 1, H + 1, S + 1, D + 5));
        // Four deuces with an ace kicker take the 2-4 kicker row.
        assertEquals("Quad 2-4 + A-4 160", pays(doubleDouble, D + 2, C + 2, H + 2, S + 2, D + 1));
        assertEquals("4 of a Kind (2-4) 80", pays(doubleDouble, D + 3, C + 3, H + 3, S + 3, D + 13));
        // For quads of five to king the kicker does not change the row: the deuce kicker still
        // pays 50.
        assertEquals("4 of a Kind (5-K) 50", pays(doubleDouble, D + 5, C + 5, H + 5, S + 5, D + 2));
        // The triple double table is built from PayTable, not QuariMexPaytable, yet is asked
        // through the same PayoutGame calls.
        PayoutGame tripleDouble = oneCoin(new PayTable(GameType.VPTripleDoubleBonus));
        // The same "Quad 2-4 + A-4" row that pays 160 on the double double table pays 400 here,
        // with four fours and a three kicker.
        assertEquals("Quad 2-4 + A-4 400", pays(tripleDouble, D + 4, C + 4, H + 4, S + 4, D + 3));
        assertEquals("4 Aces 160", pays(tripleDouble, D + 1, C + 1, H + 1, S + 1, D + 9));

        // Jacks are the lowest paying pair; tens and a hand without a pair lose.
        game = oneCoin(new BonusPayTable(GameType.VPJacksOrBetter));
        assertEquals("Jacks or Better 1", pays(game, D + 11, C + 11, H + 3, S + 5, D + 8));
        // A pair of tens is below the lowest paying pair.
        assertNull(pays(game, D + 10, C + 10, H + 3, S + 5, D + 8));
        // Ace high with no pair.
        assertNull(pays(game, D + 1, C + 13, H + 9, S + 5, D + 3));
    }

    /** Chooses the $5 coin and places one, as the machine's coin and bet buttons do. */
    private static PayoutGame oneCoin(PayoutGame game) {
        // The coin value is stored in the game type's preferences record and saved before
        // getPayout runs.
        GameRecord preferences = RiverboatDatabaseHelper.getOrCreatePreferences(game.gameType);
        preferences.anteWagerIncrement = 5;
        preferences.save();
        // The bankroll is reset to 1000 on every call, so each game starts from the same balance
        // whatever the earlier ones left.
        BaseApplication.getProfile().bankroll = 1000;
        // The returned payout is discarded; only the call's effect on game is kept.
        game.getPayout(5, BetType.Ante);
        return game;
    }

    /** Ranks the five cards as the draw does and gives the paying row's label and pay, or null. */
    private static String pays(PayoutGame game, int... cards) {
        // The five cards go into communityCards; the constructor argument is passed as it stands.
        Hand hand = new Hand(2);
        for (int card : cards) {
            Card dealt = new Card(card);
            // The dealer makes a deuce wild where deuces are wild.
            if (game.gameType.pelvoVik() && dealt.rank == 2) dealt.suit = Suit.Wild;
            // The joker, card 53, is not touched here; only deuce ranks are rewritten to the wild
            // suit.
            hand.communityCards.add(dealt);
        }
        // Ranking with wilds happens here, for five cards and the game type, before the pay table
        // is asked.
        DealerEngine.cyraLiaWithWilds(hand, 5, game.gameType);
        PayEntry entry = game.findPayEntry(hand, false);
        // Label and pay text are joined with one space, as "Straight 2"; a hand with no paying
        // entry gives null, which assertNull checks.
        return entry == null ? null : entry.label + " " + entry.payText;
    }
}
