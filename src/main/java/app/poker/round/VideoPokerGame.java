package app.poker.round;

import achievements.ActionRequest;

import format.MoneyFormat;

import app.casino.game.BaseGame;
import app.casino.game.IntExtractor;

import app.model.BetType;
import app.model.GameType;

import app.state.ResultEvent;
import app.state.RoundResult;

import text.Strings;

import util.CardIndex;

public final class VideoPokerGame extends BaseGame {

	public RoundState state;
	// Result codes: 1 = player wins, 2 = dealer wins, 4 = push, 16 = player folded
	@Override
	public final void resetRound() {
		super.resetRound();
		// A fold (16) is kept as is. Otherwise the higher IntExtractor(24) sum wins, and equal
		// sums give a push (4).
		if (primaryHand.tracker.bits != 16) {
			if (state.playerHand.cards.stream().mapToInt(new IntExtractor(24)).sum() >
state.dealerHand.cards.stream().mapToInt(new IntExtractor(24)).sum()) {
				primaryHand.tracker.bits = 1;
				}
			else if (state.playerHand.cards.stream().mapToInt(new IntExtractor(24)).sum() <
state.dealerHand.cards.stream().mapToInt(new IntExtractor(24)).sum()) {
				primaryHand.tracker.bits = 2;
				}
			else { primaryHand.tracker.bits = 4; }}
		// Win gives 1.0, loss or fold gives -1.0, and a push gives 0.0.
		switch (primaryHand.tracker.bits) {
			case 1 -> gameLogic.dealerHand = 1.0;
			case 2, 16 -> gameLogic.dealerHand = -1.0;
			default -> gameLogic.dealerHand = 0.0; }
		// Only betTier 4 to 7 pays a positive flushMultiplier. Any other tier gives -1.0.
		switch (state.betTier) {
			case 4 -> gameLogic.flushMultiplier = 2.0;
			case 5 -> gameLogic.flushMultiplier = 8.0;
			case 6 -> gameLogic.flushMultiplier = 50.0;
			case 7 -> gameLogic.flushMultiplier = 200.0;
			default -> gameLogic.flushMultiplier = -1.0; }
		// Stays -1.0 unless the player won. A win maps countTier 0 to 3 to 50, 8, 4 and 2, and any
		// other tier to 0.
		gameLogic.playerHands = -1.0;
		if (primaryHand.tracker.bits == 1) {
			switch (CardIndex.countTier(state.cardCount)) {
				case 0 -> gameLogic.playerHands = 50.0;
				case 1 -> gameLogic.playerHands = 8.0;
				case 2 -> gameLogic.playerHands = 4.0;
				case 3 -> gameLogic.playerHands = 2.0;
				default -> gameLogic.playerHands = 0.0; }}
	}
	@Override
	public final void onStreetChanged(ResultEvent e) {
		// A FirstStreet event ends the round. Other events deal again only when checkBankroll
		// passes.
		if ((BetType) e.kind == BetType.FirstStreet) {
			finishRound2();
			return; }
		if (super.checkBankroll())
			dealInitialCards(7, 7, 0);
	}
	@Override
	public final void onRoundStart() {
		RoundResult result = new RoundResult();
		ActionRequest request = new ActionRequest(primaryHand, primaryHand.tracker, dealerSeat.tracker, gameLogic, primaryHand.tracker.bits, false);
		request.roundState = state;
		submitRequest(request);
		// The payout step runs only when a positive amount is pending.
		if (gameLogic.pendingPayout() > 0.0) {
			com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand); }
			String amtWon = "";
// The amount shown is only appended on a player win.
if (primaryHand.tracker.bits == 1) {
			amtWon = " " + MoneyFormat.format(gameLogic.payout(), this.gameType);}
			switch (primaryHand.tracker.bits) {
			case 1 -> result.resultText = Strings.concat("Player Wins Hand: ", amtWon);
			case 4 -> result.resultText = "Hands Push";
			case 2 -> result.resultText = "Dealer Wins Hand";
			case 16 -> result.resultText = "Player Folded"; }
			if (gameLogic.flushBonus() > 0.0) { result.flushText = androidx.constraintlayout.core.a_2.v(new StringBuilder("Flush Bonus: ").append(MoneyFormat.format(gameLogic.flushBonus(), gameType))
.append(" ("), " cards)", state.betTier); }
			// The label uses the same countTier mapping as the blind factor set in resetRound. The
			// net-win text is shown only when no blind bonus applies.
			if (gameLogic.dorveLix() > 0.0) { result.blindText = Strings.appendAll(new StringBuilder("Blind Bonus: ").append(MoneyFormat.format(gameLogic.dorveLix(), gameType))
.append(" ("), switch (CardIndex.countTier(state.cardCount)) { case 0 -> "Double Blitz";
case 1 -> "Royal Blitz";
case 2 -> "Blitz";
case 3 -> "27 & Higher";
case 4 -> "Push";
default -> ""; }, ")"); }
			else if (primaryHand.tracker.bits == 1) {
			result.netWinText = getNetWinText(); }
		updateStatistics(primaryHand.tracker.bits);
		handleError(this, result);
	}
	@Override public final void onRoundEnd() {}
	public VideoPokerGame(GameType gameType) {
		super(gameType);
	}
}
