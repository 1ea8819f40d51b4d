/*
 * Drives the two-hand blackjack table screen. After inflation it binds a second row of nine player
 * card views, both wager buttons and both indicators, then shows the opening cards. Each payout
 * event picks a card view by dealer or player hand and card count, and queues that view's deal
 * animation. Once the game's chip count reaches zero, the whole queue plays. onSetup lights the
 * active hand's indicator, finishes a hand totalling 21 and otherwise posts a HandRunnable after
 * 500 ms; onTeardown hands another HandRunnable to the game, and buttonFor maps a hand to its
 * wager button.
 */
package app.blackjack2;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.anim.CardFlightQueue;
import app.core.BaseApplication;
import app.core.TileAnimation;
import app.model.GameType;
import app.poker.straight.Card;
import app.state.PayoutEvent;
import blackjack.Hand;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import com.google.firebase.firestore.core.b_2;

public class BlackjackDoubleHandFragment extends BlackjackFragment {

   /**
    * Second hand's card row, slots one to nine, bound to the playerCard1b to playerCard9b views;
    * onPayout picks from this row when a player hand's score is not zero.
    */
   public PlayingCardView  playerCard12;
   public PlayingCardView  playerCard22;
   public PlayingCardView  playerCard32;
   public PlayingCardView  playerCard42;
   public PlayingCardView  playerCard52;
   public PlayingCardView  playerCard62;
   public PlayingCardView  playerCard72;
   public PlayingCardView  playerCard82;
   public PlayingCardView  playerCard92;

   /**
    * Dots showing which hand is active, set green or grey in onSetup.
    */
   public ImageView        hand1Indicator;
   public ImageView        hand2Indicator;
   public BaseButton       betWagerButtonHand1;
   public BaseButton       betWagerButtonHand2;

   /** First player hand. */
   public Hand             hand1;

   /** Second player hand. */
   public Hand             hand2;

   /** Dealer's hand. */
   public Hand             dealerHand;


   @Override
   public final void onViewInflated(View view) {
      // Indexes are read without checks, so getHands must hold at least two hands, the dealer hand
      // at least two cards and each player hand at least one card.
      dealerHand = game.getFirstHand();
      hand1 = game.getHands().get(0);
      hand2 = game.getHands().get(1);

      hand1Indicator = view.findViewById(R.id.hand1Indicator);
      hand2Indicator = view.findViewById(R.id.hand2Indicator);
      betWagerButtonHand1 = view.findViewById(R.id.betWagerButtonHand1);
      betWagerButtonHand2 = view.findViewById(R.id.betWagerButtonHand2);
      wagerButtons.add(betWagerButtonHand1);
      wagerButtons.add(betWagerButtonHand2);

      playerCard12 = view.findViewById(R.id.playerCard1b);
      playerCard22 = view.findViewById(R.id.playerCard2b);
      playerCard32 = view.findViewById(R.id.playerCard3b);
      playerCard42 = view.findViewById(R.id.playerCard4b);
      playerCard52 = view.findViewById(R.id.playerCard5b);
      playerCard62 = view.findViewById(R.id.playerCard6b);
      playerCard72 = view.findViewById(R.id.playerCard7b);
      playerCard82 = view.findViewById(R.id.playerCard8b);
      playerCard92 = view.findViewById(R.id.playerCard9b);

      // Each second-row view is registered with the superclass in slot order.
      super.registerCard(playerCard12);
      super.registerCard(playerCard22);
      super.registerCard(playerCard32);
      super.registerCard(playerCard42);
      super.registerCard(playerCard52);
      super.registerCard(playerCard62);
      super.registerCard(playerCard72);
      super.registerCard(playerCard82);
      super.registerCard(playerCard92);

      dealerCard1.swapFace(game.getFirstHand().cards.get(0), gameType, true);

      // The dealer's second card is passed as face up only in FaceUpBlackjack or when
      // isTwoFaceCards holds for the dealer hand; the first dealer card is always passed true.
      boolean isUpCard2 = (gameType == GameType.FaceUpBlackjack || dealerHand.isTwoFaceCards());
      dealerCard2.swapFace(game.getFirstHand().cards.get(1), gameType, isUpCard2);

      // Each player hand opens with its first card: hand1 in the first row, hand2 in the second.
      playerCard1.swapFace(hand1.cards.get(0), gameType, true);
      playerCard12.swapFace(hand2.cards.get(0), gameType, true);
   }


   /** Dynamic deals one-card at a time in sequence. The queue allows timed deal animations. */
   @Override
   public final void onPayout(Object sender, PayoutEvent evt) {
      PlayingCardView card;
      // A hand with capacity 1 is treated as the dealer, and the number of community cards so far
      // picks the slot, so a third card goes to dealerCard3.
      if (evt.hand.capacity == 1) { // dealer
         switch (evt.hand.communityCards.size()) {
            case 1: card = dealerCard1; break;
            case 2: card = dealerCard2; break;
            case 3: card = dealerCard3; break;
            case 4: card = dealerCard4; break;
            case 5: card = dealerCard5; break;
            case 6: card = dealerCard6; break;
            case 7: card = dealerCard7; break;
            case 8: card = dealerCard8; break;
            case 9: card = dealerCard9; break;
            default: card = null; break;
         }
      } else { // player
         switch (evt.hand.communityCards.size()) {
            // A score of 0 selects the first row and any other score the second; for example, a
            // player event with two cards and score 1 lands in playerCard22.
            case 1: card = (evt.hand.score == 0 ? playerCard1 : playerCard12); break;
            case 2: card = (evt.hand.score == 0 ? playerCard2 : playerCard22); break;
            case 3: card = (evt.hand.score == 0 ? playerCard3 : playerCard32); break;
            case 4: card = (evt.hand.score == 0 ? playerCard4 : playerCard42); break;
            case 5: card = (evt.hand.score == 0 ? playerCard5 : playerCard52); break;
            case 6: card = (evt.hand.score == 0 ? playerCard6 : playerCard62); break;
            case 7: card = (evt.hand.score == 0 ? playerCard7 : playerCard72); break;
            case 8: card = (evt.hand.score == 0 ? playerCard8 : playerCard82); break;
            case 9: card = (evt.hand.score == 0 ? playerCard9 : playerCard92); break;
            default: card = null; break;
         }
      }
      // Raises the view's elevation so the dealt card draws above its neighbours while it flies
      // in.
      card.setZ(75f);

      // Animations are only collected here; none plays until the deal is complete.
      TileAnimation anim = card.buildDealAnimation((Card) evt.rank, gameType, true);
      dealTasks.add(anim);

      // The queue takes every task gathered across earlier events, and onFinished is set before
      // startNextFlight so it is in place when the flights end.
      if (game.getChipCount() == 0) { // dealing is complete, launch the CardFlightQueue!
         CardFlightQueue queue = new CardFlightQueue(dealTasks, null, gameType);
         FragmentActivity activity = getActivity();
         queue.onFinished = new b_2(15, this, evt);
         queue.startNextFlight(activity);
      }
   }


   /** Hands the game a task for this fragment to run. */
   @Override
   public final void onTeardown() {
      HandRunnable task = new HandRunnable(this, 1);
      game.postAction(task);
   }


   /**
    * Updates the player point chips and the hand indicators.
    */
   @Override
   public final void onSetup() {
      updatePlayerPointBubbles();

      // A null active hand greys both dots, handId 0 or 1 lights that hand's dot, and any other id
      // leaves the dots unchanged.
      Hand hand = game.getActiveHand();
      if (hand == null) {
         hand1Indicator.setImageResource(R.drawable.indicator_dot_grey);
         hand2Indicator.setImageResource(R.drawable.indicator_dot_grey);
      } else if (hand.handId == 0) {
         hand1Indicator.setImageResource(R.drawable.indicator_dot_green);
         hand2Indicator.setImageResource(R.drawable.indicator_dot_grey);
      } else if (hand.handId == 1) {
         hand1Indicator.setImageResource(R.drawable.indicator_dot_grey);
         hand2Indicator.setImageResource(R.drawable.indicator_dot_green);
      }

      // Flagging the hand and calling onSetup again redoes the indicators and this check with
      // whatever getActiveHand returns afterwards. Only a null or non-21 result reaches the
      // delayed HandRunnable.
      if (hand != null && hand.getTotal() == 21) { // possible quick return for a 21 hand
         hand.flags = 128; // marks the hand as finished
         onSetup();
      } else {
         // Otherwise a kind-0 HandRunnable runs after 500 ms through BaseApplication.postDelayed2.
         BaseApplication.postDelayed2(new HandRunnable(this, 0), 500L);
      }
   }


   /**
    * Starts moving the current hand's bet between the given buttons.
    */
   @Override
   public final void bindButtons(final BaseButton freeBetButton, final BaseButton wagerButton, b_2 notifyDone) {
      // An active hand is required, since its bet is read directly; that bet is the amount the
      // wager animation moves.
      Hand hand = game.getActiveHand();
      double bet = hand.bet;

      FreeBetAnimationRunnable animation = new FreeBetAnimationRunnable(this, wagerButton, freeBetButton, bet, notifyDone);
      BlackjackFragment.moveWagerButton(bet, freeBetButton, wagerButton, betWagerButtonHand1, animation);
   }


   @Override
   public final int getLayoutId() {
      return R.layout.fragment_blackjack_double_player_hand;
   }

   @Override
   public final BaseButton buttonFor(Hand hand) {
      // Only handIds 0 and 1 have buttons; any other id gets null.
      switch (hand.handId) {
         case 0: return betWagerButtonHand1;
         case 1: return betWagerButtonHand2;
      }
      return null;
   }
}
