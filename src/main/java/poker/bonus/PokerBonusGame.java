/*
 * Runs a poker round in which dealer and player are compared by the length of their best straight,
 * with optional straight and straight flush side bets. dealCards finds a straight for a hand and
 * stores it in the shared hands set: firstHand for a hand of capacity 1, secondHand otherwise.
 * onRoundEnd compares those two results and writes an outcome code into the primary hand's tracker
 * bits. resetRound turns that code and the straight lengths into values on gameLogic, and
 * onRoundStart builds the round's display text from the same state. resetStatistics loads a fixed
 * card order into the dealer engine.
 */
package poker.bonus;

import achievements.ActionRequest;

import money.MoneyFormat;

import app.casino.game.BaseGame;

import hands.HandSet;

import java.util.ArrayList;
import java.util.Collections;

import app.model.BetType;
import app.model.GameType;

import app.state.ResultEvent;
import app.state.RoundResult;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.poker.straight.HandFinder;
import app.poker.straight.StraightHelper;

/**
 * Declares no state of its own besides hands. The primary hand, dealer hand, game logic and game
 * type it reads are inherited from BaseGame.
 */
public final class PokerBonusGame extends BaseGame {

    /**
     * The shared results of a round. onRoundEnd reads firstHand as the dealer's straight and
     * secondHand as the player's. fallbackHand and flushHand feed the side bets, and commonCards
     * and extraCards collect dealt cards. It is public and never assigned in this class, so it
     * must be set from outside before any hook runs, or the first access through it throws.
     */
    public HandSet hands;

    /**
     * Only forwards the game type, which later code reads back as this.gameType for money
     * formatting and for the straight search.
     */
    public PokerBonusGame(GameType gameType) {
        super(gameType);
    }

    @Override
    public final void onRoundStart() {
        // highlights holds a reference to the same hands set, not a copy, so anything later
        // written to hands is visible through the result.
        RoundResult result = new RoundResult();
        result.highlights = this.hands;

        // The request is built before any text, so it carries the outcome code exactly as
        // onRoundEnd left it.
        submitRequest(new ActionRequest(this.primaryHand, this.primaryHand.tracker,
                this.dealerHand.tracker, this.gameLogic, this.primaryHand.tracker.bits, false));

        // This call runs only when the total stake is above zero, and it receives the game logic
        // and the primary hand.
        if(this.gameLogic.getTotalStake() > 0)
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);

        // Stays empty unless the outcome code is 1, so the total wager amount is formatted only
        // when the ante title will show it.
        String playerWin = "";
        if(this.primaryHand.tracker.bits == 1)
            playerWin = " " +
                    MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType);

        // Code 16 is tested first, so a fold never shows win text. Any code other than 16, 1 and
        // 4, including the 2 that onRoundEnd sets for a longer dealer straight, falls through to
        // the dealer-win title.
        if(this.primaryHand.tracker.bits == 16)
            result.title = "Player Folded";
        else if(this.primaryHand.tracker.bits == 1 ) {
            result.title = "Ante Pays: " + playerWin;
            // The raise line is added only for a player win with a positive blind payout.
            // Otherwise the subtitle stays unset.
            if (this.gameLogic.blindPayout() > 0)
                result.subtitle = "Raise Pays: " +
                        MoneyFormat.format(this.gameLogic.blindPayout(), this.gameType);
        }
        else if(this.primaryHand.tracker.bits == 4)
            result.title = "Hands Push";
        else
            result.title = "Dealer Wins Hand";

        // The straight line picks its hand with the same four-entry rule resetRound uses for its
        // lookup, so the card count shown matches the length the stored value came from.
        if(this.gameLogic.straightPayout() > 0) {
            String playerStraight = MoneyFormat.format(this.gameLogic.straightPayout(), this.gameType);

            // The player's straight counts only from 4 cards, otherwise the fallback straight is shown
            HandFinder straightHand = ((HandFinder) this.hands.secondHand).rankHistory.size() >= 4
                    ? (HandFinder) this.hands.secondHand : (HandFinder) this.hands.fallbackHand;
            // For example, a player history of 5 entries with a positive payout produces "Straight
            // Bonus: " plus the formatted amount plus " (5 cards)".
            result.detail = "Straight Bonus: " + playerStraight +
                    " (" + straightHand.rankHistory.size() + " cards)";
        }

        // The straight flush line goes in extra, apart from the straight line in detail, so both
        // can appear in one round. Its count comes straight from flushHand, with no fallback hand.
        if(this.gameLogic.straightFlushPayout() > 0) {
            String playerStraight = MoneyFormat.format(this.gameLogic.straightFlushPayout(), this.gameType);

            result.extra = "Straight Flush Bonus: " + playerStraight +
                    " (" + ((HandFinder) this.hands.flushHand).rankHistory.size() + " cards)";
        }
        // The footer is set after every bonus line, from the base game's net win text.
        result.footer = getNetWinText();

        // Statistics are updated with the same outcome code that chose the title. The finished
        // result is then passed to handleError together with this game.
        updateStatistics(this.primaryHand.tracker.bits);
        handleError(this, result);
    }

    @Override
    public final void onGameState(ResultEvent result) {
        // A positive Blind wager sends the flow to finishRound2. New cards, with arguments 7, 7
        // and 0, are dealt only when there is no Blind wager and checkBankroll passes. The event
        // argument is never read.
        if(this.gameLogic.getWagerTotal(BetType.Blind) > 0)
            finishRound2();
        else if(super.checkBankroll())
            dealInitialCards(7, 7, 0);
    }

    @Override
    public final void onRoundEnd() {
        // A fold keeps code 16 and skips every comparison, so resolveBonus is not called on this
        // path either.
        if(this.primaryHand.tracker.bits == 16)
            return;

        // When the dealer's history has fewer than 3 entries, the Blind bet is resolved with true
        // and the player gets code 1, whatever the player's own straight is. For example, dealer 2
        // and player 0 still gives code 1.
        if(((HandFinder) this.hands.firstHand).rankHistory.size() < 3) {
            // The dealer hand didn't qualify
            this.gameLogic.resolveBonus(BetType.Blind, true);
            this.primaryHand.tracker.bits = 1;
            return;
        }

        HandFinder dealerHand = (HandFinder) this.hands.firstHand;
        HandFinder playerHand = (HandFinder) this.hands.secondHand;

        // The player's straight is longer
        if (playerHand.rankHistory.size() > dealerHand.rankHistory.size()) {
            // For example, player 6 entries against dealer 4 gives code 1 without looking at any
            // ranks.
            this.primaryHand.tracker.bits = 1;
            return;
        }

        // For example, dealer 5 entries against player 4 gives code 2, the dealer-win code.
        if (dealerHand.rankHistory.size() > playerHand.rankHistory.size()) {
            this.primaryHand.tracker.bits = 2;
            return;
        }

        // Same length
        if (playerHand.rankHistory.size() <= 0 || dealerHand.rankHistory.size() <= 0) {
            // The two lengths are equal here. An empty history ends the round as a push before the
            // get(0) reads below can touch an empty list.
            this.primaryHand.tracker.bits = 4;
            return;
        }

        // Reversing copies puts the last entry of each history at index 0, and the finders' own
        // lists keep their order. Only that one entry decides. For example, equal 5-entry
        // straights whose last entries are 9 and 8 give the player code 1.
        ArrayList<Integer> playerRankHistory = new ArrayList<Integer>();
        playerRankHistory.addAll(playerHand.rankHistory);
        Collections.reverse(playerRankHistory);

        ArrayList<Integer> dealerRankHistory = new ArrayList<Integer>();
        dealerRankHistory.addAll(dealerHand.rankHistory);
        Collections.reverse(dealerRankHistory);

        if (playerRankHistory.get(0) > dealerRankHistory.get(0)) {
            this.primaryHand.tracker.bits = 1;
            return;
        }

        // This mirrors the check above. A higher last entry for the dealer gives code 2.
        if (dealerRankHistory.get(0) > playerRankHistory.get(0)) {
            this.primaryHand.tracker.bits = 2;
            return;
        }

        // Same length and same last entry give a push, code 4, which resetRound maps to a
        // zenlarelWager of 0.
        this.primaryHand.tracker.bits = 4;
    }

    // Stacks a fixed sequence of cards into the deck
    @Override
    public final void resetStatistics() {
        // The deck state is reset before recording, so the order below starts straight after the
        // reset.
        DealerEngine.resetDeckState();
        // A single try covers every lookup and record. An exception at any card stops recording
        // there, keeps the cards already recorded, and is swallowed without a trace.
        try {
            // Cards are recorded in the listed order, 224 in all, more than one 52-card deck
            // holds, and many names repeat. Each appearance is looked up and recorded again.
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            // Recording goes on in the same way through the rest of the list; nothing between the
            // calls checks a result.
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            // This is the last card recorded; the method returns normally whether or not every
            // card was recorded.
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void resetRound() {
        // The base reset runs first, then the side-bet values and the outcome values are written
        // over whatever it set.
        super.resetRound();

        // straightBonus is written only when the StraightBonus wager is positive; otherwise it
        // keeps its previous value.
        if(this.gameLogic.getWagerTotal(BetType.StraightBonus) > 0) {
            int gamePushed = 0;
            // The player's straight is used when it has at least 4 entries, otherwise fallbackHand
            // is used. For example, player 3 entries with fallback 5 reaches case 5 and stores 6.
            HandFinder straightHand = ((HandFinder) this.hands.secondHand).rankHistory.size() >= 4
                    ? (HandFinder) this.hands.secondHand : (HandFinder) this.hands.fallbackHand;
            // Lengths 4 to 7 each map to their own value. Any other length, such as 0, 3 or 8,
            // stores -1.
            switch (straightHand.rankHistory.size()) {
                default:
                    gamePushed = -1;
                    break;
                case 4:
                    gamePushed = 2;
                    break;
                case 5:
                    gamePushed = 6;
                    break;
                case 6:
                    gamePushed = 25;
                    break;
                case 7:
                    gamePushed = 50;
                    break;
            }

            this.gameLogic.straightBonus = gamePushed;
        }

        // Like the straight bet, this is written only with a positive StraightFlushBonus wager.
        // flushHand is read directly, with no fallback and no minimum length.
        if(this.gameLogic.getWagerTotal(BetType.StraightFlushBonus) > 0) {
            int gamePushed = 0;
            // Lengths 3 to 7 map to the values below. Any other length, for example 2 or 0, stores
            // -1.
            switch (((HandFinder) this.hands.flushHand).rankHistory.size()) {
                default:
                    gamePushed = -1;
                    break;
                case 3:
                    gamePushed = 7;
                    break;
                case 4:
                    gamePushed = 60;
                    break;
                case 5:
                    gamePushed = 100;
                    break;
                case 6:
                    gamePushed = 1000;
                    break;
                case 7:
                    gamePushed = 8000;
                    break;
            }

            this.gameLogic.straightFlushBonus = gamePushed;
        }

        // The outcome code decides zenlarelWager. Code 1 gives 1, codes 2 and 16 give -1, and any
        // other code, such as the push code 4, gives 0. blind is written only for code 1.
        switch(this.primaryHand.tracker.bits) {
            default:
                this.gameLogic.zenlarelWager = 0;
                break;
            case 1:
                this.gameLogic.zenlarelWager = 1;
                this.gameLogic.blind = 1;
                // The raise to 2 reads secondHand directly, not the fallback used above. For
                // example, a 6-entry player straight sets blind to 2, and a 5-entry one leaves it
                // at 1.
                if(((HandFinder) this.hands.secondHand).rankHistory.size() >= 6)
                    this.gameLogic.blind = 2;
                break;
            // A fold shares the -1 of a dealer win. Being the last case, it needs no break.
            case 16:
            case 2:
                this.gameLogic.zenlarelWager = -1;
        }
    }

    // Finds the best straight for the hand and stores it as the dealer's or the player's result
    public boolean dealCards(Hand hand, int minCards) {
        try {
            // Searches the hand's community cards, passing minCards and the game type. A null
            // result returns false and leaves both the hand and hands unchanged.
            HandFinder straightResult = StraightHelper.findBestStraight(minCards, this.gameType,
                    hand.communityCards);
            if(straightResult == null)
                return false;

            // The hand takes the cards built from the result at its own capacity before routing,
            // so the cards appended below are the new ones.
            hand.copyFrom(straightResult.buildHand(hand.capacity));
            // Capacity 1 routes to firstHand and commonCards, and any other capacity goes to
            // secondHand and extraCards. The card lists are appended to, not replaced, so another
            // call in the same round adds more cards.
            if(hand.capacity == 1) {
                this.hands.firstHand = straightResult;
                this.hands.commonCards.addAll(hand.cards);
            } else {
                this.hands.secondHand = straightResult;
                ((ArrayList) this.hands.extraCards).addAll(hand.cards);
            }

            // Returns true only after the result and its cards are stored.
            return true;
        } catch (Exception ignored) {

        }

        // Reached only when an exception is caught. If it was thrown after copyFrom, the hand or
        // hands may already hold part of the update.
        return false;
    }
}
