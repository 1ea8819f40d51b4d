/*
 * Visits playing-card views for an Omaha hold'em view controller and dims each card absent from
 * one hand of its current game. Indexes 0 and 1 check the dealer hand; 2 and any other value check
 * the primary hand. Only the default branch also calls clearCard on cards that are in the hand.
 */
package app.games.tasks;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.omahaholdem.views.OmahaHoldemVC;

import java.util.function.Consumer;

/**
 * This is a raw Consumer, so accept casts each argument to PlayingCardView and throws
 * ClassCastException for any other object.
 */
public final class CardFilterConsumer implements Consumer {
    /**
     * Chooses which hand is checked and whether matching cards are cleared.
     */
    public final int index;
    public final OmahaHoldemVC game;

    public CardFilterConsumer(OmahaHoldemVC view, int index) {
        this.index = index;
        this.game = view;
    }

    @Override
    public final void accept(Object object) {
        switch (this.index) {
            case 0: {
                int noFlag = OmahaHoldemVC.NO_FLAG;
                // The hand is read through game.currentGame on each call, so a game replaced on
                // the controller is picked up.
                if (!this.game.currentGame.dealerHand.tracker.cards.contains(((PlayingCardView) object).cardRef)) {
                    ((PlayingCardView) object).dimCard();
                }
                break;
            }
            case 1: {
                int noFlag = OmahaHoldemVC.NO_FLAG;
                if (!this.game.currentGame.dealerHand.tracker.cards.contains(((PlayingCardView) object).cardRef)) {
                    ((PlayingCardView) object).dimCard();
                }
                break;
            }
            case 2: {
                int noFlag = OmahaHoldemVC.NO_FLAG;
                if (!this.game.currentGame.primaryHand.tracker.cards.contains(((PlayingCardView) object).cardRef)) {
                    ((PlayingCardView) object).dimCard();
                }
                break;
            }
            default: {
                int noFlag = OmahaHoldemVC.NO_FLAG;
                // Unlike the other branches, cards found in the primary hand are cleared rather
                // than left as they are.
                if (!this.game.currentGame.primaryHand.tracker.cards.contains(((PlayingCardView) object).cardRef)) {
                    ((PlayingCardView) object).dimCard();
                } else {
                    ((PlayingCardView) object).clearCard();
                }
            }
        }
    }
}
