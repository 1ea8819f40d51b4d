/*
 * Runs the screen for one blackjack variant played as a single hand. It binds an Ante button and a
 * Push22 bonus button, plus stand and double-down controls, and keeps the player-cards container
 * holding the single-hand fragment. Game and fragment callbacks (events, card updates, payouts,
 * round results, insurance answers) switch those buttons on and off and feed advanceRound.
 * advanceRound either finishes the round or deals the dealer one more card. The fields roundOver,
 * insuranceOffered and pendingAction, and the inherited handInPlay, carry state between these
 * callbacks, so the order in which the game reports events decides which branch each one takes.
 */
package alnovio.danny.riverboatgambler.core.games.blackjack.views.doubledownmadness;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

import app.core.AppConfig;
import app.core.BaseApplication;

import app.model.BetType;
import app.model.GameType;

import state.Event;

import app.state.BetState;
import app.state.ObjectEvent;
import app.state.PayoutEvent;
import app.state.ReshuffleEvent;
import app.state.RoundResult;
import app.state.ViewCallbacks;
import app.state.WagerEvent;

import app.blackjack2.Action;
import app.blackjack2.BlackjackFragment;
import app.blackjack2.BlackjackSingleHandFragment;
import app.blackjack2.ButtonCallback;
import app.blackjack2.EventCallback;
import app.blackjack2.ItemCallback;
import app.blackjack2.Updatable;
import app.blackjack2.ValueCallback;

import app.gambling.hand.RuleCheckPredicate;

import app.blackjack.doubledown.DoubleDownAction;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;

import app.game.SavedState;

import app.anim.MessageDialog;

import text.Strings;

import app.threecard.ViewActionTask;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;

import blackjack.Hand;
import blackjack.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoubleDownMadnessBlackjackVC extends TableActivity implements Action, EventCallback, Updatable, ValueCallback, ButtonCallback, ItemCallback
{
   /**
    * Zero wager amount that incrementWager uses for any bet type other than Ante or
    * Push22BonusWager.
    */
   public static final int NONE = 0;
   /**
    * Bound in onCreate to the Push22 bonus wager view, not to an Ante view.
    */
   public BaseButton anteButton;
   public BaseButton betWagerButton;
   public BaseButton standButton;
   public BaseButton blindButton;
   /**
    * Runnable queued by dealActivities with selector 1. perform and resetPlayerHandView each run
    * it when they reach it, and neither clears it.
    */
   public DoubleDownAction pendingAction = null;
   /**
    * True while the insurance dialog from update is open. onEvent ignores every event until
    * onInsuranceAnswered clears it.
    */
   public boolean insuranceOffered = false;
   /**
    * Set once advanceRound hands off to finishRound2. It is reset only when dealActivities starts
    * a new deal, so accept and advanceRound cannot finish the same round twice.
    */
   public boolean roundOver = false;

   @Override
   public final void accept(Hand hand)
   {
      // A null hand means no hand is left to play. The round is advanced once, unless it is
      // already over.
      if (hand == null)
      {
         if (!roundOver)
         {
            dealButton.setEnabled(false);
            standButton.setEnabled(false);
            blindButton.setEnabled(false);

            advanceRound();
         }
      }
      else if (((Table) currentGame).getFirstHand().isBlackjack())
      {
         // The deal button is left in its current state here; only stand and double are locked.
         standButton.setEnabled(false);
         blindButton.setEnabled(false);
      }
      else
      {
         dealButton.setEnabled(true);
         standButton.setEnabled(true);
         blindButton.setEnabled(true);
      }
   }

   @Override
   public final void perform()
   {
      // Runs when the player hand fragment reports it is ready, wiring its views to this activity
      // before any queued deal step runs.
      Log.i("Fragment-Lifecycle", "BlackjackVC.onPlayerHandFragmentCompleted");

      ViewCallbacks fragment = playerCardsFragment();

      if (fragment != null)
      {
         bankrollView = ((BlackjackFragment) fragment).bankrollLabel;

         if (bankrollView != null)
         {
            // Selector 5 decides what a tap on the bankroll label does.
            bankrollView.setOnClickListener(new ActionClickListener(this, 5));
         }

         logoView = ((BlackjackFragment) fragment).logo;
         logoView.setImageResource(gameType.getLogoRes());

         setLogo(logoView);

         ArrayList list = currentGame.listeners;

         // The contains check keeps the fragment from being registered twice, which would make it
         // receive each game notification twice.
         if (!list.contains(fragment))
         {
            list.add(fragment);
         }

         updateBankrollLabel(BaseApplication.getProfile().bankroll);

         // Runs last, after the fragment is wired up and listening.
         if (pendingAction != null)
         {
            pendingAction.run();
         }
      }
   }

   @Override
   public final void onButton(BaseButton button)
   {
   }

   @Override
   public final void onWagerCancelled(BaseButton button)
   {
      super.onWagerCancelled(button);

      // Cancelling the Ante places a Push22BonusWager bet and closes the hand. Cancelling other
      // wager types only does the base handling.
      if (button.wagerType == BetType.Ante)
      {
         currentGame.placeBet(BetType.Push22BonusWager);
         endHand();
      }
   }

   @Override
   public final void onCardsUpdated(Object sender, app.poker.straight.Hand hand)
   {
      super.onCardsUpdated(sender, hand);

      // A capacity of 1 marks the single-hand layout. Setting handInPlay makes the next
      // dealActivities take its in-play branch.
      if (hand.capacity == 1)
      {
         super.raiseControls();

         handInPlay = true;
      }
   }

   @Override
   public final void disableWagerButtons()
   {
      super.disableWagerButtons();

      ((Table) currentGame).finishRound();
   }

   @Override
   public final void resetWagersThen(Runnable callback)
   {
      // The Ante group always comes from betWagerButton. The Push22 group is added only when
      // anteButton is bound, so the replay holds one or two groups.
      List<BetGroup> wagers = new ArrayList();
      BetGroup buttonState = new BetGroup(BetType.Ante,
                                          new ButtonState[]{new ButtonState(betWagerButton)});

      wagers.add(buttonState);

      if (anteButton != null)
      {
         buttonState = new BetGroup(BetType.Push22BonusWager,
                                    new ButtonState[]{new ButtonState(anteButton)});

         wagers.add(buttonState);
      }

      quickReplay(wagers.toArray(new BetGroup[0]), callback);
   }

   @Override
   public final boolean canStartDeal()
   {
      boolean result = super.canStartDeal();

      if (result)
      {
         // Deal is switched off only when starting is allowed, so a deal already under way cannot
         // be started a second time.
         setDealEnabled(false);
      }

      return result;
   }

   public final void disableActions()
   {
      setDealEnabled(false);
      blindButton.setEnabled(false);
      standButton.setEnabled(false);
   }

   public final void advanceRound()
   {
      // Repeated calls after the round has finished do nothing.
      if (roundOver)
      {
         return;
      }

      // With exactly two cards in the first hand and either dealer card view missing or face down,
      // this only refreshes point bubbles and dealer points, then returns. The round is not
      // finished on this call.
      if (((Table) currentGame).getFirstHand().cards.size() == 2)
      {
         BlackjackFragment view = (BlackjackFragment) playerCardsFragment();

         if ((view.dealerCard1 == null) ||
             view.dealerCard1.faceDown || (view.dealerCard2 == null) ||
             view.dealerCard2.faceDown)
         {
            if (((Table) currentGame).getHands().size() == 1)
            {
               Hand hand = (Hand) ((Table) currentGame).getHands().get(0);

               // Only a lone hand whose flags equal 8 is switched to 128 before its point bubbles
               // are redrawn. Any other flag value is left unchanged.
               if (hand.flags == 8)
               {
                  hand.flags = 128;

                  ((BlackjackFragment) playerCardsFragment()).updatePlayerPointBubbles();
               }
            }

            ((BlackjackFragment) playerCardsFragment()).showDealerPoints();

            return;
         }
      }

      int i;
      List hands = ((Table) currentGame).getHands();
      // Counts the hands that pass RuleCheckPredicate(21).
      long c = hands.stream().filter(new RuleCheckPredicate(21)).count();

      // i becomes 1 only when every hand passes and no Push22 bonus is staked. For example, one
      // passing hand with a bonus total of 0 gives c = 1 = size, so i = 1. With a bonus total of
      // 5, i = 0 and the bust and shouldHit checks decide.
      if ((c == hands.size()) && !(table.getWagerTotal(BetType.Push22BonusWager) > 0))
      {
         i = 1;
      }
      else
      {
         i = 0;
      }

      // The round finishes when every hand passed the check with no bonus staked, when the first
      // hand is bust, or when it should not hit. Otherwise the dealer draws one card, and later
      // events call back in until one of these holds.
      if ((i == 1) || ((Table) currentGame).getFirstHand().isBust() ||
          !((Table) currentGame).getFirstHand().shouldHit())
      {
         // Set before finishRound2 so that any call made while finishing returns at the guard
         // above.
         roundOver = true;

         currentGame.finishRound2();
      }
      else
      {
         ((Table) currentGame).startRound();

         currentGame.dealer.dealIndividualCard(currentGame.dealerHand);
      }
   }

   @SuppressWarnings("ConstantConditions")
   public final ViewCallbacks playerCardsFragment()
   {
      // Returns null while the container holds no fragment. perform, refreshCards and endHand
      // check for this case.
      return (ViewCallbacks) getSupportFragmentManager().findFragmentById(
            R.id.player_cards_fragment);
   }

   public final void onInsuranceAnswered(boolean answer)
   {
      // Cleared first so that onEvent resumes handling events as soon as the answer arrives.
      insuranceOffered = false;

      if (answer)
      {
         ((Table) currentGame).getActiveHand().canSurrender = true;

         if (!((Table) currentGame).getActiveHand().isBlackjack())
         {
            // Unless the active hand is a blackjack, accepting insurance charges half its bet. For
            // example, a bet of 10 calls payout(-5.0).
            currentGame.primaryHand.payout(-(((Table) currentGame).getActiveHand().bet / 2.0));
         }
      }
      else
      {
         Log.i("Blackjack", "Player refused Blackjack Insurance");
      }

      if (((Table) currentGame).getFirstHand().isBlackjack())
      {
         Log.i("Blackjack", "Dealer has Blackjack \uD83D\uDE24");

         advanceRound();
      }
      else if (((Table) currentGame).getActiveHand().isBlackjack())
      {
         Log.i("Blackjack", "Player has Blackjack");

         advanceRound();
      }

      // Checked again after any advanceRound call above. The snackbar and the button changes apply
      // only when neither hand is a blackjack and an active hand exists.
      if (!((Table) currentGame).getFirstHand().isBlackjack() &&
          ((Table) currentGame).getActiveHand() != null &&
          !((Table) currentGame).getActiveHand().isBlackjack())
      {
         showSnackbar("Dealer does not have Blackjack", 1, 3, 4);

         dealButton.setButtonRole(79);
         dealButton.setEnabled(true);
         blindButton.setEnabled(true);
         standButton.setEnabled(false);
      }
   }

   public final void resetPlayerHandView()
   {
      // Swaps in the single-hand fragment (type 1) only when the container holds something else,
      // without adding the swap to the back stack.
      if (!(playerCardsFragment() instanceof BlackjackSingleHandFragment))
      {
         BlackjackFragment fragment = BlackjackFragment.fragmentForType(1);
         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().disallowAddToBackStack();

         transaction.replace(R.id.player_cards_fragment, fragment);
         transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
         transaction.commit();
      }

      // commit only schedules the replacement, so the new fragment may not be attached yet when
      // pendingAction runs here.
      if (pendingAction != null)
      {
         pendingAction.run();
      }

      Log.i("Fragment-Lifecycle", "BlackjackVC.resetPlayerHandView");
   }

   @Override
   public final void updateHandsRemaining()
   {
      super.updateHandsRemaining();

      // Posts selector 0 to run 1500 ms after the base update.
      BaseApplication.postDelayed2(new DoubleDownAction(this, 0), 1500L);
   }

   @Override
   public final void onBetResult(DealerEngine source, ReshuffleEvent event)
   {
      showShuffleMessage(event.message);
   }

   @Override
   public final void onMenuItemClicked(MenuItem menuItem)
   {
      switch (menuItem.getItemId())
      {
         case R.id.menuOptionPlayerBlackjackTotals:
         {
            // Both the prompt and the ON/OFF word are chosen from AppConfig.adsEnabled. Yes runs
            // selector 3, and No does nothing. Other menu items are ignored.
            String onOff = AppConfig.adsEnabled ? "OFF" : "ON";
            String message = AppConfig.adsEnabled ? "Hide Player Hand Totals?" : "Show Player Hand Totals?";
            MessageDialog alert = new MessageDialog(this, message, Strings.join(
                  "This option was requested by a loyal Player, Alex, who " +
                  "prefers not have the Player's hand counted so he has to " +
                  "do that work himself.\n\n" +
                  "Would you like to turn the Player hand count ", onOff,
                  "?"), "Yes", new DoubleDownAction(this, 3), "No", null, 0);

            alert.style = 4;
            alert.show();

            break;
         }
      }
   }

   @Override
   public final void dealActivities(View view)
   {
      // Starting a new deal: the round guard is reset and step 1 is queued for the fragment. Step
      // 2 runs after the wager replay when canRepeat is set, or at once when canStartDeal allows
      // it. Otherwise nothing happens.
      if (!handInPlay)
      {
         roundOver = false;

         pendingAction = new DoubleDownAction(this, 1);

         DoubleDownAction action = new DoubleDownAction(this, 2);

         if (canRepeat)
         {
            endHand();
            resetWagersThen(action);
         }
         else if (canStartDeal())
         {
            action.run();
         }
      }
      else
      {
         // While a hand is in play, the same button clears the active hand's soft flag and
         // restarts the round.
         disableActions();
         ((Table) currentGame).getActiveHand().soft = false;
         ((Table) currentGame).startRound();
         currentGame.refreshDisplay();
      }
   }

   @Override
   public final void onTransition(Object sender, PayoutEvent event)
   {
      app.poker.straight.Hand hand = event.hand;
      Hand localHand;

      // Single-capacity updates go to the first hand and all others to the active hand.
      if (hand.capacity == 1)
      {
         localHand = ((Table) currentGame).getFirstHand();
      }
      else
      {
         localHand = ((Table) currentGame).getActiveHand();
      }

      int handId = localHand.handId;
      // cards is the local hand's own list, so the add below grows that hand. communityCards is
      // then rebuilt as a full copy of it.
      List<Card> cards = localHand.cards;

      hand.score = handId;
      cards.add((Card) event.rank);
      hand.communityCards.clear();
      hand.communityCards.addAll(cards);

      // Split hands are seeded once, from the first two-card state of a capacity-2 hand. For
      // example, when a second card arrives and the split list is still empty, both cards are
      // copied in.
      if (hand.capacity == 2 && ((Table) currentGame).getSplitHands().isEmpty() && hand.communityCards.size() == 2)
      {
         //noinspection unchecked
         ((Table) currentGame).getSplitHands().addAll(hand.communityCards);
      }
   }

   @Override
   public final void refreshCards()
   {
      ViewCallbacks fragment = playerCardsFragment();

      if (fragment != null)
      {
         ((BlackjackFragment) fragment).resetTable();
      }
   }

   public void incrementWager(@NonNull View view)
   {
      if (view instanceof BaseButton)
      {
         BaseButton button = (BaseButton) view;
         double amount;

         // Base wager cancellation runs before the new amount is applied.
         super.onWagerCancelled(button);

         BetType type = button.wagerType;

         // Ante takes minWager, Push22 takes maxWager, and any other type takes NONE (zero).
         if (type == BetType.Ante)
         {
            amount = minWager;
         }
         else if (type == BetType.Push22BonusWager)
         {
            amount = maxWager;
         }
         else
         {
            amount = NONE;
         }

         currentGame.getPayout(amount, type);
      }
   }

   @Override
   public final void onRoundResult(Object source, RoundResult result)
   {
      if (!result.isMessage())
      {
         // Each line of details becomes one row.
         String[] lines = result.details.split("\\n");
         List<SavedState> output = new ArrayList();

         for (String line : lines)
         {
            // The "Dealer" test comes first, so a line such as "Dealer busted" gets style 0 rather
            // than 2. Lose or busted lines get 2, and all other lines get 1.
            if (line.contains("Dealer"))
            {
               output.add(new SavedState(line, 0));
            }
            else if (line.contains("Lose") || line.contains("busted"))
            {
               output.add(new SavedState(line, 2));
            }
            else
            {
               output.add(new SavedState(line, 1));
            }
         }

         // A non-empty summary is appended as a final style-1 row.
         if (!result.summary.isEmpty())
         {
            output.add(new SavedState(result.summary, 1));
         }

         String title = result.title;

         // The title flag is true only for a non-empty title.
         showResults(output, title, !title.isEmpty());

         return;
      }

      showRoundMessage(result);
   }

   @Override
   public final void onBetResolved(BetState event)
   {
      BetType type = event.type;
      // Deal stays enabled only for an Ante with positive winnings or a Push22 bonus with a
      // positive payout. Every other resolved bet, such as an Ante with winnings of 0, turns deal
      // off.
      boolean enabled = ((type == BetType.Ante) && (event.winnings > 0)) || ((type == BetType.Push22BonusWager) && (event.payout > 0));

      setDealEnabled(enabled);
   }

   @Override
   public final void onOption(ObjectEvent event)
   {
      // Answers the option query by passing betWagerButton back through the event.
      event.value = betWagerButton;
   }

   @Override
   public final void onChange(Object sender, WagerEvent event)
   {
      Hand hand = ((Table) currentGame).getActiveHand();
      BaseButton button = playerCardsFragment().buttonFor(hand);

      if (button == null)
      {
         // Falls back to the main wager button when the fragment has no button for the active
         // hand.
         button = betWagerButton;
      }

      button.setAmount(event.amount);
      animateButton(button, event.amount, 1000L, 1, true);
   }

   @Override
   public final void onReset()
   {
      super.onReset();

      // A hidden bet button is restored as an Ante showing the table's current bet.
      if (betWagerButton.getVisibility() != View.VISIBLE)
      {
         betWagerButton.wagerType = BetType.Ante;
         betWagerButton.setAmount(((Table) currentGame).getCurrentBet());
         betWagerButton.setVisibility(View.VISIBLE);
      }

      ((Table) currentGame).clearTable();

      betWagerButton.setEnabled(true);
      anteButton.setEnabled(true);
      dealButton.setButtonRole(62);

      setDealEnabled(true);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      // Views are looked up only after setGame and setLayout have run.
      super.onCreate(savedInstanceState);

      setGame(GameType.DoubleDownMadnessBlackjack);
      setLayout(R.layout.view_double_down_madness);

      betWagerButton = findViewById(R.id.betWagerButton);
      setupBetButton(betWagerButton, BetType.Ante,
                     34, true, true);
      // Both wager buttons stay off until initGame finishes, then are enabled together.
      betWagerButton.setEnabled(false);

      anteButton = findViewById(R.id.push22BonusWagerButton);
      setupBetButton(anteButton, BetType.Push22BonusWager,
                     135, true, true);
      anteButton.setEnabled(false);

      standButton = findViewById(R.id.standButton);
      blindButton = findViewById(R.id.doubleDownButton);

      // On a fresh start the single-hand fragment is installed here. When state is being restored,
      // the fragment manager restores its own fragments.
      if (savedInstanceState == null)
      {
         resetPlayerHandView();
      }

      initGame(savedInstanceState);

      betWagerButton.setEnabled(true);
      anteButton.setEnabled(true);
   }

   public void onDoubleDown(View view)
   {
      Hand hand = ((Table) currentGame).getActiveHand();

      if (hand != null)
      {
         double localBet = table.getWagerTotal(BetType.Ante);
         // The required amount doubles for each split. For example, splitCount 1 with an Ante
         // total of 10 needs 2^1 × 10 = 20. No active hand, or an amount the table cannot cover,
         // leaves every button as it was.
         double amount = Math.pow(2.0, hand.splitCount) * localBet;

         if (table.canAfford(amount, true))
         {
            disableActions();
            ((BlackjackFragment) playerCardsFragment()).updateWagerButton();
         }
      }
   }

   public void onStand(View view)
   {
      disableActions();

      BlackjackFragment fragment = (BlackjackFragment) playerCardsFragment();
      // Reads the hand through the fragment's game rather than through currentGame.
      Hand hand = fragment.game.getActiveHand();

      if (hand != null)
      {
         hand.flags = 128;
      }

      fragment.finishTurn();
   }

   public void onSurrender(View view)
   {
      disableActions();

      BlackjackFragment fragment = (BlackjackFragment) playerCardsFragment();

      // Calls deal on the fragment's game before ending the turn.
      fragment.game.deal();
      fragment.finishTurn();
   }

   @Override
   public final void onEvent(Event event)
   {
      if (insuranceOffered)
      {
         return;
      }

      Hand hand = (Hand) event.hand;

      // Any hand other than seat 2, or no hand at all, ends the player's actions and advances the
      // round.
      if ((hand == null) || (hand.seat != 2))
      {
         disableActions();

         advanceRound();

         return;
      }

      if (!hand.isBust())
      {
         if (!hand.isBlackjack())
         {
            // A total of 21 or an eight-card trick falls through to end the hand. So does a
            // two-card hand led by an ace, such as A and 5.
            if ((hand.getTotal() == 21) || hand.isEightCardTrick())
            {
            }
            else if ((hand.cards.stream().count() == 2) &&
                     ((Card) hand.cards.get(0)).isAce())
            {
            }
            else
            {
               if (((Table) currentGame).getActiveHand() == null)
               {
                  disableActions();

                  advanceRound();
               }
               else if (((Table) currentGame).getFirstHand().isBlackjack())
               {
                  disableActions();

                  advanceRound();
               }
               else
               {
                  dealButton.setEnabled(true);
                  blindButton.setEnabled(true);
                  // Stand is offered only once the hand holds more than one card.
                  standButton.setEnabled(hand.cards.stream().count() > 1);
               }

               return;
            }
         }
      }

      // Reached for bust, blackjack, 21, an eight-card trick or a two-card hand led by an ace. The
      // hand is flagged 128 and the fragment is set up again.
      hand.flags = 128;
      playerCardsFragment().onSetup();
   }

   @Override
   public final void endHand()
   {
      super.endHand();

      // Puts the main bet button back as a visible Ante for the next deal.
      betWagerButton.wagerType = BetType.Ante;
      betWagerButton.setVisibility(View.VISIBLE);

      blindButton.setButtonRole(68);

      if (playerCardsFragment() != null)
      {
         resetPlayerHandView();
      }
   }

   @Override
   public final void runDeal(ViewActionTask action)
   {
      if (playerCardsFragment() instanceof BlackjackSingleHandFragment)
      {
         action.run();
      }
      else
      {
         BlackjackFragment fragment = BlackjackFragment.fragmentForType(1);
         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().disallowAddToBackStack();

         // runOnCommit is registered before commit, so the deal action runs only after the new
         // fragment has replaced the old one. When the single-hand fragment is already present,
         // the action runs at once.
         transaction.runOnCommit(action);
         transaction.replace(R.id.player_cards_fragment, fragment);
         transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
         transaction.commit();
      }
   }

   @Override
   public final void onPeekRequired()
   {
   }

   @Override
   public final void update()
   {
      // Reads the first card of the first hand, so that hand must already hold at least one card.
      Card card = (Card) ((Table) currentGame).getFirstHand().cards.get(0);
      int firstCardValue = card.blackjackValue();

      // Insurance is offered only when that card has a blackjack value of 11 and gameType is in
      // the list. Yes runs selector 4 and No runs selector 5.
      if ((firstCardValue == 11) &&
          Arrays.asList(GameType.Blackjack, GameType.ZombieBlackjack,
                  GameType.SingleDeckBlackJack, GameType.Spanish21,
                  GameType.FreeBetBlackjack,
                  GameType.DoubleDownMadnessBlackjack)
                .contains(gameType))
      {
         insuranceOffered = true;

         MessageDialog d = new MessageDialog(this, "Dealer Shows Ace",
                                             "Insurance pays 2:1 if the Dealer has Blackjack.\n\nPurchase insurance?",
                                             "Yes",
                                             new DoubleDownAction(this, 4),
                                             "No",
                                             new DoubleDownAction(this, 5), 0);

         d.style = 4;
         d.gravity = 80;

         d.show();
      }
      else
      {
         // Without an insurance offer, deal and double are made available and stand is locked.
         dealButton.setButtonRole(79);
         blindButton.setEnabled(true);
         standButton.setEnabled(false);
      }
   }
}
