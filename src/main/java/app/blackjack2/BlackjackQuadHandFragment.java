/*
 * Fragment for a blackjack table with up to four player hands. It binds one indicator and one
 * wager button per hand, plus three extra rows of nine card views, on top of the inherited player
 * and dealer card views. Hand id 0 is drawn with the inherited playerCard views and ids 1 to 3
 * with the hand1 to hand3 rows, in showCardInSlot directly and in onPayout by the hand's score.
 * onPayout queues one deal animation per event and plays the queue once the game's chip count is
 * zero. onSetup lights the active hand's indicator, marks a hand at 21 at once and re-runs itself,
 * and otherwise posts a BlackjackHandTask; bindButtons and buttonFor set wager amounts on the
 * active and last hands' buttons.
 */
package app.blackjack2;

import android.view.View;
import android.widget.ImageView;

import app.anim.CardFlightQueue;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.core.BaseApplication;
import app.core.TileAnimation;
import app.state.PayoutEvent;
import app.model.BetType;
import app.model.GameType;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import com.google.firebase.firestore.core.b_2;

public class BlackjackQuadHandFragment extends BlackjackFragment {
    /**
     * Set from game.getFirstHand() in onViewInflated; its first two cards feed the two dealer card
     * views.
     */
    public blackjack.Hand seat;

    @Override
    public final int getLayoutId() {
        // Layout inflated for this fragment; it must contain every id looked up in onViewInflated.
        return R.layout.fragment_blackjack_quad_player_hand;
    }

    // Player hands.
    public PlayingCardView hand1Card1, hand1Card2, hand1Card3, hand1Card4, hand1Card5, hand1Card6, hand1Card7, hand1Card8, hand1Card9;
    /**
     * Each row holds nine slot views numbered from 1, matching the seatPosition used by
     * showCardInSlot and the card count used by onPayout.
     */
    public PlayingCardView hand2Card1, hand2Card2, hand2Card3, hand2Card4, hand2Card5, hand2Card6, hand2Card7, hand2Card8, hand2Card9;
    public PlayingCardView hand3Card1, hand3Card2, hand3Card3, hand3Card4, hand3Card5, hand3Card6, hand3Card7, hand3Card8, hand3Card9;

    // Hand indicators.
    public ImageView hand1Indicator, hand2Indicator, hand3Indicator, hand4Indicator;

    // Wager buttons.
    public BaseButton betWagerButtonHand1;
    public BaseButton betWagerButtonHand2;
    public BaseButton betWagerButtonHand3;
    public BaseButton betWagerButtonHand4;

    @Override
    public final void onViewInflated(View view) {
        // seat must hold at least two cards here, since indexes 0 and 1 are read at the end of
        // this method.
        seat = game.getFirstHand();
        hand1Indicator = (ImageView) view.findViewById(R.id.hand1Indicator);
        hand2Indicator = (ImageView) view.findViewById(R.id.hand2Indicator);
        hand3Indicator = (ImageView) view.findViewById(R.id.hand3Indicator);
        hand4Indicator = (ImageView) view.findViewById(R.id.hand4Indicator);

        betWagerButtonHand1 = (BaseButton) view.findViewById(R.id.betWagerButtonHand1);
        betWagerButtonHand2 = (BaseButton) view.findViewById(R.id.betWagerButtonHand2);
        betWagerButtonHand3 = (BaseButton) view.findViewById(R.id.betWagerButtonHand3);
        betWagerButtonHand4 = (BaseButton) view.findViewById(R.id.betWagerButtonHand4);

        // The four buttons are appended to the inherited wagerButtons list in hand order, so the
        // first one added belongs to hand id 0.
        wagerButtons.add(betWagerButtonHand1);
        wagerButtons.add(betWagerButtonHand2);
        wagerButtons.add(betWagerButtonHand3);
        wagerButtons.add(betWagerButtonHand4);

        // Layout ids ending in b fill the hand1 row, ids ending in c the hand2 row and ids ending
        // in d the hand3 row.
        hand1Card1 = (PlayingCardView) view.findViewById(R.id.playerCard1b);
        hand1Card2 = (PlayingCardView) view.findViewById(R.id.playerCard2b);
        hand1Card3 = (PlayingCardView) view.findViewById(R.id.playerCard3b);
        hand1Card4 = (PlayingCardView) view.findViewById(R.id.playerCard4b);
        hand1Card5 = (PlayingCardView) view.findViewById(R.id.playerCard5b);
        hand1Card6 = (PlayingCardView) view.findViewById(R.id.playerCard6b);
        hand1Card7 = (PlayingCardView) view.findViewById(R.id.playerCard7b);
        hand1Card8 = (PlayingCardView) view.findViewById(R.id.playerCard8b);
        hand1Card9 = (PlayingCardView) view.findViewById(R.id.playerCard9b);

        hand2Card1 = (PlayingCardView) view.findViewById(R.id.playerCard1c);
        hand2Card2 = (PlayingCardView) view.findViewById(R.id.playerCard2c);
        hand2Card3 = (PlayingCardView) view.findViewById(R.id.playerCard3c);
        hand2Card4 = (PlayingCardView) view.findViewById(R.id.playerCard4c);
        hand2Card5 = (PlayingCardView) view.findViewById(R.id.playerCard5c);
        hand2Card6 = (PlayingCardView) view.findViewById(R.id.playerCard6c);
        hand2Card7 = (PlayingCardView) view.findViewById(R.id.playerCard7c);
        hand2Card8 = (PlayingCardView) view.findViewById(R.id.playerCard8c);
        hand2Card9 = (PlayingCardView) view.findViewById(R.id.playerCard9c);

        hand3Card1 = (PlayingCardView) view.findViewById(R.id.playerCard1d);
        hand3Card2 = (PlayingCardView) view.findViewById(R.id.playerCard2d);
        hand3Card3 = (PlayingCardView) view.findViewById(R.id.playerCard3d);
        hand3Card4 = (PlayingCardView) view.findViewById(R.id.playerCard4d);
        hand3Card5 = (PlayingCardView) view.findViewById(R.id.playerCard5d);
        hand3Card6 = (PlayingCardView) view.findViewById(R.id.playerCard6d);
        hand3Card7 = (PlayingCardView) view.findViewById(R.id.playerCard7d);
        hand3Card8 = (PlayingCardView) view.findViewById(R.id.playerCard8d);
        hand3Card9 = (PlayingCardView) view.findViewById(R.id.playerCard9d);

        // Register the cards.
        registerCard(hand1Card1);
        registerCard(hand1Card2);
        registerCard(hand1Card3);
        registerCard(hand1Card4);
        registerCard(hand1Card5);
        registerCard(hand1Card6);
        registerCard(hand1Card7);
        registerCard(hand1Card8);
        registerCard(hand1Card9);

        registerCard(hand2Card1);
        registerCard(hand2Card2);
        registerCard(hand2Card3);
        registerCard(hand2Card4);
        registerCard(hand2Card5);
        registerCard(hand2Card6);
        registerCard(hand2Card7);
        registerCard(hand2Card8);
        registerCard(hand2Card9);

        registerCard(hand3Card1);
        registerCard(hand3Card2);
        registerCard(hand3Card3);
        registerCard(hand3Card4);
        registerCard(hand3Card5);
        registerCard(hand3Card6);
        registerCard(hand3Card7);
        registerCard(hand3Card8);
        registerCard(hand3Card9);

        // The dealer views show the first two cards of seat; the first card always gets true as
        // its last argument.
        dealerCard1.swapFace((Card) seat.cards.get(0), gameType, true);
        // The second card's last argument is true only in a FaceUpBlackjack game or when
        // seat.isTwoFaceCards() reports true; any other game type with any other pair gets false.
        boolean peakBlackjack = gameType == GameType.FaceUpBlackjack || seat.isTwoFaceCards();
        dealerCard2.swapFace((Card) seat.cards.get(1), gameType, peakBlackjack);
    }

    /**
     * handId 0 to 3 selects the row and seatPosition 1 to 9 the slot, counting from 1. Row 0 uses
     * the inherited playerCard views and rows 1 to 3 the hand1 to hand3 fields, so
     * showCardInSlot(2, 3, c) updates hand2Card3. Any handId or seatPosition outside these ranges
     * returns without changing a view. Every card is shown with true as the last argument.
     */
    public final void showCardInSlot(int handId, int seatPosition, Card card) {
        switch(handId) {
            case 0: // First hand
                switch (seatPosition) {
                    case 1:
                        playerCard1.swapFace(card, gameType, true);
                        return;
                    case 2:
                        playerCard2.swapFace(card, gameType, true);
                        return;
                    case 3:
                        playerCard3.swapFace(card, gameType, true);
                        return;
                    case 4:
                        playerCard4.swapFace(card, gameType, true);
                        return;
                    case 5:
                        playerCard5.swapFace(card, gameType, true);
                        return;
                    case 6:
                        playerCard6.swapFace(card, gameType, true);
                        return;
                    case 7:
                        playerCard7.swapFace(card, gameType, true);
                        return;
                    case 8:
                        playerCard8.swapFace(card, gameType, true);
                        return;
                    case 9:
                        playerCard9.swapFace(card, gameType, true);
                        return;
                }
                return;

            case 1: // Second hand
                switch (seatPosition) {
                    case 1:
                        hand1Card1.swapFace(card, gameType, true);
                        return;
                    case 2:
                        hand1Card2.swapFace(card, gameType, true);
                        return;
                    case 3:
                        hand1Card3.swapFace(card, gameType, true);
                        return;
                    case 4:
                        hand1Card4.swapFace(card, gameType, true);
                        return;
                    case 5:
                        hand1Card5.swapFace(card, gameType, true);
                        return;
                    case 6:
                        hand1Card6.swapFace(card, gameType, true);
                        return;
                    case 7:
                        hand1Card7.swapFace(card, gameType, true);
                        return;
                    case 8:
                        hand1Card8.swapFace(card, gameType, true);
                        return;
                    case 9:
                        hand1Card9.swapFace(card, gameType, true);
                        return;
                }
                return;

            case 2: // Third hand
                switch (seatPosition) {
                    case 1:
                        hand2Card1.swapFace(card, gameType, true);
                        return;
                    case 2:
                        hand2Card2.swapFace(card, gameType, true);
                        return;
                    case 3:
                        hand2Card3.swapFace(card, gameType, true);
                        return;
                    case 4:
                        hand2Card4.swapFace(card, gameType, true);
                        return;
                    case 5:
                        hand2Card5.swapFace(card, gameType, true);
                        return;
                    case 6:
                        hand2Card6.swapFace(card, gameType, true);
                        return;
                    case 7:
                        hand2Card7.swapFace(card, gameType, true);
                        return;
                    case 8:
                        hand2Card8.swapFace(card, gameType, true);
                        return;
                    case 9:
                        hand2Card9.swapFace(card, gameType, true);
                        return;
                }
                return;

            case 3: // Fourth hand
                switch (seatPosition) {
                    case 1:
                        hand3Card1.swapFace(card, gameType, true);
                        return;
                    case 2:
                        hand3Card2.swapFace(card, gameType, true);
                        return;
                    case 3:
                        hand3Card3.swapFace(card, gameType, true);
                        return;
                    case 4:
                        hand3Card4.swapFace(card, gameType, true);
                        return;
                    case 5:
                        hand3Card5.swapFace(card, gameType, true);
                        return;
                    case 6:
                        hand3Card6.swapFace(card, gameType, true);
                        return;
                    case 7:
                        hand3Card7.swapFace(card, gameType, true);
                        return;
                    case 8:
                        hand3Card8.swapFace(card, gameType, true);
                        return;
                    case 9:
                        hand3Card9.swapFace(card, gameType, true);
                        return;
                }
        }
    }

    /**
     * Picks the card view for event.hand, builds its deal animation from event.rank and adds it to
     * dealTasks, playing the collected animations only when the chip count is zero.
     */
    @Override
    public final void onPayout(Object target, PayoutEvent event) {
        // Animate the deal.
        PlayingCardView view = null;
        Hand hand = event.hand;
        // A hand with capacity 1 is treated as the dealer's; the size of its communityCards picks
        // the dealer slot, so 3 cards select dealerCard3.
        if (hand.capacity == 1) { // dealer
            switch (hand.communityCards.size()) {
                case 1:
                    view = dealerCard1;
                    break;
                case 2:
                    view = dealerCard2;
                    break;
                case 3:
                    view = dealerCard3;
                    break;
                case 4:
                    view = dealerCard4;
                    break;
                case 5:
                    view = dealerCard5;
                    break;
                case 6:
                    view = dealerCard6;
                    break;
                case 7:
                    view = dealerCard7;
                    break;
                case 8:
                    view = dealerCard8;
                    break;
                case 9:
                    view = dealerCard9;
                    break;
            }
        } else { // player hands
            // For player hands the card count again gives the slot, and score picks the row: 0 is
            // the playerCard row, 1 hand1, 2 hand2, and any other score hand3. A hand with score 5
            // and 4 cards selects hand3Card4.
            switch (hand.communityCards.size()) {
                case 1:
                    // score is used here as a row index, not as a point total.
                    if (hand.score == 0) {
                        view = playerCard1;
                    } else if (hand.score == 1) {
                        view = hand1Card1;
                    } else if (hand.score == 2) {
                        view = hand2Card1;
                    } else {
                        view = hand3Card1;
                    }
                    break;

                case 2:
                    if (hand.score == 0) {
                        view = playerCard2;
                    } else if (hand.score == 1) {
                        view = hand1Card2;
                    } else if (hand.score == 2) {
                        view = hand2Card2;
                    } else {
                        view = hand3Card2;
                    }
                    break;

                case 3:
                    if (hand.score == 0) {
                        view = playerCard3;
                    } else if (hand.score == 1) {
                        view = hand1Card3;
                    } else if (hand.score == 2) {
                        view = hand2Card3;
                    } else {
                        view = hand3Card3;
                    }
                    break;

                case 4:
                    if (hand.score == 0) {
                        view = playerCard4;
                    } else if (hand.score == 1) {
                        view = hand1Card4;
                    } else if (hand.score == 2) {
                        view = hand2Card4;
                    } else {
                        view = hand3Card4;
                    }
                    break;

                case 5:
                    if (hand.score == 0) {
                        view = playerCard5;
                    } else if (hand.score == 1) {
                        view = hand1Card5;
                    } else if (hand.score == 2) {
                        view = hand2Card5;
                    } else {
                        view = hand3Card5;
                    }
                    break;

                case 6:
                    if (hand.score == 0) {
                        view = playerCard6;
                    } else if (hand.score == 1) {
                        view = hand1Card6;
                    } else if (hand.score == 2) {
                        view = hand2Card6;
                    } else {
                        view = hand3Card6;
                    }
                    break;

                case 7:
                    if (hand.score == 0) {
                        view = playerCard7;
                    } else if (hand.score == 1) {
                        view = hand1Card7;
                    } else if (hand.score == 2) {
                        view = hand2Card7;
                    } else {
                        view = hand3Card7;
                    }
                    break;

                case 8:
                    if (hand.score == 0) {
                        view = playerCard8;
                    } else if (hand.score == 1) {
                        view = hand1Card8;
                    } else if (hand.score == 2) {
                        view = hand2Card8;
                    } else {
                        view = hand3Card8;
                    }
                    break;

                case 9:
                    if (hand.score == 0) {
                        view = playerCard9;
                    } else if (hand.score == 1) {
                        view = hand1Card9;
                    } else if (hand.score == 2) {
                        view = hand2Card9;
                    } else {
                        view = hand3Card9;
                    }
                    break;
            }
        }
        // Only counts from 1 to 9 select a view above. The z value 75 draws the animated card
        // above sibling views with a lower z.
        view.setZ(75);
        TileAnimation tile = view.buildDealAnimation((Card) event.rank, gameType, true);
        // Animations build up in the shared dealTasks list across events. The queue below is built
        // from the whole list only when the game's chip count reads zero, so animations from
        // earlier events wait until such an event arrives.
        dealTasks.add(tile);
        if(game.getChipCount() == 0) {
            CardFlightQueue queue = new CardFlightQueue(dealTasks, null, gameType);
            // The queue's onFinished handler is built from this fragment and the current event;
            // startNextFlight then begins playback with the host activity.
            queue.onFinished = new b_2(16, this, event);
            queue.startNextFlight(getActivity());
        }
    }

    /**
     * Hands the work to the game as a BlackjackHandTask with id 1 instead of doing it here.
     */
    @Override
    public final void onTeardown() {
        BlackjackHandTask task = new BlackjackHandTask(this, 1);
        game.postAction(task);
    }

    /**
     * Sets the active hand's button to that hand's bet, then calls moveWagerButton with the same
     * amount, the two passed buttons and the last hand's button. The last hand is the final entry
     * in game.getHands(), so that list must not be empty when this runs.
     */
    @Override
    public final void bindButtons(BaseButton wagerHand, BaseButton rebateButton, b_2 completion) {
        blackjack.Hand activeHand = game.getActiveHand();
        blackjack.Hand lastHand = (blackjack.Hand) game.getHands().get(game.getHands().size() - 1);
        // The bet is read before updateMatchingWagers runs, so the amount used below is the value
        // held before that call.
        double wager = activeHand.bet;
        updateMatchingWagers(activeHand, lastHand);

        BaseButton button = buttonFor(activeHand);
        if (activeHand.freeSplit) {
            // With a free split, both the passed button and the hand's own button are switched to
            // the free-bet wager type.
            wagerHand.wagerType = button.wagerType = BetType.FreeBetWager;
        }
        button.setAmount(wager);

        // button is reused for the last hand; when the active hand is also the last one, both
        // lookups return the same button.
        button = buttonFor(lastHand);
        if (lastHand.freeSplit) {
            rebateButton.wagerType = button.wagerType = BetType.FreeBetWager;
        }
        // Runs after both wager types have been set, so the buttons already carry FreeBetWager
        // where a free split applies.
        BlackjackFragment.moveWagerButton(wager, wagerHand, rebateButton, button, null);
    }

    /**
     * Maps hand ids 0 to 3 to the four wager buttons in order; any other id yields null.
     */
    @Override
    public final BaseButton buttonFor(blackjack.Hand hand) {
        switch (hand.handId) {
            case 0:
                return betWagerButtonHand1;
            case 1:
                return betWagerButtonHand2;
            case 2:
                return betWagerButtonHand3;
            case 3:
                return betWagerButtonHand4;
        }
        return null;
    }

    /**
     * Refreshes point bubbles and indicators, then either finishes a hand at 21 at once or
     * schedules a BlackjackHandTask with id 0.
     */
    @Override
    public final void onSetup() {
        // Update points.
        updatePlayerPointBubbles();

        blackjack.Hand activeHand = game.getActiveHand();
        // Update indicators.
        if (activeHand == null) {
            // With no active hand, all four indicators go grey.
            hand1Indicator.setImageResource(R.drawable.indicator_dot_grey);
            hand2Indicator.setImageResource(R.drawable.indicator_dot_grey);
            hand3Indicator.setImageResource(R.drawable.indicator_dot_grey);
            hand4Indicator.setImageResource(R.drawable.indicator_dot_grey);
        } else {
            // Exactly one indicator turns green, the one whose position is handId + 1, so id 2
            // lights hand3Indicator; an id outside 0 to 3 leaves all four indicators as they were.
            if (activeHand.handId == 0) {
                hand1Indicator.setImageResource(R.drawable.indicator_dot_green);
                hand2Indicator.setImageResource(R.drawable.indicator_dot_grey);
                hand3Indicator.setImageResource(R.drawable.indicator_dot_grey);
                hand4Indicator.setImageResource(R.drawable.indicator_dot_grey);
            } else if (activeHand.handId == 1) {
                hand1Indicator.setImageResource(R.drawable.indicator_dot_grey);
                hand2Indicator.setImageResource(R.drawable.indicator_dot_green);
                hand3Indicator.setImageResource(R.drawable.indicator_dot_grey);
                hand4Indicator.setImageResource(R.drawable.indicator_dot_grey);
            } else if (activeHand.handId == 2) {
                hand1Indicator.setImageResource(R.drawable.indicator_dot_grey);
                hand2Indicator.setImageResource(R.drawable.indicator_dot_grey);
                hand3Indicator.setImageResource(R.drawable.indicator_dot_green);
                hand4Indicator.setImageResource(R.drawable.indicator_dot_grey);
            } else if (activeHand.handId == 3) {
                hand1Indicator.setImageResource(R.drawable.indicator_dot_grey);
                hand2Indicator.setImageResource(R.drawable.indicator_dot_grey);
                hand3Indicator.setImageResource(R.drawable.indicator_dot_grey);
                hand4Indicator.setImageResource(R.drawable.indicator_dot_green);
            }
        }

        // A hand at 21 is finished right away; otherwise check again after a delay.
        if (activeHand != null && activeHand.getTotal() == 21) {
            // Assigning 128 replaces any earlier flags on the hand. onSetup then repeats the whole
            // refresh for whatever getActiveHand returns after that write.
            activeHand.flags = 128;
            onSetup();
            return;
        } else {
            // The delayed task is posted only when the active hand is missing or not at 21, and
            // each call to onSetup that reaches this branch posts a new one.
            BaseApplication.postDelayed2(new BlackjackHandTask(this, 0), 1000L);
            return;
        }
    }

}
