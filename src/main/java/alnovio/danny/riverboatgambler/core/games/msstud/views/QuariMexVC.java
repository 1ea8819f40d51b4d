package alnovio.danny.riverboatgambler.core.games.msstud.views;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import app.core.BaseApplication;
import game.dealing.DealTask;
import app.display.RiverboatDatabaseHelper;
import events.DealEvent;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import records.GameRecord;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;

import java.util.ArrayList;

/**
 * Mississippi Stud screen: ante and bonus wagers before the deal, then three street wagers that
 * each match the ante.
 */
public class QuariMexVC extends TableActivity
{
	public static final int INITIAL_STATE = 0;

	// Cards:
	public PlayingCardView
		dealerCard1,
		dealerCard2,
		dealerCard3,
		playerCard1,
		playerCard2;

	// Buttons:
	public BaseButton
		anteButton,
		bonusButton,
		thirdStreetButton,
		fourthStreetButton,
		fifthStreetButton;



	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// Base implementation:
		super.onCreate(savedInstanceState);
		setGame(GameType.QuariMex);

		// Load the layout:
		GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);
		// The chosen layout depends on the saved right-handed setting; both must use the same view
		// ids.
		if (record.rightHandedMode) setLayout(R.layout.view_mississippi_stud_right);
		else setLayout(R.layout.view_mississippi_stud_left);

        // Find the views:
		anteButton = findViewById(R.id.wagerButton1);
        bonusButton = findViewById(R.id.wagerButton2);
        thirdStreetButton = findViewById(R.id.wagerButton3);
        fourthStreetButton = findViewById(R.id.wagerButton4);
        fifthStreetButton = findViewById(R.id.wagerButton5);
        
        // Configure wager buttons:
		setupBetButton(anteButton, BetType.Ante, 57, true, true);
		setupBetButton(bonusButton, BetType.Bonus, 58, true, true);
		setupBetButton(thirdStreetButton, BetType.ThirdStreet, 59, true, false);
		setupBetButton(fourthStreetButton, BetType.FourthStreet, 60, true, false);
		setupBetButton(fifthStreetButton, BetType.FifthStreet, 61, true, false);

		// Miscellaneous views:
        BoardView gameBoard = findViewById(R.id.gameBoard);
        dealerCard1 = gameBoard.getDealerCard1();
        dealerCard2 = gameBoard.getDealerCard2();
        dealerCard3 = gameBoard.getDealerCard3();
		playerCard1 = gameBoard.getPlayerCard1();
		playerCard2 = gameBoard.getPlayerCard2();

		// Register the cards:
		addCard(dealerCard1, null, 1, false);
		addCard(dealerCard2, null, 1, false);
		addCard(dealerCard3, null, 1, false);
		// Dealer cards use hand capacity 1 and player cards capacity 2; the callbacks below use
		// the same numbers to tell the hands apart.
		addCard(playerCard1, null, 2,true);
		addCard(playerCard2, null, 2,true);

		// Init game based on init state:
		initGame(savedInstanceState);
		// Adds this screen to the rebet button's items.
		dealButton.items.add(this);
    }



	@Override
	public final void raiseControls()
	{
		// Base implementation:
		super.raiseControls();

		// Raise the wager buttons:
		anteButton.setZ(5f);
		bonusButton.setZ(5f);
		fifthStreetButton.setZ(5f);
		thirdStreetButton.setZ(5f);
		fourthStreetButton.setZ(5f);

	}


	@Override
	public final void resetWagersThen(Runnable action)
	{
		ArrayList<BetGroup> bets = new ArrayList<>();
		bets.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
		bets.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)}));
		quickReplay(bets.toArray(new BetGroup[0]), action);
	}


	@Override
	public final boolean canStartDeal()
	{
		// Base implementation:
		if (!super.canStartDeal()) return false;

		// Block re-betting:
		dealButton.setEnabled(false);
		return true;
	}


	@Override
	public final void onCardTapped(PlayingCardView cardView)
	{
		// Check for activation:
		clearResults();
		// Results are cleared on any tap, even when the tap is ignored.
		if (!handInPlay || cardView.cardRef == null || !cardView.faceDown) return;

		// Flip the tapped card:
		cardView.flip(true, gameType, null);
	}

	
	@Override
	public final void dealActivities(View view)
	{
		// Bonus not available?
		if (!isBonusBetAvailable())
		{
			// Cancel the wager:
			currentGame.endRound();
		}

		// All others:
		else
		{
			// Base implementation:
			super.dealActivities(view);
		}
	}


	public final void setWagerButtonsEnabled(boolean enable)
	{
		// Quick method to enable/disable the variable wagering buttons:
		thirdStreetButton.setEnabled(enable);
		fourthStreetButton.setEnabled(enable);
		fifthStreetButton.setEnabled(enable);

        // Suppress re-betting:
        thirdStreetButton.resetWager();
        fourthStreetButton.resetWager();
        fifthStreetButton.resetWager();
        if (!enable) canRepeat = false;
    }


	@Override
	public final void onPeekRequired()
	{
		// Set up game state for peek slot:
		setFoldEnabled(true);
		setWagerButtonsEnabled(true);

		// Is autoplay active?
		if (currentGame.isLocked)
		{
			// Place the street wagers and continue after a delay:
			incrementWager(thirdStreetButton);
			incrementWager(fourthStreetButton);
			incrementWager(fifthStreetButton);
			// Under autoplay, the three streets are wagered at once and the game continues after
			// 1.8 seconds.
			BaseApplication.postDelayed2(new DealTask(this, 2), 1800);
		}

		// Send a log message to the console:
		Log.i("OrientationChange", "Deal Sequence Completed");
	}


	@Override
	public final void updateHandsRemaining()
	{
		// Base implementation:
		super.updateHandsRemaining();
		// Queues the next deal step 1.5 seconds after the remaining hand count is updated.
		BaseApplication.postDelayed2(new DealTask(this, 0), 1500);
	}


	@Override
	public final void onRoundResult(Object source, RoundResult result)
	{
		// Regular result:
		if (!result.isMessage())
		{
			// Format the wagers:
			ArrayList<SavedState> wins = new ArrayList<>();
			String summary = result.summary;
			// Results with a dollar amount or a push get style 1 and losses style 2; a one-pair
			// loss is shown as "Low Pair".
			wins.add(new SavedState(summary.replace("Lose: One Pair", "Lose: Low Pair"), summary.contains("$") || summary.contains("Push") ? 1 : 2));
			if (!result.bonusSummary.contains("None")) wins.add(new SavedState(result.bonusSummary, 1));

			// Final state:
			showResults(wins, result.netWinnings, false);
		}

		// For all others:
		else
		{
			// Base processing:
			showRoundMessage(result);
		}
	}


	@Override
	public final void onCardsUpdated(Object sender, Hand hand)
	{
		// Base implementation:
		super.onCardsUpdated(sender, hand);

		// Dealer hand?
		if (hand.capacity == 1)
		{
			// Raise the controls:
			raiseControls();

			// Disable the street wagers:
			thirdStreetButton.setEnabled(false);
			thirdStreetButton.resetWager();
			fourthStreetButton.setEnabled(false);
			fourthStreetButton.resetWager();
			fifthStreetButton.setEnabled(false);
			fifthStreetButton.resetWager();
		}
	}


	@Override
	public final void onCardsDiscarded(Object sender, Hand hand)
	{
		// Player hand:
		if (hand.capacity == 2)
		{
			handInPlay = true;
			anteButton.setEnabled(false);
			bonusButton.setEnabled(false);
			setDealEnabled(false);
		}
	}


	@Override
	public final void onBetResolved(BetState betEvent)
	{
		// Positive wager on a bet below the ante:
		if (betEvent.amount > 0.0 && betEvent.type.value < 144)
		{
			setDealEnabled(true);
			return;
		}

		// Otherwise require a main wager:
		setDealEnabled(betEvent.type.value >= 144 && betEvent.wagerTotal > 0.0);
	}


	@Override
	public final void onRoundEnd()
	{
		// Base implementation:
		super.onRoundEnd();

		// Reset deal button:
		setDealEnabled(true);
		setFoldEnabled(false);

		// Settle all resolved wagers in the table:
		table.settleAllWagers();
	}


	@Override
	public final void onTransition(Object sender, PayoutEvent event)
	{
		// Pick the card for this deal:
		PlayingCardView target = null;
		// The number of cards already dealt picks the target view: 1 to 3 for the dealer, 1 to 2
		// for the player. Any other count deals nothing.
		int index = event.hand.communityCards.size();
		switch (event.hand.capacity)
		{
			case 1:
				switch (index)
				{
					case 1:
						// Ante and bonus lock when the first dealer card goes out.
						anteButton.setEnabled(false);
						bonusButton.setEnabled(false);
						target = dealerCard1;
						break;
					case 2: target = dealerCard2; break;
					case 3: target = dealerCard3; break;
				}
				break;
			default:
				switch (index)
				{
					case 1: target = playerCard1; break;
					case 2: target = playerCard2; break;
				}
				break;
		}

		// Bail out if there is no card:
		if (target == null) return;

		// Might have to flip it also:
		boolean flip = event.hand.capacity == 2 && !revealPending;

		// Let the animation know to flip the card:
		pendingBets.add(target.buildDealAnimation((Card) event.rank, gameType, flip));

		// Check for final card:
		if (event.hand.capacity == 2 && event.hand.communityCards.size() == 2)
		{
			// Wait until all cards have been dealt to set up wagers and such:
			new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new DealTask(this, 1));
		}
	}


	@Override
	public final void onPlayerEvent(DealEvent event)
	{
		// Check for correct card by index:
		PlayingCardView target = null;
		// Revealing community card n locks the street wager for that card: 1 is third, 2 is
		// fourth, 3 is fifth.
		switch (event.cardNumber)
		{
			case 1:
				thirdStreetButton.setEnabled(false);
				target = dealerCard1;
				break;
			case 2:
				fourthStreetButton.setEnabled(false);
				target = dealerCard2;
				break;
			case 3:
				fifthStreetButton.setEnabled(false);
				target = dealerCard3;
				break;
		}

		// Bail out if there is none:
		if (target == null) return;

		// Flip the card:
		target.flip(true, gameType, null);
	}


	@Override
	public final void acknowledge(GameContext event)
	{
		// Flip the dealer cards:
		dealerCard1.flip(true, gameType, null);
		dealerCard2.flip(true, gameType, null);
		dealerCard3.flip(true, gameType, null);

		// Complete the event:
		event.complete();
	}


	@Override
	public final PlayingCardView getAcePeekCard()
	{
		// The second player card is the one used for the ace peek.
		return playerCard2;
	}


	// Auto-incrementing functionality:
	public void incrementWager(@NonNull View view)
	{
		if (view instanceof BaseButton) {
			BaseButton button = ((BaseButton) view);
			super.onWagerCancelled(button);
			BetType type = button.wagerType;
			double wager = 0.0;
			if (type == BetType.Ante) {
				// Ante uses minWager and bonus uses maxWager, and both disable the street buttons.
				// Each street copies the current ante total, so streets placed before the ante are
				// zero.
				wager = minWager; setWagerButtonsEnabled(false);
			} else if (type == BetType.Bonus) {
				wager = maxWager; setWagerButtonsEnabled(false);
			}
			// Streets match the ante:
			else if (type == BetType.ThirdStreet) wager = table.getWagerTotal(BetType.Ante);
			else if (type == BetType.FourthStreet) wager = table.getWagerTotal(BetType.Ante);
			else if (type == BetType.FifthStreet) wager = table.getWagerTotal(BetType.Ante);

			// Specify the wager and place it:
			currentGame.getPayout(wager, type);
		}
	}
}
