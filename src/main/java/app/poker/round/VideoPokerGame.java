/*
 * Settles one round against a dealer. resetRound sets an outcome code in primaryHand.tracker.bits
 * and three amounts on gameLogic. onGameState either finishes or deals, and onRoundStart turns the
 * code into result text and statistics. The text reflects whatever code resetRound last left.
 */
package app.poker.round;

import achievements.ActionRequest;

import money.MoneyFormat;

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
		// Code 16 (fold) is kept. Otherwise the IntExtractor(24) values are summed for each hand:
		// player 30 against dealer 25 gives 1, and equal sums give 4.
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
		switch (primaryHand.tracker.bits) {
			case 1 -> gameLogic.zenlarelWager = 1.0;
			case 2, 16 -> gameLogic.zenlarelWager = -1.0;
			default -> gameLogic.zenlarelWager = 0.0; }
		// Only bet tiers 4 to 7 give a flush amount, for example tier 5 gives 8.0; every other
		// tier gets -1.0.
		switch (state.betTier) {
			case 4 -> gameLogic.flushBonus = 2.0;
			case 5 -> gameLogic.flushBonus = 8.0;
			case 6 -> gameLogic.flushBonus = 50.0;
			case 7 -> gameLogic.flushBonus = 200.0;
			default -> gameLogic.flushBonus = -1.0; }
		// blind stays -1.0 unless the player won. On a win, the cardCount tier picks it, so tier 2
		// gives 4.0.
		gameLogic.blind = -1.0;
		if (primaryHand.tracker.bits == 1) {
			switch (CardIndex.countTier(state.cardCount)) {
				case 0 -> gameLogic.blind = 50.0;
				case 1 -> gameLogic.blind = 8.0;
				case 2 -> gameLogic.blind = 4.0;
				case 3 -> gameLogic.blind = 2.0;
				default -> gameLogic.blind = 0.0; }}
	}
	@Override
	public final void onGameState(ResultEvent e) {
		// A FirstStreet event finishes the round and returns early. Any other event deals only if
		// checkBankroll passes.
		if ((BetType) e.kind == BetType.FirstStreet) {
			finishRound2();
			return; }
		if (super.checkBankroll())
			dealInitialCards(7, 7, 0);
	}
	@Override
	public final void onRoundStart() {
		RoundResult result = new RoundResult();
		ActionRequest request = new ActionRequest(primaryHand, primaryHand.tracker, dealerHand.tracker, gameLogic, primaryHand.tracker.bits, false);
		request.roundState = state;
		submitRequest(request);
		if (gameLogic.getTotalStake() > 0.0) {
			com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand); }
			String amtWon = "";
if (primaryHand.tracker.bits == 1) {
			amtWon = " " + MoneyFormat.format(gameLogic.computeTotalWagers(), this.gameType);}
			switch (primaryHand.tracker.bits) {
			case 1 -> result.primaryLine = Strings.concat("Player Wins Hand: ", amtWon);
			case 4 -> result.primaryLine = "Hands Push";
			case 2 -> result.primaryLine = "Dealer Wins Hand";
			case 16 -> result.primaryLine = "Player Folded"; }
			if (gameLogic.flushPayout() > 0.0) { result.secondaryLine = androidx.constraintlayout.core.a_2.v(new StringBuilder("Flush Bonus: ").append(MoneyFormat.format(gameLogic.flushPayout(), gameType))
.append(" ("), " cards)", state.betTier); }
			// These labels follow the same countTier values that set blind in resetRound, so tier
			// 2 reads Blitz.
			if (gameLogic.blindPayout() > 0.0) { result.detail = Strings.appendAll(new StringBuilder("Blind Bonus: ").append(MoneyFormat.format(gameLogic.blindPayout(), gameType))
.append(" ("), switch (CardIndex.countTier(state.cardCount)) { case 0 -> "Double Blitz";
case 1 -> "Royal Blitz";
case 2 -> "Blitz";
case 3 -> "27 & Higher";
case 4 -> "Push";
default -> ""; }, ")"); }
			else if (primaryHand.tracker.bits == 1) {
			result.title = getNetWinText(); }
		updateStatistics(primaryHand.tracker.bits);
		handleError(this, result);
	}
	@Override public final void onRoundEnd() {}
	public VideoPokerGame(GameType gameType) {
		super(gameType);
	}
}
