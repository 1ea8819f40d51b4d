package app.state;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import app.poker.straight.Card;
import java.util.EventListener;

// Listener for card click and update events
public interface CardListener extends EventListener {
    /**
     * A tap passes the card view; a finished update (dealt, flipped or held) also passes the card.
     */
    void onCardTapped(PlayingCardView cardView);
    void onCardHeld(PlayingCardView cardView, Card card);
}
