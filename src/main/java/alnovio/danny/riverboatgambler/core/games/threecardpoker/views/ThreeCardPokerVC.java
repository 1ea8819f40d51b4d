/*
 * Drives the Three Card Poker table screen on top of TableActivity. onCreate wires four wager
 * buttons and six card slots, and the class then reacts to callbacks from the table and the
 * current game. Bet callbacks (onBetResolved, onWagerCancelled, incrementWager) decide which stake
 * buttons and the deal button are enabled. Card callbacks (onCardsUpdated, onTransition) queue
 * flight animations into the shared pendingBets list and run a ThreeCardDealTask once the flights
 * finish. The handInPlay flag gates peeking and card taps, and the stored playingBlind preference,
 * read through hasActiveAnte, decides whether the play wager is placed automatically and whether
 * player cards fly in unrevealed.
 */
package alnovio.danny.riverboatgambler.core.games.threecardpoker.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import app.display.RiverboatDatabaseHelper;
import app.view.BoardView;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.games.tasks.CloseGameTask;
import app.threecard.ThreeCardDealTask;
import app.core.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ThreeCardPokerVC extends TableActivity {

	// CONSTANTS
	
	public static final int ZERO = 0;

	// CONTROLS - BUTTONS

	public BaseButton anteButton;
	/**
	 * Starts disabled in onCreate; onBetResolved enables it when the resolved bet's amount or the
	 * LanvoNorBonus total is above zero.
	 */
	public BaseButton sixCardButton;
	public BaseButton lanvoNorButton;
	/**
	 * Holds the play wager: incrementWager sizes it to the current ante total, onPeekRequired
	 * enables it only when playingBlind is off, and failed-qualify amounts are animated on it.
	 */
	public BaseButton firstStreetButton;
		
	// DELAY BEFORE THE REVEAL TASKS RUN
	
	public final long revealDelayMillis = 500;
		
	// CARDS
	
	public PlayingCardView playerCard1;
	public PlayingCardView playerCard2;
	public PlayingCardView playerCard3;
	
	/**
	 * Dealer slots receive flights with reveal false in onTransition and are turned face up
	 * together in acknowledge.
	 */
	public PlayingCardView dealerCard1;
	public PlayingCardView dealerCard2;
	public PlayingCardView dealerCard3;

	// **************************************************************
	// PRIVATE (INTERNAL)
	// **************************************************************
			
	public final boolean hasActiveAnte() {
		// True only when an ante is staked and the preferences for this game have playingBlind
		// set; with no ante it returns false without reading preferences.
		if (!(table.getWagerTotal(BetType.Ante) > ZERO)) {
			return false;
		} else {
			// WITH AUTO PLAY, THE PLAY WAGER IS PLACED FOR THE PLAYER
			return RiverboatDatabaseHelper.getOrCreatePreferences(gameType).playingBlind;
		}
	}

	// **************************************************************
	// BEST HAND PEEK/REVEAL
	// **************************************************************
		
	@Override
	public final void showRevealHint() {
		// The base hint appears only once an ante is on the table, so a round with only a bonus
		// stake gets no hint.
		if (table.getWagerTotal(BetType.Ante) > ZERO) {
			super.showRevealHint();
		}
	}
	
	@Override 
	public final void onPeekRequired() {
		// handInPlay is set when the capacity-1 hand is updated, so nothing here runs before that
		// deal.
		if (handInPlay) {
			if (table.getWagerTotal(BetType.Ante) > ZERO) {
			
				// WITHOUT AUTO PLAY, THE PLAYER CHOOSES TO PLAY OR FOLD

				if (!RiverboatDatabaseHelper.getOrCreatePreferences(gameType).playingBlind) {
					// With an ante and playingBlind off, only deal and the play button stay active
					// and every stake button is locked until the player decides.
					dealButton.setEnabled(true);
					firstStreetButton.setEnabled(true);
					anteButton.setEnabled(false);
					lanvoNorButton.setEnabled(false);
					sixCardButton.setEnabled(false);
				} else {
					// With auto play on, the table settles at once because no decision is needed,
					// whether or not the player peeks at other hands.
					table.settle();
				}
			}
			
			// When the game is locked, task code 4 is posted after 1800 ms whether or not an ante
			// is staked.
			if (currentGame.isLocked) {
				BaseApplication.postDelayed2(new ThreeCardDealTask(this,4), 1800);
			}
		}
	}

	@Override
	public final void onRevealRequired() {
		// The task code follows the stake: ante with playingBlind posts code 2, and no ante with a
		// LanvoNorBonus stake posts code 3, each after revealDelayMillis (500 ms).
		if (hasActiveAnte()) {
			BaseApplication.postDelayed2(new ThreeCardDealTask(this,2), revealDelayMillis);
		} else {
			if (table.getWagerTotal(BetType.Ante) == ZERO && table.getWagerTotal(BetType.LanvoNorBonus) > ZERO) {
				BaseApplication.postDelayed2(new ThreeCardDealTask(this,3), revealDelayMillis);
			} else {
				// For example an ante with playingBlind off lands here, as does a round with no
				// ante and no LanvoNorBonus stake.
				super.onRevealRequired();
			}
		}
	}

	@Override
	public final void onChange(Object sender, WagerEvent w) {
		// Only failed-qualify events are handled; any other WagerEvent is ignored here.
		if (w.failedToQualify) {
			showFailedToQualify();
			if (!currentGame.isLocked) {
				// The no-qualify animation is skipped while the game is locked, but the message
				// and the wager animation on the play button still run.
				TableAnimations.showNoQualify(this, this.gameType);
			}
			animateWager(firstStreetButton, w.amount);
		}
	}

	@Override
	public final void onCardsUpdated(Object sender, Hand hand) {
		super.onCardsUpdated(sender, hand);
		
		// Updating the capacity-1 hand, the one whose cards fill the dealer slots in onTransition,
		// switches deal to its fold role, locks every stake button and marks the hand as in play.
		if (hand.capacity == 1) {
			// 63: FOLD ROLE
			dealButton.setButtonRole(63);
			setDealEnabled(false);
			sixCardButton.setEnabled(false);
			anteButton.setEnabled(false);
			lanvoNorButton.setEnabled(false);
			
			raiseControls();
			// This flag gates onPeekRequired and onCardTapped.
			handInPlay = true;
		}
	}

	// **************************************************************
	// BET OUTCOME
	// **************************************************************
	
	@Override
	public final void onRoundResult(Object sender, RoundResult args) {
		if (!args.isMessage()) {
			List<SavedState> list = new ArrayList<SavedState>();
			// The relabel runs before the sentinel test, so it never changes which style the main
			// line gets.
			String s = args.summary.replace("Lose: One Pair", "Lose: Low Pair");
			// A main line with neither "$" nor "Push" gets style 2, any other line style 1; for
			// example "Win: $10" gets 1 and "Lose: Low Pair" gets 2.
			boolean sentinel = (!s.contains("$") && !s.contains("Push"));
			list.add(new SavedState(s, sentinel ? 2 : 1));

			// The bonus line is added only when non-empty, while the side and extra lines are
			// skipped when they contain "None"; list order is main, bonus, side, extra.
			if (!args.bonusSummary.isEmpty())
				list.add(new SavedState(args.bonusSummary, 1));
			
			if (!args.sideSummary.contains("None"))
				list.add(new SavedState(args.sideSummary, 1));
			if (!args.extraSummary.contains("None"))
				list.add(new SavedState(args.extraSummary, 1));
			
			// SHOW HOLDS
			
			Hand h = args.bestHand;
			if (h != null) {
				int rankValue = h.rank.value;
				HandRank notRanked = HandRank.NotRanked;
				// Holds are refreshed only for a best hand whose rank value is 4 or more; a null
				// best hand skips this step.
				if (rankValue >= 4) {
					refreshCardHolds(h);
				}
			}
			showResults(list, args.resultValue, false);
		} else {
			// Message-type results bypass the result list entirely.
			showRoundMessage(args);
		}
	}
	
	// **************************************************************
	// BET PLACED
	// **************************************************************

	@Override
	public final void onBetResolved(BetState bet) {
		// Deal enables when the resolved bet plus the LanvoNorBonus total is positive, but never
		// after a FirstStreet bet; for example an ante of 5 with no bonus gives 5 > 0, so deal
		// enables.
		double newWager = bet.amount + table.getWagerTotal(BetType.LanvoNorBonus);
		BetType wagerType = bet.type;
		setDealEnabled(newWager > ZERO && wagerType != BetType.FirstStreet);

		// Only bet types whose value is below 140 update the six-card button.
		if (wagerType.value < 140) {
			boolean enableSixCard = (bet.amount > ZERO) || (table.getWagerTotal(BetType.LanvoNorBonus) > ZERO);
			sixCardButton.setEnabled(enableSixCard);
		}

		// A FirstStreet bet that leaves a positive balance ends the round at once, unless
		// playingBlind is active with an ante.
		if (bet.balance > ZERO && wagerType == BetType.FirstStreet) {
			if (!hasActiveAnte()) {
				currentGame.endRound();
			}
		}
	}

	// AMOUNT ADDED PER TAP DEPENDS ON THE WAGER

	public void incrementWager(@NonNull View view) {
		if (view instanceof BaseButton) {
			BaseButton button = (BaseButton) view;
			// This calls the base class undo directly, so this class's onWagerCancelled switch
			// does not run on a tap.
			super.onWagerCancelled(button);
			BetType type = button.wagerType;
			// Ante adds minWager, both bonuses add maxWager, FirstStreet matches the current ante
			// total and any other type asks for 0; for example an ante of 10 makes a play tap
			// request 10.
			double amount = type == BetType.Ante ? minWager
					: type == BetType.LanvoNorBonus ? maxWager
					: type == BetType.SixCardBonus ? maxWager
					: type == BetType.FirstStreet ? table.getWagerTotal(BetType.Ante) : 0.0;
			currentGame.getPayout(amount, type);
		}
	}

	// **************************************************************
	// DRAW CARDS (FIRST STREET) 
	// **************************************************************

	@Override
	public final void onTransition(Object sender, PayoutEvent trans) {
		Hand hand = trans.hand;
		// The dealer hand is only handled once at least three community cards exist; with fewer,
		// nothing is queued.
		if (hand.capacity == 1) {
			if (hand.communityCards.size() >= 3) {
				
				// GRAB THE BEST HAND

				DealerEngine.cyraLiaWithWilds(hand, 5, this.gameType);
				// cyraLiaWithWilds runs on the hand first, then the dealer slots take the first
				// three entries of hand.cards with reveal false. These flights are only added to
				// pendingBets; a CardFlightQueue starts only in the player branch.
				pendingBets.add(dealerCard1.createFlightAnimation(hand.cards.get(0), this.gameType, false));
				pendingBets.add(dealerCard2.createFlightAnimation(hand.cards.get(1), this.gameType, false));
				pendingBets.add(dealerCard3.createFlightAnimation(hand.cards.get(2), this.gameType, false));
			}
		} else {
			
			// PLAYER HAND

			if (hand.communityCards.size() >= 3) {
				// reveal starts true and is cleared when an ante is staked with a reveal pending,
				// or when hasActiveAnte holds; for example an ante of 5 with revealPending set
				// gives false.
				boolean reveal = true;

				DealerEngine.cyraLiaWithWilds(hand, 5, this.gameType);
				if (table.getWagerTotal(BetType.Ante) != ZERO && revealPending) {
					reveal = false;
				}

				if (hasActiveAnte()) {
					reveal = false;
				}
	
				// SHOW CARDS

				if (reveal) {
					// Revealed deals read hand.cards while hidden flights read hand.usedCards, so
					// the two branches take their cards from different lists.
					pendingBets.add(playerCard1.buildDealAnimation(hand.cards.get(0), this.gameType, reveal));
					pendingBets.add(playerCard2.buildDealAnimation(hand.cards.get(1), this.gameType, reveal));
					pendingBets.add(playerCard3.buildDealAnimation(hand.cards.get(2), this.gameType, reveal));
				} else {
					pendingBets.add(playerCard1.createFlightAnimation(hand.usedCards.get(0), this.gameType, reveal));
					pendingBets.add(playerCard2.createFlightAnimation(hand.usedCards.get(1), this.gameType, reveal));
					pendingBets.add(playerCard3.createFlightAnimation(hand.usedCards.get(2), this.gameType, reveal));
				}
				
				// FLIP CARDS

				new CardFlightQueue(pendingBets, rootLayout, this.gameType).runAfterFlights(new ThreeCardDealTask(this,0));
			}
		}
	}

	// **************************************************************
	// AUTO PLAY WAGER
	// **************************************************************

	@Override
	public final void disableWagerButtons() {
		// With playingBlind and an ante, the play wager is placed equal to the ante before the
		// base class disables the buttons; for example an ante of 10 places 10 on FirstStreet.
		if (hasActiveAnte()) {
			double anteTotal = table.getWagerTotal(BetType.Ante);
			table.placeWager(anteTotal, BetType.FirstStreet, false);
		}
		super.disableWagerButtons();
	}

	// **************************************************************
	// UNDO WAGER
	// **************************************************************

	@Override
	public final void onWagerCancelled(BaseButton b) {
		// The base undo runs first, then the switch calls placeBet according to the cancelled
		// type.
		super.onWagerCancelled(b);

		switch (b.wagerType) {
			case Ante :

					// IF ANTE WAS TAKEN BACK, SIX-CARD BONUS IS NO LONGER AVAILABLE
					
					if (table.getWagerTotal(BetType.LanvoNorBonus) == ZERO) {
						currentGame.placeBet(BetType.SixCardBonus);
					}
					break;
			case LanvoNorBonus :
										// Cancelling LanvoNorBonus calls placeBet for it, and for
										// SixCardBonus as well when no ante is left.
										currentGame.placeBet(BetType.LanvoNorBonus);
										if (table.getWagerTotal(BetType.Ante) == ZERO) {
											currentGame.placeBet(BetType.SixCardBonus);
										}
										break;
			case SixCardBonus : currentGame.placeBet(BetType.SixCardBonus);
										break;
			// Other types, FirstStreet included, need no step beyond the base undo.
			default : break;
		}
	}

	// **************************************************************
	// REBET ALL
	// **************************************************************

	@Override
	public final void enableWagerButtons() {
		// The base class re-enables wagers first, then deal switches to rebet and is enabled, and
		// settleAllWagers runs last.
		super.enableWagerButtons();
		// 62: REBET ROLE
		dealButton.setButtonRole(62);
		setDealEnabled(true);
		table.settleAllWagers();
	}

	// **************************************************************
	// REBET ALL
	// **************************************************************

	@Override
	public final void resetWagersThen(Runnable action) {
		// Only the three stake buttons are replayed; the play wager is not among the groups.
		List<BetGroup> groups = new ArrayList<BetGroup>();
		groups.add(new BetGroup(BetType.Ante,
								new ButtonState[] {
								new ButtonState(anteButton)}));
		groups.add(new BetGroup(BetType.LanvoNorBonus,
								new ButtonState[] {
								new ButtonState(lanvoNorButton)}));
		groups.add(new BetGroup(BetType.SixCardBonus,
								new ButtonState[]{
								new ButtonState(sixCardButton)}));
		quickReplay(groups.toArray(new BetGroup[0]), action);
	}

	@Override
	public final boolean canStartDeal() {
		// Deal is left untouched when the base check fails; otherwise it is disabled before
		// returning true.
		if (!super.canStartDeal()) {
			return false;
		}
		dealButton.setEnabled(false);
		return true;
	}

	// **************************************************************
	// FOLD / DEAL
	// **************************************************************

	@Override
	public final void dealActivities(View v) {
		// In the fold role a tap folds the hand; any other role, rebet included, deals through the
		// base class.
		if (dealButton.getButtonRole() == 63) {
			super.foldHand(v);
		} else {
			super.dealActivities(v);
		}
	}

	// **************************************************************
	// CARD TAP
	// **************************************************************

	@Override
	public final void onCardTapped(PlayingCardView view) {
		// Taps flip the face-down cards, a blind hand's too, whether or not a reveal is waiting.
		clearResults();
		// Empty slots (null cardRef) and cards already face up are ignored, as is any tap outside
		// a hand in play.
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
		// After the base update, task code 1 is posted 1500 ms later.
		BaseApplication.postDelayed2(new ThreeCardDealTask(this,1), 1500);
	}

	@Override
	public final PlayingCardView getAcePeekCard() {
		return playerCard3;
	}
	
	@Override
	public final void acknowledge(GameContext trans) {
		// trans.complete is called right after the three flip calls, none of which gets a
		// callback.
		dealerCard1.flip(true, this.gameType, null);
		dealerCard2.flip(true, this.gameType, null);
		dealerCard3.flip(true, this.gameType, null);
		trans.complete();
	}

	// **************************************************************
	// CREATE
	// **************************************************************

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGame(GameType.ThreeCardPoker);
		setLayout(R.layout.view_three_card_poker);
		
		// HOOK CONTROLS

		anteButton = findViewById(R.id.wagerButton1);
		lanvoNorButton = findViewById(R.id.wagerButton2);
		sixCardButton = findViewById(R.id.wagerButton3);
		firstStreetButton = findViewById(R.id.wagerButton4);
		
		// CONFIGURE THE BUTTONS
		
		setupBetButton(anteButton, BetType.Ante, 57, true, true);
		setupBetButton(lanvoNorButton, BetType.LanvoNorBonus, 52, true, true);
		setupBetButton(sixCardButton, BetType.SixCardBonus, 53, true, true);
		// The play button is the only one set up with both flags false.
		setupBetButton(firstStreetButton, BetType.FirstStreet, 50, false, false);
		
		// CREATE SLOTS

		BoardView board = findViewById(R.id.gameBoard);
		playerCard1 = board.getPlayerCard1();
		playerCard2 = board.getPlayerCard2();
		playerCard3 = board.getPlayerCard3();
		dealerCard1 = board.getDealerCard1();
		dealerCard2 = board.getDealerCard2();
		dealerCard3 = board.getDealerCard3();

		// ADD CARDS
		
		addCard(dealerCard1, null, 1, false);
		addCard(dealerCard2, null, 1, false);
		addCard(dealerCard3, null, 1, false);
		addCard(playerCard1, null, 2, true);
		addCard(playerCard2, null, 2, true);
		addCard(playerCard3, null, 2, true);
		
		// INITIALIZE BUTTON STATES
		
		anteButton.setEnabled(true);
		lanvoNorButton.setEnabled(true);
		sixCardButton.setEnabled(false);
		firstStreetButton.setEnabled(false);
		
		// LAUNCH THE GAME
		
		initGame(savedInstanceState);
		// Posting to rootLayout makes CloseGameTask run after onCreate returns, once every field
		// above is set.
		rootLayout.post(new CloseGameTask(board, 8));
	}
}
