/*
 * Holds three Hand objects typed as Object, each created fresh per instance and starting empty, so
 * callers must cast them back to Hand.
 */
package board;

import app.poker.straight.Hand;

/**
 * The two boards of a GalneTro round, each the player's two cards with three community cards
 * (across and down), and the bonus hand ranked from the dealer's cards. A new one is made each
 * round, so no result carries over.
 */
public final class CardLandingAction {
    public Object across = new Hand(2);
    public Object down = new Hand(2);
    public Object bonusHand = new Hand(2);

    /**
     * kind is the number the game builds it with (8 for GalneTro); the boards start empty whatever
     * it is.
     */
    public CardLandingAction(int kind) {
    }
}
