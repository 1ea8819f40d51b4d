// The app's own outlined helper: R8 merged two of the app's card-deal runnables into one class
// under this library package name. No library provides it; each form is worked out from the code
// that creates it (PlayingCardView.createFlightAnimation and BlackjackFragment.onCardDealt).
package com.applovin.impl;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.blackjack2.BlackjackFragment;
import app.model.GameType;
import app.state.PayoutEvent;

/**
 * A Runnable holding one of two deferred actions, chosen by kind. With kind 4 it swaps a card
 * view's face; with any other kind it updates a blackjack table. The fields are untyped so both
 * forms can share them, and run casts them back, so each constructor's owner and value must be the
 * types run expects for that kind.
 */
public final class m9 implements Runnable {

    public final Object owner;
    public final Object value;
    public final boolean flag;
    public final int kind;

    /** Kind 4: a dealt card has landed and shows the side it was dealt with. */
    public m9(PlayingCardView view, boolean faceUp, GameType gameType, int kind) {
        this.owner = view;
        this.flag = faceUp;
        this.value = gameType;
        this.kind = kind;
    }

    /** The blackjack deal's flights are done: the table is updated for the last dealt card. */
    public m9(BlackjackFragment fragment, PayoutEvent event, boolean newHand) {
        this.owner = fragment;
        this.value = event;
        this.flag = newHand;
        this.kind = 0;
    }

    @Override
    public void run() {
        // The blackjack constructor always sets kind 0, so only the view constructor, given 4,
        // reaches the face swap.
        if (kind == 4) {
            PlayingCardView view = (PlayingCardView) owner;
            // swapFace gets the card the view itself holds in cardRef, plus the game type and
            // face-up flag kept at construction.
            view.swapFace(view.cardRef, (GameType) value, flag);
        } else {
            ((BlackjackFragment) owner).updateTable((PayoutEvent) value, flag);
        }
    }
}
