/*
 * Runs one round of up to three bets in a fixed order: war, then blackjack, then six card poker,
 * with the current phase held in fensaToState. handleAction drives each phase by queueing
 * StepTask, CardListTask and PayoutTask steps through runQueue. Each dealt card comes back through
 * onSinkEnd, which stores it in the war cards or the blackjack hands and sets the event's count.
 * settleRound judges the phase, queues payouts and a summary, then calls advanceFensaTo, which
 * moves to the next wagered phase or calls finishRound2 to reset. The war cards carry over as the
 * first dealer and player cards of the blackjack hand, and applyStateTo copies this shared state
 * into every HandState sent out.
 */
package app.fensato;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;

import app.model.BetType;
import app.model.GameType;

import app.state.GameCallbacks;
import app.state.HandState;
import app.state.PayoutEvent;
import app.state.ResultEvent;
import app.state.RoundResult;

import app.core.CreditTracker;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;


import money.MoneyFormat;

import text.TextUtil;

import app.threecard.ViewActionTask;

import util.CardIndex;

import java.util.ArrayList;

// Triple Shot: a war bet, a blackjack bet and a six card poker bet, played in turn.
public final class FensaToGame extends BaseGame {

	public FensaToGame(GameType gameType) {
		super(gameType);
	}

	// 1 = new round, 2 = war, 3 = blackjack, 6 = six card poker
	public int fensaToState;
	/**
	 * The card stored from a capacity-1 hand in the war phase, which becomes the dealer's first
	 * blackjack card; secondWarCard becomes the player's first.
	 */
	public Card firstWarCard;
	public Card secondWarCard;
	/**
	 * Stays null until the blackjack phase first runs, so handleAction and applyStateTo use null
	 * to mean the blackjack hands are not dealt yet.
	 */
	public blackjack.Hand dealerHand3;
	public ArrayList<blackjack.Hand> playerHands3;
	public boolean doubledDown, insured;

	
	@Override
	public final void onRoundStart() {
	}
	@Override
	public final void onRoundEnd() {
	}

	@Override
	public final void resetRound() {

	}

	public final void dealCard() {
		// Draws the next shoe card through the dealer's one-card hand.
		Card card = (Card) dealer.getSimulatedHand().communityCards.get(0);
		Hand hand = primaryHand.tracker;
		hand.communityCards.add(card);
		PayoutEvent payout = new PayoutEvent(hand, card);
		// Fills the event's state from this game before onSinkEnd sets its phase and count.
		applyStateTo((HandState) payout.payload);
		onSinkEnd(dealer, payout);
	}

	// resets the deck state, then records a fixed list of cards
	@Override
	public final void resetStatistics() {
		// Records a fixed sequence of cards after the reset, with some names repeated. An
		// exception from any lookup stops recording at that card and is swallowed.
		DealerEngine.resetDeckState();
		try {
			DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
			
			DealerEngine.recordCard(DealerEngine.findCardByName("as"));
			DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
			DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
			
			DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
			DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
			
			
			DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
			
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
			
			
			
			DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
			{
			DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
			DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
			DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
			}
			
			DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
			
			
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
			
			
			
			DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
			{
			DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
			DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
			DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
			}
			
			
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
			
			
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
			
			DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
		} catch (Exception x) {
		}
	}

	// Records a dealt card for the current phase, then passes it on to the listeners.
	@Override
	public final void onSinkEnd(Object source, PayoutEvent payout) {
		HandState state = (HandState) payout.payload;
		Hand hand = payout.hand;
		Card card = (Card) payout.rank;
		// Starts the count at the phase number, and each case below overwrites it. The case labels
		// follow the same index as handleAction.
		state.count = fensaToState;
		kolmogorov: switch (CardIndex.indexOf(state.count)) {
			case 1: { // war
				// The hand's capacity tells the two war cards apart: capacity 1 gives the dealer's
				// card and capacity 2 the player's.
				if (hand.capacity == 1) {
					firstWarCard = card;
					state.count = 1;
				} else {
					if (hand.capacity == 2) {
						secondWarCard = card;
						state.count = 1;
					}
				}
				break;
			}
			case 2: { // blackjack
				if (hand.capacity == 1) {
					dealerHand3.addCard(card);
					state.count = dealerHand3.cards.size();
				} else {
					// The card goes to the first player hand while there is no split or that hand
					// still holds one card. Otherwise it goes to the split hand, and the count is
					// fixed at 8.
					if (playerHands3.size() == 1 || ((blackjack.Hand) playerHands3.get(0)).cards.size() == 1) {
						((blackjack.Hand) playerHands3.get(0)).addCard(card);
						state.count = ((blackjack.Hand) playerHands3.get(0)).cards.size();
					} else {
						((blackjack.Hand) playerHands3.get(1)).cards.add(card);
						state.count = 8;
					}
				}
				break;
			}
			case 5: { // six card poker
				// Counts the cards used by the earlier phases so that only the poker cards are
				// counted. Example: one unsplit blackjack hand of 3 cards with 5 community cards
				// gives sxc 3, pgc 2 and a count of 2 + 6 = 8.
				int sxc = 0, pgc = 0;
				if (secondWarCard != null) {
					sxc = 1;
				}
				if (!playerHands3.isEmpty()) {
					sxc = ((blackjack.Hand) playerHands3.get(0)).cards.size();
					if (playerHands3.size() == 2) {
						sxc += ((blackjack.Hand) playerHands3.get(1)).cards.size();
					}
				}
				pgc = primaryHand.tracker.communityCards.size() - sxc;
				if (playerHands3.size() == 2) {
					state.count = pgc + 8;
				} else {
					state.count = pgc + (sxc == 0 ? 0 : 6);
				}
				// The hand becomes active once six community cards are held, which is the same
				// limit handleAction uses.
				state.active = primaryHand.tracker.communityCards.size() == 6;
				break kolmogorov;
			}
		}
		// Runs after the switch so the event carries the cards stored above before the listeners
		// see it.
		applyStateTo(state);
		for (GameCallbacks l : listeners) {
			l.onSinkEnd(source, payout);
		}

	}

	@Override
	public final void finishRound2() {
		// Listeners get the primary hand before its tracker is reset below.
		for (GameCallbacks l : listeners) {
			l.onNewHand(this, primaryHand);
		}
		communityHand.tracker.reset();
		dealerHand.tracker.reset();
		for (Object auto : playerHands) {
			((CreditTracker) auto).tracker.reset();
		}
		dealerHand3 = null;
		firstWarCard = null;
		secondWarCard = null;
		// Returns to the new-round phase, so onGameState can start the next round.
		fensaToState = 1;
		playerHands3 = new ArrayList();
		doubledDown = false;
		insured = false;
		recordWinnings();
		gameLogic.reset();
	}

	@Override
	public final void onGameState(ResultEvent msg) {
		// Starts a round only in the new-round phase and only when the bankroll check passes.
		if (fensaToState == 1) {
			if (super.checkBankroll()) {
				handleAction(62);
			}
		}
	}

	public final void advanceFensaTo() {
		// Skips phases that have no wager. Example: with war and six card poker bets only, the
		// state goes 1 to 2, then 2 to 6, and from 6 to finishRound2. With no wager at all, state
		// 1 is left unchanged.
		if (fensaToState == 1) {
			if (gameLogic.hasWager(BetType.FensaToWar)) {
				fensaToState = 2;
			} else if (gameLogic.hasWager(BetType.FensaToBlackjack)) {
				fensaToState = 3;
			} else if (gameLogic.hasWager(BetType.FensaToSixCardPoker)) {
				fensaToState = 6;
			}
		} else if (fensaToState == 2) {
			if (gameLogic.hasWager(BetType.FensaToBlackjack)) {
				fensaToState = 3;
			} else if (gameLogic.hasWager(BetType.FensaToSixCardPoker)) {
				fensaToState = 6;
			} else { // no further bets, the round is over
				finishRound2();
			}
		} else if (fensaToState == 3) {
			if (gameLogic.hasWager(BetType.FensaToSixCardPoker)) {
				fensaToState = 6;
			} else { // no further bets, the round is over
				finishRound2();
			}
		} else if (fensaToState == 6) {
			finishRound2();
		}
	}

	public final void applyStateTo(HandState ev) {
		ev.firstCard = this.firstWarCard;
		ev.secondCard = this.secondWarCard;
		// The war fields are always copied, but the blackjack fields only once dealerHand3 exists.
		ev.dealerPeeked = doubledDown;
		if (dealerHand3 != null) {
			ev.canSplit = insured;
			ev.hand = dealerHand3;
			ev.playerHands = playerHands3;
			// The doubled flag is only set to true, once the dealer total reaches 17 or more;
			// otherwise it keeps whatever the event already held.
			if (doubledDown && dealerHand3.getTotal() >= 17) {
				ev.doubled = doubledDown;
			}
		}
	}

	public final void doubleDown() {
		doubledDown = true;
		HandState handState = new HandState(8);
		applyStateTo(handState);
		broadcastEvent(handState);
		// If every player hand is already decided, or the dealer stands on 17 or more without a seven
		// total, no dealer cards are drawn.
		if ((allHandsDecided()
				|| dealerHand3.isBlackjack()
				|| dealerHand3.getTotal() >= 17)
				&& !dealerHand3.isSevenTotal()) {
			// the dealer draws nothing: settle right away
			settleRound(new HandState(4));
			handState = new HandState(fensaToState);
			applyStateTo(handState);
			settleRound(handState);
		} else {
			// Each card gets its own ViewActionTask, and settling waits until every card has been
			// shown.
			ArrayList reps = new ArrayList();
			int r3total = dealerHand3.getTotal();
			// The drawn cards go on the dealer's hand only to work out its total and are
			// taken off again; the queued steps deal them.
			ArrayList pend = new ArrayList();
			while (r3total < 17 || dealerHand3.isSevenTotal()) {
				// Each pass draws the next shoe card.
				Card card = (Card) dealer.getSimulatedHand().communityCards.get(0);
				dealerHand3.cards.add(card);
				pend.add(card);
				r3total = dealerHand3.getTotal();
				PayoutEvent payout = new PayoutEvent(dealerHand.tracker, card);
				HandState state = (HandState) payout.payload;
				applyStateTo(state);
				// This is the same test that ends the loop, so only the last queued card is marked
				// active. Example: from 12, drawing a 10 gives 22, which ends the loop and marks
				// that card active.
				state.active = r3total >= 17 && !dealerHand3.isSevenTotal();
				reps.add(new ViewActionTask(17, this, payout));
			}
			// Taking the cards off keeps the dealer's hand as dealt until the queued steps run.
			dealerHand3.cards.removeAll(pend);
			// Settles only after all the queued dealer cards have run.
			reps.add(new StepTask(this, 7)); // 2 x settleRound
			runQueue(reps);
		}

	}

	private boolean allHandsDecided() {
		// An empty list counts as all hands decided.
		for (blackjack.Hand h : playerHands3) {
			if (!h.isBust() && !h.isBlackjack() && !h.isSixCardCharlie()) {
				return false;
			}
		}
		return true;
	}

	public final void handleAction(int key) {
		ArrayList reps = new ArrayList();
		switch (CardIndex.indexOf(fensaToState)) {
			case 0: {
				// The new-round phase groups wagers and shuffles before any card is dealt.
				gameLogic.groupWagers();
				dealer.shuffleShoe();
				broadcastEvent(new HandState(1));
				advanceFensaTo();
				// Recurses with the same key, so the first wagered phase runs at once.
				handleAction(key);
				break;
			}
			case 1: { // war
				broadcastEvent(new HandState(fensaToState));
				// Deals only the war cards that are missing, and the final CardListTask then
				// settles the war.
				if (firstWarCard == null) {
					reps.add(new StepTask(this, 0));
				}
				if (secondWarCard == null) {
					reps.add(new StepTask(this, 12));
				}
				HandState task = new HandState(fensaToState);
				reps.add(new CardListTask(this, task, 1));
				runQueue(reps);
				break;
			}

			case 2: { // blackjack
				WagerEngine w = this.gameLogic;
				BetType coinKind = BetType.FensaToBlackjack;
				double bet = w.getWagerTotal(coinKind);
				// The first blackjack call builds the hands and deals, and later calls act on the
				// key.
				if (dealerHand3 == null) {
					reps.add(new StepTask(this, 13)); // broadcast the current state
					reps.add(new StepTask(this, 14)); // broadcast HandState(4)
					dealerHand3 = new blackjack.Hand(gameType, 0, 1);
					playerHands3.add(new blackjack.Hand(gameType, bet, 2, 1, false, false));
					// War cards are reused as the first dealer and player cards; a queued deal
					// replaces each one that is missing.
					if (firstWarCard != null) {
						dealerHand3.addCard(firstWarCard);
					} else {
						reps.add(new StepTask(this, 0)); // deal to the dealer
					}
					if (secondWarCard != null) {
						((blackjack.Hand) playerHands3.get(0)).addCard(secondWarCard);
					} else {
						reps.add(new StepTask(this, 12)); // refreshDisplay
					}
					reps.add(new StepTask(this, 0)); // deal to the dealer
					reps.add(new StepTask(this, 12)); // refreshDisplay
					runQueue(reps);
				} else {
					switch (key) {
						// Key 67 runs doubleDown, which plays the dealer's hand and settles.
						case 67: {
							doubleDown();
							break;
						}

						// Key 68 places a second equal wager and adds it to the hand's stake,
						// deals one card, then runs key 67 if the game is still in the blackjack
						// phase.
						case 68: {
							w.placeWager(bet, coinKind, false);
							w.settle();
							((blackjack.Hand) playerHands3.get(0)).stake += bet;
							reps.add(new StepTask(this, 9)); // deal a card
							reps.add(new StepTask(this, 10));
							break;
						}

						// Key 118 places a second wager and moves the first hand's second card
						// into a new hand. It deals one card to each hand, then runs doubleDown.
						case 118: {
							w.placeWager(bet, coinKind, false);
							w.settle();
							playerHands3.add(new blackjack.Hand(gameType, bet, 2, 2, true, false));
							((blackjack.Hand) playerHands3.get(1)).cards.add((Card) ((blackjack.Hand) playerHands3.get(0)).cards.get(1));
							((blackjack.Hand) playerHands3.get(0)).cards.remove(1);
							reps.add(new StepTask(this, 1));
							reps.add(new StepTask(this, 6));
							reps.add(new StepTask(this, 8));
							break;
						}

						// Key 79 deals one card. Any other key queues nothing, so runQueue is
						// skipped.
						case 79: {
							reps.add(new StepTask(this, 11)); // deal a card
							break;
						}
					}
					if (!reps.isEmpty()) {
						runQueue(reps);
					}

				}
				break;
			}
			case 5: { // six card poker
				broadcastEvent(new HandState(fensaToState));
				// Example: with 4 community cards, refreshDisplay runs twice. With 6 or more, the
				// hand settles at once.
				int holen = 6 - primaryHand.tracker.communityCards.size();
				if (holen <= 0) {
					settleRound(new HandState(6));
				} else {
					for (int i = 0; i < holen; i++) {
						refreshDisplay();
					}
				}
			}
		}
	}

	public final String describeOutcome(blackjack.Hand hand) {
		String strategy = "";
		// The order of checks sets priority. A dealer blackjack beats anything but a player
		// blackjack, a six card charley beats a bust, and player bust is checked before dealer
		// bust. Flags 1, 2 and 4 go with the win, loss and push texts.
		if (dealerHand3.isBlackjack() && hand.isBlackjack()) {
			strategy = "Dual Blackjacks Push";
			hand.flags = 4;
		} else if (dealerHand3.isBlackjack()) {
			strategy = "Dealer Has Blackjack! \uD83D\uDE2B";
			hand.flags = 2;
		} else if (hand.isBlackjack()) {
			strategy = "Player Blackjack Wins! \uD83E\uDD11";
			hand.flags = 1;
		} else if (hand.isSixCardCharlie()) {
			strategy = "6 Card Charley Wins!";
			hand.flags = 1;
		} else if (hand.isBust()) {
			strategy = "Player Busted!";
			hand.flags = 2;
		} else if (dealerHand3.getTotal() == hand.getTotal()) {
			strategy = "Hands Push";
			hand.flags = 4;
		} else if (dealerHand3.isBust()) {
			strategy = "Dealer Busted! \uD83E\uDD73";
			hand.flags = 1;
		} else if (dealerHand3.getTotal() > hand.getTotal()) {
			strategy = "Dealer Wins";
			hand.flags = 2;
		} else if (dealerHand3.getTotal() < hand.getTotal()) {
			strategy = "Player Wins!";
			hand.flags = 1;
		}
		// The flag hasDealerPeek on a hand triggers the "Hand 2:" prefix.
		if (hand.hasDealerPeek) {
			strategy = "Hand 2: " + strategy;
		}
		// Winnings are added to the primary hand here, so calling this twice for one hand would
		// pay twice.
		double loss = hand.getEdge(dealerHand3);
		double winnings = hand.winAgainst(dealerHand3);
		if (loss > 0) {
			StringBuilder builder = TextUtil.builderOf(strategy, " Paid ");
			strategy = androidx.constraintlayout.core.a_2.l(loss, GameType.Undefined, builder);
		}
		if (winnings > 0) {
			primaryHand.addWinnings(winnings);
		}
		return strategy;
	}

	public final void settleRound(HandState handState) {
		applyStateTo(handState);
		// An event whose count index is not 1, 2 or 5 goes to the default branch and only reaches
		// the listeners.
		switch (CardIndex.indexOf(handState.count)) {
			case 1:
			case 2:
			case 5: {
				ArrayList ops = new ArrayList();
				RoundResult view = new RoundResult();
				ops.add(new CardListTask(this, handState, 0)); // notify listeners
				GameType isSixCard = gameType;

				switch (CardIndex.indexOf(handState.count)) {
					case 1: { // war
						// The war multiple starts at -1 for a loss and is set back to -1 after the
						// return has been read.
						gameLogic.fensaToWar = -1;
						// Higher sortValue wins; equal values push with a multiple of 0 (the stake back).
						if (firstWarCard.sortValue() > secondWarCard.sortValue()) {
							view.summary = "Dealer Wins War";
						} else if (firstWarCard.sortValue() < secondWarCard.sortValue()) {
							// Example: dealer 9 against player king sets a multiple of 1, so the
							// text shows the war stake times 1.
							gameLogic.fensaToWar = 1;
							StringBuilder base = new StringBuilder("Player Wins War!\nPaid ");
							view.summary = androidx.constraintlayout.core.a_2.l(gameLogic.fensaToWar > 0
									? gameLogic.getWagerTotal(BetType.FensaToWar) * gameLogic.fensaToWar
									: 0.0, isSixCard, base);
						} else {
							gameLogic.fensaToWar = 0;
							view.summary = "War Ends in Truce (Push)";
						}
						// The war payout is the stake and winnings, read after fensaToWar has
						// been set.
						double win = gameLogic.getTotalReturn();
						if (win > 0) {
							ops.add(new PayoutTask(this, win, 0));
						}
						gameLogic.fensaToWar = -1;
						break;
					}
					case 2: { // blackjack
						view.summary = describeOutcome((blackjack.Hand) playerHands3.get(0));

						if (playerHands3.size() > 1) {
							view.summary = "Hand 1: " + view.summary;
							view.detail = view.detail + describeOutcome((blackjack.Hand) playerHands3.get(1));
						}

						break;
					}
					case 5: { // six card poker
						DealerEngine.cyraLiaWithWilds(primaryHand.tracker, 5, isSixCard);
						gameLogic.fensaToSixCardPoker = -1;
						// payout multiple by the ordinal of the hand's rank
						switch (primaryHand.tracker.rank.ordinal()) {
							case 2:
								// Rank ordinal 2 pays only when countUnits is 12 or more. Ordinals
								// not listed keep -1 and lose.
								if (primaryHand.tracker.countUnits >= 12) {
									gameLogic.fensaToSixCardPoker = 1;
								}
								break;
							case 3:
								gameLogic.fensaToSixCardPoker = 2;
								break;
							case 4:
								gameLogic.fensaToSixCardPoker = 3;
								break;
							case 5:
								gameLogic.fensaToSixCardPoker = 4;
								break;
							case 6:
								gameLogic.fensaToSixCardPoker = 5;
								break;
							case 7:
								gameLogic.fensaToSixCardPoker = 7;
								break;
							case 8:
								gameLogic.fensaToSixCardPoker = 15;
								break;
							case 9:
								gameLogic.fensaToSixCardPoker = 30;
								break;
							case 10:
								gameLogic.fensaToSixCardPoker = 100;
								break;
						}
						// Uses the multiple set above; -1 means no win. A win pays the stake and
						// winnings, as the war does.
						final double winnings = gameLogic.fensaToSixCardPayout();
						if (winnings > 0) {
							String poga = " Wins ";
							view.summary = primaryHand.tracker.rank.getLongName() + poga
									+ MoneyFormat.format(gameLogic.fensaToSixCardPayout(), isSixCard);
							ops.add(new PayoutTask(this, gameLogic.getTotalReturn(), 1));
						} else {
							view.summary = "Hand Loses";
						}
						break;
					}
				}
				// No summary view is queued when the text is empty.
				if (!view.summary.isEmpty()) {
					ops.add(new ViewActionTask(16, this, view));
				}
				ops.add(new StepTask(this, 2)); // advanceFensaTo()
				// fensaToState is read while the queue is built, before the queued advanceFensaTo
				// step changes it.
				if (fensaToState != 1) {
					ops.add(new StepTask(this, 3)); // settle with HandState(5)
				}
				runQueue(ops);
				break;
			}
			default: {
				// Counts outside the three phases, such as the HandState(4) that doubleDown
				// settles first, only notify the listeners.
				for (GameCallbacks l : listeners) {
					l.onHandState(handState);
				}
			}
		}

	}

	public final void broadcastEvent(HandState ev) {
		for (GameCallbacks l : listeners) {
			l.onHandChanged(ev);
		}
	}

}
