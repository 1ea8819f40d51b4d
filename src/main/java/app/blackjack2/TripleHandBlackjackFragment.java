/*
 * Drives a blackjack table with three player hands and a dealer by extending BlackjackFragment
 * with two extra rows of nine card views, three hand indicators and three wager buttons.
 * onViewInflated must run first, because it binds these views, registers the cards and lays out
 * the dealer's first two cards from game.getFirstHand(). onPayout finds the view for each dealt
 * card from its hand and card count, queues that card's deal animation, and starts the queue once
 * game.getChipCount() is 0. onSetup lights the active hand's indicator and schedules a
 * HandUpdateTask, onTeardown posts another, and bindButtons uses buttonFor to move wagers between
 * the per-hand buttons.
 */
package app.blackjack2;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.anim.CardFlightQueue;
import app.core.BaseApplication;
import app.core.TileAnimation;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.state.PayoutEvent;
import blackjack.Hand;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import com.google.firebase.firestore.core.b_2;

import java.util.List;

/**
 * Hand rows are numbered from zero: hand 0 uses the inherited playerCard views, hand 1 uses the
 * hand1Card views and hand 2 uses the hand2Card views. The indicators and wager buttons are
 * numbered from one, so handId 0 maps to hand1Indicator and wagerButtonHand1.
 */
public class TripleHandBlackjackFragment extends BlackjackFragment {

    /**
     * Second player row, bound to the layout ids ending in "b" in onViewInflated. Positions run
     * from 1 to 9, matching the card counts that showCardAt and onPayout accept.
     */
    public PlayingCardView hand1Card1;
    public PlayingCardView hand1Card2;
    public PlayingCardView hand1Card3;
    public PlayingCardView hand1Card4;
    public PlayingCardView hand1Card5;
    public PlayingCardView hand1Card6;
    public PlayingCardView hand1Card7;
    public PlayingCardView hand1Card8;
    public PlayingCardView hand1Card9;

    /**
     * Third player row, bound to the layout ids ending in "c" in onViewInflated. It is reached
     * when a hand id is 2, or in onPayout when the id is anything other than 0 or 1.
     */
    public PlayingCardView hand2Card1;
    public PlayingCardView hand2Card2;
    public PlayingCardView hand2Card3;
    public PlayingCardView hand2Card4;
    public PlayingCardView hand2Card5;
    public PlayingCardView hand2Card6;
    public PlayingCardView hand2Card7;
    public PlayingCardView hand2Card8;
    public PlayingCardView hand2Card9;

    /**
     * The indicators show a green dot for the active hand and grey dots for the others. The wager
     * buttons are also added to the inherited wagerButtons list.
     */
    public ImageView hand1Indicator;
    public ImageView hand2Indicator;
    public ImageView hand3Indicator;
    public BaseButton wagerButtonHand1;
    public BaseButton wagerButtonHand2;
    public BaseButton wagerButtonHand3;

    /**
     * Set from game.getFirstHand() in onViewInflated. Its first two cards supply the dealer's two
     * opening views.
     */
    public Hand handsState;

    /**
     * Turns a card face in place without a deal animation. handIndex 0, 1 and 2 select the
     * playerCard, hand1Card and hand2Card rows, and position is 1-based. Any handIndex or position
     * outside those ranges matches no case and changes nothing, so showCardAt(1, 3, c) changes
     * only hand1Card3.
     */
    public final void showCardAt(int handIndex, int position, Card card) {
        switch (handIndex) {
            case 0: // player
                switch (position) {
                    case 1:
                        playerCard1.swapFace(card, gameType, true);
                        break;
                    case 2:
                        playerCard2.swapFace(card, gameType, true);
                        break;
                    case 3:
                        playerCard3.swapFace(card, gameType, true);
                        break;
                    case 4:
                        playerCard4.swapFace(card, gameType, true);
                        break;
                    case 5:
                        playerCard5.swapFace(card, gameType, true);
                        break;
                    case 6:
                        playerCard6.swapFace(card, gameType, true);
                        break;
                    case 7:
                        playerCard7.swapFace(card, gameType, true);
                        break;
                    case 8:
                        playerCard8.swapFace(card, gameType, true);
                        break;
                    case 9:
                        playerCard9.swapFace(card, gameType, true);
                        break;
                }

                break;


            case 1: // hand 1

                switch (position) {
                    case 1:
                        hand1Card1.swapFace(card, gameType, true);
                        break;
                    case 2:
                        hand1Card2.swapFace(card, gameType, true);
                        break;
                    case 3:
                        hand1Card3.swapFace(card, gameType, true);
                        break;
                    case 4:
                        hand1Card4.swapFace(card, gameType, true);
                        break;
                    case 5:
                        hand1Card5.swapFace(card, gameType, true);
                        break;
                    case 6:
                        hand1Card6.swapFace(card, gameType, true);
                        break;
                    case 7:
                        hand1Card7.swapFace(card, gameType, true);
                        break;
                    case 8:
                        hand1Card8.swapFace(card, gameType, true);
                        break;
                    case 9:
                        hand1Card9.swapFace(card, gameType, true);
                        break;
                }
                break;

            case 2: // hand 2

                switch (position) {
                    case 1:
                        hand2Card1.swapFace(card, gameType, true);
                        break;
                    case 2:
                        hand2Card2.swapFace(card, gameType, true);
                        break;
                    case 3:
                        hand2Card3.swapFace(card, gameType, true);
                        break;
                    case 4:
                        hand2Card4.swapFace(card, gameType, true);
                        break;
                    case 5:
                        hand2Card5.swapFace(card, gameType, true);
                        break;
                    case 6:
                        hand2Card6.swapFace(card, gameType, true);
                        break;
                    case 7:
                        hand2Card7.swapFace(card, gameType, true);
                        break;
                    case 8:
                        hand2Card8.swapFace(card, gameType, true);
                        break;
                    case 9:
                        hand2Card9.swapFace(card, gameType, true);
                        break;
                }

                break;
        }
    }


    @Override
    public final void onPayout(Object src, PayoutEvent state) {
        // The dealt card arrives as a poker Hand. Its capacity, card-list size and score are read
        // here as dealer marker, slot number and hand id.
        app.poker.straight.Hand targetHand = state.hand;

        // a capacity of 1 marks the dealer's hand
        boolean isDealerCard = targetHand.capacity == 1;
        // The slot is the current size of communityCards, so a list holding three cards selects
        // slot 3 (playerCard3, hand1Card3, hand2Card3 or dealerCard3).
        int cardPosition = targetHand.communityCards.size();
        // The score field carries the hand id. In the ternaries below, 0 picks the playerCard row,
        // 1 picks the hand1Card row, and any other value picks the hand2Card row.
        int handId = targetHand.score;
        PlayingCardView targetCard = null;

        if (!isDealerCard) {

            switch (cardPosition) {
                case 1:
                    targetCard = handId == 0 ? playerCard1 : handId == 1 ? hand1Card1 : hand2Card1;
                    break;
                case 2:
                    targetCard = handId == 0 ? playerCard2 : handId == 1 ? hand1Card2 : hand2Card2;
                    break;
                case 3:
                    targetCard = handId == 0 ? playerCard3 : handId == 1 ? hand1Card3 : hand2Card3;
                    break;
                case 4:
                    targetCard = handId == 0 ? playerCard4 : handId == 1 ? hand1Card4 : hand2Card4;
                    break;
                case 5:
                    targetCard = handId == 0 ? playerCard5 : handId == 1 ? hand1Card5 : hand2Card5;
                    break;
                case 6:
                    targetCard = handId == 0 ? playerCard6 : handId == 1 ? hand1Card6 : hand2Card6;
                    break;
                case 7:
                    targetCard = handId == 0 ? playerCard7 : handId == 1 ? hand1Card7 : hand2Card7;
                    break;
                case 8:
                    targetCard = handId == 0 ? playerCard8 : handId == 1 ? hand1Card8 : hand2Card8;
                    break;
                case 9:
                    targetCard = handId == 0 ? playerCard9 : handId == 1 ? hand1Card9 : hand2Card9;
                    break;
            }

        } else {

            switch (cardPosition) {

                case 1:
                    targetCard = dealerCard1;
                    break;
                case 2:
                    targetCard = dealerCard2;
                    break;
                case 3:
                    targetCard = dealerCard3;
                    break;
                case 4:
                    targetCard = dealerCard4;
                    break;
                case 5:
                    targetCard = dealerCard5;
                    break;
                case 6:
                    targetCard = dealerCard6;
                    break;
                case 7:
                    targetCard = dealerCard7;
                    break;
                case 8:
                    targetCard = dealerCard8;
                    break;
                case 9:
                    targetCard = dealerCard9;
                    break;
            }
        }

        // Raising Z to 75 draws the card being dealt above the cards already on the table while it
        // flies in.
        targetCard.setZ(75);
        TileAnimation task = targetCard.buildDealAnimation((Card) state.rank,
                gameType, true);

        // Animations pile up in dealTasks on each payout and are played only when the chip count
        // reaches 0. Until then, cards dealt in a burst wait together in the list.
        dealTasks.add(task);

        // A new CardFlightQueue is built over the whole dealTasks list and started against the
        // current activity. Its onFinished callback is built from this fragment and the triggering
        // event, so it runs once the queued flights are done.
        if (game.getChipCount() == 0) {
            CardFlightQueue flightQueue =
                    new CardFlightQueue(dealTasks, null, gameType);
            FragmentActivity activity = getActivity();
            flightQueue.onFinished = new b_2(17, this, state);
            flightQueue.startNextFlight(activity);
        }


    }

    @Override
    public final void onSetup() {
        // Point bubbles are refreshed before the indicators, so the totals match the hand about to
        // be highlighted.
        updatePlayerPointBubbles();

        Hand hand = game.getActiveHand();
        // With no active hand, all three indicators go grey. Otherwise handId 0, 1 or 2 turns
        // exactly one of hand1Indicator, hand2Indicator or hand3Indicator green, and any other id
        // leaves the indicators as they were.
        if (hand == null) {
            hand1Indicator.setImageResource(R.drawable.
                    indicator_dot_grey);
            hand2Indicator.setImageResource(R.drawable.
                    indicator_dot_grey);
            hand3Indicator.setImageResource(R.drawable.
                    indicator_dot_grey);
        } else {
            if (hand.handId == 0) {
                hand1Indicator.setImageResource(R.drawable.
                        indicator_dot_green);
                hand2Indicator.setImageResource(R.drawable.
                        indicator_dot_grey);
                hand3Indicator.setImageResource(R.drawable.
                        indicator_dot_grey);
            } else if (hand.handId == 1) {
                hand1Indicator.setImageResource(R.drawable.
                        indicator_dot_grey);
                hand2Indicator.setImageResource(R.drawable.
                        indicator_dot_green);
                hand3Indicator.setImageResource(R.drawable.
                        indicator_dot_grey);
            } else if (hand.handId == 2) {
                hand1Indicator.setImageResource(R.drawable.
                        indicator_dot_grey);
                hand2Indicator.setImageResource(R.drawable.
                        indicator_dot_grey);
                hand3Indicator.setImageResource(R.drawable.
                        indicator_dot_green);
            }
        }

        // A hand totalling 21 gets flags set to 128, and onSetup runs again at once so the
        // indicators and bubbles are recomputed. Only when the active hand is not on 21 (or there
        // is none) is HandUpdateTask 0 scheduled with a delay of 1000 through
        // BaseApplication.postDelayed2.
        if (hand != null && hand.getTotal() == 21) {
            hand.flags = 128;
            onSetup();
        } else {
            BaseApplication.postDelayed2(new HandUpdateTask(this, 0), 1000);
        }
    }

    @Override
    public final void onTeardown() {
        // Task id 1 separates this update from the id 0 task that onSetup schedules. It goes
        // through game.postAction rather than a delayed post.
        int taskId = 1;
        HandUpdateTask handUpdateTask = new HandUpdateTask(this, taskId);
        game.postAction(handUpdateTask);
    }

    @Override
    public final void bindButtons(BaseButton wagerButton,
                                          BaseButton previousWagerButton,
                                          b_2 callback) {
        // The previous hand is taken as the last entry of game.getHands(), and the amount moved is
        // the active hand's bet. The list must not be empty, or hands.get(-1) throws.
        Hand currentHand = game.getActiveHand();
        List<Hand> hands = game.getHands();
        Hand previousHand = hands.get(hands.size() - 1);
        double amount = currentHand.bet;
        Hand updatedHand = currentHand;

        // Matching wagers are updated before any button is touched, so both hands are brought up
        // to date before their button amounts are set.
        updateMatchingWagers(currentHand, previousHand);

        BaseButton nextButton = buttonFor(updatedHand);
        // A hand from a free split turns both its own button and the incoming button into free-bet
        // wagers, so the moved chip keeps that type.
        if (updatedHand.freeSplit) {
            nextButton.wagerType = BetType.FreeBetWager;
            wagerButton.wagerType = BetType.FreeBetWager;
        }        nextButton.setAmount(amount);

        BaseButton button2 = buttonFor(previousHand);
        // The same free-split rule applies on the previous hand's side: its button and
        // previousWagerButton both become free-bet wagers before the move.
        if (previousHand.freeSplit) {
            button2.wagerType = BetType.FreeBetWager;
            previousWagerButton.wagerType = BetType.FreeBetWager;
        }
        // Moves the amount from wagerButton and previousWagerButton onto the previous hand's
        // button. The last argument, null, is passed through to the inherited moveWagerButton.
        moveWagerButton(
                amount,
                wagerButton,
                previousWagerButton,
                button2,
                null
        );

    }

    @Override
    public final BaseButton buttonFor(Hand hand) {
        // Maps handId 0, 1 and 2 to the first, second and third wager button. Any other id returns
        // null, so callers such as bindButtons would throw when they use the result.
        switch (hand.handId) {
            case 0:
                return wagerButtonHand1;
            case 1:
                return wagerButtonHand2;
            case 2:
                return wagerButtonHand3;
        }
        return null;
    }

    @Override
    public final void onViewInflated(View view) {
        // This is read before any view is bound, because the dealer's two opening cards below come
        // from this hand's card list. The list must hold at least two cards.
        this.handsState = game.getFirstHand();

        hand1Indicator = view.findViewById(R.id.hand1Indicator);
        hand2Indicator = view.findViewById(R.id.hand2Indicator);
        hand3Indicator = view.findViewById(R.id.hand3Indicator);
        wagerButtonHand1 = view.findViewById(R.id.betWagerButtonHand1);
        wagerButtonHand2 = view.findViewById(R.id.betWagerButtonHand2);
        wagerButtonHand3 = view.findViewById(R.id.betWagerButtonHand3);
        // Adding the three buttons to the inherited wagerButtons list puts them under the base
        // fragment's handling of wager buttons.
        wagerButtons.add(wagerButtonHand1);
        wagerButtons.add(wagerButtonHand2);
        wagerButtons.add(wagerButtonHand3);
        hand1Card1 = view.findViewById(R.id.playerCard1b);
        hand1Card2 = view.findViewById(R.id.playerCard2b);
        hand1Card3 = view.findViewById(R.id.playerCard3b);
        hand1Card4 = view.findViewById(R.id.playerCard4b);
        hand1Card5 = view.findViewById(R.id.playerCard5b);
        hand1Card6 = view.findViewById(R.id.playerCard6b);
        hand1Card7 = view.findViewById(R.id.playerCard7b);
        hand1Card8 = view.findViewById(R.id.playerCard8b);
        hand1Card9 = view.findViewById(R.id.playerCard9b);

        hand2Card1 = view.findViewById(R.id.playerCard1c);
        hand2Card2 = view.findViewById(R.id.playerCard2c);
        hand2Card3 = view.findViewById(R.id.playerCard3c);
        hand2Card4 = view.findViewById(R.id.playerCard4c);
        hand2Card5 = view.findViewById(R.id.playerCard5c);
        hand2Card6 = view.findViewById(R.id.playerCard6c);
        hand2Card7 = view.findViewById(R.id.playerCard7c);
        hand2Card8 = view.findViewById(R.id.playerCard8c);
        hand2Card9 = view.findViewById(R.id.playerCard9c);

        // Each of the eighteen extra card views is passed to registerCard, just as the inherited
        // player and dealer views are handled by the base class.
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

        // The dealer's first card always gets true as its third swapFace argument. The second card
        // gets true only when the game type is FaceUpBlackjack or handsState.isTwoFaceCards()
        // returns true, and false otherwise.
        dealerCard1.swapFace((Card) handsState.cards.get(0), gameType, true);
        boolean isDealerCardFlipped = gameType == GameType.FaceUpBlackjack;
        if (!isDealerCardFlipped) {
            isDealerCardFlipped = handsState.isTwoFaceCards();
        }
        dealerCard2.swapFace((Card) handsState.cards.get(1), gameType, isDealerCardFlipped);
    }

    @Override
    public final int getLayoutId() {
        // Supplies the three-hand layout whose ids, such as betWagerButtonHand1 and playerCard1b,
        // onViewInflated looks up.
        return R.layout.fragment_blackjack_triple_player_hand;
    }


}
