/*
 * Settles one round: ranks hands, sets a result code and side-bet multipliers, then turns the
 * outcome into result text. resetRound must run first. It merges the player and dealer hands into
 * the playerHand field, stores the result code in the player tracker's bits, and writes
 * multipliers into gameLogic. onRoundStart then reads those codes and payouts to fill a
 * RoundResult. onGameState either finishes the round or calls dealInitialCards(3, 3, 1) when the
 * bankroll check passes.
 */
package poker.filters;

import app.casino.game.BaseGame;
import app.casino.game.IntExtractor;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.payout.LongMapper;

import app.state.ResultEvent;
import app.state.RoundResult;

import achievements.ActionRequest;
import achievements.HandPredicate;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import money.MoneyFormat;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class ThreeCardPrimeGame extends BaseGame {

	/**
	 * Set by resetRound when the dealer fails the rank and high-card test while the Ante is live;
	 * onRoundStart uses it to choose the play-wager text.
	 */
	public boolean playWagerPays;
	/**
	 * Merged hand built in resetRound; the six-card bonus and its text rank this hand rather than
	 * the player's own cards.
	 */
	public Hand playerHand;

	public ThreeCardPrimeGame(GameType ruleType) {
		super(ruleType);
	}

	@Override
	public final void resetRound() {
		super.resetRound();

		playWagerPays = false;

		// The local playerHand is the player's own tracker and shadows the field. Below,
		// this.playerHand means the merged hand and bare playerHand means the player's own cards.
		Hand playerHand = this.primaryHand.tracker;
		Hand dealerHand = this.dealerHand.tracker;

		this.playerHand = playerHand.merge(dealerHand, true);

		DealerEngine.cyraLiaWithWilds(this.playerHand, 5, this.gameType);

		playerHand.sortCommunityCards();
		dealerHand.sortCommunityCards();
		this.playerHand.sortCommunityCards();

		// When the dealer has no community cards, all settlement is skipped and this method
		// changes no bonus field beyond resetting playWagerPays.
		if (dealerHand.communityCards.isEmpty() == false) {
			// calculate high card
			int highCard = dealerHand.communityCards.stream().mapToInt(new IntExtractor(14)).max().getAsInt();

			// Runs only with a live Ante and a player who has not folded (bits 16). A dealer rank
			// of at most 1 with a high card below 12, for example rank 1 with a top card of 11,
			// resolves the Ante bonus, codes the player as winning and sets playWagerPays.
			if (this.gameLogic.getWagerTotal(BetType.Ante) > 0 && playerHand.bits != 16) {
				int rank = dealerHand.rank.value;

				HandRank qual = HandRank.NotRanked;

				// play wager pays
				if (rank <= 1 && highCard < 12) {
					this.gameLogic.resolveBonus(BetType.Ante, true);

					playerHand.bits = 1;

					playWagerPays = true;
				}
			}

			// top card is a deuce?
			boolean deuceTop = ((Card) this.communityHand.tracker.communityCards.get(0)).rank == 2;
			Map suitMap;
			Set entrySet;

			if (this.gameLogic.hasWager(BetType.PrimeBonus)) {
				// count up player suits
				suitMap = (Map) this.primaryHand.tracker.usedCards.stream()
						.collect(Collectors.groupingBy(new com.google.android.material.color.utilities.g_2(22),
								Collectors.counting()));
				entrySet = suitMap.entrySet();

				// Player suit counts are filtered with HandPredicate kinds 28 and 29, while the
				// dealer's use CardFilter kinds 0 and 1, which keep Suit keys of priority 1 and 2.
				// Each sum is the card count for that group.
				long playerSuit1 = entrySet.stream()
						.filter(new HandPredicate(28)).mapToLong(new LongMapper(0)).sum();
				long playerSuit2 = entrySet.stream()
						.filter(new HandPredicate(29)).mapToLong(new LongMapper(0)).sum();

				// count up dealer suits
				suitMap = (Map) this.dealerHand.tracker.usedCards.stream()
						.collect(Collectors.groupingBy(new com.google.android.material.color.utilities.g_2(22),
								Collectors.counting()));
				entrySet = suitMap.entrySet();

				long dealerSuit1 = entrySet.stream().filter(new CardFilter(0))
						.mapToLong(new LongMapper(0)).sum();
				long dealerSuit2 = entrySet.stream().filter(new CardFilter(1))
						.mapToLong(new LongMapper(0)).sum();

				// six cards of one color across both hands, else three in the player's hand
				if (playerSuit1 + dealerSuit1 == 6 || playerSuit2 + dealerSuit2 == 6) {
					this.gameLogic.primeBonus = 4;
				} else if (playerSuit1 == 3 || playerSuit2 == 3) {
					this.gameLogic.primeBonus = 3;
				}
			}

			// six card, by ordinal of the combined hand's rank
			if (this.gameLogic.getWagerTotal(BetType.SixCardBonus) > 0) {
				// Ordinals 4 to 10 map to 5, 10, 20, 25, 50, 200 and 1000; any other ordinal
				// leaves sixCardBonus unchanged.
				switch (this.playerHand.rank.ordinal()) {
					case 4:
						this.gameLogic.sixCardBonus = 5;
						break;
					case 5:
						this.gameLogic.sixCardBonus = 10;
						break;
					case 6:
						this.gameLogic.sixCardBonus = 20;
						break;
					case 7:
						this.gameLogic.sixCardBonus = 25;
						break;
					case 8:
						this.gameLogic.sixCardBonus = 50;
						break;
					case 9:
						this.gameLogic.sixCardBonus = 200;
						break;
					case 10:
						this.gameLogic.sixCardBonus = 1000;
						break;
					default:
						break;
				}
			}

			// pair plus, by ordinal of the player's rank
			if (this.gameLogic.getWagerTotal(BetType.LanvoNorBonus) > 0) {
				// Uses the player's own ranking; unlisted ordinals such as 3, 7 and 8 leave
				// lanvoNorBonus unchanged.
				switch (playerHand.rank.ordinal()) {
					case 2:
						if (deuceTop) {
							this.gameLogic.lanvoNorBonus = 2;
						} else {
							this.gameLogic.lanvoNorBonus = 1;
						}
						break;
					case 4:
						if (deuceTop) {
							this.gameLogic.lanvoNorBonus = 40;
						} else {
							this.gameLogic.lanvoNorBonus = 30;
						}
						break;
					case 5:
						if (deuceTop) {
							this.gameLogic.lanvoNorBonus = 8;
						} else {
							this.gameLogic.lanvoNorBonus = 6;
						}
						break;
					case 6:
						if (deuceTop) {
							this.gameLogic.lanvoNorBonus = 4;
						} else {
							this.gameLogic.lanvoNorBonus = 3;
						}
						break;
					case 9:
						if (deuceTop) {
							this.gameLogic.lanvoNorBonus = 50;
						} else {
							this.gameLogic.lanvoNorBonus = 40;
						}
						break;
					case 10:
					case 11:
						if (deuceTop) {
							this.gameLogic.lanvoNorBonus = 75;
						} else {
							this.gameLogic.lanvoNorBonus = 50;
						}
						break;
					default:
						break;
				}
			}

			// result codes: 1 player wins, 2 dealer wins, 4 push, 16 folded
			if (playerHand.bits == 8) {
				int dealerRank = dealerHand.rank.value;
				int playerRank = playerHand.rank.value;

				// three of a kind outranks a straight, which outranks a flush
				if (dealerHand.rank == HandRank.ThreeOfAKind) {
					dealerRank = 7;
				} else if (dealerHand.rank == HandRank.Straight) {
					dealerRank = 6;
				} else if (dealerHand.rank == HandRank.Flush) {
					dealerRank = 5;
				}

				if (playerHand.rank == HandRank.ThreeOfAKind) {
					playerRank = 7;
				} else if (playerHand.rank == HandRank.Straight) {
					playerRank = 6;
				} else if (playerHand.rank == HandRank.Flush) {
					playerRank = 5;
				}

				if (playerHand.bits == 16) {
					// player fold loses ante
					this.gameLogic.anteBet = -1;
				} else if (this.gameLogic.getWagerTotal(BetType.Ante) == 0) {
					// no ante bet
					playerHand.bits = 64;
					this.gameLogic.anteBet = -1;
				} else if (dealerRank > playerRank) {
					// dealer winner
					playerHand.bits = 2;
				} else if (dealerRank < playerRank) {
					// player wins
					playerHand.bits = 1;
				} else {
					// same rank: compare the hands
					DealerEngine.compareHands(playerHand, dealerHand, this.gameType);
				}
			}

			// A win or push (bits 1 or 4) sets zenlarelWager to 1 and pays by ordinal, defaulting
			// to 1. Any other unfolded code sets it to -1, pays 10, 4 or 12 for ordinals 4, 5, 9
			// and 10, and otherwise -1.
			if (playerHand.bits != 16) {
				if (playerHand.bits == 1
						|| playerHand.bits == 4) {
					this.gameLogic.zenlarelWager = 1;

					switch (playerHand.rank.ordinal()) {
						case 4:
							this.gameLogic.threeCardPrimeWager = 5;
							break;
						case 5:
							this.gameLogic.threeCardPrimeWager = 2;
							break;
						case 9:
							this.gameLogic.threeCardPrimeWager = 6;
							break;
						case 10:
						case 11:
							this.gameLogic.threeCardPrimeWager = 10;
							break;
						default:
							this.gameLogic.threeCardPrimeWager = 1;
							break;
					}
				} else {
					this.gameLogic.zenlarelWager = -1;

					switch (playerHand.rank.ordinal()) {
						case 4:
							this.gameLogic.threeCardPrimeWager = 10;
							break;
						case 5:
							this.gameLogic.threeCardPrimeWager = 4;
							break;
						case 9:
						case 10:
							this.gameLogic.threeCardPrimeWager = 12;
							break;
						default:
							this.gameLogic.threeCardPrimeWager = -1;
							break;
					}
				}
			}
		}
	}

	@Override
	public final void resetStatistics() {
		// Clears the deck state, then records seven named cards in order. An exception from any
		// lookup or record stops the sequence and is discarded, keeping only the cards already
		// recorded.
		DealerEngine.resetDeckState();

		try {
			DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
			DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
			DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
			DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
			DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
		} catch (Exception e) {

		}
	}


	@Override
	public final void onRoundStart() {
		RoundResult result = new RoundResult();

		Hand dealerHand = this.dealerHand.tracker;
		// Uses the merged hand from resetRound, so onRoundStart must follow it.
		result.playerHand = playerHand;

		// Submits the action request before any text is built, passing the player tracker's result
		// code set in resetRound.
		submitRequest(new ActionRequest(primaryHand, playerHand, primaryHand.tracker, gameLogic, primaryHand.tracker.bits, false));

		if (this.gameLogic.computeTotalWagers() > 0) {
			com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
		}

		// pair plus bonus
		if (this.gameLogic.lanvoNorPayout() > 0) {
			result.lanvoNorText = "Pair Plus: " + MoneyFormat.format(this.gameLogic.lanvoNorPayout(), this.gameType);

			// The hand rank is appended in parentheses only when the player did not win (bits
			// other than 1).
			if (primaryHand.tracker.bits != 1) {
				StringBuilder builder = new StringBuilder().append(result.lanvoNorText).append(" (");
				result.lanvoNorText = com.google.android.gms.internal.vision.a_2.i(primaryHand.tracker.rank, builder, ")");
			}
		}

		// hand result description
		if (this.gameLogic.getWagerTotal(BetType.Ante) > 0) {
			// Codes other than 1, 2, 4 and 16, such as 64, leave playerText as the new RoundResult
			// holds it.
			switch (primaryHand.tracker.bits) {
				case 1: {
					// player wins
					StringBuilder builder = new StringBuilder("Player Wins: ")
							.append(MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType)).append(" (");
					result.playerText = com.google.android.gms.internal.vision.a_2.i(primaryHand.tracker.rank, builder, ")");
					break;
				}
				case 4:
					// draw result
					result.playerText = "Hands Push";
					break;
				case 2:
					// dealer winner
					result.playerText = "Dealer Wins: ".concat(dealerHand.rank.getLongName());
					break;
				case 16:
					// folded
					result.playerText = "Player Folded";
					break;
			}
		}

		// three card prime
		if (this.gameLogic.threeCardPrimePayout() > 0) {
			// bad beat
			if (primaryHand.tracker.bits == 2) {
				StringBuilder builder = new StringBuilder("Bad Beat: ")
						.append(MoneyFormat.format(this.gameLogic.threeCardPrimePayout(), this.gameType)).append(" (");
				result.badBeatText = com.google.android.gms.internal.vision.a_2.i(primaryHand.tracker.rank, builder, ")");
			} else if (primaryHand.tracker.bits == 4 || playWagerPays) {
				// play wager pays
				result.badBeatText = "Play Wager Pays: " + MoneyFormat.format(this.gameLogic.threeCardPrimePayout(), this.gameType);
			}
		}

		// six card
		if (this.gameLogic.sixCardPayout() > 0) {
			StringBuilder builder = new StringBuilder("6 Card Bonus: ")
					.append(MoneyFormat.format(this.gameLogic.sixCardPayout(), this.gameType)).append(" (");
			result.sixCardText = com.google.android.gms.internal.vision.a_2.i(playerHand.rank, builder, ")");
		}

		// prime bonus
		if (this.gameLogic.primePayout() > 0) {
			result.primeText = "Prime Bonus: " + MoneyFormat.format(this.gameLogic.primePayout(), this.gameType);
		}

		result.netWinText = getNetWinText();

		// empty wager case
		if (this.gameLogic.getWagerTotal(BetType.Ante) == 0 && result.playerText.isEmpty()
				&& result.sixCardText.isEmpty() && result.lanvoNorText.isEmpty() && result.primeText
				.isEmpty()) {
			result.playerText = "Not a Winner";
		}

		// Updates statistics with the tracker's result code before handing the finished result to
		// handleError.
		updateStatistics(primaryHand.tracker.bits);

		handleError(this, result);
	}

	@Override
	public final void onRoundEnd() {

	}

	@Override
	public final void onGameState(ResultEvent result) {
		BetType kind = (BetType) result.kind;

		// Events for bets other than the four listed finish the round at once. A listed bet deals
		// only when checkBankroll returns true, and otherwise nothing happens.
		if (kind != BetType.Ante && kind != BetType.SixCardBonus
				&& kind != BetType.LanvoNorBonus && kind != BetType.PrimeBonus) {
			finishRound2();
			return;
		}

		if (super.checkBankroll()) {
			dealInitialCards(3, 3, 1);
		}
	}
}
