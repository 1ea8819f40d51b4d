/*
 * Drives the Three Card Prime table screen on top of TableActivity, with five wager buttons, a
 * community card slot and a header label. onCreate wires the buttons and seven card slots. Bet
 * callbacks then enable or disable the stake, side-bet and deal buttons, and card callbacks queue
 * flight animations in the shared pendingBets list before a ThreeCardPrimeTask runs. Updating the
 * capacity-3 hand starts play: it turns the header gold, sets deal to its fold role and sets
 * handInPlay. The community card is turned over in onPayout, and the dealer cards in acknowledge,
 * whose last flip carries a follow-up ActionRunnable.
 */
package alnovio.danny.riverboatgambler.core.games.threecardprime.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.anim.GameColors;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import app.view.BoardView;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.games.tasks.ActionRunnable;
import app.games.tasks.CloseGameTask;
import app.threecard.ViewActionTask;
import app.threecard2.ThreeCardPrimeTask;
import app.core.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ThreeCardPrimeVC extends TableActivity {

	// CONSTANTS
	
	public static final int ZERO = 0;

	// CONTROLS - BUTTONS

	public BaseButton lanvoNorButton;
	public BaseButton sixCardButton;
	/**
	 * primeButton is never enabled on its own: onBetResolved copies sixCardButton's state onto it.
	 */
	public BaseButton primeButton;
	public BaseButton anteButton;
	/**
	 * Enabled only in onPeekRequired with an ante staked; incrementWager sizes its wager to the
	 * ante total.
	 */
	public BaseButton playButton;
			
	// CONTROLS - LABELS
	
	public TextView looseDeuceHeader;
	
	// CARDS
	
	public PlayingCardView playerCard1;
	public PlayingCardView playerCard2;
	public PlayingCardView playerCard3;
	
	/**
	 * Its flight is queued for the capacity-3 hand in onTransition, and it is flipped face up in
	 * onPayout.
	 */
	public PlayingCardView communityCard1;
	
	public PlayingCardView dealerCard1;
	public PlayingCardView dealerCard2;
	public PlayingCardView dealerCard3;
	
	// **************************************************************
	// BEST HAND PEEK/REVEAL
	// **************************************************************
		
	@Override
	public final void showRevealHint() {
		if (table.getWagerTotal(BetType.Ante) > ZERO) {
			super.showRevealHint();
		}
	}
	
	@Override 
	public final void onPeekRequired() {
		if (handInPlay) {
			// Any ante, with no preference check, leaves only deal and play active and locks all
			// four stake buttons.
			if (table.getWagerTotal(BetType.Ante) > ZERO) {
				dealButton.setEnabled(true);
				playButton.setEnabled(true);
				anteButton.setEnabled(false);
				lanvoNorButton.setEnabled(false);
				sixCardButton.setEnabled(false);
				primeButton.setEnabled(false);
			}
			// When the game is locked, task code 2 is posted after 1800 ms whether or not an ante
			// is staked.
			if (currentGame.isLocked) {
				BaseApplication.postDelayed2(new ThreeCardPrimeTask(this,2), 1800); 
			}
		}
	}

	@Override
	public final void onChange(Object sender, WagerEvent w) {
		// Only failed-qualify events are handled. The amount is animated on the ante button, and
		// the no-qualify animation is skipped while the game is locked.
		if (w.failedToQualify) {
			showFailedToQualify();
			if (!currentGame.isLocked) {
				TableAnimations.showNoQualify(this, this.gameType);
			}
			animateWager(anteButton, w.amount);
		}
	}

	@Override
	public final void onCardsUpdated(Object sender, Hand hand) {
		super.onCardsUpdated(sender, hand);
		
		// Only the capacity-3 hand starts play here, so handInPlay stays false until it is
		// updated.
		if (hand.capacity == 3) {
			looseDeuceHeader.setTextColor(GameColors.riverboatGold);
			// 63: FOLD ROLE
			dealButton.setButtonRole(63);
			setDealEnabled(false);
			sixCardButton.setEnabled(false);
			anteButton.setEnabled(false);
			lanvoNorButton.setEnabled(false);
			primeButton.setEnabled(false);
			
			raiseControls();
			
			handInPlay = true;
		}
	}

	// **************************************************************
	// BET PLACED
	// **************************************************************

	@Override
	public final void onBetResolved(BetState bet) {
		// For example an ante of 5 with no LanvoNorBonus gives 5 > 0, so deal enables unless the
		// resolved bet is the play wager.
		double newWager = bet.amount + table.getWagerTotal(BetType.LanvoNorBonus);
		BetType wagerType = bet.type;
		setDealEnabled((newWager > 0) && (wagerType != BetType.ThreeCardPrimePlay));
		
		// Types with value below 290 update both side-bet buttons, with primeButton mirroring
		// sixCardButton's new state.
		if (wagerType.value < 290) {
			boolean enableSideBets = (bet.amount > 0) || (table.getWagerTotal(BetType.LanvoNorBonus) > 0);
			sixCardButton.setEnabled(enableSideBets);
			primeButton.setEnabled(sixCardButton.isEnabled());
		}

		// Any play wager that resolves with a positive balance ends the round.
		if (bet.balance > 0) {
			if (wagerType == BetType.ThreeCardPrimePlay) {
				currentGame.endRound();
			}
		}
	}

	// AMOUNT ADDED PER TAP DEPENDS ON THE WAGER

	public void incrementWager(@NonNull View view) {
		if (view instanceof BaseButton) {
			BaseButton button = (BaseButton) view;
			// This calls the base class undo directly, so the placeBet switch in this class's
			// onWagerCancelled does not run on a tap.
			super.onWagerCancelled(button);
			BetType type = button.wagerType;
			// Ante adds minWager, the three bonuses add maxWager, the play wager matches the
			// current ante total and other types ask for 0.
			double amount = type == BetType.Ante ? minWager
					: type == BetType.LanvoNorBonus ? maxWager
					: type == BetType.SixCardBonus ? maxWager
					: type == BetType.PrimeBonus ? maxWager
					: type == BetType.ThreeCardPrimePlay ? table.getWagerTotal(BetType.Ante) : 0.0;
			currentGame.getPayout(amount, type);
		}
	}

	// **************************************************************
	// BET OUTCOME
	// **************************************************************

	@Override
	public final void onRoundResult(Object sender, RoundResult args) {
		if (!args.isMessage()) {
			List<SavedState> list = new ArrayList<SavedState>();
			String s = args.playerText.replace("Lose: One Pair", "Lose: Low Pair");
			// A line with neither "$" nor "Push" gets style 2; for example "Lose: Low Pair" gets 2
			// and "Push" gets 1.
			boolean sentinel = (!s.contains("$") && !s.contains("Push"));
			list.add(new SavedState(s, sentinel ? 2 : 1));
			// Each extra line is added only when non-empty, in the order bad beat, LanvoNor, six
			// card, prime; netWinText goes to showResults.
			if (!args.badBeatText.isEmpty()) {
				list.add(new SavedState(args.badBeatText, 1));
			}
			if (!args.lanvoNorText.isEmpty()) {
				list.add(new SavedState(args.lanvoNorText, 1));
			}
			if (!args.sixCardText.isEmpty()) {
				list.add(new SavedState(args.sixCardText, 1));
			}
			if (!args.primeText.isEmpty()) {
				list.add(new SavedState(args.primeText, 1));
			}
			showResults(list, args.netWinText, false);
		} else {
			showRoundMessage(args);
		}
	}

	// **************************************************************
	// DRAW CARDS (FIRST STREET) 
	// **************************************************************

	@Override
	public final void onTransition(Object sender, PayoutEvent trans) {
		Hand hand = trans.hand;
		// Capacity 3 queues only the first community card, capacity 1 the dealer's three and any
		// other capacity the player's; the latter two wait for at least three community cards.
		if (hand.capacity == 3) {
			pendingBets.add(communityCard1.createFlightAnimation(hand.communityCards.get(0), this.gameType, false));
		} else if (hand.capacity == 1) {
			if (hand.communityCards.size() >= 3) {
				
				// GRAB THE BEST CARDS

				DealerEngine.cyraLiaWithWilds(hand, 5, this.gameType);
				// cyraLiaWithWilds runs before the first three entries of hand.cards are read.
				// These flights are only added to pendingBets; a CardFlightQueue starts only in
				// the player branch.
				pendingBets.add(dealerCard1.createFlightAnimation(hand.cards.get(0), this.gameType, false));
				pendingBets.add(dealerCard2.createFlightAnimation(hand.cards.get(1), this.gameType, false));
				pendingBets.add(dealerCard3.createFlightAnimation(hand.cards.get(2), this.gameType, false));
			}
		} else {
			if (hand.communityCards.size() >= 3) {
				boolean reveal = true;
				DealerEngine.cyraLiaWithWilds(hand, 5, this.gameType);
				// reveal is cleared only when an ante is staked and a reveal is pending.
				if (table.getWagerTotal(BetType.Ante) != ZERO && revealPending) {
					reveal = false;
				}
				if (reveal) {
					// Revealed deals read hand.cards while hidden flights read hand.usedCards.
					pendingBets.add(playerCard1.buildDealAnimation(hand.cards.get(0), this.gameType, reveal));
					pendingBets.add(playerCard2.buildDealAnimation(hand.cards.get(1), this.gameType, reveal));
					pendingBets.add(playerCard3.buildDealAnimation(hand.cards.get(2), this.gameType, reveal));
				} else {
					pendingBets.add(playerCard1.createFlightAnimation(hand.usedCards.get(0), this.gameType, reveal));
					pendingBets.add(playerCard2.createFlightAnimation(hand.usedCards.get(1), this.gameType, reveal));
					pendingBets.add(playerCard3.createFlightAnimation(hand.usedCards.get(2), this.gameType, reveal));
				}
				
				// SHOW CARDS

				new CardFlightQueue(pendingBets, rootLayout, this.gameType).runAfterFlights(new ThreeCardPrimeTask(this,1));
			}
		}
	}

	// **************************************************************
	// REBET ALL
	// **************************************************************

	@Override
	public final void resetWagersThen(Runnable action) {
		// All four stake buttons are replayed; the play button is left out.
		List<BetGroup> groups = new ArrayList<>();
		groups.add(new BetGroup(BetType.Ante,
								new ButtonState[] {
								new ButtonState(anteButton)}));
		groups.add(new BetGroup(BetType.LanvoNorBonus,
								new ButtonState[] {
								new ButtonState(lanvoNorButton)}));
		groups.add(new BetGroup(BetType.SixCardBonus,
								new ButtonState[]{
								new ButtonState(sixCardButton)}));
		groups.add(new BetGroup(BetType.PrimeBonus,
								new ButtonState[] {
								new ButtonState(primeButton)}));
		quickReplay(groups.toArray(new BetGroup[0]), action);
	}

	@Override
	public final boolean canStartDeal() {
		if (!super.canStartDeal()) {
			return false;
		}
		// Deal is left untouched when the base check fails; otherwise it is disabled before
		// returning true.
		dealButton.setEnabled(false);
		return true;
	}

	// **************************************************************
	// UNDO WAGER
	// **************************************************************

	@Override
	public final void onWagerCancelled(BaseButton b) {
		super.onWagerCancelled(b);

		switch (b.wagerType) {
			case Ante : {
							// Removing the ante calls placeBet for both SixCardBonus and
							// PrimeBonus only when no LanvoNorBonus stake remains.
							if (table.getWagerTotal(BetType.LanvoNorBonus) == ZERO) {
								currentGame.placeBet(BetType.SixCardBonus);
								currentGame.placeBet(BetType.PrimeBonus);
							}
							break;
						}
			case LanvoNorBonus : {
										currentGame.placeBet(BetType.LanvoNorBonus);
										// Cancelling LanvoNorBonus does the same for both side
										// bets when no ante remains; types without a case, such as
										// the play wager, get only the base undo.
										if (table.getWagerTotal(BetType.Ante) == ZERO) {
											currentGame.placeBet(BetType.SixCardBonus);
											currentGame.placeBet(BetType.PrimeBonus);
										}
										break;
									}
			case SixCardBonus : currentGame.placeBet(BetType.SixCardBonus);
										break;
			case PrimeBonus : currentGame.placeBet(BetType.PrimeBonus);
										break;
		}
	}

	// **************************************************************
	// FOLD / DEAL
	// **************************************************************

	@Override
	public final void dealActivities(View v) {
		// In the fold role a tap folds; any other role, rebet included, deals through the base
		// class.
		if (dealButton.getButtonRole() == 63) {
			super.foldHand(v);
		} else {
			super.dealActivities(v);
		}
	}
	
	// **************************************************************
	// REBET ALL
	// **************************************************************

	@Override
	public final void enableWagerButtons() {
		super.enableWagerButtons();
		// 62: REBET ROLE
		dealButton.setButtonRole(62);
		// Deal switches to rebet and is enabled after the base class re-enables wagers, and
		// settleAllWagers runs last.
		setDealEnabled(true);
		table.settleAllWagers();
	}

	// **************************************************************
	// CARD TAP
	// **************************************************************

	@Override
	public final void onCardTapped(PlayingCardView view) {
		clearResults();
		// Empty slots, face-up cards and taps outside a hand in play are ignored.
		if (handInPlay && view.cardRef != null && view.faceDown) {
			view.flip(true, this.gameType, null);
		}
	}
	
	// **************************************************************
	// AFTER HAND IS CLOSED
	// **************************************************************

	@Override
	public final void updateHandsRemaining() {
		super.updateHandsRemaining();
		// After the base update, task code 0 is posted 1500 ms later.
		BaseApplication.postDelayed2(new ThreeCardPrimeTask(this, 0), 1500);
	}

	@Override
	public final PlayingCardView getAcePeekCard() {
		return playerCard3;
	}

	@Override
	public final void acknowledge(GameContext trans) {
		// A new PayoutEvent carries the context's hand, community hand and completion callback,
		// wrapped with code 4. Only the third dealer flip receives it, so the follow-up hangs off
		// that flip rather than being called here.
		ActionRunnable action = new ActionRunnable(new PayoutEvent(trans.hand, trans.communityHand, trans.onComplete), 4);
		dealerCard1.flip(true, this.gameType, null);
		dealerCard2.flip(true, this.gameType, null);
		dealerCard3.flip(true, this.gameType, action);
	}

	// **************************************************************
	// CREATE
	// **************************************************************

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGame(GameType.ThreeCardPrime);
		setLayout(R.layout.view_three_card_prime);
						
		// HOOK CONTROLS
		
		lanvoNorButton = findViewById(R.id.wagerButton1);
		sixCardButton = findViewById(R.id.wagerButton2);
		primeButton = findViewById(R.id.wagerButton3);
		anteButton = findViewById(R.id.wagerButton4);
		playButton = findViewById(R.id.wagerButton5);
		
		// CONFIGURE THE BUTTONS
		
		setupBetButton(anteButton, BetType.Ante, 57, true, true);
		setupBetButton(lanvoNorButton, BetType.LanvoNorBonus, 52, true, true);
		setupBetButton(sixCardButton, BetType.SixCardBonus, 53, true, true);
		setupBetButton(primeButton, BetType.PrimeBonus, 101, true, true);
		// The play button is the only one set up with both flags false.
		setupBetButton(playButton, BetType.ThreeCardPrimePlay, 50, false, false);
		
		// CREATE SLOTS

		BoardView board = findViewById(R.id.gameBoard);
		playerCard1 = board.getPlayerCard1();
		playerCard2 = board.getPlayerCard2();
		playerCard3 = board.getPlayerCard3();
		dealerCard1 = board.getDealerCard1();
		dealerCard2 = board.getDealerCard2();
		dealerCard3 = board.getDealerCard3();
		communityCard1 = board.getCommunityCard1();
		looseDeuceHeader = findViewById(R.id.looseDeuceHeader);

		// ADD CARDS
		
		addCard(dealerCard1, null, 1, false);
		addCard(dealerCard2, null, 1, false);
		addCard(dealerCard3, null, 1, false);
		addCard(communityCard1, null, 3, false);
		addCard(playerCard1, null, 2, true);
		addCard(playerCard2, null, 2, true);
		addCard(playerCard3, null, 2, true);
		
		// INITIALIZE BUTTON STATES
		
		anteButton.setEnabled(true);
		lanvoNorButton.setEnabled(true);
		sixCardButton.setEnabled(false);
		primeButton.setEnabled(false);
		playButton.setEnabled(false);
		
		// LAUNCH THE GAME
		
		initGame(savedInstanceState);
		// Posting to rootLayout makes CloseGameTask run after onCreate returns, once every field
		// is set.
		rootLayout.post(new CloseGameTask(board, 10));
	}

	// **************************************************************
	// UNCOVER COMMUNITY CARD
	// **************************************************************

	@Override
	public final void onPayout(PayoutEvent trans) {
		// The task built from this event, with code 5, runs from the community card's flip instead
		// of immediately.
		ViewActionTask action = new ViewActionTask(5, this, trans);
		communityCard1.flip(true, this.gameType, action);
	}
}
