/*
 * Runs the casino war table screen on top of TableActivity. onCreate picks a left- or right-handed
 * layout from a preference, registers three wager buttons and seven card views, then calls
 * initGame. Game callbacks send each dealt card to a view by hand type and queue its deal
 * animation. Once a player card's animation is queued, the queued flights run and then a DealTask
 * follows. The deal button's role (62 normally, 70 after onDrawn or after a restore with wagingWar
 * set) decides whether pressing deal starts a hand or folds.
 */
package alnovio.danny.riverboatgambler.core.games.casinowar.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import app.animation.AnimationCallback;
import app.animation.DealTask;
import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.ReshuffleEvent;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.war.WarGame;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.List;

public class CasinoWarVC extends TableActivity {
    /**
     * Target scale for the declare-war image in onDrawn. The 400 is replaced in onCreate by the
     * casino_war_at_war_image_scale_factor dimension.
     */
    public float atWarImageScale = 400F;
    /**
     * Saved under the key "wagingWar". It is cleared in enableWagerButtons, and a true value
     * restored from the bundle puts the deal button back in role 70 with the war button visible.
     */
    public boolean wagingWar = false;

    public BaseButton anteButton;
	public BaseButton tieBonusButton;
    public BaseButton warButton;
    public PlayingCardView dealerCard1, playerCard1, dealerCard2, playerCard2, burnCard1, burnCard2, burnCard3;

    @Override
    public final void raiseControls() {
      super.raiseControls();
      tieBonusButton.setZ(5);
      anteButton.setZ(5);
      warButton.setZ(5);
      // The logo sits at burnCard3's depth, and onTransition lifts each dealt card to the logo's z
      // plus 5, so cards in flight draw above it.
      logoView.setZ(burnCard3.getZ());
    }
    @Override
    public final void onCardsUpdated(Object source, Hand cards) {
      super.onCardsUpdated(source, cards);
      raiseControls();
      // Once cards are on the table, deal and both pre-deal wager buttons are locked so the ante
      // and tie bonus cannot change mid-hand.
      setDealEnabled(false);
      tieBonusButton.setEnabled(false);
      anteButton.setEnabled(false);
    }
    @Override
    public final void resetWagersThen(Runnable onReset) {

      List<BetGroup> groups = new ArrayList<BetGroup>();
      groups.add(new BetGroup(BetType.Ante, new ButtonState(anteButton)));
      groups.add(new BetGroup(BetType.Bonus, new ButtonState(tieBonusButton)));
      // Only the ante and tie bonus are replayed; the war button is not in any group.
      quickReplay(groups.toArray(new BetGroup[0]), onReset);
    }

    @Override
    public final boolean canStartDeal() {
      // Deal is disabled as soon as the base check passes, so a second tap cannot start another
      // deal; the base result is returned unchanged.
      if (super.canStartDeal()) {
        dealButton.setEnabled(false);
      }else{
        return false;
      }
      return true;
    }
    @Override
    public final void updateHandsRemaining() {
      super.updateHandsRemaining();
      // Schedules DealTask 1 to run two seconds after the hands-remaining count updates.
      BaseApplication.postDelayed2(new DealTask(this, 1), 2000L);
    }

	@Override
	public final void onBetResult(DealerEngine hand, ReshuffleEvent handEvent) {
		showShuffleMessage(handEvent.message);
	}

	@Override
	public final void onCardsDiscarded(Object source, Hand cards) {
		handInPlay = true;
	}

    @Override
    public final void dealActivities(View view) {
      // Role 70 is set by onDrawn and by onRestoreInstanceState. In that role, pressing deal
      // disables the war button and goes to super.foldHand instead of dealing.
      if(dealButton.getButtonRole() != 70) {
          super.dealActivities(view);
      }else{
          warButton.setEnabled(false);
          super.foldHand(view);
      }
    }

    /**
     * Preview cards as they arrive
     */
    @Override
    public final void onTransition(Object source, PayoutEvent event){
        // The hand capacity serves as the same hand-type code passed to addCard in onCreate: 1 for
        // the dealer views, 2 for the player views, 3 for the burn views.
        int handType = event.hand.capacity;

        PlayingCardView cardView = null;

        switch(handType){
            case 1:
                // A table state value below 140 selects the first card view for that side; 140 or
                // more selects the second one.
                cardView = table.state.value < 140 ? dealerCard1 : dealerCard2;
                break;
            case 2:
                cardView = table.state.value < 140 ? playerCard1 : playerCard2;
                break;
            case 3:
                // The burn view is chosen by how many community cards the hand holds, 1 to 3. Any
                // other count leaves cardView null, and no animation is queued.
                int cardIndex = event.hand.communityCards.size();

                switch(cardIndex){
                    case 1: cardView = burnCard1; break;
                    case 2: cardView = burnCard2; break;
                    case 3: cardView = burnCard3; break;
                }
                break;
        }

        if(cardView != null){
          cardView.setZ(logoView.getZ() + 5);
            // The last argument is true for dealer and player cards and false for burn cards.
            pendingBets.add(cardView.buildDealAnimation((Card) event.rank, gameType, event.hand.capacity != 3));

            //Run flight after last card is dealt
            if(System.identityHashCode(cardView) == System.identityHashCode(playerCard1) || System.identityHashCode(cardView) == System.identityHashCode(playerCard2)) {
                (new CardFlightQueue(pendingBets, rootLayout, gameType)).runAfterFlights(new DealTask(this, 0));
            }
        }
    }

    /**
     * Cancels the button's current wager through the base class, then adds by type: the bonus adds
     * maxWager, the ante adds minWager, and the war bet adds the current ante total (an ante of 10
     * adds 10). Any other type adds 0.
     */
    public void incrementWager(@NonNull View view) {
        if(view instanceof BaseButton) {
            BaseButton button = (BaseButton) view;
            super.onWagerCancelled(button);
            BetType wagerType = button.wagerType;
            double extraAmount;
            if(wagerType == BetType.Bonus) {
                extraAmount = maxWager;
            } else if(wagerType == BetType.Ante) {
                extraAmount = minWager;
            } else if(wagerType == BetType.FirstStreet) {
                // the war bet matches the ante
                extraAmount = table.getWagerTotal(BetType.Ante);
                dealButton.setEnabled(false);
            } else {
                extraAmount = 0.0;
            }
            currentGame.getPayout(extraAmount, wagerType);
        }
    }

    @Override
    public final void onRoundResult(Object source, RoundResult event){
		if (!event.hasMessage()) {
			List<SavedState> messages = new ArrayList<SavedState>();
            // A summary containing "$" or "Push" gets style 1; every other summary gets style 2.
            messages.add(new SavedState(event.summary, (event.summary.contains("$") || event.summary.contains("Push")) ? 1 : 2));
			if (!event.detail.isEmpty()) {
				messages.add(new SavedState(event.detail, 1));
			}

			showResults(messages, event.payout, false);
		} else {
			showRoundMessage(event);
		}
    }

    @Override
    public final void onBetResolved(BetState wagerState) {
      BetType betType = wagerState.type;

      // For bet types with a value below 140, deal is enabled only when no hand is in play and the
      // ante total is above zero.
      if(betType.value < 140){
          setDealEnabled(!handInPlay && table.getWagerTotal(BetType.Ante) > 0);
      }

      // Resolving the war bet locks the war button and ends the round.
      if(betType == BetType.FirstStreet){
          warButton.setEnabled(false);
          currentGame.endRound();
      }
    }

    /**
     * Handle indicator movement
     */
    @Override
    public final void onChange(Object source, WagerEvent event){
            // Every wager event updates and animates the ante button, whatever bet the event
            // concerns.
            anteButton.setAmount(event.amount);
            animateButton(anteButton, event.amount, 1000, 1, true);
    }

    @Override
    public final void enableWagerButtons(){
            super.enableWagerButtons();
            wagingWar = false;
            // Role 62 is the ordinary deal role, which makes dealActivities take the normal deal
            // path again.
            dealButton.setButtonRole(62);
            dealButton.setEnabled(true);
            warButton.setVisibility(View.INVISIBLE);
            testHarnessLabel.setEnabled(true);
            setDealEnabled(true);
            setFoldEnabled(false);
            // Wagers are settled after the buttons and flags are reset for the next hand.
            table.settleAllWagers();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setGame(GameType.CasinoWar);

        if(RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode){
            this.setLayout(R.layout.view_casino_war_right);
        }else{
            this.setLayout(R.layout.view_casino_war_left);
        }

        dealerCard1 = findViewById(R.id.dealerCard1);
        dealerCard2 = findViewById(R.id.dealerCard2);
        playerCard1 = findViewById(R.id.playerCard1);
        playerCard2 = findViewById(R.id.playerCard2);

        burnCard1 = findViewById(R.id.burnCard1);
        burnCard2 = findViewById(R.id.burnCard2);
        burnCard3 = findViewById(R.id.burnCard3);

        anteButton = findViewById(R.id.anteWagerButton);
        tieBonusButton = findViewById(R.id.tieBonusWagerButton);
        warButton = findViewById(R.id.warWagerButton);

        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(tieBonusButton, BetType.Bonus, 0, true, true);
        setupBetButton(warButton, BetType.FirstStreet, 1, true, false);

        addCard(dealerCard1, findViewById(R.id.dealerFrame), 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(playerCard1, findViewById(R.id.playerFrame), 2, false);
        addCard(playerCard2, null, 2, false);
        addCard(burnCard1, null, 3, false);
        addCard(burnCard2, null, 3, false);
        addCard(burnCard3, null, 3, false);

        TypedValue tv = new TypedValue();
        // The scale is stored as a float dimension, so it is read through TypedValue with
        // references resolved rather than as a pixel size.
        BaseApplication.instance.getResources().getValue(R.dimen.casino_war_at_war_image_scale_factor, tv, true);
        atWarImageScale = tv.getFloat();

        this.initGame(savedInstanceState);
        View atWarImage = findViewById(R.id.declareWarImage);
        // The declare-war image starts fully transparent and only appears in onDrawn.
        atWarImage.setAlpha(0F);

        this.raiseControls();
        if(logoView != null) {
            logoView.setImageResource(gameType.getLogoResource());
        }
    }


  @Override
  public final void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // The key is absent on a first save, in which case getBoolean returns false.
    this.wagingWar = savedInstanceState.getBoolean("wagingWar");
    if(this.wagingWar) {
      dealButton.setButtonRole(70);
      dealButton.setEnabled(true);
      this.wagingWar = true;
      warButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("wagingWar", this.wagingWar);
  }

    @Override
    public final void onCardHeld(PlayingCardView cardView, Card card){
        // Only a hold on the first player card triggers the peek.
        if(cardView == playerCard1){
            onPeekRequired();
        }
    }

    @Override
    public final void endHand(){
        super.endHand();
        this.raiseControls();
    }

    @Override
    public final void onDrawn(){
        View atWarImage = findViewById(R.id.declareWarImage);
        atWarImage.setAlpha(1F);
        // A z of 400 lifts the image above the cards and the controls, which sit at about 5.
        atWarImage.setZ(400);
        dealButton.setButtonRole(70);
              
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, this.atWarImageScale);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, this.atWarImageScale);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(atWarImage, pvhX, pvhY);
        animator.setDuration(2000);
        // One repeat in REVERSE mode grows the image to atWarImageScale over 2000 ms and then
        // shrinks it back over another 2000 ms.
        animator.setRepeatCount(1);
        animator.setRepeatMode(ObjectAnimator.REVERSE);

        animator.addListener(new AnimationCallback(0, this, atWarImage));
        animator.start();
    }

    @Override
    public final void onPeekRequired(){
        ((WarGame)currentGame).settle();
        onRevealRequired();
  }

    public static final int DEFAULT_STATE = 0;
}
