/*
 * Runs the chase-the-flush table screen on top of TableActivity. onCreate binds four wager
 * buttons, takes ten card views from a BoardView, and registers fourteen marker slots (seven
 * dealer-side, seven player-side) that stay hidden until results. When a two-card-capacity discard
 * event arrives, it sorts both hands and queues animations for four community, three dealer and
 * three player cards, running the flights after the last player card. Under fold role 65, each
 * fold press drops an open first-street wager and flips two community cards, stepping table.state.
 * firstStreetButton takes that state as its wager type.
 */
package alnovio.danny.riverboatgambler.core.games.chasetheflush.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.action.ActionConsumer;
import app.action.DispatchTask;
import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.base.ButtonState;
import app.base.BetGroup;
import app.base.TableActivity;
import app.casino.game.WagerEngine;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.game.predicates.CardMatchPredicate;
import app.game.predicates.CardSlot;
import app.model.BetType;
import app.model.GameType;
import app.payout.RunnableDispatch;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.view.BoardView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public class ChaseTheFlushVC extends TableActivity {
  public BaseButton anteButton, blindButton, bonusButton, firstStreetButton;
  public PlayingCardView dealerCard1, dealerCard2, dealerCard3,
          playerCard1, playerCard2, playerCard3,
          communityCard1, communityCard2, communityCard3, communityCard4;

  /**
   * Filled by addMarker in onCreate and searched by syncMarkers. The same card view can appear in
   * one dealer-side and one player-side slot.
   */
  public final ArrayList<CardSlot> markers = new ArrayList<CardSlot>();

  @Override
  public final void onWagerCancelled(BaseButton button){
    super.onWagerCancelled(button);
    // Ante and blind are kept paired: cancelling one places a bet on the other through placeBet.
    if(button.wagerType == BetType.Ante){ currentGame.placeBet(BetType.Blind); return; }
    if(button.wagerType == BetType.Blind){ currentGame.placeBet(BetType.Ante);}
  }
  @Override
  public final void raiseControls() {
    super.raiseControls();
    anteButton.setZ(5);
    blindButton.setZ(5);
    bonusButton.setZ(5);
    firstStreetButton.setZ(5);
  }
  @Override
  public final void onCardsUpdated(Object source, Hand cards) {
    super.onCardsUpdated(source, cards);
    // Only an update for a three-card hand brings the controls back on top.
    if(cards.capacity == 3){
      this.raiseControls();
    }
  }

  @Override
  public final void disableWagerButtons(){
      super.disableWagerButtons();
      // incrementWager copies this state into firstStreetButton's wager type.
      table.state = BetType.FirstStreet;
  }

  @Override
  public final void resetWagersThen(Runnable onReset) {
    List<BetGroup> groups = new ArrayList<BetGroup>();
    // The blind button is replayed in the ante's group, carrying its own Blind type.
    groups.add(new BetGroup(BetType.Ante, new ButtonState(anteButton), new ButtonState(blindButton, BetType.Blind)));
    groups.add(new BetGroup(BetType.Bonus, new ButtonState(bonusButton)));
    quickReplay(groups.toArray(new BetGroup[0]), onReset);
  }

  @Override
  public final boolean canStartDeal() {
    if (super.canStartDeal()) {
      dealButton.setEnabled(false);
    }else{
      return false;
    }
    return true;
  }
  public final void addMarker(int type, View parent, PlayingCardView cardView){
    CardSlot slot = new CardSlot(type, parent, cardView);
    markers.add(slot);
  }
  /**
   * The index is 1-based. An index or hand type outside the switch leaves cardView null, so
   * nothing is queued. The last animation argument is true only for player cards. onCardsDiscarded
   * queues player card 3 last, so all ten animations are pending when the flight queue runs and
   * then dispatches RunnableDispatch 11.
   */
  public final void addCardToView(int index, int handType, Card card){
    PlayingCardView cardView = null;

    switch(handType){
      case 1:
        if(index == 1){ cardView = dealerCard1; }
        else if (index == 2) { cardView = dealerCard2; }
        else if (index == 3) { cardView = dealerCard3; }
        break;
      case 2:
        if(index == 1){ cardView = playerCard1; }
        else if (index == 2) { cardView = playerCard2; }
        else if (index == 3) { cardView = playerCard3; }
        break;
      case 3:
        if(index == 1){ cardView = communityCard1; }
        else if (index == 2) { cardView = communityCard2; }
        else if (index == 3) { cardView = communityCard3; }
        else if (index == 4) { cardView = communityCard4; }
        break;
    }


    if(cardView != null)
      pendingBets.add(cardView.buildDealAnimation(card, gameType, handType == 2));

    if(handType == 2 && index == 3){
        (new CardFlightQueue(pendingBets, rootLayout, gameType)).runAfterFlights(new RunnableDispatch(this, 11));
    }
  }

  /**
   * Updates the card markers for the dealer's and the player's hands
   */
  public final void syncMarkers(Hand dealerHand, Hand playerHand){
    // For each dealer card, only the first marker that passes CardMatchPredicate with mode 0 gets
    // ActionConsumer 2. Player cards use mode 1 and action 3.
    for(Card card : dealerHand.cards){
      Stream<CardSlot> slots = markers.stream().filter(new CardMatchPredicate(card, 0));
      Optional<CardSlot> slotOptional = slots.findFirst();
      slotOptional.ifPresent(new ActionConsumer(2));
    }
    for(Card card : playerHand.cards){
      Stream<CardSlot> slots = markers.stream().filter(new CardMatchPredicate(card, 1));
      Optional<CardSlot> slotOptional = slots.findFirst();
      slotOptional.ifPresent(new ActionConsumer(3));
    }

  }

  @Override
  public final void onCardsDiscarded(Object source, Hand cards) {

    // Only an event for a capacity-2 hand lays out the cards.
    if(cards.capacity == 2){
      // Both trackers are sorted first, so their cards are read in the order sortHandByRank leaves
      // them.
      DealerEngine.sortHandByRank(currentGame.dealerHand.tracker);
      DealerEngine.sortHandByRank(currentGame.primaryHand.tracker);
      for(int i = 1; i <= 4; i++){
        // get(i - 1) turns the 1-based view index into a list index. The trackers must hold at
        // least four community cards and three cards per hand, or get throws
        // IndexOutOfBoundsException.
        addCardToView(i, 3, (Card) (currentGame.communityHand.tracker.communityCards.get(i - 1)));
      }
      for(int i = 1; i <= 3; i++){
        addCardToView(i, 1, (Card) (currentGame.dealerHand.tracker.communityCards.get(i - 1)));
        addCardToView(i, 2, (Card) (currentGame.primaryHand.tracker.communityCards.get(i - 1)));
      }


      table.state = BetType.FirstStreet;
    }
  }

  /**
   * Drops an open first street wager and reveals the community cards of the next street
   */
  @Override
  public void foldHand(View view) {
    if(foldButton.getButtonRole() == 65) {
      if(foldButton.getButtonRole() == 65) {
        WagerEngine table = this.table;
        BetType state = table.state;
        // The open first-street wager is settled with false and the button cleared only while the
        // state is FirstStreet and that wager is above zero.
        if(state == BetType.FirstStreet && table.getWagerTotal(BetType.FirstStreet) > 0.0) {
          this.table.settleWagerType(BetType.FirstStreet, false);
          firstStreetButton.resetWager();
        }
      }
      // A state ordinal of 37 flips community cards 1 and 2 and moves to SecondStreet. An ordinal
      // of 38 flips cards 3 and 4, moves to ThirdStreet and switches the fold button to role 63.
      // Any other ordinal returns with nothing flipped.
      int ordinal = this.table.state.ordinal();
      if(ordinal != 37) {
        if(ordinal != 38) {
          return;
        }
        BetType street = this.table.state = BetType.ThirdStreet;
        communityCard3.flip(true, gameType, null);
        communityCard4.flip(true, gameType, null);
        this.table.state = street;
        foldButton.setButtonRole(63);
        return;
      }
      BetType street = this.table.state = BetType.SecondStreet;
      communityCard1.flip(true, gameType, null);
      communityCard2.flip(true, gameType, null);
      this.table.state = street;
      return;
    }
    // Any fold role other than 65 falls through to the base fold.
    super.foldHand(view);
  }

  @Override
  public final void onBetResolved(BetState wagerState) {
    BetType betType = wagerState.type;
    // Deal is enabled whenever the resolved bet leaves a positive wager total.
    setDealEnabled(wagerState.wagerTotal > (double) 0);
    if(Arrays.asList(BetType.FirstStreet,
            BetType.SecondStreet,
            BetType.ThirdStreet).contains(betType)){
      // A street bet with a positive amount settles the table at once.
      if(wagerState.amount > (double)0) table.settle();
    }
  }

  @Override
  public final void acknowledge(GameContext event) {
    // The state is stepped to SecondStreet before the first pair of flips and to ThirdStreet
    // before the second pair. Every community and dealer card is turned before the event
    // completes.
    table.state = BetType.SecondStreet;
    communityCard1.flip(true, gameType, null);
    communityCard2.flip(true, gameType, null);
    table.state = BetType.ThirdStreet;
    communityCard3.flip(true, gameType, null);
    communityCard4.flip(true, gameType, null);
    dealerCard1.flip(true, gameType, null);
    dealerCard2.flip(true, gameType, null);
    dealerCard3.flip(true, gameType, null);

    event.complete();
  }

    public void incrementWager(@NonNull View view) {

        if(view instanceof BaseButton) {
          BaseButton button = (BaseButton) view;
          super.onWagerCancelled(button);
          // The first-street button follows table.state on every wager press, so its bet is
          // recorded against the current street.
          firstStreetButton.wagerType = table.state;
          BetType wagerType = button.wagerType;
          // The bonus adds maxWager; every other type, street bets included, adds minWager.
          double extraAmount = (wagerType == BetType.Bonus ? maxWager : minWager);

          currentGame.getPayout((double) extraAmount, wagerType);

        }
    }

  @Override
  public final void onRoundResult(Object source, RoundResult event){
    if (!event.hasMessage()) {
      List<SavedState> messages = new ArrayList<SavedState>();
      // Summaries containing "Player Wins" or "Push" get style 1; every other summary gets style
      // 2.
      messages.add(new SavedState(event.summary, (event.summary.contains("Player Wins") || event.summary.contains("Push")) ? 1 : 2));
      if (!event.sideSummary.isEmpty()) {
        messages.add(new SavedState(event.sideSummary, 1));
      }
      if (!event.detail.isEmpty()) {
        messages.add(new SavedState(event.detail, 1));
      }
      if(event.heldHand != null) refreshCardHolds(event.heldHand);
      showResults(messages, event.payout, false);
      // Markers are synced after the results are shown, using the sorted dealer and player
      // trackers.
      syncMarkers(currentGame.dealerHand.tracker, currentGame.primaryHand.tracker);
    }else{
      showRoundMessage(event);
    }
  }

  @Override
  public final void onChange(Object source, WagerEvent event){
    // Only failed-to-qualify events are handled here; all other wager events are ignored.
    if(event.failedToQualify == true) {
      showFailedToQualify();

      // The no-qualify animation is skipped while the game is locked, but the ante still animates.
      if(!currentGame.isLocked) {
        TableAnimations.showNoQualify(this, gameType);
      }

      animateWager(anteButton, event.amount);

    }
  }

    @Override
    public final void onCardHeld(PlayingCardView cardView, Card card) {
      // Only a hold on the third player card triggers the peek.
      if (cardView == playerCard3) {
        onPeekRequired();
      }
    }

  @Override
  public final void enableWagerButtons(){
    super.enableWagerButtons();
    // Role 65 routes fold presses to the street-by-street handling in foldHand.
    foldButton.setButtonRole(65);
    setDealEnabled(true);
    setFoldEnabled(false);
    table.settleAllWagers();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setGame(GameType.ChaseTheFlush);

    if(RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode){
      this.setLayout(R.layout.view_chase_the_flush_right);
    }else{
      this.setLayout(R.layout.view_chase_the_flush_left);
    }

    // bind areas and modules to views
    anteButton = findViewById(R.id.wagerButton1);
    blindButton = findViewById(R.id.wagerButton2);
    bonusButton = findViewById(R.id.wagerButton3);
    firstStreetButton = findViewById(R.id.wagerButton4);

    setupBetButton(anteButton, BetType.Ante, 57, true, true);
    setupBetButton(blindButton, BetType.Blind, 78, true, true);
    setupBetButton(bonusButton, BetType.Bonus, 112, true, true);
    setupBetButton(firstStreetButton, BetType.FirstStreet, 113, false, false);

    BoardView boardView = findViewById(R.id.gameBoard);
  
    communityCard1 = boardView.getCommunityCard1();
    communityCard2 = boardView.getCommunityCard2();
    communityCard3 = boardView.getCommunityCard3();
    communityCard4 = boardView.getCommunityCard4();

    dealerCard1 = boardView.getDealerCard1();
    dealerCard2 = boardView.getDealerCard2();
    dealerCard3 = boardView.getDealerCard3();

    playerCard1 = boardView.getPlayerCard1();
    playerCard2 = boardView.getPlayerCard2();
    playerCard3 = boardView.getPlayerCard3();

    // The third argument is the hand-type code that addCardToView switches on: 2 for player, 3 for
    // community, 1 for dealer.
    addCard(playerCard1, null, 2, false);
    addCard(playerCard2, null, 2, false);
    addCard(playerCard3, null, 2, false);

    addCard(communityCard1, null, 3, false);
    addCard(communityCard2, null, 3, false);
    addCard(communityCard3, null, 3, false);
    addCard(communityCard4, null, 3, false);
  
    addCard(dealerCard1, null, 1, false);
    addCard(dealerCard2, null, 1, false);
    addCard(dealerCard3, null, 1, false);

    // Marker type 1 marks dealer-side slots and type 2 marks player-side slots. Each community
    // card gets one slot of each type.
    addMarker(1, findViewById(R.id.dealerCard1Marker), dealerCard1);
    addMarker(1, findViewById(R.id.dealerCard2Marker), dealerCard2);
    addMarker(1, findViewById(R.id.dealerCard3Marker), dealerCard3);
    addMarker(1, findViewById(R.id.communityCard1DealerMarker), communityCard1);
    addMarker(1, findViewById(R.id.communityCard2DealerMarker), communityCard2);
    addMarker(1, findViewById(R.id.communityCard3DealerMarker), communityCard3);
    addMarker(1, findViewById(R.id.communityCard4DealerMarker), communityCard4);
    
    addMarker(2, findViewById(R.id.playerCard1Marker), playerCard1);
    addMarker(2, findViewById(R.id.playerCard2Marker), playerCard2);
    addMarker(2, findViewById(R.id.playerCard3Marker), playerCard3);
    addMarker(2, findViewById(R.id.communityCard1PlayerMarker), communityCard1);
    addMarker(2, findViewById(R.id.communityCard2PlayerMarker), communityCard2);
    addMarker(2, findViewById(R.id.communityCard3PlayerMarker), communityCard3);
    addMarker(2, findViewById(R.id.communityCard4PlayerMarker), communityCard4);
    // All markers start hidden; syncMarkers is where matching ones are acted on.
    for (CardSlot marker : markers) {
        marker.view.setVisibility(View.INVISIBLE);
    }

    this.initGame(savedInstanceState);
    // The fold button checks from the first hand on, as enableWagerButtons sets it for the next.
    foldButton.setButtonRole(65);

    // Posting to rootLayout runs DispatchTask 8 in a later turn of the UI message queue, after
    // onCreate returns.
    rootLayout.post(new DispatchTask(8, this, boardView));
  }
  @Override
  public final void endHand(){
    super.endHand();
    // Markers are hidden again at hand end so the last result's highlights do not carry over.
    for (CardSlot marker : markers) {
      marker.view.setVisibility(View.INVISIBLE);
    }
  }
  @Override
  public final void onPeekRequired(){
      // At the peek, only fold and the first-street wager stay usable; the ante, blind and bonus
      // are locked.
      setFoldEnabled(true);
      anteButton.setEnabled(false);
      blindButton.setEnabled(false);
      bonusButton.setEnabled(false);
      firstStreetButton.setEnabled(true);
  }

    public static final int DEFAULT_STATE = 0;
}
