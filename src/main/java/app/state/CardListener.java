package app.state;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import poker.Card;

import java.util.EventListener;

// Listener for card click and update events
public interface CardListener extends EventListener {
    /**
     * A click passes the card view; an update also passes the card.
     */
    void onCardClick(PlayingCardView cardView);
    void onCardUpdate(PlayingCardView cardView, Card card);
}
