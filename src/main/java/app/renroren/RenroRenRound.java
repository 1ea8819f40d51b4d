package app.renroren;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.ResultEvent;
import app.state.RoundResult;

import money.MoneyFormat;

public final class RenroRenRound extends BaseGame
{
	public boolean consecutive;	
	public int lowRank;
	public int midRank;
	public int highRank;
	public RoundResult outcome;
    
    public RenroRenRound(GameType gameName)
    { super(gameName); }
        
	public final void setUpSpreadRound(Object arg1, Hand arg2)
	{
		// The first and third up-cards bound the spread and the middle card must fall strictly
		// between them; taking max and min makes the order the two outer cards were dealt in
		// irrelevant.
		highRank = Math.max(communityHand.tracker.communityCards.get(0).sortValue(), communityHand.tracker.communityCards.get(2).sortValue());
		lowRank = Math.min(communityHand.tracker.communityCards.get(0).sortValue(), communityHand.tracker.communityCards.get(2).sortValue());
		midRank = communityHand.tracker.communityCards.get(1).sortValue();

		outcome = new RoundResult();
		// The spread counts the ranks strictly between the outer cards, e.g. 4 and 9 give 9 - 4 -
		// 1 = 4, which falls to the 1:1 default; a pair of outer cards gives -1.
		switch(highRank - lowRank - 1)
		{
			// Equal outer ranks leave no rank between them: only a middle card of the same rank
			// (trips) wins.
			case -1:
				outcome.dealText = "Same Cards. Trips will pay 11:1";
				gameLogic.zenlarelWager = 11;
			break;
			
			// Adjacent outer cards leave nothing to win on: the ante pushes (a multiplier of 0),
			// the consecutive flag is raised, and no spread event is sent.
			case 0:
				consecutive = true;
				gameLogic.zenlarelWager = 0;
				super.onSinkUpdate(arg1, arg2);
				return;
			
			case 1:
				outcome.dealText = "The spread is 1. A win will pay 5:1";
				gameLogic.zenlarelWager = 5;
			break;
			
			case 2:
				outcome.dealText = "The spread is 2. A win will pay 4:1";
				gameLogic.zenlarelWager = 4;
			break;
			
			case 3:
				outcome.dealText = "The spread is 3. A win will pay 2:1";
				gameLogic.zenlarelWager = 2;
			break;
			
			default:
				outcome.dealText = "The spread is "+ (highRank - lowRank - 1) +". A win will pay 1:1";
				gameLogic.zenlarelWager = 1;
			break;
		}
		
		super.onSinkUpdate(arg1, arg2);				
		// The spread description is published only after the deal starts, so the event reflects
		// the payout just chosen.
		handleError(this, outcome);
	}

	@Override
	public final void resetStatistics()
	{		
		DealerEngine.resetDeckState();
		   	// Any lookup failure is swallowed, so the deck reset still stands even if a card
		   	// cannot be recorded.
		   	try
		   	{
				DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
				DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
				DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
		   	}
			catch(Exception e)
		   	{ }
	}
	
	@Override
	public final void resetRound()
	{ /* Not used for Spread Bonus */ }
	
	@Override
	public final void onSinkUpdate(Object arg1, Hand arg2)
	{
		// The spread is evaluated after a short delay, once the up-cards are dealt.
		consecutive = false;
		// Deferring by 800 ms gives the up-cards time to be dealt before the spread is read from
		// them.
		if (!communityHand.tracker.communityCards.isEmpty()) // Sanity Check
			BaseApplication.postDelayed2(() -> setUpSpreadRound(arg1, arg2), 800);
	}

	@Override	
	public final void onRoundStart()
	{
		final Hand resultHand = communityHand.tracker;
		final GameType gameType = this.gameType;
		
		// The bits value comes from onRoundEnd: 1 spread won, 2 lost, 4 no spread bet.
		switch(resultHand.bits)
		{
			case 1:
				outcome.outcome = "Player Wins: " + MoneyFormat.format(gameLogic.computeTotalWagers(), gameType);
				outcome.status = 1;
			break;
		
			case 2:
				outcome.outcome = "Not a Winner";
				outcome.status = 2;
			break;
			
			case 4:
			break;
			
			default:
				outcome.outcome = "";
		}
		
		if (gameLogic.bonusPayout() > 0) // A bonus hand qualified.
		{
			outcome.extraOutcome =
			   "Bonus: "+ MoneyFormat.format(gameLogic.bonusPayout(), gameType) + " (" +
			   resultHand.rank +")";
		}	
	
		if (gameLogic.cappedPayout() > 0)
		{ outcome.detail = "Winner Paid: "+ MoneyFormat.format(gameLogic.cappedPayout(), gameType); }
		
		// Consecutive cards (no spread) give the refund notice as the round's result line.
		if (consecutive)
		{
		   outcome.outcome = "Consecutive Cards. Ante Is Refunded.";
		   outcome.refunded = true;
		}

		updateStatistics(resultHand.bits);
		handleError(this, outcome);
	}

	@Override
	public final void onRoundEnd()
	{
		final Hand winningHand = communityHand.tracker;
		final WagerEngine gameLogic = this.gameLogic;

		// Payout Bonus winnings if winner
		gameLogic.bonus = -1;
		if (gameLogic.getWagerTotal(BetType.Bonus) > 0)
		{
		   DealerEngine.cyraLiaWithWilds(winningHand, 3, gameType);
		   switch (winningHand.rank.ordinal())
		   {
				case 2:  gameLogic.bonus=   1; break;
				case 4:  gameLogic.bonus=  25; break;
				case 5:  gameLogic.bonus=   5; break;
				case 6:  gameLogic.bonus=   3; break;
				case 9:  gameLogic.bonus=  50; break;
				case 11: gameLogic.bonus= 100; break;
					
				default: break;
		   }
		}
	
		// Payout Winning Spread Bet
		if (gameLogic.zenlarelWager == 0)
			winningHand.bits = 4;
		else if ((midRank > lowRank) && (midRank < highRank) || lowRank == highRank && midRank == lowRank)
		    winningHand.bits = 1;
		else
		{
			winningHand.bits = 2;
			// -1 marks the spread wager as lost for the wager engine.
			gameLogic.zenlarelWager = -1;
		}

		submitRequest(new ActionRequest(primaryHand, communityHand.tracker, winningHand, gameLogic, winningHand.bits, false));
		
	    if (gameLogic.getTotalStake() > 0)
	    {
	    	outcome.status = 1;
			com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
		}
	}
	
	@Override
	public final void onGameState(ResultEvent arg0) 
	{
		// Wagers up to the bonus (6) start a new three-card deal if the bankroll check passes; the
		// raise finishes the round.
		if (((BetType) arg0.kind).value <= 6)
		{
			if (super.checkBankroll())
					dealInitialCards(0, 0, 3);
		}
		
		else
			finishRound2();
	}
    
}
