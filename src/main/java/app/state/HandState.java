/*
 * Mutable snapshot of a blackjack hand: the Hand, its first two cards, count and index, the card
 * list and flags for doubled, surrendered and active, plus the Fensa-To player hands and dealer
 * checks.
 */
package app.state;

import blackjack.Hand;
import app.poker.straight.Card;

import java.util.ArrayList;

// Holds the state of a card hand
public final class HandState extends EventBase {
    public Hand hand;
    public Card firstCard;
    public Card secondCard;
    public int count;
    public int index;
    public ArrayList cards;
    public boolean doubled;
    public boolean surrendered;
    public boolean active;

    // Fensa-To round: player hands and the dealer's checks.
    public ArrayList<Hand> playerHands = new ArrayList<>();
    public boolean insured;
    public boolean dealerPeeked;
    public boolean canSplit;

    /**
     * count is first set to 1 and then replaced by the argument; cards starts empty and active
     * true.
     */
    public HandState(int count) {
        this.count = 1;
        this.index = 0;
        this.cards = new ArrayList();
        this.doubled = false;
        this.surrendered = false;
        this.active = true;
        this.count = count;
    }

    /**
     * Leaves cards null, active false and count 0; PayoutEvent fills these fields itself after
     * using this form.
     */
    public HandState() {
    }

}
