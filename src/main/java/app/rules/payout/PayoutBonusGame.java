/*
 * Scores a single-hand table that pays a bonus keyed on hand rank. onGameState resets the primary
 * hand and deals nine cards to it for opening bets, and onRoundEnd evaluates that hand. resetRound
 * maps the rank ordinal to a bonus multiplier and sets win, lose or push bits. onRoundStart then
 * turns the gameLogic payouts and those bits into RoundResult messages.
 */
package app.rules.payout;

import achievements.ActionRequest;

import app.casino.game.BaseGame;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

import app.viewactions.ViewFilter;

import money.MoneyFormat;

public final class PayoutBonusGame extends BaseGame {
	
	public boolean bonusPaid;
	
	public PayoutBonusGame(GameType locator) {
		super(locator);
	}
	
	/**
	 * Every listed rank sets zenlarelWager to 1 and so ends as a win; ordinal 3 adds no bonus on
	 * top.
	 */
	@Override
	public final void resetRound() {
		
		super.resetRound();
		
		Hand player = primaryHand.tracker;
		
		if(player.bits != 16) {
			
			// Bonus multiplier by the ordinal of the player's hand rank
			switch(player.rank.ordinal()) {
		
				case 3: 
					gameLogic.bonus = 0;								
					gameLogic.zenlarelWager = 1; break;
				case 4: 	gameLogic.bonus = 1; gameLogic.zenlarelWager = 1; break;
				case 5: 	gameLogic.bonus = 2; gameLogic.zenlarelWager = 1; break;
				case 6: 	gameLogic.bonus = 3; gameLogic.zenlarelWager = 1; break;							
				case 7: 	gameLogic.bonus = 5; gameLogic.zenlarelWager = 1; break;
				case 8: 	gameLogic.bonus = 20; gameLogic.zenlarelWager = 1; break;
				case 9:		gameLogic.bonus = 50; gameLogic.zenlarelWager = 1; break;
					
				// Ordinal 10 pays 50 when any card passes ViewFilter(25), otherwise 100.
				case 10: 
					
					if(player.cards.stream().anyMatch(new ViewFilter(25)))
						gameLogic.bonus = 50;
					else
						gameLogic.bonus = 100;
					
					gameLogic.zenlarelWager = 1;
							
					break;
					
				case 13:	gameLogic.bonus = 500; gameLogic.zenlarelWager = 1; break;
					
				// Unlisted ordinals leave bonus and zenlarelWager at their earlier values, and the
				// bits below follow whatever zenlarelWager holds.
				default: break;
				}
			
			
			// bits: 1 = win, 2 = lose, 4 = push
			if(gameLogic.zenlarelWager < 0)				
				player.bits = 2;
			else if(gameLogic.zenlarelWager == 0)		
				player.bits = 4;
			else
				player.bits = 1;
		}	
	}

	/**
	 * Sets extraMessage from a positive bonus payout and mainMessage from the bits, then fills the
	 * net-win title, updates statistics and passes the result to handleError.
	 */
	@Override
	public final void onRoundStart() {
		
		RoundResult callerResult = new RoundResult();
		Hand player = primaryHand.tracker;
				
		// The primary hand fills both hand arguments of the request.
		submitRequest(new ActionRequest(primaryHand, player, player, gameLogic, player.bits, false));
		
		if(gameLogic.getTotalStake() > 0)
			com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
		
		if(gameLogic.bonusPayout() > 0)
			callerResult.extraMessage = gameLogic.bonusPayout() > 0 ? "Bonus Payout: " + MoneyFormat.format(gameLogic.bonusPayout(), super.gameType) : "";
			
		// Bits other than 1, 2, 4 and 16 leave mainMessage unset.
		switch(primaryHand.tracker.bits) {
			case 1: 
						
				callerResult.mainMessage = primaryHand.tracker.rank.getLongName() + ": " + MoneyFormat.format(gameLogic.computeTotalWagers(), gameType);
				
				// A TwoPairs win replaces any bonus-payout line with a push note.
				if(primaryHand.tracker.rank == HandRank.TwoPairs)
					callerResult.extraMessage = "Bonus Payout: Push";									
				
				break;					
				
			case 2: 	callerResult.mainMessage = primaryHand.tracker.rank.getLongName() + ": Lose"; break;
			case 4: 	callerResult.mainMessage = primaryHand.tracker.rank.getLongName() + ": Push"; break;
			case 16:	callerResult.mainMessage = "Player Folded"; break;
		}
		
		callerResult.resultTitle = getNetWinText();
				
		updateStatistics(primaryHand.tracker.bits);		
		handleError(this, callerResult);
	}
	
	@Override
	public final void onRoundEnd() {
		
		DealerEngine.cyraLiaWithWilds(primaryHand.tracker, 5, this.gameType);	
	}
	
	@Override
	public final void onGameState(ResultEvent event) {
		
		BetType locator = (BetType)event.kind;
	
		// Bet type ordinals: 0 and 3 start the deal, 38 finishes the round
		switch(locator.ordinal()) {
		case 0: 	
		case 3: 
			
			if(super.checkBankroll()) {
				
				// The reset comes before the deal, so the nine new cards go into a freshly reset
				// hand.
				this.primaryHand.tracker.reset();
			
				dealInitialCards(9, 0, 0);
			}
			break;
		
		case 38: finishRound2(); break;
		default: break;
		}
	}
	
	
	
	/**
	 * Clears DealerEngine deck state and records 27 card names in three groups of nine, in the
	 * order written; names may repeat, and bj, for example, is recorded three times. If a lookup
	 * or record throws, the remaining cards are skipped and the exception is discarded.
	 */
	@Override
	public final void resetStatistics() {
		
		DealerEngine.resetDeckState();
		
		try {
			
			DealerEngine.recordCard(DealerEngine.findCardByName("6d"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
			DealerEngine.recordCard(DealerEngine.findCardByName("rj"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("2d"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("5d"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("10c"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("3c"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("js"));
			DealerEngine.recordCard(DealerEngine.findCardByName("2s"));

			DealerEngine.recordCard(DealerEngine.findCardByName("bj"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
			DealerEngine.recordCard(DealerEngine.findCardByName("ah"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("5h"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("rj"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("10c"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("3c"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("js"));
			DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
			
			DealerEngine.recordCard(DealerEngine.findCardByName("8h"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
			DealerEngine.recordCard(DealerEngine.findCardByName("bj"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("rj"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("4h"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("10c"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("3c"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("js"));
			DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
			

		}
		catch(Exception e) {}
	}
}
