/*
 * Callbacks for a card view being selected and being moved; a move also receives a Runnable for
 * the implementation to use.
 */
package app.state;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import java.util.EventListener;

// Listener for card movement
public interface CardMoveListener extends EventListener {
    void onCardSelected(PlayingCardView cardView);
    void onCardMoved(PlayingCardView cardView, Runnable callback);
}
