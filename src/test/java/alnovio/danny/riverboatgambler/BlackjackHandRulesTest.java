/*
 * Builds blackjack hands directly from numbered cards, with no table or looper, and checks three
 * things: totals and display text with soft and hard aces, and the amounts a winning natural
 * returns against a dealer's hand.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.GameType;
import app.poker.straight.Card;
import blackjack.Hand;

/** Blackjack hand rules: totals with soft and hard aces, and what a winning natural pays. */
public class BlackjackHandRulesTest extends AppRun {

    /** A $10 hand at the given seat (1 the dealer, 2 the player) holding the cards (1-52). */
    private static Hand hand(int seat, int... cards) {
        // Every hand carries a $10 wager; the seat goes to the constructor as given.
        Hand hand = new Hand(GameType.Blackjack, 10, seat);
        for (int card : cards) hand.addCard(new Card(card));
        return hand;
    }

    @Test
    public void acesCountOneOrElevenAndANaturalPaysThreeToTwo() {
        // Ace and six: soft seventeen, shown as 7 or 17; a ten makes it a hard seventeen.
        Hand soft = hand(2, 1, 6);
        assertEquals(17, soft.getTotal());
        assertEquals("7/17", soft.getDisplayText());
        soft.addCard(new Card(10));
        assertEquals(17, soft.getTotal());
        assertEquals("17", soft.getDisplayText());
        // Two aces and a nine make 21; two aces, a nine and a five make 16.
        Hand aces = hand(2, 1, 14, 9);
        assertEquals(21, aces.getTotal());
        aces.addCard(new Card(5));
        assertEquals(16, aces.getTotal());

        // Against the dealer's eighteen, an ace and a king return the $10 and $15 (3:2); the ace
        // and jack of spades return the $10 and $100 (10:1).
        Hand dealer = hand(1, 10, 8);
        // Cards 1 and 13 are the ace and king of diamonds: the $10 wager back plus $15 is 25.
        assertEquals(25, hand(2, 1, 13).winAgainst(dealer), 0.001);
        // Card 40 is the ace of spades and 50 the jack of spades: the $10 back plus $100 is 110.
        assertEquals(110, hand(2, 40, 50).winAgainst(dealer), 0.001);
    }
}
