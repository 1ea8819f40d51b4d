/*
 * Scores a round for a poker table with board, pocket and lo-ball side bets. onGameState deals on
 * opening bets, forwards dealer scores for other events and finishes the round on FifthStreet.
 * onRoundEnd evaluates the dealer hand, then each non-bonus player hand merged with it. resetRound
 * reads the hand ranks into multipliers on the shared gameLogic and into win, lose or push bits,
 * and onRoundStart turns those into RoundResult texts.
 */
package app.rules.hand;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;

import app.core.CreditTracker;

import app.game.predicates.CardMatchPredicate;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.poker.straight.ScoreTrackerBase;

import app.state.ResultEvent;
import app.state.RoundResult;

import app.viewactions.ViewFilter;

import text.Strings;

import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.stream.Collectors;

import money.MoneyFormat;

public final class HandBonusGame extends BaseGame {

	public HandBonusGame(GameType  locator) {
		super(locator);
	}
		
	@Override
	public final void resetRound() {

		super.resetRound();
		
		// Board bonus multiplier by the ordinal of the dealer's hand rank
		switch(dealerHand.tracker.rank.ordinal()) {
	
			case 6:		gameLogic.boardBonus = 3; break;	
			case 5: 	gameLogic.boardBonus = 6; break;
			case 4:		gameLogic.boardBonus = 30; break;
			case 9:		gameLogic.boardBonus = 40; break;
			case 11:	gameLogic.boardBonus = 50; break;		
			case 2: 	gameLogic.boardBonus = 1; break;	
			// Any other dealer ordinal, such as 7, gives -1.
			default: 	gameLogic.boardBonus = -1; break;
		}
		
		
		// Only non-bonus players are scored; bonus trackers keep their previous
		// multipliers and bits.
		List<CreditTracker> players = 
				
				playerHands
				.stream()
				.filter(new ViewFilter(19))
				.collect(Collectors.toList());
				
		
		for(CreditTracker player: players) { 
				
						
			if(gameLogic.getWagerTotal(BetType.LoBallBonus) > 0) {
				
				if(player.tracker.rank == HandRank.HighCard) {
					
					// Point Values 7, 8, 9, 10, J
					int value = player.tracker.communityCards.stream().mapToInt(card -> card.sortValue()).max().getAsInt();
						
					// Keyed on the highest community-card sortValue: a high card of 9 gives 15,
					// and values outside 7 to 11 leave loBallBonus unchanged.
					if(value == 7) 			gameLogic.loBallBonus = 100;
					else if(value == 8) 	gameLogic.loBallBonus = 50;
					else if(value == 9) 	gameLogic.loBallBonus = 15;
					else if(value == 10) 	gameLogic.loBallBonus = 5;
					else if(value == 11) 	gameLogic.loBallBonus = 1;
					
				}
				
			}
				
				
			if(gameLogic.getWagerTotal(BetType.PocketBonus) > 0) {
				
				OptionalInt maxOption = player.tracker.usedCards.stream().mapToInt(card -> card.sortValue()).max();
				
				// A hand with no used cards maps to -1, which skips the pocket check.
				int maxValue = maxOption.isPresent() ? maxOption.getAsInt() : -1;
				
				if(maxValue > 0) {
					
					Card first = player.tracker.usedCards.get(0);
					Card second = player.tracker.usedCards.get(1);
					
					// Matching symbols pay 25 when the top value is 14, otherwise 5.
					if(first.symbol.equals(second.symbol)) {
						
						if(maxValue == 14)
							gameLogic.pocketBonus = 25;
						else
							gameLogic.pocketBonus = 5;
						
					}
					else {
						
						// Unmatched cards pay only when the top value is 14: 20 if
						// CardMatchPredicate matches the filtered card, else 10 if ViewFilter(22)
						// matches, else pocketBonus is unchanged.
						if(maxValue == 14) {
							
							Card aces = player.tracker.usedCards.stream().filter(new ViewFilter(21)).findFirst().get();
							
							if(player.tracker.usedCards.stream().anyMatch(new CardMatchPredicate(aces, 10)))
								gameLogic.pocketBonus = 20;
							else if(player.tracker.usedCards.stream().anyMatch(new ViewFilter(22)))
								gameLogic.pocketBonus = 10;
						}
					}
				}
			}
			
			// Folded hands keep bits 16 and get no wager multiplier.
			if(player.tracker.bits != 16 /* Folded */) {
				
				// Wager multiplier by the ordinal of the player's hand rank
				switch(player.tracker.rank.ordinal()) {
			
				case 2: 				
					
					Map<Integer, Long> ranks = DealerEngine.sortedRankCounts(player.tracker.communityCards);
					
					Integer pairRank = ranks.entrySet().stream().filter(new ViewFilter(13)).findFirst().get().getKey();
					
					// A pair rank above 10 wins 1, below 6 loses, and 6 to 10 push; for example, a
					// pair rank of 8 gives 0.
					if(pairRank > 10) gameLogic.zenlarelWager = 1;
					else if(pairRank < 6)gameLogic.zenlarelWager = -1;
					else 					gameLogic.zenlarelWager = 0;
					
					break;
					
				case 3: 			gameLogic.zenlarelWager = 2; break;					
				case 4: 			gameLogic.zenlarelWager = 3; break;
				case 5: 			gameLogic.zenlarelWager = 4; break;				
				case 6: 			gameLogic.zenlarelWager = 6; break;				
				case 7: 			gameLogic.zenlarelWager = 10; break;				
				case 8: 			gameLogic.zenlarelWager = 40; break;				
				case 9: 			gameLogic.zenlarelWager = 100; break;		
				case 10: 			gameLogic.zenlarelWager = 500; break;		
				// Unlisted ordinals keep the previous zenlarelWager, and that value still sets the
				// bits below.
				default: break;
				}
					
				// bits: 1 = win, 2 = lose, 4 = push
				if(player.tracker.bits != 16)
					if(gameLogic.zenlarelWager < 0)
						player.tracker.bits = 2;
					else if(gameLogic.zenlarelWager == 0)
						player.tracker.bits = 4;
					else
						player.tracker.bits = 1;
			}	
		}
	}
		
	/**
	 * Fills a RoundResult: each bonus line appears only when its payout is positive, and the
	 * result line follows the primary hand's bits.
	 */
	@Override
	public final void onRoundStart() {
		
		RoundResult callerResult = new RoundResult();
		Hand player = primaryHand.tracker;
		Hand primaryPlayer = primaryHand.tracker;
		Hand dealer = dealerHand.tracker;
		WagerEngine gameLogic = super.gameLogic;

		submitRequest(new ActionRequest(primaryHand, player, dealer, gameLogic, player.bits, false));
				
		if(gameLogic.getTotalStake() > 0)
			com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
		
		if(gameLogic.boardPayout() > 0) {
			// a_2.i receives the builder, the dealer rank and the closing parenthesis, and its
			// result becomes the board text.
			StringBuilder builder = new StringBuilder("Board Bonus: ").append(MoneyFormat.format(gameLogic.boardPayout(), super.gameType)).append(" (");
			callerResult.firstBonusText = com.google.android.gms.internal.vision.a_2.i(dealer.rank, builder, ")");
		}
		
		if(gameLogic.pocketPayout() > 0)
			callerResult.secondBonusText = "Pocket Bonus: " + MoneyFormat.format(gameLogic.pocketPayout(), this.gameType);
		
		if(gameLogic.loBallPayout() > 0)
			callerResult.thirdBonusText = "Lo Ball Bonus: " + MoneyFormat.format(gameLogic.loBallPayout(), this.gameType);
		
		String wagerTotal = primaryPlayer.bits == 1 ? MoneyFormat.format(gameLogic.computeTotalWagers(), super.gameType) : "";
		
		// Bits other than 1, 2, 4 and 16 leave resultText unset.
		switch(primaryPlayer.bits) {
			case 1: {
				
				StringBuilder builder = Strings.builderOf("Win: ", wagerTotal, " (");
				callerResult.resultText = com.google.android.gms.internal.vision.a_2.i(primaryPlayer.rank, builder, ")");
				break;
			}
				
			case 2: 	callerResult.resultText = "Lose: " + primaryPlayer.rank.getLongName(); break;
			case 4: 	callerResult.resultText = "Push"; break;
			case 16:	callerResult.resultText = "Player Folded"; break;
		}
		
		callerResult.totalWon = getNetWinText();
		
		updateStatistics(primaryPlayer.bits);
		handleError(this, callerResult);
	}
	
	/**
	 * The dealer hand is evaluated first and merged into each non-bonus player's hand before that
	 * hand is evaluated; bonus hands are set to 16, the folded value, and skipped.
	 */
	@Override
	public final void onRoundEnd() {
		
		Hand dealer = dealerHand.tracker;
		
		DealerEngine.cyraLiaWithWilds(dealer, 5, this.gameType);

		for(CreditTracker player: playerHands) {
			
			if(player.isBonus) {
				
				player.tracker.bits = 16;
				continue;
			}
			
			player.tracker.merge(dealer, false);
			
			DealerEngine.cyraLiaWithWilds(player.tracker, 5, this.gameType);
		}
	}
	
	/**
	 * Opening bet types deal when the bankroll check passes; any other kind with a positive amount
	 * polls the dealer score that many times, so an amount of 3 notifies listeners three times.
	 */
	@Override
	public final void onGameState(ResultEvent event) {
		
		BetType locator = (BetType)event.kind;
	
		if(locator == BetType.Ante || 
		   locator == BetType.Bonus || 
				    
		   locator == BetType.PocketBonus || 
		   locator == BetType.LoBallBonus || 				    
		   locator == BetType.BoardBonus) {				   			
			
			
			if(super.checkBankroll())
				dealInitialCards(3, 2, 0);
		}
		else if(event.amount > 0)
			for(int v = 1; v <= event.amount; ++v)
				notifyListenersOf(((ScoreTrackerBase)dealerHand.tracker).pollScore());
		
		// This check is separate from the branches above, so FifthStreet still finishes the round
		// after any polling.
		if(locator == BetType.FifthStreet)
			finishRound2();	
	}
}
