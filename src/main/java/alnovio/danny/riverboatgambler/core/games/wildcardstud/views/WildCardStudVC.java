/*
 * Runs the Wild Card Stud table screen on top of TableActivity by wiring four wager buttons and
 * ten card views in onCreate, then reacting to game callbacks. Hand capacity 1 marks the dealer
 * and 2 marks the player, both in the card views registered with addCard and in the callbacks.
 * Incoming cards are gathered in onTransition, and after the player's fifth card both hands go
 * through DealerEngine and ten card animations are queued. The fifth player card also triggers
 * onPeekRequired, which locks the opening wagers and opens the call bet and fold. onBetResolved
 * and enableWagerButtons switch the deal button on and off between rounds.
 */
package alnovio.danny.riverboatgambler.core.games.wildcardstud.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.core.BaseApplication;

import app.display.RiverboatDatabaseHelper;

import app.game.SavedState;

import app.games.tasks.CloseGameTask;

import app.model.BetType;
import app.model.GameType;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.BetState;
import app.state.DeckEvent;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;

import util.DelayedAction;

import app.view.BoardView;

import java.util.ArrayList;

public class WildCardStudVC extends TableActivity {
  public static final int DEFAULT_INT = 0;
  
  public BaseButton anteButton;
  public BaseButton blindButton;
  public BaseButton bonusButton;
  public BaseButton callBetButton;

  public PlayingCardView dealerCard1;
  public PlayingCardView dealerCard2;
  public PlayingCardView dealerCard3;
  public PlayingCardView dealerCard4;
  public PlayingCardView dealerCard5;

  /**
   * Filled from onTransition and replaced by new empty hands at the start of each deal in
   * onCardsUpdated; the constructor argument is the capacity value the callbacks use to tell
   * dealer from player.
   */
  public Hand dealerHand = new Hand(1);
  public Hand playerHand = new Hand(2);

  public PlayingCardView playerCard1;
  public PlayingCardView playerCard2;
  public PlayingCardView playerCard3;
  public PlayingCardView playerCard4;
  public PlayingCardView playerCard5;

  /**
   * Reset to "Player Cards" in endHand.
   */
  public TextView playerCaption;

  @Override
  public final void raiseControls() {
    // Runs after the base class so the four wager buttons get elevation 5 last; onCardsUpdated
    // calls this again at each new deal.
    super.raiseControls();

    anteButton.setZ(5);
    blindButton.setZ(5);
    bonusButton.setZ(5);
    callBetButton.setZ(5);
  }

  @Override
  public final void onCardsUpdated(Object sender, Hand h) {
    super.onCardsUpdated(sender, h);

    // The dealer's hand starts first in a new deal: lock wagers and start fresh hands before any
    // card arrives.
    if(h.capacity == 1) {
      // New Hand objects are needed because onTransition only appends, so reusing the old ones
      // would carry the previous round's cards into the next five-card check.
      dealerHand = new Hand(1); playerHand = new Hand(2);
      bonusButton.setEnabled(false);

      anteButton.setEnabled(false);
      blindButton.setEnabled(false);

      raiseControls();

      setDealEnabled(false);
    }
  }

  @Override
  public final void resetWagersThen(Runnable onCompleted) {
    // Builds two replay groups: Ante holds the ante and blind buttons, Bonus holds the bonus
    // button; the call bet button is not in either group.
    ArrayList<BetGroup> pro = new ArrayList<BetGroup>();

    ArrayList<ButtonState> button1 = new ArrayList<ButtonState>();
    ButtonState anteState = new ButtonState(anteButton);
    button1.add(anteState);

    ButtonState blindState = new ButtonState(blindButton, BetType.Blind);
    button1.add(blindState);

    pro.add(new BetGroup(BetType.Ante, button1.toArray(new ButtonState[]{})));

    ArrayList<ButtonState> button3 = new ArrayList<ButtonState>();
    ButtonState bonusState = new ButtonState(bonusButton);
    button3.add(bonusState);

    pro.add(new BetGroup(BetType.Bonus, button3.toArray(new ButtonState[]{})));

    quickReplay(pro.toArray(new BetGroup[]{}), onCompleted);
  }
  @Override
  public final boolean canStartDeal() {
    // Returns false without touching the deal button when the base check fails; otherwise disables
    // it as soon as a deal may start.
    if(!super.canStartDeal()) return false;

    dealButton.setEnabled(false);
    return true;
  }
  @Override
  public final void updateHandsRemaining() {
    super.updateHandsRemaining();

    // Queues DelayedAction code 1 to run 1500 ms after the base update.
    BaseApplication.postDelayed2(new DelayedAction(this, 1), 1500);
  }
  @Override
  public final void onCardsDiscarded(Object sender, Hand h) {
    // Only a discard from the player hand (capacity 2) sets handInPlay; dealer discards are
    // ignored.
    switch(h.capacity) {
    case 2: { handInPlay = true;
      break;
    }
    }
  }
  @Override
  public final void onWagerSettled(Object sender, DeckEvent e) {
    super.onWagerSettled(sender, e);

    // Keeps ante and blind paired: settling an unflagged Ante places a Blind, and settling a Blind
    // places an Ante; a flagged Ante places nothing.
    if(e.type == BetType.Ante) {
      if(!e.flagged) { currentGame.placeBet(BetType.Blind); }
    } else {
      if(e.type == BetType.Blind) { currentGame.placeBet(BetType.Ante); }
    }
  }
  @Override
  public final void dealActivities(View btn) {
    // While handInPlay is set, the deal button ends the current round instead of starting a new
    // deal.
    if(handInPlay) { currentGame.endRound(); return; }

    super.dealActivities(btn);
  }
  @Override
  public final void onTransition(Object sender, PayoutEvent e) {
    final Hand hand = e.hand;
    final Card c = ((Card) e.rank);

        // Capacity 1 routes the card to the dealer hand; any other capacity goes to the player
        // hand.
        if(hand.capacity == 1) { dealerHand.communityCards.add(c); }
    else
        { playerHand.communityCards.add(c); }

    // Once the player's fifth card is in, rank both hands and reveal them
    if(hand.capacity == 2 && hand.communityCards.size() == 5) {
      // Both hands pass through the same call with 5 and gameType before their cards are read
      // below.
      DealerEngine.cyraLiaWithWilds(dealerHand, 5, gameType);
      DealerEngine.cyraLiaWithWilds(playerHand, 5, gameType);

      // Dealer cards use createFlightAnimation with false and player cards use buildDealAnimation
      // with true, each in card order 0 to 4, so each hand's cards list must hold at least five
      // entries here.
      pendingBets.add(dealerCard1.createFlightAnimation((Card) dealerHand.cards.get(0), gameType, false));
      pendingBets.add(dealerCard2.createFlightAnimation((Card) dealerHand.cards.get(1), gameType, false));
      pendingBets.add(dealerCard3.createFlightAnimation((Card) dealerHand.cards.get(2), gameType, false));
      pendingBets.add(dealerCard4.createFlightAnimation((Card) dealerHand.cards.get(3), gameType, false));
      pendingBets.add(dealerCard5.createFlightAnimation((Card) dealerHand.cards.get(4), gameType, false));

      pendingBets.add(playerCard1.buildDealAnimation((Card) playerHand.cards.get(0), gameType, true));
      pendingBets.add(playerCard2.buildDealAnimation((Card) playerHand.cards.get(1), gameType, true));
      pendingBets.add(playerCard3.buildDealAnimation((Card) playerHand.cards.get(2), gameType, true));
      pendingBets.add(playerCard4.buildDealAnimation((Card) playerHand.cards.get(3), gameType, true));
      pendingBets.add(playerCard5.buildDealAnimation((Card) playerHand.cards.get(4), gameType, true));

      // Plays every queued animation over rootLayout, then runs DelayedAction code 0.
      new CardFlightQueue(pendingBets, rootLayout, gameType).
        runAfterFlights(new DelayedAction(this, 0));
    }
  }
  /**
   * Clears the button's current wager first, then sets an amount by bet type: minWager for Ante
   * and Blind, maxWager for Bonus, and the table's Ante total for CallBet (ante 10 gives a call of
   * 10); any other type sends 0.0.
   */
  public void incrementWager(@NonNull View view) {
    if(view instanceof BaseButton) {
      BaseButton btn = ((BaseButton) view);
      super.onWagerCancelled(btn);
      BetType total = btn.wagerType;

      double increment = 0.0;

      if(total == BetType.Ante)
        { increment = minWager; }
      else if(total == BetType.Blind)
        { increment = minWager; }
      else if(total == BetType.Bonus)
        { increment = maxWager; }
      else if(total == BetType.CallBet)
        { increment = table.getWagerTotal(BetType.Ante); }

      currentGame.getPayout(increment, total);
    }
  }
  @Override
  public final void onRoundResult(Object sender, RoundResult rr) {
    // Detailed results go straight to showRoundMessage; the rest become a list of SavedState
    // lines.
    if(!rr.isDetailed()) {
      ArrayList<SavedState> pro = new ArrayList<SavedState>();

      int resultCode = 1;
      // A case-sensitive match, so "Dealer Wins" gives code 2 while "dealer wins" stays at 1;
      // secondary and extra lines always use code 1 and are added only when non-empty.
      if(rr.primaryMessage.contains("Dealer") || rr.primaryMessage.contains("Fold")) {
        resultCode = 2;
      }
      SavedState line = new SavedState(rr.primaryMessage, resultCode);
      pro.add(line);

      if(!rr.secondaryMessage.isEmpty()) {
        line = new SavedState(rr.secondaryMessage, 1);
        pro.add(line);
      }
      if(!rr.extraMessage.isEmpty()) {
        line = new SavedState(rr.extraMessage, 1);
        pro.add(line);
      }
      showResults(pro, rr.title, false);
    } else {
      showRoundMessage(rr);
    }
  }
  @Override
  public final void onBetResolved(BetState state) {
    boolean shouldStart;
    double betAmount = state.amount;
    BetType betType = state.type;

    // Only a placed wager on a bet type valued below 18 enables dealing
    if(betAmount > 0.0) {
      // Example: 5.0 on a type with value 11 enables dealing, while value 18 or an amount of 0.0
      // disables it.
      shouldStart = (betType.value < 18);
    } else {
      shouldStart = false;
    }
    // A call bet with a positive stake replaces the rule above and returns early: if the table's
    // CallBet total exceeds this amount (20 against 10) the round ends, otherwise dealing is
    // enabled.
    if(betType == BetType.CallBet && state.stake > 0.0) {
      if(table.getWagerTotal(BetType.CallBet) > betAmount) {
        currentGame.endRound();
      } else { setDealEnabled(true); } return;
    }
    setDealEnabled(shouldStart);
  }
  @Override
  public final void acknowledge(GameContext e) {
    // Flips all five dealer cards with true and no callback, then completes the context.
    boolean shouldFlag = true;

    dealerCard1.flip(shouldFlag, gameType, null);
    dealerCard2.flip(shouldFlag, gameType, null);
    dealerCard3.flip(shouldFlag, gameType, null);
    dealerCard4.flip(shouldFlag, gameType, null);
    dealerCard5.flip(shouldFlag, gameType, null);

    e.complete();
  }
  @Override
  public final void onChange(Object sender, WagerEvent e) {
    // Rejected events are ignored; the no-qualify animation plays only while the game is not
    // locked, and the amount is animated on the ante button.
    if(e.accepted) {
      showFailedToQualify();

      if(!currentGame.isLocked) TableAnimations.showNoQualify(this, gameType);

      animateWager(anteButton, e.amount);
    }
  }
  @Override
  public final void enableWagerButtons() {
    super.enableWagerButtons();

    // The call bet button is left as it is; it is opened only in onPeekRequired.
    anteButton.setEnabled(true);
    blindButton.setEnabled(true);
    bonusButton.setEnabled(true);

    setDealEnabled(true);
    setFoldEnabled(false);

    // The table is reset after the buttons, deal and fold states change.
    table.reset();
  }
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setGame(GameType.WildCardStud);

    // The layout comes from the stored preferences for this game type, so setGame must run first.
    if(RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {
      setLayout(R.layout.view_wild_card_stud_right);
    } else {
      setLayout(R.layout.view_wild_card_stud_left);
    }

    anteButton = ((BaseButton) findViewById(R.id.wagerButton1));
    blindButton = ((BaseButton) findViewById(R.id.wagerButton2));
    bonusButton = ((BaseButton) findViewById(R.id.wagerButton3));
    callBetButton = ((BaseButton) findViewById(R.id.wagerButton4));

    // Only the call bet button passes false as the final argument.
    setupBetButton(anteButton, BetType.Ante, 57, true, true);
    setupBetButton(blindButton, BetType.Blind, 49, true, true);
    setupBetButton(bonusButton, BetType.Bonus, 11, true, true);
    setupBetButton(callBetButton, BetType.CallBet, 127, true, false);

    final BoardView board =
      ((BoardView) (findViewById(alnovio.danny.riverboatgambler.R.id.gameBoard)));
    dealerCard1 = board.getDealerCard1();
    dealerCard2 = board.getDealerCard2();
    dealerCard3 = board.getDealerCard3();
    dealerCard4 = board.getDealerCard4();
    dealerCard5 = board.getDealerCard5();

    playerCard1 = board.getPlayerCard1();
    playerCard2 = board.getPlayerCard2();
    playerCard3 = board.getPlayerCard3();
    playerCard4 = board.getPlayerCard4();
    playerCard5 = board.getPlayerCard5();

    // Player views are registered with 2 and dealer views with 1, the same capacity values the
    // callbacks test.
    addCard(playerCard1, null, 2, false);
    addCard(playerCard2, null, 2, false);
    addCard(playerCard3, null, 2, false);
    addCard(playerCard4, null, 2, false);
    addCard(playerCard5, null, 2, false);
    addCard(dealerCard1, null, 1, false);
    addCard(dealerCard2, null, 1, false);
    addCard(dealerCard3, null, 1, false);
    addCard(dealerCard4, null, 1, false);
    addCard(dealerCard5, null, 1, false);

    // Runs after every card view is registered.
    initGame(savedInstanceState);

    rootLayout.post(new CloseGameTask(board, 2));

    anteButton.setEnabled(true);
    blindButton.setEnabled(true);
    bonusButton.setEnabled(true);
    // The call bet stays disabled until the fifth player card reaches onPeekRequired.
    callBetButton.setEnabled(false);

    playerCaption = ((TextView) findViewById(R.id.playerCaption));
  }
  @Override
  public final void onCardHeld(PlayingCardView card, Card heldCard) {
    // The last player card opens the call decision
    if(card == playerCard5) { onPeekRequired(); }
  }

  @Override
  public final void endHand() {
    super.endHand();

    playerCaption.setText("Player Cards");
  }

  @Override
  public final void onPeekRequired() {
    // Opening wagers are locked once the call decision starts, and the call bet and fold are
    // opened.
    anteButton.setEnabled(false);
    blindButton.setEnabled(false);
    bonusButton.setEnabled(false);

    callBetButton.setEnabled(true);

    setFoldEnabled(true);

    // When the game is locked the call bet is placed at once through incrementWager, so it equals
    // the table's Ante total.
    if(currentGame.isLocked) incrementWager(callBetButton);
  }
}
